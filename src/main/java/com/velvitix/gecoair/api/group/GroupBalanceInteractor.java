/*
 * Sends the caller's GroupRequest as the body of one authenticated POST and hands the decoded
 * ChallengeGroupDetails to handleGroupDetails. Reachability is checked before anything is built;
 * when offline, the callback gets TIMEOUT_ERROR synchronously and no request is queued. Every
 * other failure goes through the base helper's error handling with the same callback.
 */
package com.velvitix.gecoair.api.group;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.challenge.ChallengeGroupDetails;
import com.velvitix.gecoair.model.group.GroupRequest;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Loads a group's details, which the server computes from its members' trips. An unknown group
 * comes back as a SERVER_ERROR whose message holds NOT_FOUND.
 */
public class GroupBalanceInteractor extends ApiRequestHelper {

    private static final String TAG = "GroupBalanceInteractor";

    public interface GroupBalanceCallback extends ErrorListener {
        void handleGroupDetails(ChallengeGroupDetails groupDetails);
    }

    private void onRequestError(GroupBalanceCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    /**
     * The body is sent as given. Unlike the ranking calls, no stored driver is read here, so the
     * caller must fill the request.
     */
    public void loadGroupDetails(GroupRequest groupRequest, final Context context, final GroupBalanceCallback callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            PostRequest<ChallengeGroupDetails> request = new PostRequest<>(context,
                    getBaseUrl() + ApiEndpoints.GROUP_DETAILS,
                    ChallengeGroupDetails.class,
                    callback::handleGroupDetails,
                    error -> onRequestError(callback, context, error),
                    groupRequest,
                    UserTokenStore.getUserToken(context));
            // Nothing is sent until this line; the result comes back later through the listeners
            // above.
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }
}
