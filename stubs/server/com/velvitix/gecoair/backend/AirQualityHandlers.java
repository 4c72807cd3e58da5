package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.airquality.AirQualityRequest;
import com.velvitix.gecoair.model.airquality.AirQualityResponse;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

/**
 * Air quality: today's and tomorrow's index at the place nearest the position, from the measures
 * data file (daily concentrations in µg/m³ by day of the week), graded on the 1-6 ATMO scale.
 */
final class AirQualityHandlers {

    /** air-quality-measures.json: for each place, its area and the measures of each day of the week. */
    static final class Measures {
        List<MeasurePlace> places;
    }

    static final class MeasurePlace extends Geo.Place {
        String area;
        String timeZone;
        String message;
        Map<String, Concentrations> days;
    }

    static final class Concentrations {
        double no2;
        double o3;
        double pm10;
        double pm25;
        double so2;
    }

    /** Upper bounds (µg/m³) of the sub-indices 1 to 5; above the last is 6. */
    private static final double[] NO2 = {40, 90, 120, 230, 340};
    private static final double[] O3 = {50, 100, 130, 240, 380};
    private static final double[] PM10 = {20, 40, 50, 100, 150};
    private static final double[] PM25 = {10, 20, 25, 50, 75};
    private static final double[] SO2 = {100, 200, 350, 500, 750};

    private final Measures measures;

    AirQualityHandlers(BackendServer server) {
        measures = server.data.read("air-quality-measures.json", Measures.class);
        server.route("POST", ApiEndpoints.AIR_QUALITY, this::airQuality);
    }

    private static int subIndex(double value, double[] bounds) {
        int index = 1;
        while (index <= bounds.length && value > bounds[index - 1]) {
            index++;
        }
        return index;
    }

    /** The NO2, SO2, PM2.5, PM10 and O3 sub-indices of the concentrations. */
    static int[] subIndices(Concentrations c) {
        return new int[]{subIndex(c.no2, NO2), subIndex(c.so2, SO2), subIndex(c.pm25, PM25), subIndex(c.pm10, PM10), subIndex(c.o3, O3)};
    }

    /** The day's sub-indices and overall index (the worst of them); -1 when the day has no measures. */
    private static AirQualityResponse.AirQualityDay day(MeasurePlace place, LocalDate date) {
        AirQualityResponse.AirQualityDay day = new AirQualityResponse.AirQualityDay();
        Concentrations c = place.days.get(date.getDayOfWeek().name());
        if (c == null) {
            day.indice = -1;
            return day;
        }
        day.no2Value = subIndex(c.no2, NO2);
        day.o3Value = subIndex(c.o3, O3);
        day.pm10Value = subIndex(c.pm10, PM10);
        day.pm25Value = subIndex(c.pm25, PM25);
        day.so2Value = subIndex(c.so2, SO2);
        day.indice = Math.max(Math.max(day.no2Value, day.o3Value), Math.max(Math.max(day.pm10Value, day.pm25Value), day.so2Value));
        return day;
    }

    private Object airQuality(Call call) throws ApiException {
        AirQualityRequest request = call.body(AirQualityRequest.class);
        if (request.latitude == null || request.longitude == null) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "latitude and longitude are needed");
        }
        MeasurePlace place = Geo.nearest(measures.places, request.latitude, request.longitude);
        LocalDate today = LocalDate.now(ZoneId.of(place.timeZone));
        AirQualityResponse response = new AirQualityResponse();
        response.outputs = new AirQualityResponse.AirQualityOutputs();
        response.outputs.city = place.name;
        response.outputs.area = place.area;
        response.outputs.messageQA = place.message;
        response.outputs.jp0 = day(place, today);
        response.outputs.jp1 = day(place, today.plusDays(1));
        response.comments = new AirQualityResponse.AirQualityComments();
        response.comments.date = today.toString();
        return response;
    }
}
