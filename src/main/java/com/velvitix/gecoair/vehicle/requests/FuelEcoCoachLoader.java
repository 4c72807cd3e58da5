/*
 * Loads the fuel eco-coach list from the API and hands it to a listener. When the device is
 * online, it queues an authenticated POST through the shared ApiClient. The parsed list goes to
 * handleData, and Volley failures go through the inherited handleVolleyError. When offline, no
 * request is made and the listener gets a TIMEOUT_ERROR at once.
 */
package com.velvitix.gecoair.vehicle.requests;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.vehicle.GecoFuelEcoCoach;
import com.velvitix.gecoair.model.vehicle.GecoFuelEcoCoachResponse;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

import java.util.List;

public class FuelEcoCoachLoader extends ApiRequestHelper {
    private static final String logTag = "i";
    private void onRequestError(FuelEcoCoachListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    public void fetchFuelEcoCoach(final Context context, final FuelEcoCoachListener listener){
        final String baseUrl = getBaseUrl();
        if (ConnectivityChecker.isConnected(context)) {
            Request<GecoFuelEcoCoachResponse> request = new PostRequest<>(context, baseUrl + ApiEndpoints.FUEL_ECO_COACH, GecoFuelEcoCoachResponse.class,
                    fuelEcoCoachResult   -> {
                        // A null response body is passed on as a null list, so handleData must
                        // accept null.
                        List<GecoFuelEcoCoach> fuelEcoCoachList = null;
                        if (fuelEcoCoachResult != null) {
                            fuelEcoCoachList = fuelEcoCoachResult.gecoFuelEcoCoachList;
                        }
                        listener.handleData(fuelEcoCoachList);
                    },
                    error -> onRequestError(listener, context, error),
                    new Object(),
                    UserTokenStore.getUserToken(context));
            // A first timeout of 20000 ms with one retry. Volley grows the timeout by the timeout
            // times the multiplier, so the retry waits 40000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    1,
                    1.0F));

            ApiClient.getInstance(context).add(request);
        } else {
            // The listener receives the log tag as its message in this case.
            listener.handleError(NetworkError.TIMEOUT_ERROR, logTag);
        }
    }

    public interface FuelEcoCoachListener extends ErrorListener {
        void handleData(List<GecoFuelEcoCoach> fuelEcoCoachList);
    }
}
