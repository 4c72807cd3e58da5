/*
 * Posts new itinerary points and hands the server's Itinerary to the callback. It checks
 * reachability first, then builds a PostRequest with the stored token and queues it on the app's
 * single ApiClient queue.
 */
package com.velvitix.gecoair.requests.upload;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.UpdateItineraryPointsRequest;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Completes an itinerary with new start or end points and answers it rescored.
 */
public class ItineraryUpdater extends ApiRequestHelper {

    /**
     * The tag passed with the offline error.
     */
    private static final String TAG = "ItineraryUpdater";

    public interface ItineraryUpdateCallback extends ErrorListener {
        void handleResult(Itinerary itinerary);
    }

    /**
     * Passes each Volley error to the inherited handleVolleyError along with the callback and
     * context.
     */
    private void onRequestError(ItineraryUpdateCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    public void updatePoints(UpdateItineraryPointsRequest pointsRequest, final Context context, final ItineraryUpdateCallback callback) {
        // Requires the active network to be available and connected, not just connecting.
        if (ConnectivityChecker.isNetworkReachable(context)) {
            PostRequest<Itinerary> request = new PostRequest<>(context,
                    getBaseUrl() + ApiEndpoints.UPDATE_ITINERARY_POINTS,
                    Itinerary.class,
                    callback::handleResult,
                    error -> onRequestError(callback, context, error),
                    pointsRequest,
                    UserTokenStore.getUserToken(context));
            // getInstance uses the application context, so the queue outlives the calling screen.
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            // Offline calls queue nothing and report TIMEOUT_ERROR immediately.
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }
}
