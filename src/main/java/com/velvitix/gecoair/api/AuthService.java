/*
 * Sends the account requests as authenticated POSTs and hands each answer to a callback. Every
 * public method goes through post. It checks reachability, builds a PostRequest from the base URL
 * plus endpoint, the expected answer type, the body and the stored user token, and queues it on
 * the shared ApiClient. The answer or a Volley error arrives later through the listener.
 * AuthListener serves the sign-in and token requests, and ResetCallback serves the others.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.GetTokenRequest;
import com.velvitix.gecoair.model.PostChangePassword;
import com.velvitix.gecoair.model.TrueMailAndMail;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Account requests: demo account, token, password reset and change, logout, Firebase id and
 * username.
 */
public class AuthService extends ApiRequestHelper {

    private static final String TAG = "AuthService";

    /**
     * demoSignIn answers through onDriverFetched and authenticate through onTokenReceived; both
     * report failures through handleError.
     */
    public interface AuthListener extends ErrorListener {
        void onDriverFetched(Driver driver);
        void onTokenReceived(String token);
    }

    /**
     * Each caller overrides only the results of the request it sends.
     */
    public interface ResetCallback extends ErrorListener {
        default void handleForgotPassword(int success) {}
        default void handleLogoutSuccess() {}
        default void handlePasswordChanged(int status) {}
        default void handleFirebaseUserIdChanged(String firebaseUserId) {}
        default void handleUsernameChanged(String username) {}
    }

    /**
     * Every Volley failure is routed to the shared handler in ApiRequestHelper together with the
     * caller's listener.
     */
    private void onRequestError(ErrorListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    private <T> void post(String endpoint, Class<T> type, Object body, Response.Listener<T> onResult,
                          ErrorListener listener, Context context) {
        // When offline, no request is built; the listener gets TIMEOUT_ERROR at once, on the
        // calling thread, tagged with TAG.
        if (ConnectivityChecker.isNetworkReachable(context)) {
            PostRequest<T> request = new PostRequest<>(context,
                    getBaseUrl() + endpoint,
                    type,
                    onResult,
                    error -> onRequestError(listener, context, error),
                    body,
                    UserTokenStore.getUserToken(context));
            // Queueing returns immediately; onResult or the error lambda runs only when the
            // request finishes.
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            listener.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    /**
     * The server creates the demo account, or finds it by mail, and answers its driver.
     */
    public void demoSignIn(Driver driver, Context context, AuthListener listener) {
        post(ApiEndpoints.DEMO_SIGN_IN, Driver.class, driver, listener::onDriverFetched, listener, context);
    }

    public void authenticate(String mail, String password, Context context, AuthListener listener) {
        GetTokenRequest request = new GetTokenRequest();
        request.setMail(mail);
        request.setPassword(password);
        // The answer is parsed as a String and passed on unchanged as the token.
        post(ApiEndpoints.TOKEN, String.class, request, listener::onTokenReceived, listener, context);
    }

    public void forgotPassword(TrueMailAndMail user, Context context, ResetCallback callback) {
        post(ApiEndpoints.FORGOT_PASSWORD, Integer.class, user, callback::handleForgotPassword, callback, context);
    }

    /**
     * The server drops the token the request carries.
     */
    public void logout(Context context, ResetCallback callback) {
        // An empty Object is sent as the body, and the Integer answer is discarded so that only
        // success is reported.
        post(ApiEndpoints.LOGOUT, Integer.class, new Object(), result -> callback.handleLogoutSuccess(), callback, context);
    }

    public void changePassword(PostChangePassword request, Context context, ResetCallback callback) {
        post(ApiEndpoints.CHANGE_PASSWORD, Integer.class, request, callback::handlePasswordChanged, callback, context);
    }

    public void updateFirebaseUserId(Driver driver, Context context, ResetCallback callback) {
        // Only the Firebase user id taken from the answered Driver reaches the callback, not the
        // driver itself.
        post(ApiEndpoints.FIREBASE_USER_ID, Driver.class, driver,
                updated -> callback.handleFirebaseUserIdChanged(updated.getFirebaseUserId()), callback, context);
    }

    public void updateUsername(Driver driver, Context context, ResetCallback callback) {
        // Likewise, only the username from the answered Driver is passed on.
        post(ApiEndpoints.USERNAME, Driver.class, driver,
                updated -> callback.handleUsernameChanged(updated.getUserName()), callback, context);
    }
}
