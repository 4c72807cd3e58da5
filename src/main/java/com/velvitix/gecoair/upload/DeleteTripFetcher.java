/*
 * Posts a trip deletion request with the user token and reports either the server reply or a
 * mapped failure to a callback. The send time is stamped on the request object itself before the
 * connectivity check, so the caller's object changes even when nothing is sent. Failures go
 * through the shared handleVolleyError, and offline yields TIMEOUT_ERROR with an empty message.
 */
package com.velvitix.gecoair.upload;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.DeleteTripRequest;
import com.velvitix.gecoair.model.DeleteTripResponse;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.util.AppUtils;

public class DeleteTripFetcher extends ApiRequestHelper {

    public interface DeleteTripCallback extends ErrorListener {
        void onDeleteTripResponse(DeleteTripResponse deleteTripResponse);
    }

    /**
     * deleteTripRequest must be non-null, because it is stamped here and then serialized as the
     * body when the request is queued.
     */
    public void deleteTrip(DeleteTripRequest deleteTripRequest, final Context context, final DeleteTripCallback callback) {
        String baseUrl = getBaseUrl();
        deleteTripRequest.setDateRequestSent(AppUtils.currentTimeSeconds());

        if (ConnectivityChecker.isNetworkAvailable(context)) {
            PostRequest<DeleteTripResponse> jsonObjectRequest = new PostRequest<>(context, baseUrl + ApiEndpoints.DELETE_TRIP,
                    DeleteTripResponse.class, new Response.Listener<DeleteTripResponse>() {
                        @Override
                        public void onResponse(DeleteTripResponse response) {
                            // The parsed response is passed on with no check here, so reading its
                            // contents is left to the callback.
                            callback.onDeleteTripResponse(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The anonymous listener calls the inherited handler directly, so
                            // errors are mapped the same way as in the other ErrorListener-based
                            // fetchers.
                            handleVolleyError(error, callback, context);
                        }
                    }, deleteTripRequest, UserTokenStore.getUserToken(context));

            ApiClient.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, "");
        }
    }
}
