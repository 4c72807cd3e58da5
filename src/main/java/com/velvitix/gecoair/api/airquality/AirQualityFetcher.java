/*
 * Requests the air-quality forecast for one position and turns the reply into an AirQualityData
 * that holds up to two day entries, today and tomorrow. fetchAirQuality checks connectivity and
 * posts the coordinates with the stored user token on the shared Volley queue. A reply goes to
 * onAirQualityResponse and a failure goes to the shared handleVolleyError. Each day entry carries
 * a start-of-day timestamp, the device time zone id and the five-item pollutant list built by
 * buildPollutantList.
 */
package com.velvitix.gecoair.api.airquality;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.AirQualityData;
import com.velvitix.gecoair.model.AirQualityDayData;
import com.velvitix.gecoair.model.AirQualityPollutantData;
import com.velvitix.gecoair.model.Position;
import com.velvitix.gecoair.model.airquality.AirQualityRequest;
import com.velvitix.gecoair.model.airquality.AirQualityResponse;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.view.fragment.trips.PollutantDetailsAdapter;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class AirQualityFetcher extends ApiRequestHelper {

    /**
     * Success arrives through handleAirQualityResult, while offline and request failures arrive
     * through the inherited handleError.
     */
    public interface AirQualityCallback extends ErrorListener {
        void handleAirQualityResult(AirQualityData result);
    }

    /**
     * Builds a result even when the reply or its outputs are null, so the callback is still
     * invoked, possibly with an empty day list. Today is added before tomorrow, so index 0 is
     * today whenever today is present.
     */
    private void onAirQualityResponse(Position position, AirQualityCallback airQualityCallback, AirQualityResponse response) {

        AirQualityData result = new AirQualityData();

        if (response != null) {
            AirQualityResponse.AirQualityOutputs outputs = response.outputs;
            if (outputs != null) {
                // Both timestamps are derived from this one date, so the two entries stay one day
                // apart even if the call runs across midnight.
                LocalDate date = LocalDate.now();

                // Today is kept whenever it is present, whatever its indice.
                if (outputs.jp0 != null) {
                    long timeStamp = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    AirQualityDayData airQualityDayData = new AirQualityDayData(outputs.jp0.indice, timeStamp,
                            TimeZone.getDefault().getID(), "today", buildPollutantList(outputs.jp0),
                            outputs.getRealArea(), outputs.city, outputs.messageQA);
                    result.getAirQualityDayDataList().add(airQualityDayData);
                }
                // Tomorrow is dropped when its indice is -1 or lower.
                if (outputs.jp1 != null && outputs.jp1.indice > -1) {
                    // Example: if the device date is the 10th, this is the epoch milliseconds of
                    // the first valid time on the 11th in the system zone, normally 00:00.
                    long timeStamp = date.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    AirQualityDayData airQualityDayData = new AirQualityDayData(outputs.jp1.indice, timeStamp,
                            TimeZone.getDefault().getID(), "tomorrow", buildPollutantList(outputs.jp1),
                            outputs.getRealArea(), outputs.city, outputs.messageQA);
                    result.getAirQualityDayDataList().add(airQualityDayData);
                }
            }
        }

        airQualityCallback.handleAirQualityResult(result);
    }

    /**
     * The shared handler maps the Volley error to a NetworkError and a message and calls
     * handleError on the callback.
     */
    private void onAirQualityError(AirQualityCallback airQualityCallback, Context context, VolleyError error) {
        handleVolleyError(error, airQualityCallback, context);
    }

    /**
     * Always returns five entries in the fixed order NO2_AQI, O3_AQI, PN10_AQI, PN25_AQI, SO2_AQI,
     * each with -1 as the third argument. day must be non-null, which both callers check first.
     */
    List<AirQualityPollutantData> buildPollutantList(AirQualityResponse.AirQualityDay day) {
        List<AirQualityPollutantData> ret = new ArrayList<>();
        ret.add(new AirQualityPollutantData(PollutantDetailsAdapter.PollutantType.NO2_AQI, day.no2Value, -1));
        ret.add(new AirQualityPollutantData(PollutantDetailsAdapter.PollutantType.O3_AQI, day.o3Value, -1));
        ret.add(new AirQualityPollutantData(PollutantDetailsAdapter.PollutantType.PN10_AQI, day.pm10Value, -1));
        ret.add(new AirQualityPollutantData(PollutantDetailsAdapter.PollutantType.PN25_AQI, day.pm25Value, -1));
        ret.add(new AirQualityPollutantData(PollutantDetailsAdapter.PollutantType.SO2_AQI, day.so2Value, -1));
        return ret;
    }

    /**
     * position must be non-null, because its coordinates are read before anything is queued.
     */
    public void fetchAirQuality(final Position position, final Context context, final AirQualityCallback airQualityCallback) {

        // When offline, nothing is sent and the callback gets TIMEOUT_ERROR with an empty message
        // instead.
        if (ConnectivityChecker.isNetworkAvailable(context)) {

            String baseUrl = getBaseUrl();
            AirQualityRequest jsonRequest = new AirQualityRequest(position.getLatitude(), position.getLongitude());

            // The user token is read here, when the request is built, so a token change after this
            // point does not affect this request.
            PostRequest<AirQualityResponse> jsonObjectRequest = new PostRequest<>(context, baseUrl + ApiEndpoints.AIR_QUALITY,
                    AirQualityResponse.class,
                    (Response.Listener<AirQualityResponse>) response ->
                            onAirQualityResponse(position, airQualityCallback, response),
                    (Response.ErrorListener) error -> onAirQualityError(airQualityCallback, context, error),
                    jsonRequest, UserTokenStore.getUserToken(context));

            ApiClient.getInstance(context).addToRequestQueue(jsonObjectRequest);

        } else {
            airQualityCallback.handleError(NetworkError.TIMEOUT_ERROR, "");
        }
    }
}
