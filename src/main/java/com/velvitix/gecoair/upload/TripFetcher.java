/*
 * Requests trips by id and passes only the first trip of the returned array to the callback, with
 * failures mapped by the shared handleVolleyError. Unlike the other fetchers here, it does no
 * connectivity check and always queues the request.
 */
package com.velvitix.gecoair.upload;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.TripsWithIdRequest;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

public class TripFetcher extends ApiRequestHelper {

    public interface TripCallback extends ErrorListener {
        void handleResult(TripObj trip);
    }

    private void onTripError(TripCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    /**
     * tripRequest is sent as given, with no send time stamped on it, unlike the delete and
     * itinerary requests.
     */
    public void fetchTrip(TripsWithIdRequest tripRequest, final Context context, final TripCallback callback) {

        String baseUrl = getBaseUrl();

        PostRequest<TripObj[]> jsonObjectRequest = new PostRequest<>(
                context, baseUrl + ApiEndpoints.TRIPS_WITH_ID,
                TripObj[].class,
                result -> {
                    // The server returns an array: a null or empty array gives the callback null,
                    // and any entries after the first are ignored.
                    TripObj object = null;
                    if (result != null && result.length > 0) {
                        object = result[0];
                    }
                    callback.handleResult(object);
                },
                (Response.ErrorListener) error -> onTripError(callback, context, error),
                tripRequest, UserTokenStore.getUserToken(context));

        // The request goes on the shared queue through ApiClient's addToRequestQueue, as with the
        // air-quality, update and delete fetchers.
        ApiClient.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }
}
