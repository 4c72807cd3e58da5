/*
 * Signs a user in with two chained requests. authenticate gets a token for the mail and password,
 * the token is stored, and only then is the full sign-in post sent. The driver from that reply
 * goes to the callback. Errors from either step reach the callback's handleNetworkError.
 */
package com.velvitix.gecoair.presenter;

import com.velvitix.gecoair.api.SignInService;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.SignInPost;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.Disconnectable;
import com.velvitix.gecoair.view.activity.AppActivity;

public class SignInPresenter implements SignInService.SignInListener, Disconnectable {

    private final SignInService signInService = new SignInService();
    private final SignInCallback listener;
    private final AppActivity activity;

    /**
     * Holds the post between the two requests; a second signIn before the token arrives replaces
     * it.
     */
    private SignInPost pendingSignIn;

    public SignInPresenter(AppActivity activity, SignInCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void handleError(NetworkError error, String logTag) {
        listener.handleNetworkError(error, logTag);
    }


    @Override
    public void onDriverReceived(Driver driver) {
        listener.handleDriver(driver);
    }

    public void signIn(SignInPost signInPost) {
        pendingSignIn = signInPost;
        signInService.authenticate(signInPost.getTrueMail(), signInPost.getPassword(), null, activity, this);
    }

    @Override
    public void onTokenReceived(String token) {
        UserTokenStore.saveUserToken(activity, token);
        signInService.signIn(pendingSignIn, activity, this);
    }
}
