/*
 * Turns a password-reset request into an AuthService call and routes the outcome to a
 * ForgotPasswordView. requestReset builds a TrueMailAndMail from the driver's two mail values and
 * hands it to sendResetRequest. The service callback reports success only when it receives 1; any
 * other value counts as failure, and network errors pass through to the view unchanged.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;

import com.velvitix.gecoair.api.AuthService;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.TrueMailAndMail;
import com.velvitix.gecoair.networking.NetworkError;

public class ForgotPasswordPresenter {
    private Context context;
    private AuthService service;
    private ForgotPasswordView view;

    public ForgotPasswordPresenter(Context context, ForgotPasswordView view) {
        this.context = context;
        this.service = new AuthService();
        this.view = view;
    }

    public void requestReset(Driver user) {
        // A null driver sends nothing, so the view gets no callback of any kind.
        if (user != null)
            this.sendResetRequest(new TrueMailAndMail(user.getTrueMail(), user.getMail()));

    }

    public void sendResetRequest(TrueMailAndMail user) {
        ForgotPasswordPresenter that = this;
        this.service.forgotPassword(user, this.context, new AuthService.ResetCallback() {
                    @Override
                    public void handleForgotPassword(int success) {
                        if (success == 1)
                            that.view.handleForgotPassword();
                        else
                            that.view.handleForgotPasswordFailed();
                    }

                    @Override
                    public void handleError(NetworkError error, String msg) {
                        that.view.handleNetworkError(error, msg);
                    }

                }
        );
    }
}
