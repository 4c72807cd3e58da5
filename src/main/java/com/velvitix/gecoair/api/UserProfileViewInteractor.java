/*
 * Sends one authenticated GET for the profile when the network is reachable, and otherwise reports
 * a timeout at once without queuing anything. The decoded UserProfileView goes to
 * handleUserProfileView, while Volley failures go through the base helper's handleVolleyError with
 * the same callback and context.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.personalchallenge.request.UserProfileView;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.GetRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Loads the user's profile: skills, level and personal challenges with their progress.
 */
public class UserProfileViewInteractor extends ApiRequestHelper {

    /**
     * Sent as the second argument of handleError when the device is offline, together with
     * TIMEOUT_ERROR.
     */
    private static final String TAG = "UserProfileViewInteractor";

    public interface UserProfileViewInteractorCallback extends ErrorListener {
        void handleUserProfileView(UserProfileView userProfileView);
    }

    private void onRequestError(UserProfileViewInteractorCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    public void fetchUserProfileView(final Context context, final UserProfileViewInteractorCallback callback) {
        // The reachability check runs first. When offline, the callback gets
        // NetworkError.TIMEOUT_ERROR synchronously on the caller's thread, and no request is
        // built.
        if (ConnectivityChecker.isNetworkReachable(context)) {
            GetRequest<UserProfileView> request = new GetRequest<>(context,
                    getBaseUrl() + ApiEndpoints.USER_PROFILE_VIEW,
                    UserProfileView.class,
                    callback::handleUserProfileView,
                    error -> onRequestError(callback, context, error),
                    UserTokenStore.getUserToken(context));
            // Nothing is sent until the request is added to the queue held by
            // ApiClient.getInstance. The result then arrives later through the two listeners set
            // above.
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }
}
