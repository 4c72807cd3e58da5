/*
 * Sends vehicle and default-transport changes as authenticated POSTs. All three public methods
 * share post, which fixes the answer type to DriverVehicleList and the success handler to
 * handleDriverVehicleUpdated. Only the endpoint and the body vary between calls. Offline calls
 * fail at once with TIMEOUT_ERROR and send nothing.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.DriverVehicleList;
import com.velvitix.gecoair.model.vehicle.AddVehicleRequest;
import com.velvitix.gecoair.model.vehicle.RemoveVehicleRequest;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Changes the user's vehicles and default transport. Every request answers the user's vehicle
 * list as the server now holds it.
 */
public class DriverMobilityInteractor extends ApiRequestHelper {

    private static final String TAG = "DriverMobilityInteractor";

    public interface DriverMobilityListener extends ErrorListener {
        void handleDriverVehicleUpdated(DriverVehicleList driverVehicleList);
    }

    private void onRequestError(DriverMobilityListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    /**
     * The body object goes to PostRequest as given, with the stored user token; the endpoint alone
     * selects which change the server applies.
     */
    private void post(String endpoint, Object body, Context context, DriverMobilityListener listener) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            PostRequest<DriverVehicleList> request = new PostRequest<>(context,
                    getBaseUrl() + endpoint,
                    DriverVehicleList.class,
                    listener::handleDriverVehicleUpdated,
                    error -> onRequestError(listener, context, error),
                    body,
                    UserTokenStore.getUserToken(context));
            // handleDriverVehicleUpdated or handleError runs later, when the queued request
            // completes.
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            listener.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    public void addVehicle(AddVehicleRequest request, Context context, DriverMobilityListener listener) {
        post(ApiEndpoints.ADD_VEHICLE, request, context, listener);
    }

    public void removeVehicle(RemoveVehicleRequest request, Context context, DriverMobilityListener listener) {
        post(ApiEndpoints.REMOVE_VEHICLE, request, context, listener);
    }

    /**
     * The body is itself a DriverVehicleList, the same type the server answers with.
     */
    public void updateDefaultTransport(DriverVehicleList request, Context context, DriverMobilityListener listener) {
        post(ApiEndpoints.DEFAULT_TRANSPORT, request, context, listener);
    }
}
