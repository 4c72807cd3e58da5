/*
 * Posts a CustomVehicleRequest to the custom-vehicle endpoint with the stored user token, and the
 * reply is parsed into the same class. A successful reply goes to the listener's
 * handleGetCustomVehicleRequest. Volley failures pass through the inherited handleVolleyError.
 * When the network is unreachable, nothing is sent and the listener gets a timeout error at once.
 * One listener object receives every outcome, because it extends ErrorListener.
 */
package com.velvitix.gecoair.vehicle.requests;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.vehicle.custom.CustomVehicleRequest;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Sends the characteristics chosen so far for a custom vehicle. The reply either marks the vehicle
 * found or names the next characteristic to choose, with its choices.
 */
public class VehicleCustomInteractor extends ApiRequestHelper {
    private static final String logTag = "VehicleCustomInteractor";

    /**
     * Volley failures are handed to the inherited handleVolleyError with the same listener, so
     * every error reaches that listener's handleError path.
     */
    private void onRequestError(VehicleCustomListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    public void getCustomVehicleRequest(CustomVehicleRequest customVehicleRequest, final Context context, final VehicleCustomListener listener) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            PostRequest<CustomVehicleRequest> request = new PostRequest<>(context,
                    getBaseUrl() + ApiEndpoints.CUSTOM_VEHICLE,
                    CustomVehicleRequest.class,
                    listener::handleGetCustomVehicleRequest,
                    error -> onRequestError(listener, context, error),
                    customVehicleRequest,
                    UserTokenStore.getUserToken(context));
            // Nothing is sent until the request is queued, and the callbacks come back later
            // through Volley.
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            // Without a reachable network no request is built; TIMEOUT_ERROR is reported with the
            // log tag as its message.
            listener.handleError(NetworkError.TIMEOUT_ERROR, logTag);
        }
    }

    public interface VehicleCustomListener extends ErrorListener {
        void handleGetCustomVehicleRequest(CustomVehicleRequest customVehicleRequest);
    }
}
