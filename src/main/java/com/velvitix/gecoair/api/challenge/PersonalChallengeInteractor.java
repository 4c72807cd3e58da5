/*
 * Subscribing and unsubscribing differ only in the endpoint and the callback method they reach.
 * Both go through one private post helper that checks reachability, sends the challenge as the
 * body with the user token, and decodes a UserProfileView. The profile goes to
 * handleSubscribeSuccess or handleUnsubscribeSuccess, so the caller gets the updated profile
 * without a separate load. When offline, the helper reports TIMEOUT_ERROR at once; Volley failures
 * go to the base helper's error handling.
 */
package com.velvitix.gecoair.api.challenge;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.personalchallenge.request.PersonalUserChallenge;
import com.velvitix.gecoair.model.personalchallenge.request.UserProfileView;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Subscribes to or unsubscribes from a personal challenge. Both answer the user's profile as it
 * stands afterwards.
 */
public class PersonalChallengeInteractor extends ApiRequestHelper {

    private static final String TAG = "PersonalChallengeInteractor";

    public interface PersonalChallengeInteractorCallback extends ErrorListener {
        void handleSubscribeSuccess(UserProfileView userProfileView);
        void handleUnsubscribeSuccess(UserProfileView userProfileView);
    }

    private void onRequestError(PersonalChallengeInteractorCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    /**
     * onResult chooses which success method fires. The callback is still passed because the error
     * and offline paths report to the same object.
     */
    private void post(String endpoint, PersonalUserChallenge challenge, Response.Listener<UserProfileView> onResult,
                      Context context, PersonalChallengeInteractorCallback callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            PostRequest<UserProfileView> request = new PostRequest<>(context,
                    getBaseUrl() + endpoint,
                    UserProfileView.class,
                    onResult,
                    error -> onRequestError(callback, context, error),
                    challenge,
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            // Reported synchronously, with the same TAG whether a subscribe or an unsubscribe was
            // attempted.
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    public void subscribe(Context context, PersonalUserChallenge challenge, PersonalChallengeInteractorCallback callback) {
        // Passes the subscribe handler as the success listener; unsubscribe below is identical
        // except for the endpoint and handler.
        post(ApiEndpoints.CHALLENGE_SUBSCRIBE, challenge, callback::handleSubscribeSuccess, context, callback);
    }

    public void unsubscribe(Context context, PersonalUserChallenge challenge, PersonalChallengeInteractorCallback callback) {
        post(ApiEndpoints.CHALLENGE_UNSUBSCRIBE, challenge, callback::handleUnsubscribeSuccess, context, callback);
    }
}
