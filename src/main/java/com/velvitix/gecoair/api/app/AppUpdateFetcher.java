/*
 * Fetches the list of update notes and hands its whatsNewItemList to the callback. Failures go
 * through the shared handleVolleyError, and having no connection yields TIMEOUT_ERROR.
 */
package com.velvitix.gecoair.api.app;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.app.UpdateInfo;
import com.velvitix.gecoair.model.app.UpdateInfoList;
import com.velvitix.gecoair.model.app.UpdateInfoRequest;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

import java.util.List;

public class AppUpdateFetcher extends ApiRequestHelper {

    /**
     * Passed as the error message when offline, so callers receive this string rather than an
     * empty one.
     */
    private static final String logTag = "com.velvitix.gecoair.h.d.c";

    public interface UpdateInfoCallback extends ErrorListener {
        void handleUpdateInfo(List<UpdateInfo> updateInfo);
    }

    private void onUpdateError(UpdateInfoCallback airQualityCallback, Context context, VolleyError error) {
        handleVolleyError(error, airQualityCallback, context);
    }

    public void fetchUpdateInfo(final Context context, final UpdateInfoCallback airQualityCallback) {

        String baseUrl = getBaseUrl();
        // This check uses isConnected, while the air-quality and delete fetchers use
        // isNetworkAvailable. The base URL above is read even when nothing is sent.
        if (ConnectivityChecker.isConnected(context)) {

            // The body is a new UpdateInfoRequest with no fields set here. The callback receives
            // response.whatsNewItemList as parsed, which Gson leaves null if the reply has no such
            // field.
            PostRequest<UpdateInfoList> jsonObjectRequest = new PostRequest<>(context, baseUrl + ApiEndpoints.UPDATE_INFO,
                    UpdateInfoList.class, response -> airQualityCallback.handleUpdateInfo(response.whatsNewItemList),
                    (Response.ErrorListener) error -> onUpdateError(airQualityCallback, context, error),
                    new UpdateInfoRequest(), UserTokenStore.getUserToken(context));

            ApiClient.getInstance(context).addToRequestQueue(jsonObjectRequest);

        } else {
            airQualityCallback.handleError(NetworkError.TIMEOUT_ERROR, logTag);
        }
    }

}
