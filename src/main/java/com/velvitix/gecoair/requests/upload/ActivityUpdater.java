/*
 * Sends activity merges and type changes through one shared post path. That path first checks
 * reachability, then queues a PostRequest typed to Activity with the stored token. The parsed
 * activity goes to whichever callback method the public method chose. Offline calls queue nothing
 * and report TIMEOUT_ERROR at once.
 */
package com.velvitix.gecoair.requests.upload;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.MergeTripRequest;
import com.velvitix.gecoair.model.UpdateActivityType;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Merges two activities or changes an activity's type. Both answer the resulting activity.
 */
public class ActivityUpdater extends ApiRequestHelper {

    /**
     * The tag passed with each error, so the error source can be identified.
     */
    private static final String TAG = "ActivityUpdater";

    /**
     * A single callback serves both operations, but each call invokes only the method for its own
     * operation, or handleError.
     */
    public interface ActivityUpdateCallback extends ErrorListener {
        void onActivityUpdated(Activity activity);
        void onActivitiesMerged(Activity activity);
    }

    /**
     * Passes each Volley error to the inherited handleVolleyError along with the callback and
     * context.
     */
    private void onRequestError(ActivityUpdateCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    /**
     * onResult chooses which callback method gets the parsed Activity, so one path serves both
     * endpoints.
     */
    private void post(String endpoint, Object body, Response.Listener<Activity> onResult, Context context, ActivityUpdateCallback callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            PostRequest<Activity> request = new PostRequest<>(context,
                    getBaseUrl() + endpoint,
                    Activity.class,
                    onResult,
                    error -> onRequestError(callback, context, error),
                    body,
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            // Without a reachable network, no request is queued and the callback hears
            // TIMEOUT_ERROR synchronously, on the caller's thread.
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    /**
     * The server refuses to merge activities of different days.
     */
    public void mergeTrips(MergeTripRequest request, Context context, ActivityUpdateCallback callback) {
        // Merge replies go to onActivitiesMerged, never to onActivityUpdated.
        post(ApiEndpoints.MERGE_ACTIVITIES, request, callback::onActivitiesMerged, context, callback);
    }

    public void updateType(UpdateActivityType request, Context context, ActivityUpdateCallback callback) {
        post(ApiEndpoints.UPDATE_ACTIVITY_TYPE, request, callback::onActivityUpdated, context, callback);
    }
}
