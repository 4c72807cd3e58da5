/*
 * Posts a list of recorded activities to the activities path and hands the server's checked-up-to
 * date to the callback. It stamps the send time first, then checks for a connected network, then
 * queues a Double-typed PostRequest carrying the stored token.
 */
package com.velvitix.gecoair.upload;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.RequestActivityList;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.util.AppUtils;

/**
 * Uploads recorded activities. The server answers the date up to which it has checked the user's
 * activities, in seconds.
 */
public class ActivityUploader extends ApiRequestHelper {

    /**
     * The tag passed with the offline error.
     */
    private static final String TAG = "ActivityUploader";

    public interface UploadCallback extends ErrorListener {
        void onDateChecked(Double date);
    }

    /**
     * Passes each Volley error to the inherited handleVolleyError along with the callback and
     * context.
     */
    private void onRequestError(UploadCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    public void postActivities(RequestActivityList activityList, final Context context, final UploadCallback callback) {
        // The list is stamped before the connectivity check, so its send date changes even when
        // nothing is sent.
        activityList.setDateRequestSent(AppUtils.currentTimeSeconds());
        // Uploads only need a connected network, whereas the updaters also require it to be
        // available.
        if (ConnectivityChecker.isConnectedForUpload(context)) {
            // Typed to Double, so Gson parses a numeric reply, such as 1.7E9 seconds, into the
            // value passed to onDateChecked.
            PostRequest<Double> request = new PostRequest<>(context,
                    getBaseUrl() + ApiEndpoints.ACTIVITIES,
                    Double.class,
                    callback::onDateChecked,
                    error -> onRequestError(callback, context, error),
                    activityList,
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }
}
