/*
 * Fetches per-vehicle statistics with an authenticated GET and gives the list to the listener.
 * Unlike the sibling loaders, it does not check connectivity first. Offline failures therefore
 * arrive through Volley's error path and handleVolleyError, not as an immediate callback.
 */
package com.velvitix.gecoair.vehicle.requests;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.GarageResult;
import com.velvitix.gecoair.model.VehicleStats;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.GetRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

import java.util.List;

public class VehicleStatsLoader extends ApiRequestHelper {

    private void onRequestError(VehicleStatsListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    public void fetchVehicleStats(final Context context, final VehicleStatsListener listener){
        final String baseUrl = getBaseUrl();
        Request<GarageResult> request = new GetRequest<>(context, baseUrl + ApiEndpoints.VEHICLE_STATS, GarageResult.class,
                garageResult   -> {
                    Log.w("Hello", "world");
                    // The result's elements list is passed through, or null when the response body
                    // is null, so handleResult must accept null.
                    List<VehicleStats> vehicleStatsList = null;
                    if (garageResult != null) {
                        vehicleStatsList = garageResult.elements;
                    }
                    listener.handleResult(vehicleStatsList);
                    },
                error -> onRequestError(listener, context, error),
                UserTokenStore.getUserToken(context));
        // Queued on the shared ApiClient instance; the result arrives later through the lambdas
        // above.
        ApiClient.getInstance(context).add(request);
    }

    public interface VehicleStatsListener extends ErrorListener {
        void handleResult(List<VehicleStats> garageStats);
    }
}
