/*
 * One authenticated POST sends a GroupShortRequest and decodes the answer as an array of
 * GroupStats, which is passed whole to onGroupsLoaded. The reachability check runs first; when
 * offline, handleError receives TIMEOUT_ERROR with this class's TAG and nothing is queued. Volley
 * failures go through the base helper's error handling with the same callback.
 */
package com.velvitix.gecoair.api.groups;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.group.GroupShortRequest;
import com.velvitix.gecoair.model.group.GroupStats;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Loads every challenge group, with its members' stats, so the user can pick one to join.
 */
public class GroupListInteractor extends ApiRequestHelper {

    private static final String TAG = "GroupListInteractor";

    public interface GroupListCallback extends ErrorListener {
        void onGroupsLoaded(GroupStats[] groups);
    }

    private void onRequestError(GroupListCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    public void fetchGroups(GroupShortRequest groupRequest, final Context context, final GroupListCallback callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            // Decoded directly into GroupStats[], so the callback receives the groups in the order
            // of the server's array, with no sorting or filtering here.
            PostRequest<GroupStats[]> request = new PostRequest<>(context,
                    getBaseUrl() + ApiEndpoints.GROUP_LIST,
                    GroupStats[].class,
                    callback::onGroupsLoaded,
                    error -> onRequestError(callback, context, error),
                    groupRequest,
                    UserTokenStore.getUserToken(context));
            // The request starts only once queued; the result arrives later through the listeners
            // above.
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }
}
