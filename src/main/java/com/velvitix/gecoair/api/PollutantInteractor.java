/*
 * Requests the CO2 emission summary with one authenticated GET and passes the parsed
 * WidgetsList.CO2Emission to handleUserData.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.GetRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Loads the user's CO2 emission summary, for the current week or, when complete, since the start.
 */
public class PollutantInteractor extends ApiRequestHelper {

    private static final String TAG = "PollutantInteractor";

    public interface PollutantCallback extends ErrorListener {
        void handleUserData(WidgetsList.CO2Emission data);
    }

    private void onRequestError(PollutantCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    /**
     * complete picks the last path segment. True requests CO2_EMISSION + "/complete" and false
     * requests CO2_EMISSION + "/week".
     */
    public void fetchEmission(boolean complete, final Context context, final PollutantCallback callback) {
        // With no reachable network, the callback gets TIMEOUT_ERROR at once and nothing is
        // queued.
        if (ConnectivityChecker.isNetworkReachable(context)) {
            GetRequest<WidgetsList.CO2Emission> request = new GetRequest<>(context,
                    getBaseUrl() + ApiEndpoints.CO2_EMISSION + "/" + (complete ? "complete" : "week"),
                    WidgetsList.CO2Emission.class,
                    callback::handleUserData,
                    error -> onRequestError(callback, context, error),
                    UserTokenStore.getUserToken(context));
            // The result arrives asynchronously; failures of the queued request go through
            // handleVolleyError with this same callback.
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }
}
