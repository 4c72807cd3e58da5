/*
 * Handles two sign-in steps against the server, each as a Volley POST reported to one
 * SignInListener. authenticate builds a GetTokenRequest from the mail and either a password or a
 * device token, and sends it with an empty access token. It accepts the plain-text reply as a
 * token only when it contains "Bearer". signIn stamps a SignInPost with its send time and an API
 * key derived from the app signature. It then posts it with the token held in UserTokenStore and
 * passes the parsed Driver to onDriverReceived.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.util.Base64Encoder;
import com.velvitix.gecoair.util.SignatureUtils;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.GetTokenRequest;
import com.velvitix.gecoair.model.SignInPost;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ApiClient;

public class SignInService extends ApiRequestHelper {

    private static final String TAG = "com.velvitix.gecoair.h.h.y1";

    public interface SignInListener extends ErrorListener {
        void onTokenReceived(String token);
        void onDriverReceived(Driver driver);
    }

    private void handleTokenError(SignInListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    private void handleSignInError(SignInListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    public void authenticate(final String mail,
                                    final String password,
                                    final String deviceToken,
                                    final Context context,
                                    final SignInListener listener) {
        final String baseUrl = getBaseUrl();

        GetTokenRequest gtq = new GetTokenRequest();
        gtq.setMail(mail);
        // A null or empty device token means password login. Otherwise the token is sent, and the
        // password field carries the fixed marker AUTHENTICATE_WITH_TOKEN instead of the user's
        // password.
        if (deviceToken == null || deviceToken.isEmpty()) {
            gtq.setPassword(password);
        } else {
            gtq.setToken(deviceToken);
            gtq.setPassword("AUTHENTICATE_WITH_TOKEN");
        }

        if (ConnectivityChecker.isNetworkReachable(context)) {
            // Post request
            PostRequest<String> mailRequest = new PostRequest<>(context,
                    baseUrl + ApiEndpoints.TOKEN,
                    String.class,
                    response -> {
                        // The raw response string, including the Bearer text, is handed on
                        // unchanged. Any reply without that word is reported as SERVER_ERROR with
                        // the parse-error message resource.
                        if (response.contains("Bearer")) {
                            listener.onTokenReceived(response);
                        } else {
                            listener.handleError(NetworkError.SERVER_ERROR, context.getString(R.string.server_error_parse));
                        }
                    },
                    error ->  handleTokenError(listener, context, error),
                    gtq,
                    "");
            // Add the request to the RequestQueue.
            ApiClient.getInstance(context).addToRequestQueue(mailRequest);
        } else {
            listener.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    public void signIn( final SignInPost driverSignedIn, final Context context, final SignInListener listener ) {
        final String baseUrl = getBaseUrl();
        driverSignedIn.setDateRequestSent(AppUtils.currentTimeSeconds());
        // The API key is the SHA-1 signature value from SignatureUtils, Base64-encoded as UTF-8
        // text. Both fields are set before the reachability check, so the caller's object is
        // changed even when offline.
        driverSignedIn.setApiKey(Base64Encoder.encodeUtf8ToBase64( SignatureUtils.getSignatureSha1(context) ));

        if (ConnectivityChecker.isNetworkReachable(context)) {
            PostRequest<Driver> signInRequest = new PostRequest<>(context,
                    baseUrl + ApiEndpoints.SIGN_IN,
                    Driver.class,
                    driver -> listener.onDriverReceived(driver),
                    error ->  handleSignInError(listener, context, error),
                    driverSignedIn,
                    UserTokenStore.getUserToken(context));
            // Add the request to the RequestQueue.
            ApiClient.getInstance(context).addToRequestQueue(signInRequest);
        } else {
            // When offline, the listener gets TIMEOUT_ERROR with a fixed detail string rather than
            // TAG, and no request is queued.
            listener.handleError(NetworkError.TIMEOUT_ERROR, "Sign_in_timeout" );
        }
    }

}
