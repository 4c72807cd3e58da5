/*
 * Reads and writes the user's work settings and reads the work data, each through one
 * authenticated request to the base URL plus an endpoint. All three public methods follow one
 * pattern: they check reachability, build a GET or POST carrying the user token, queue it, and
 * hand the decoded body to the callback. Loading and saving the settings share the WORK_SETTINGS
 * path and the handleSettings handler; they differ only in HTTP method and body. When offline,
 * each reports TIMEOUT_ERROR at once and queues nothing.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.work.WorkMobilityData;
import com.velvitix.gecoair.model.work.WorkWidgetSettings;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.GetRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * The commute settings of the user and the commute statistics computed from them.
 */
public class WorkInteractor extends ApiRequestHelper {

    private static final String TAG = "WorkInteractor";

    /**
     * Both loadSettings and saveSettings deliver to this handler, so it receives settings from
     * either call without knowing which one produced them.
     */
    public interface WorkSettingsCallback extends ErrorListener {
        void handleSettings(WorkWidgetSettings settings);
    }

    public interface WorkDataCallback extends ErrorListener {
        void handleData(WorkMobilityData data);
    }

    /**
     * Takes the common ErrorListener type so that WorkSettingsCallback and WorkDataCallback can
     * share one error path into the base helper.
     */
    private void onRequestError(ErrorListener callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    public void loadSettings(final Context context, final WorkSettingsCallback callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            GetRequest<WorkWidgetSettings> request = new GetRequest<>(context,
                    getBaseUrl() + ApiEndpoints.WORK_SETTINGS,
                    WorkWidgetSettings.class,
                    callback::handleSettings,
                    error -> onRequestError(callback, context, error),
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            // Reported synchronously with this class's TAG; no request is queued.
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    /**
     * The server answers the settings it stored.
     */
    public void saveSettings(final Context context, WorkWidgetSettings settings, final WorkSettingsCallback callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            // POSTs the given settings to the same path that loadSettings reads. The answer is
            // decoded as WorkWidgetSettings and goes to handleSettings, so a save and a load end
            // in the same handler.
            PostRequest<WorkWidgetSettings> request = new PostRequest<>(context,
                    getBaseUrl() + ApiEndpoints.WORK_SETTINGS,
                    WorkWidgetSettings.class,
                    callback::handleSettings,
                    error -> onRequestError(callback, context, error),
                    settings,
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    public void loadData(final Context context, final WorkDataCallback callback) {
        // Uses a separate endpoint from the settings and sends no body; the only user-specific
        // part of the request is the token.
        if (ConnectivityChecker.isNetworkReachable(context)) {
            GetRequest<WorkMobilityData> request = new GetRequest<>(context,
                    getBaseUrl() + ApiEndpoints.WORK_DATA,
                    WorkMobilityData.class,
                    callback::handleData,
                    error -> onRequestError(callback, context, error),
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }
}
