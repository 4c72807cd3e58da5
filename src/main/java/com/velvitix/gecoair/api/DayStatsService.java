/*
 * Loads weekly statistics and posts per-day user data with the stored user token, each through a
 * Volley request on the shared ApiClient queue. fetchWeekStats GETs the week endpoint for a given
 * date and echoes that date back with the parsed WeekStats. postDayData POSTs a UserDayDataRequest
 * and returns the parsed UserDayData together with the request's own date. Neither method checks
 * connectivity first, so failures reach the listeners only through the Volley error path.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.model.UserDayDataRequest;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.userdata.UserDayData;
import com.velvitix.gecoair.networking.GetRequest;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ApiClient;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class DayStatsService extends ApiRequestHelper {

    public interface DayDataListener extends ErrorListener {
        /**
         * The long date passed here is taken from the request object, not from the server
         * response.
         */
        void handleResult(UserDayData userDayData, long date);
    }
    public interface WeekStatsListener extends ErrorListener {
        void handleResult(WidgetsList.WeekStats weekData, LocalDate date);
    }

    private void handleWeekStatsError(WeekStatsListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    private void handleDayDataError(DayDataListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    public void fetchWeekStats(LocalDate date,
                               final Context context,
                               final WeekStatsListener listener) {
        final String baseUrl = getBaseUrl();
        // ISO_LOCAL_DATE renders the date as yyyy-MM-dd. The URL is then the base, the week
        // endpoint, a slash and that date.
        final String isoDate = date.format(DateTimeFormatter.ISO_LOCAL_DATE);
        final String url = baseUrl + ApiEndpoints.WEEK_STATS + "/" + isoDate;

        GetRequest<WidgetsList.WeekStats> request = new GetRequest<>(context,
                url,
                WidgetsList.WeekStats.class,
                weekData -> listener.handleResult(weekData, date),
                error -> handleWeekStatsError(listener, context, error),
                UserTokenStore.getUserToken(context));

        ApiClient.getInstance(context).addToRequestQueue(request);
    }

    public void postDayData( final UserDayDataRequest request, final Context context, final DayDataListener listener) {
        // The listener receives the server's UserDayData paired with request.getDate(), read when
        // the response arrives. Changing the request's date before then changes the date reported.
        PostRequest<UserDayData> dayRequest = new PostRequest<>(context,
                getBaseUrl() + ApiEndpoints.DAY_DATA,
                UserDayData.class,
                data -> listener.handleResult(data, request.getDate()),
                error -> handleDayDataError(listener, context, error),
                request,
                UserTokenStore.getUserToken(context));

        ApiClient.getInstance(context).addToRequestQueue(dayRequest);
    }

}
