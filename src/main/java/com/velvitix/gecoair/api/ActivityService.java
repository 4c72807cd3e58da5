/*
 * Fetches a day's physical-activity data and updates the steps goal through authenticated Volley
 * requests, reporting to one ActivityListener. fetchActivity and fetchActivitySummary build the
 * same kind of GET from a base URL, an endpoint and the requested date. Both parse the body as
 * WidgetsList.PhysicalActivity and hand only its summary, together with the date asked for, to
 * handleData. setStepsGoal posts the new goal and signals handleUpdateGoal on success. Every
 * method checks isNetworkAvailable first; when offline it calls handleError with TIMEOUT_ERROR and
 * TAG instead of queuing anything.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.userdata.UserStepsGoalRequest;
import com.velvitix.gecoair.networking.GetRequest;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ApiClient;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class ActivityService extends ApiRequestHelper {

    private static final String TAG = "x1";
    /**
     * Both fetch methods report through handleData, so the callback alone does not show which
     * endpoint answered. The LocalDate echoed back lets a listener match results to requests.
     */
    public interface ActivityListener extends ErrorListener {
        void handleData(WidgetsList.PhysicalActivity.PhysicalActivitySummary summary, LocalDate requestedDate);
        void handleUpdateGoal();
    }

    private void handleActivityError(ActivityListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    private void handleActivitySummaryError(ActivityListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    private void handleGoalError(ActivityListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    public void fetchActivity(final LocalDate requestedDate,
                              final Context context,
                              final ActivityListener listener) {
        final String baseUrl = getBaseUrl();
        if (ConnectivityChecker.isNetworkAvailable(context)) {
            // The date is appended as an ISO yyyy-MM-dd path segment after the activity endpoint,
            // so each day maps to its own URL.
            String url = baseUrl + ApiEndpoints.ACTIVITY + "/" + requestedDate.format(DateTimeFormatter.ISO_DATE);

            GetRequest<WidgetsList.PhysicalActivity> request = new GetRequest<>(context,
                    url,
                    WidgetsList.PhysicalActivity.class,
                    data -> {
                        // A null parsed body yields a null summary rather than an exception, so
                        // handleData must accept a null summary.
                        WidgetsList.PhysicalActivity.PhysicalActivitySummary summary = (data == null) ? null : data.summary;
                        listener.handleData(summary, requestedDate);
                        },
                    error -> handleActivityError(listener, context, error),
                    UserTokenStore.getUserToken(context));
            // Add the request to the RequestQueue.
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            listener.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    public void fetchActivitySummary(final LocalDate requestedDate,
                              final Context context,
                              final ActivityListener listener) {
        final String baseUrl = getBaseUrl();
        if (ConnectivityChecker.isNetworkAvailable(context)) {
            // This uses the same URL shape as fetchActivity but on the summary endpoint. The
            // response is still parsed as PhysicalActivity, and only its summary field is passed
            // on.
            String url = baseUrl + ApiEndpoints.ACTIVITY_SUMMARY + "/" + requestedDate.format(DateTimeFormatter.ISO_DATE);

            GetRequest<WidgetsList.PhysicalActivity> request = new GetRequest<>(context,
                    url,
                    WidgetsList.PhysicalActivity.class,
                    data -> {
                        WidgetsList.PhysicalActivity.PhysicalActivitySummary summary = (data == null) ? null : data.summary;
                        listener.handleData(summary, requestedDate);
                        },
                    error -> handleActivitySummaryError(listener, context, error),
                    UserTokenStore.getUserToken(context));
            // Add the request to the RequestQueue.
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            listener.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    public void setStepsGoal(final int newGoal,
                             final Context context,
                             final ActivityListener listener) {
        final String baseUrl = getBaseUrl();
        if (ConnectivityChecker.isNetworkAvailable(context)) {
            String url = baseUrl + ApiEndpoints.STEPS_GOAL;
            // The body is a UserStepsGoalRequest wrapping newGoal. The response is parsed as a
            // Number, but its value is dropped and handleUpdateGoal carries no data, so the
            // listener must keep the goal it asked for.
            PostRequest<Number> mailRequest = new PostRequest<>(context,
                    url,
                    Number.class,
                    number -> {
                        listener.handleUpdateGoal();
                        },
                    error -> handleGoalError(listener, context, error),
                    new UserStepsGoalRequest(newGoal),
                    UserTokenStore.getUserToken(context));
            // Add the request to the RequestQueue.
            ApiClient.getInstance(context).addToRequestQueue(mailRequest);

        } else {
            listener.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }
}
