/*
 * Sends merges, itinerary updates and type confirmations through one shared post helper, each to
 * its own itinerary endpoint. The helper checks reachability, then queues a PostRequest typed to
 * Itinerary with the stored token. Every success reaches handleResult, so the callback cannot tell
 * from the call which operation answered.
 */
package com.velvitix.gecoair.upload;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.MergeTripRequest;
import com.velvitix.gecoair.model.UpdateItineraryRequest;
import com.velvitix.gecoair.model.UpdateItineraryTypeTrueRequest;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Merges two itineraries, changes an itinerary's type, passengers or vehicle, or confirms its
 * type. Each answers the itinerary as the server rescored it.
 */
public class UpdateItineraryInteractor extends ApiRequestHelper {

    /**
     * The tag passed with the offline error.
     */
    private static final String TAG = "UpdateItineraryInteractor";

    public interface UpdateItineraryCallback extends ErrorListener {
        void handleResult(Itinerary itinerary);
    }

    /**
     * Passes each Volley error to the inherited handleVolleyError along with the callback and
     * context.
     */
    private void onRequestError(UpdateItineraryCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    /**
     * The body is any object that Gson can serialize, and it is sent as JSON without gzip unless a
     * header is added.
     */
    private void post(String endpoint, Object body, Context context, UpdateItineraryCallback callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            PostRequest<Itinerary> request = new PostRequest<>(context,
                    getBaseUrl() + endpoint,
                    Itinerary.class,
                    callback::handleResult,
                    error -> onRequestError(callback, context, error),
                    body,
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            // Offline calls queue nothing and report TIMEOUT_ERROR immediately.
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    /**
     * The server refuses to merge trips of different days.
     */
    public void mergeTrips(MergeTripRequest request, Context context, UpdateItineraryCallback callback) {
        post(ApiEndpoints.MERGE_ITINERARIES, request, context, callback);
    }

    /**
     * The two updateItinerary overloads are chosen at compile time by the request's declared type.
     * An UpdateItineraryRequest goes to UPDATE_ITINERARY.
     */
    public void updateItinerary(UpdateItineraryRequest request, Context context, UpdateItineraryCallback callback) {
        post(ApiEndpoints.UPDATE_ITINERARY, request, context, callback);
    }

    /**
     * An UpdateItineraryTypeTrueRequest goes to UPDATE_ITINERARY_TYPE_TRUE. A reference declared
     * as another type would pick the other overload.
     */
    public void updateItinerary(UpdateItineraryTypeTrueRequest request, Context context, UpdateItineraryCallback callback) {
        post(ApiEndpoints.UPDATE_ITINERARY_TYPE_TRUE, request, context, callback);
    }
}
