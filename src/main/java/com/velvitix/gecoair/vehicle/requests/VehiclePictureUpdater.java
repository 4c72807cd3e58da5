/*
 * Sends a vehicle picture update to the API and returns the updated vehicle. When online,
 * updatePicture posts the request with the user token and passes the response's vehicle to
 * handleVehicleUpdateResult. Volley failures go through the inherited handleVolleyError.
 */
package com.velvitix.gecoair.vehicle.requests;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.UpdateVehiclePictureRequest;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.util.AppLogger;

public class VehiclePictureUpdater extends ApiRequestHelper {
    private static final String logTag = "com.velvitix.gecoair.h.i.k";
    public VehiclePictureUpdater() {

    }

    private void onRequestError(VehiclePictureListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    public void updatePicture(UpdateVehiclePictureRequest request, final Context context, final VehiclePictureListener listener) {
        final String baseUrl = getBaseUrl();
        if (ConnectivityChecker.isConnected(context)){
            // The response is parsed into the request class itself, and the vehicle is read from
            // it through getVehicleObj.
            Request<UpdateVehiclePictureRequest> postRequest = new PostRequest<>(context, baseUrl + ApiEndpoints.UPDATE_VEHICLE_PICTURE, UpdateVehiclePictureRequest.class,
                    updateVehicleResponse   ->  listener.handleVehicleUpdateResult(updateVehicleResponse.getVehicleObj()),
                    error -> onRequestError(listener, context, error),
                    request,
                    UserTokenStore.getUserToken(context));
            // No retry policy is set here, unlike the eco-coach loader.
            ApiClient.getInstance(context).add(postRequest);
        }
        else {
            // When offline, the change is only logged; the listener receives neither a result nor
            // an error.
            AppLogger.info(logTag,"Changement de photo impossible");
        }
    }



    public interface VehiclePictureListener extends ErrorListener {
        void handleVehicleUpdateResult(Vehicle vehicle);
    }
}
