/*
 * Manages saved weather trips and fetches weather for a location, sending authenticated Volley
 * requests and reporting to two listener types. addWeatherTrip POSTs a WeatherTrip, and
 * deleteWeatherTrip sends a DELETE with the trip id in the path. Both ignore the returned list and
 * only call handleWeatherTripsDataUpdated, so any refreshed trip list must be obtained separately.
 * fetchWeather POSTs coordinates with a language code and delivers the parsed WeatherData. Each
 * method checks isNetworkAvailable first and reports TIMEOUT_ERROR with TAG when offline.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.model.weather.WeatherData;
import com.velvitix.gecoair.model.weather.WeatherRequest;
import com.velvitix.gecoair.model.weather.WeatherTrip;
import com.velvitix.gecoair.networking.DeleteRequest;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ApiClient;

import java.util.ArrayList;

public class WeatherService extends ApiRequestHelper {
    private static final String TAG = "e2";

    public interface WeatherDataListener extends ErrorListener {
        void handleWeatherData(WeatherData weatherData);
    }
    public interface WeatherTripsListener extends ErrorListener {
        void handleWeatherTripsDataUpdated();
    }

    private void handleTripsError(WeatherTripsListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    private void handleTripDeleteError(WeatherTripsListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    private void handleWeatherError(WeatherDataListener listener, Context context, VolleyError error) {
        handleVolleyError(error, listener, context);
    }

    public void addWeatherTrip(WeatherTrip weatherTrip, final Context context, final WeatherTripsListener listener) {
        final String baseUrl = getBaseUrl();
        if (ConnectivityChecker.isNetworkAvailable(context)) {
            // The trip is sent as a POST to the trips endpoint. The response is parsed as a raw
            // ArrayList and then discarded.
            PostRequest<ArrayList> putRequest = new PostRequest<>(context,
                    baseUrl + ApiEndpoints.WEATHER_TRIPS,
                    ArrayList.class,
                    list -> listener.handleWeatherTripsDataUpdated(),
                    error -> handleTripsError(listener, context, error),
                    weatherTrip,
                    UserTokenStore.getUserToken(context));
            // Add the request to the RequestQueue.
            ApiClient.getInstance(context).addToRequestQueue(putRequest);
        } else {
            listener.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    public void deleteWeatherTrip(String id, final Context context, final WeatherTripsListener listener) {
        final String baseUrl = getBaseUrl();
        if (ConnectivityChecker.isNetworkAvailable(context)) {
            // The trip is addressed by appending "/" and id to the trips endpoint. The id is
            // inserted as given, so it must already be valid as a path segment.
            DeleteRequest<ArrayList> deleteRequest = new DeleteRequest<>(context,
                    baseUrl + ApiEndpoints.WEATHER_TRIPS + "/" + id,
                    ArrayList.class,
                    list -> listener.handleWeatherTripsDataUpdated(),
                    error -> handleTripDeleteError(listener, context, error),
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(deleteRequest);
        } else {
            listener.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    public void fetchWeather(double latitude, double longitude,
                                   final Context context,
                                   final WeatherDataListener listener) {
        final String baseUrl = getBaseUrl();

        if (ConnectivityChecker.isNetworkAvailable(context)) {
            String url = baseUrl + ApiEndpoints.WEATHER;
            // WeatherRequest carries the latitude and longitude plus the language from
            // WeatherRequest.getLang(), so the reply's language follows that setting.
            Request weatherRequest =  new PostRequest<>(
                    context,
                    url,
                    WeatherData.class,
                    weatherData -> {
                            listener.handleWeatherData(weatherData);
                    },
                    error -> handleWeatherError(listener, context, error),
                    new WeatherRequest(latitude, longitude, WeatherRequest.getLang()),
                    UserTokenStore.getUserToken(context)
            );
            // 20 s timeout, one retry
            weatherRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
            // Volley's DefaultRetryPolicy grows the timeout on retry by the current timeout times
            // the multiplier: 20000 + 20000 × 1.0 = 40000 ms. A request that never answers
            // therefore waits about 20 s plus 40 s before the error callback runs. The policy must
            // be set before this call.
            ApiClient.getInstance(context).addToRequestQueue(weatherRequest);
        } else {
            listener.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }
}
