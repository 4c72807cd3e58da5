/*
 * Sends a password-mail request to the server through Volley and reports the outcome to an
 * AccountListener. requestPasswordMail looks up the stored user token and passes it to
 * sendPasswordMail. sendPasswordMail stamps the request's send time, checks reachability and
 * queues a POST. The parsed DeleteAccountResponse goes to handleDeleteAccountResponse, and Volley
 * failures go through the inherited handleVolleyError.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.model.DeleteAccountResponse;
import com.velvitix.gecoair.model.MailPasswordRequest;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ApiClient;

public class AccountService extends ApiRequestHelper {


    public interface AccountListener extends ErrorListener {

        void handleDeleteAccountResponse(DeleteAccountResponse deleteAccountResponse);

    }

    /**
     * Every Volley failure of the password-mail POST is routed here, so the listener's
     * ErrorListener side receives it through the shared base-class handling.
     */
    private void handlePasswordMailError(AccountListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    public void requestPasswordMail(final MailPasswordRequest pr, final Context context, final AccountListener listener ) {
        sendPasswordMail( pr, UserTokenStore.getUserToken(context), context, listener);
    }

    /**
     * The send time is set on pr before the reachability check, so the caller's object is changed
     * even when nothing is sent.
     */
    public void sendPasswordMail(final MailPasswordRequest pr, final String accessToken, final Context context, final  AccountListener listener ) {
        final String baseUrl = getBaseUrl();
        pr.setDateRequestSent(AppUtils.currentTimeSeconds());
        if (ConnectivityChecker.isNetworkReachable(context)) {
            PostRequest<DeleteAccountResponse> mailRequest = new PostRequest<>(context,
                    baseUrl + ApiEndpoints.PASSWORD_MAIL,
                    DeleteAccountResponse.class,
                    response -> listener.handleDeleteAccountResponse(response),
                    error ->  handlePasswordMailError(listener, context, error),
                    pr,
                    accessToken);
            // Add the request to the RequestQueue.
            ApiClient.getInstance(context).addToRequestQueue(mailRequest);
        } else {
            // When offline, the listener gets TIMEOUT_ERROR synchronously with an empty detail
            // string, and no request is queued.
            listener.handleError(NetworkError.TIMEOUT_ERROR, "");
        }
    }

}
