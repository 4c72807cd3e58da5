package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.weather.WeatherData;
import com.velvitix.gecoair.model.weather.WeatherForecast;
import com.velvitix.gecoair.model.weather.WeatherRequest;
import com.velvitix.gecoair.model.weather.WeatherTrip;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Weather: forecasts near the user and for each programmed trip, looked up in the forecast data
 * file by nearest place and hour; programmed trips are added, updated and deleted.
 */
final class WeatherHandlers {

    /** weather-forecasts.json: for each place, its forecast every three hours of the day. */
    static final class Forecasts {
        List<ForecastPlace> places;
    }

    static final class ForecastPlace extends Geo.Place {
        String timeZone;
        List<Slot> slots;
    }

    static final class Slot {
        int hour;
        String mfMeteo;
        Map<String, String> meteo;
        Map<String, String> message;
        int windSpeed;
        int[] waterIntensities;
        double temperature;
    }

    /** Key of the forecast near the user, as the app knows it. */
    private static final String PROXIMITY_KEY = "proximite";

    private final BackendState state;
    private final Forecasts forecasts;

    WeatherHandlers(BackendServer server) {
        state = server.state;
        forecasts = server.data.read("weather-forecasts.json", Forecasts.class);
        server.route("POST", ApiEndpoints.WEATHER, this::weather);
        server.route("POST", ApiEndpoints.WEATHER_TRIPS, this::saveTrip);
        server.route("DELETE", ApiEndpoints.WEATHER_TRIPS, this::deleteTrip);
    }

    /** Three reports from the slot holding the given time on. */
    private static List<WeatherForecast.WeatherReport> reports(ForecastPlace place, LocalDateTime from, String lang) {
        List<WeatherForecast.WeatherReport> reports = new ArrayList<>();
        LocalDateTime time = from.withMinute(0).withSecond(0).withNano(0).withHour(from.getHour() / 3 * 3);
        for (int i = 0; i < 3; i++, time = time.plusHours(3)) {
            for (Slot slot : place.slots) {
                if (slot.hour == time.getHour()) {
                    WeatherForecast.WeatherReport report = new WeatherForecast.WeatherReport();
                    report.startDay = time.toLocalDate().toString();
                    report.hour = String.format(Locale.ROOT, "%02d:00", slot.hour);
                    report.mfMeteo = slot.mfMeteo;
                    report.meteo = slot.meteo.get(lang);
                    report.message = slot.message.get(lang);
                    report.windSpeed = slot.windSpeed;
                    report.waterIntensities = slot.waterIntensities;
                    report.temperature = slot.temperature;
                    reports.add(report);
                }
            }
        }
        return reports;
    }

    /** The place a trip address names: "lat,lng", else a place named in it, else the fallback. */
    private ForecastPlace placeOf(String location, ForecastPlace fallback) {
        if (location != null) {
            String[] parts = location.split(",");
            try {
                if (parts.length == 2) {
                    return Geo.nearest(forecasts.places, Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
                }
            } catch (NumberFormatException e) {
                // an address, not a position
            }
            for (ForecastPlace place : forecasts.places) {
                if (location.toLowerCase(Locale.ROOT).contains(place.name.toLowerCase(Locale.ROOT))) {
                    return place;
                }
            }
        }
        return fallback;
    }

    private Object weather(Call call) throws ApiException {
        WeatherRequest request = call.body(WeatherRequest.class);
        String lang = "FR".equals(request.lang) ? "FR" : "EN";
        ForecastPlace near = Geo.nearest(forecasts.places, request.latitude, request.longitude);
        WeatherData data = new WeatherData();
        data.summaries = new ArrayList<>();

        WeatherForecast proximity = new WeatherForecast();
        proximity.tripKey = PROXIMITY_KEY;
        proximity.start = near.name;
        proximity.startLocation = request.latitude + "," + request.longitude;
        proximity.reports = reports(near, LocalDateTime.now(ZoneId.of(near.timeZone)), lang);
        data.summaries.add(proximity);

        for (WeatherTrip trip : call.account().weatherTrips) {
            ForecastPlace place = placeOf(trip.startLocation, near);
            LocalDateTime now = LocalDateTime.now(ZoneId.of(place.timeZone));
            LocalDateTime start = now;
            if (trip.getStartHour() >= 0) {
                start = now.withHour(trip.getStartHour()).withMinute(Math.max(0, trip.getStartMin()));
                if (start.isBefore(now)) {
                    start = start.plusDays(1);
                }
            }
            WeatherForecast forecast = new WeatherForecast();
            forecast.tripKey = trip.tripKey;
            forecast.type = trip.itineraryType;
            forecast.start = trip.start;
            forecast.end = trip.end;
            forecast.startLocation = trip.startLocation;
            forecast.endLocation = trip.endLocation;
            forecast.estimatedStartHour = trip.estimatedStartHour;
            forecast.recurrentTrip = trip.recurrentTrip;
            forecast.reports = reports(place, start, lang);
            data.summaries.add(forecast);
        }
        return data;
    }

    /** Adds a trip without key, or replaces the one with its key; returns the user's trips. */
    private Object saveTrip(Call call) throws ApiException {
        WeatherTrip trip = call.body(WeatherTrip.class);
        if (trip.startLocation == null || trip.startLocation.isEmpty() || trip.endLocation == null || trip.endLocation.isEmpty()) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "start and end are needed");
        }
        // a trip is named after its addresses
        trip.start = trip.startLocation;
        trip.end = trip.endLocation;
        List<WeatherTrip> trips = call.account().weatherTrips;
        if (trip.tripKey == null || trip.tripKey.isEmpty()) {
            trip.tripKey = state.newId("weatherTrip");
            trips.add(trip);
        } else {
            trips.set(indexOf(trips, trip.tripKey), trip);
        }
        return trips;
    }

    private Object deleteTrip(Call call) throws ApiException {
        List<WeatherTrip> trips = call.account().weatherTrips;
        trips.remove(indexOf(trips, call.param()));
        return trips;
    }

    private static int indexOf(List<WeatherTrip> trips, String key) throws ApiException {
        for (int i = 0; i < trips.size(); i++) {
            if (key.equals(trips.get(i).tripKey)) {
                return i;
            }
        }
        throw ApiException.badRequest(ApiException.UNKNOWN_TRIP, "no such weather trip");
    }
}
