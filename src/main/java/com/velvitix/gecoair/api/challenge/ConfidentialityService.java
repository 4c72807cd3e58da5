/*
 * Both operations are POSTs that carry the user token and decode a SharingParams body, and both
 * check reachability first, reporting TIMEOUT_ERROR at once when offline. Fetching forwards the
 * decoded parameters to onSharingParamsReceived. Updating drops the returned parameters and only
 * signals onSharingParamsUpdated, so a caller that needs the new values must fetch again or keep
 * its own copy. Failures of either request go through the base helper's error handling with the
 * same callback.
 */
package com.velvitix.gecoair.api.challenge;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.challenge.SharingParams;
import com.velvitix.gecoair.model.challenge.SharingParamsGetRequest;
import com.velvitix.gecoair.model.challenge.SharingParamsRequest;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Reads and saves what the user shares with a group: which trips, on which days, the location and
 * the contest participation.
 */
public class ConfidentialityService extends ApiRequestHelper {

    private static final String TAG = "ConfidentialityService";

    /**
     * One callback serves both operations. The offline error carries the same TAG for a fetch and
     * an update, so it does not say which of the two failed.
     */
    public interface ConfidentialityServiceCallback extends ErrorListener {
        void onSharingParamsReceived(SharingParams sharingParams);
        void onSharingParamsUpdated();
    }

    private void onRequestError(ConfidentialityServiceCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    /**
     * The server finds the user from the token, so only the group name is sent.
     */
    public void fetchSharingParams(final Context context, String mail, String groupName, final ConfidentialityServiceCallback callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            // A POST even though it reads: the group name travels in the body as a
            // SharingParamsGetRequest rather than in the URL path.
            PostRequest<SharingParams> request = new PostRequest<>(context,
                    getBaseUrl() + ApiEndpoints.SHARING_PARAMS,
                    SharingParams.class,
                    callback::onSharingParamsReceived,
                    error -> onRequestError(callback, context, error),
                    new SharingParamsGetRequest(groupName),
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            // Reported synchronously; nothing is queued.
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    public void updateSharingParams(final Context context, SharingParamsRequest sharingParamsRequest, final ConfidentialityServiceCallback callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            // The lambda ignores the decoded SharingParams, so the callback learns only that the
            // update request succeeded.
            PostRequest<SharingParams> request = new PostRequest<>(context,
                    getBaseUrl() + ApiEndpoints.SHARING_PARAMS_UPDATE,
                    SharingParams.class,
                    sharingParams -> callback.onSharingParamsUpdated(),
                    error -> onRequestError(callback, context, error),
                    sharingParamsRequest,
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            // Same offline path and TAG as the fetch.
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }
}
