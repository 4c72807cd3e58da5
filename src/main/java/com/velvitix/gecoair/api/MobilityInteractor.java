/*
 * Requests the user's mobility totals with one authenticated GET on the mobility endpoint and
 * delivers the parsed MobilityData to the callback.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.userdata.MobilityData;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.GetRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Loads the user's mobility totals, split by transport mode and vehicle.
 */
public class MobilityInteractor extends ApiRequestHelper {

    private static final String TAG = "MobilityInteractor";

    public interface MobilityCallback extends ErrorListener {
        void handleMobilityData(MobilityData mobilityData);
    }

    private void onRequestError(MobilityCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    public void loadMobilityData(final Context context, final MobilityCallback callback) {
        // When offline, no request is made and handleError receives TIMEOUT_ERROR before this
        // method returns.
        if (ConnectivityChecker.isNetworkReachable(context)) {
            GetRequest<MobilityData> request = new GetRequest<>(context,
                    getBaseUrl() + ApiEndpoints.MOBILITY,
                    MobilityData.class,
                    callback::handleMobilityData,
                    error -> onRequestError(callback, context, error),
                    UserTokenStore.getUserToken(context));
            // The answer or the Volley error reaches the callback later, once the queued request
            // finishes; errors pass through handleVolleyError of ApiRequestHelper.
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }
}
