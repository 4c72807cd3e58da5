/*
 * Five public calls map each group operation to an endpoint, a response type and one method of the
 * shared callback, then pass all of it to a generic post helper. The helper checks reachability,
 * sends the caller's GroupRequest with the user token, and queues the request. The decoded body
 * goes to the chosen handler, failures go to the base helper's error handling, and when offline
 * handleError receives TIMEOUT_ERROR. Friend and pro groups use different endpoints but decode the
 * same GroupNew type.
 */
package com.velvitix.gecoair.api.group;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.group.GroupNew;
import com.velvitix.gecoair.model.group.GroupRequest;
import com.velvitix.gecoair.model.group.UserGroupsStats;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Creates, joins and leaves challenge groups, and loads the stats of the user's groups. Join and
 * leave answer the names of the groups the user is in afterwards.
 */
public class GroupsInteractor extends ApiRequestHelper {

    private static final String TAG = "GroupsInteractor";

    public interface GroupsCallback extends ErrorListener {
        void handleFriendGroupAdded(GroupNew friendGroup);
        void handleProGroupAdded(GroupNew proGroup);
        void handleGroupJoined(String[] groupNames);
        void handleGroupLeft(String[] groupNames);
        void handleUserGroupStats(UserGroupsStats userGroupsStats);
    }

    private void onRequestError(GroupsCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    /**
     * Generic over the response type so that GroupNew, String[] and UserGroupsStats answers share
     * one path. The compiler ties type and onResult to the same T, so the decoded value reaches
     * the listener without a cast.
     */
    private <T> void post(String endpoint, Class<T> type, GroupRequest body, Response.Listener<T> onResult,
                          Context context, GroupsCallback callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            PostRequest<T> request = new PostRequest<>(context,
                    getBaseUrl() + endpoint,
                    type,
                    onResult,
                    error -> onRequestError(callback, context, error),
                    body,
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            // Reported synchronously, with one TAG for all five operations.
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    public void createFriendGroup(GroupRequest request, Context context, GroupsCallback callback) {
        post(ApiEndpoints.GROUP_FRIEND, GroupNew.class, request, callback::handleFriendGroupAdded, context, callback);
    }

    public void createProGroup(GroupRequest request, Context context, GroupsCallback callback) {
        post(ApiEndpoints.GROUP_PRO, GroupNew.class, request, callback::handleProGroupAdded, context, callback);
    }

    public void joinGroup(GroupRequest request, Context context, GroupsCallback callback) {
        // The answer is decoded as a plain String array and handed to handleGroupJoined directly;
        // leaveGroup below does the same with handleGroupLeft.
        post(ApiEndpoints.GROUP_JOIN, String[].class, request, callback::handleGroupJoined, context, callback);
    }

    public void leaveGroup(GroupRequest request, Context context, GroupsCallback callback) {
        post(ApiEndpoints.GROUP_LEAVE, String[].class, request, callback::handleGroupLeft, context, callback);
    }

    public void loadUserGroupStats(GroupRequest request, Context context, GroupsCallback callback) {
        // Uses the same GroupRequest body type as the calls that change groups, even though this
        // one only reads stats.
        post(ApiEndpoints.GROUP_USER_STATS, UserGroupsStats.class, request, callback::handleUserGroupStats, context, callback);
    }
}
