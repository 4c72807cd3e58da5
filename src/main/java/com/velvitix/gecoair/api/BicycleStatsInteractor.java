/*
 * Fetches bicycle statistics with authenticated GETs. Each public method goes through get, which
 * joins the base URL and a path and builds a GetRequest with the expected answer type and the
 * stored user token. It then queues that request. Answers come back through the matching callback.
 * Failures, including having no network, come back through handleError. The usage methods differ
 * only in the period segment appended to the usage endpoint.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.userdata.BicycleUsage;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.GetRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.UserTokenStore;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Bicycle statistics: the summary with the years that have rides, the usage condensed over a
 * period, and the ride days of a week.
 */
public class BicycleStatsInteractor extends ApiRequestHelper {

    private static final String TAG = "BicycleStatsInteractor";

    /**
     * BicycleStatsCallback and BicycleWeekCallback both name their method handleData but take
     * different types, so one object can implement both as overloads.
     */
    public interface BicycleStatsCallback extends ErrorListener {
        void handleData(WidgetsList.BicycleStats stats);
    }

    public interface BicycleUsageCallback extends ErrorListener {
        void handleUsage(BicycleUsage usage);
    }

    public interface BicycleWeekCallback extends ErrorListener {
        void handleData(WidgetsList.BicycleStats.BicycleWeekUse stats);
    }

    private void onRequestError(ErrorListener callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    private <T> void get(String path, Class<T> type, Response.Listener<T> onResult, Context context, ErrorListener callback) {
        // Without a reachable network, no request is sent and the callback gets TIMEOUT_ERROR
        // straight away.
        if (ConnectivityChecker.isNetworkReachable(context)) {
            GetRequest<T> request = new GetRequest<>(context,
                    getBaseUrl() + path,
                    type,
                    onResult,
                    error -> onRequestError(callback, context, error),
                    UserTokenStore.getUserToken(context));
            // The callback runs later, once the queued request completes or fails.
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    public void fetchStats(Context context, BicycleStatsCallback callback) {
        get(ApiEndpoints.BICYCLE_STATS, WidgetsList.BicycleStats.class, callback::handleData, context, callback);
    }

    /**
     * The period is "week", "month", "start" or a year such as "2021".
     */
    private void loadUsage(String period, Context context, BicycleUsageCallback callback) {
        get(ApiEndpoints.BICYCLE_USAGE + "/" + period, BicycleUsage.class, callback::handleUsage, context, callback);
    }

    /**
     * Each wrapper fixes the period segment; loadSinceWeek, for example, requests BICYCLE_USAGE +
     * "/week".
     */
    public void loadSinceWeek(Context context, BicycleUsageCallback callback) {
        loadUsage("week", context, callback);
    }

    public void loadSinceMonth(Context context, BicycleUsageCallback callback) {
        loadUsage("month", context, callback);
    }

    public void loadSinceStart(Context context, BicycleUsageCallback callback) {
        loadUsage("start", context, callback);
    }

    /**
     * String.valueOf gives the plain decimal year with no range check, so any int becomes the last
     * path segment, and a negative one keeps its leading minus.
     */
    public void loadYear(int year, Context context, BicycleUsageCallback callback) {
        loadUsage(String.valueOf(year), context, callback);
    }

    /**
     * The seven days ending on endDate, newest first.
     */
    public void loadWeek(LocalDate endDate, Context context, BicycleWeekCallback callback) {
        get(ApiEndpoints.BICYCLE_WEEK + "/" + endDate.format(DateTimeFormatter.ISO_DATE),
                WidgetsList.BicycleStats.BicycleWeekUse.class, callback::handleData, context, callback);
    }
}
