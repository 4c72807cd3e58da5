package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.work.WorkMobilityData;
import com.velvitix.gecoair.model.work.WorkWidgetSettings;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the stand-in backend (see BackendServer). The commute: the user's home and work
 * addresses with the days worked and worked from home, and the statistics of the trips between
 * the two addresses on the days worked at the office.
 */
final class WorkHandlers {

    WorkHandlers(BackendServer server) {
        server.route("GET", ApiEndpoints.WORK_SETTINGS, call -> settings(call.account()));
        server.route("POST", ApiEndpoints.WORK_SETTINGS, this::saveSettings);
        server.route("GET", ApiEndpoints.WORK_DATA, call -> data(call.account()));
    }

    /** The stored settings, empty before the user saved any. */
    private static WorkWidgetSettings settings(Account account) {
        WorkWidgetSettings settings = Extras.of(account).work;
        return settings == null ? new WorkWidgetSettings() : settings;
    }

    private Object saveSettings(Call call) throws ApiException {
        WorkWidgetSettings settings = call.body(WorkWidgetSettings.class);
        if (UserAccountHandlers.blank(settings.startLocation) || UserAccountHandlers.blank(settings.endLocation) || settings.workDays == null) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "addresses and work days are needed");
        }
        Extras.of(call.account()).work = settings;
        return settings;
    }

    private static boolean officeDay(WorkWidgetSettings settings, DayOfWeek day) {
        int i = day.getValue() - 1;
        return settings.workDays.getSelection()[i] && (settings.remoteDays == null || !settings.remoteDays.getSelection()[i]);
    }

    /** Whether the trip goes from one of the two addresses to the other, either way. */
    static boolean between(String one, String other, Itinerary trip) {
        String start = trip.getStartLocation();
        String end = trip.getEndLocation();
        return (one.equalsIgnoreCase(start) && other.equalsIgnoreCase(end)) || (one.equalsIgnoreCase(end) && other.equalsIgnoreCase(start));
    }

    /**
     * Per office day since the first commute: trips, km and minutes; per day of the week the mean
     * CO2 and minutes; the share of the commute distance of each mode; advices on the modes used.
     */
    private static WorkMobilityData data(Account account) throws ApiException {
        WorkWidgetSettings settings = Extras.of(account).work;
        if (settings == null) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "no work settings");
        }
        List<Itinerary> commutes = account.trips.stream()
                .filter(t -> between(settings.startLocation, settings.endLocation, t) && officeDay(settings, LocalDate.parse(t.getDateDay()).getDayOfWeek()))
                .collect(Collectors.toList());
        LocalDate today = StatsHandlers.today(account);
        LocalDate first = commutes.stream().map(t -> LocalDate.parse(t.getDateDay())).min(LocalDate::compareTo).orElse(today);
        Map<DayOfWeek, Integer> officeDays = new LinkedHashMap<>();
        for (LocalDate day = first; !day.isAfter(today); day = day.plusDays(1)) {
            if (officeDay(settings, day.getDayOfWeek())) {
                officeDays.merge(day.getDayOfWeek(), 1, Integer::sum);
            }
        }
        int days = Math.max(1, officeDays.values().stream().mapToInt(Integer::intValue).sum());

        WorkMobilityData.Summary summary = new WorkMobilityData.Summary();
        double km = commutes.stream().mapToDouble(t -> t.getAirindex().getDist_km()).sum();
        double seconds = commutes.stream().mapToDouble(t -> t.getAirindex().getTime_s()).sum();
        summary.note = Math.round(10.0 * commutes.size() / days) / 10.0;
        summary.distance = Math.round(km / days);
        summary.duration = (int) Math.round(seconds / 60 / days);
        summary.dailyValues = new LinkedHashMap<>();
        for (Map.Entry<DayOfWeek, Integer> day : officeDays.entrySet()) {
            List<Itinerary> ofDay = commutes.stream()
                    .filter(t -> LocalDate.parse(t.getDateDay()).getDayOfWeek() == day.getKey()).collect(Collectors.toList());
            WorkMobilityData.DayValue value = new WorkMobilityData.DayValue();
            value.co2Kg = Math.round(ofDay.stream().mapToDouble(StatsHandlers::co2Kg).sum() / day.getValue());
            value.durationMn = Math.round(ofDay.stream().mapToDouble(t -> t.getAirindex().getTime_s()).sum() / 60 / day.getValue());
            summary.dailyValues.put(day.getKey().name(), value);
        }
        summary.divisionValues = new LinkedHashMap<>();
        for (Itinerary trip : commutes) {
            summary.divisionValues.merge(trip.getItineraryType(), 100 * trip.getAirindex().getDist_km() / Math.max(km, 1e-9), Double::sum);
        }
        summary.advices = advices(summary.divisionValues, km / days);
        WorkMobilityData data = new WorkMobilityData();
        data.summary = summary;
        return data;
    }

    private static List<WorkMobilityData.Advice> advices(Map<String, Double> shares, double kmPerDay) {
        double car = shares.getOrDefault("car", 0.0) + shares.getOrDefault("taxi", 0.0);
        List<WorkMobilityData.Advice> advices = new ArrayList<>();
        if (car > 50) {
            advices.add(advice("Share the ride", "Most of your commute is by car: carpooling halves its emissions."));
            advices.add(advice("Try public transport", "A bus or train on some days lowers your commute's CO2."));
        }
        if (kmPerDay < 10 && shares.keySet().stream().noneMatch(StatsHandlers.GREEN_MODES::contains)) {
            advices.add(advice("Cycle to work", "Your office is close enough to cycle there."));
        }
        if (advices.size() < 2 && !shares.isEmpty()) {
            advices.add(advice("Keep it up", "Your commute is already low in emissions."));
            advices.add(advice("Work from home", "Each day worked from home spares a commute."));
        }
        return advices;
    }

    private static WorkMobilityData.Advice advice(String title, String message) {
        WorkMobilityData.Advice advice = new WorkMobilityData.Advice();
        advice.title = title;
        advice.message = message;
        return advice;
    }
}
