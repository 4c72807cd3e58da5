/*
 * Three public calls share one private post helper. It reads the stored driver, builds a
 * GroupRequest from that driver's mail and the given group name, and POSTs it with the user token,
 * decoding a GroupStats. Loading passes the stats to handleRankingData. Joining and leaving drop
 * the returned stats and only signal handleRankingJoined or handleRankingLeft. The driver is read
 * only when the network is reachable, so the offline TIMEOUT_ERROR path touches no stored data.
 */
package com.velvitix.gecoair.api.group;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.group.GroupRequest;
import com.velvitix.gecoair.model.group.GroupStats;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.util.PreferenceStore;

/**
 * Joins, loads and leaves the ranking of a group for the stored user. Join and leave answer the
 * ranking as it stands afterwards.
 */
public class GroupRankingInteractor extends ApiRequestHelper {

    private static final String TAG = "GroupRankingInteractor";

    public interface GroupRankingCallback extends ErrorListener {
        void handleRankingData(GroupStats groupRanking);
        void handleRankingJoined();
        void handleRankingLeft();
    }

    private void onRequestError(GroupRankingCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    private void post(String endpoint, String groupName, Response.Listener<GroupStats> onResult,
                      Context context, GroupRankingCallback callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            // Loaded under the key "user" on every call rather than kept in a field, so a change
            // to the stored driver applies to the next request. Its mail goes into the body next
            // to the group name.
            Driver driver = PreferenceStore.loadDriver("user", context);
            PostRequest<GroupStats> request = new PostRequest<>(context,
                    getBaseUrl() + endpoint,
                    GroupStats.class,
                    onResult,
                    error -> onRequestError(callback, context, error),
                    new GroupRequest(driver.getMail(), groupName),
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    /**
     * Posts to RANKING_JOIN and reports only handleRankingJoined. The AppCompatActivity is used
     * here only as the Context.
     */
    public void fetchRanking(String groupName, AppCompatActivity activity, GroupRankingCallback callback) {
        post(ApiEndpoints.RANKING_JOIN, groupName, ranking -> callback.handleRankingJoined(), activity, callback);
    }

    public void loadRanking(String groupName, Context context, GroupRankingCallback callback) {
        // The only call of the three whose decoded GroupStats reaches the callback.
        post(ApiEndpoints.RANKING, groupName, callback::handleRankingData, context, callback);
    }

    public void leaveRanking(String groupName, Context context, GroupRankingCallback callback) {
        // Sends the same body as a join; only the endpoint and the signalled method differ.
        post(ApiEndpoints.RANKING_LEAVE, groupName, ranking -> callback.handleRankingLeft(), context, callback);
    }
}
