/*
 * Builds GET paths of the form endpoint, slash, suffix and sends them through one generic helper
 * that checks reachability, attaches the user token and queues the request. Six public methods fix
 * the suffix to "week", "month" or "start", for either stats or messages. A seventh appends the
 * ISO-formatted end date for the week view. Each success goes to the handleData overload of the
 * matching callback interface, and failures go to the base helper's error handling. Offline calls
 * report TIMEOUT_ERROR immediately.
 */
package com.velvitix.gecoair.api.airquality;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.airquality.ExposureValues;
import com.velvitix.gecoair.model.airquality.ExposureWeek;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.GetRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.UserTokenStore;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The user's exposure to air pollution along the trips: statistics and long-term message over a
 * period ("week", "month" or "start"), and the exposure of each day of a week.
 */
public class ExposureInteractor extends ApiRequestHelper {

    private static final String TAG = "ExposureInteractor";

    public interface ExposureStatsCallback extends ErrorListener {
        void handleData(WidgetsList.ExposureStats data);
    }

    public interface ExposureValuesCallback extends ErrorListener {
        void handleData(ExposureValues data);
    }

    public interface ExposureWeekCallback extends ErrorListener {
        void handleData(ExposureWeek data);
    }

    private void onRequestError(ErrorListener callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    /**
     * Generic over the decoded type so every endpoint here shares one request path. The success
     * listener and the error callback are separate parameters because the success method differs
     * per callback interface, while the error side only needs ErrorListener.
     */
    private <T> void get(String path, Class<T> type, Response.Listener<T> onResult, Context context, ErrorListener callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            GetRequest<T> request = new GetRequest<>(context,
                    getBaseUrl() + path,
                    type,
                    onResult,
                    error -> onRequestError(callback, context, error),
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            // Reported synchronously with the same TAG for every endpoint, so the listener cannot
            // tell from it which query was attempted.
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    /**
     * Example: period "month" yields EXPOSURE_STATS + "/month", and the answer is decoded as
     * WidgetsList.ExposureStats.
     */
    private void getStats(String period, Context context, ExposureStatsCallback callback) {
        get(ApiEndpoints.EXPOSURE_STATS + "/" + period, WidgetsList.ExposureStats.class, callback::handleData, context, callback);
    }

    /**
     * Has the same shape as getStats but uses EXPOSURE_MESSAGES and ExposureValues. The period is
     * appended as is, and within this class only the three public message methods call it, with
     * "week", "month" or "start".
     */
    private void getMessages(String period, Context context, ExposureValuesCallback callback) {
        get(ApiEndpoints.EXPOSURE_MESSAGES + "/" + period, ExposureValues.class, callback::handleData, context, callback);
    }

    public void getExposureStatsSinceWeek(Context context, ExposureStatsCallback callback) {
        getStats("week", context, callback);
    }

    public void getExposureStatsSinceMonth(Context context, ExposureStatsCallback callback) {
        getStats("month", context, callback);
    }

    public void getExposureStatsSinceStart(Context context, ExposureStatsCallback callback) {
        getStats("start", context, callback);
    }

    public void getExposureMessagesSinceWeek(Context context, ExposureValuesCallback callback) {
        // The suffix strings must match the server's path segments exactly; a different spelling
        // produces a different URL.
        getMessages("week", context, callback);
    }

    public void getExposureMessagesSinceMonth(Context context, ExposureValuesCallback callback) {
        getMessages("month", context, callback);
    }

    public void getExposureMessagesSinceStart(Context context, ExposureValuesCallback callback) {
        getMessages("start", context, callback);
    }

    /**
     * The seven days ending on endDate.
     */
    public void getExposureWeek(LocalDate endDate, Context context, ExposureWeekCallback callback) {
        get(ApiEndpoints.EXPOSURE_WEEK + "/" + endDate.format(DateTimeFormatter.ISO_DATE),
                ExposureWeek.class, callback::handleData, context, callback);
    }
}
