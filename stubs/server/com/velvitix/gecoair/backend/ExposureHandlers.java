package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.airquality.Exposure;
import com.velvitix.gecoair.model.airquality.ExposureValues;
import com.velvitix.gecoair.model.airquality.ExposureWeek;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend (see BackendServer). The user's exposure to air pollution: each
 * trip breathes the measures of the place nearest its start on its day of the week
 * (air-quality-measures.json), graded on the 1-6 ATMO scale; a trip graded 4 or more is a peak.
 * Periods are "week", "month" and "start".
 */
final class ExposureHandlers {

    private static final int PEAK = 4;
    /** From this grade on a day counts as exposed in the long term. */
    private static final int EXPOSED = 3;

    private final AirQualityHandlers.Measures measures;

    ExposureHandlers(BackendServer server) {
        measures = server.data.read("air-quality-measures.json", AirQualityHandlers.Measures.class);
        server.route("GET", ApiEndpoints.EXPOSURE_STATS, call -> stats(measures, call.account(), call.param()));
        server.route("GET", ApiEndpoints.EXPOSURE_MESSAGES, call -> longTerm(call.account(), call.param()));
        server.route("GET", ApiEndpoints.EXPOSURE_WEEK, this::week);
    }

    /** NOx, SO2, PM2.5, PM10 and O3 grades of the place nearest the trip's start on its day. */
    private static int[] grades(AirQualityHandlers.Measures measures, Itinerary trip) {
        if (trip.getRoute() == null || trip.getRoute().getLatitude() == null || trip.getRoute().getLatitude().isEmpty()) {
            return null;
        }
        AirQualityHandlers.MeasurePlace place = Geo.nearest(measures.places,
                trip.getRoute().getLatitude().get(0), trip.getRoute().getLongitude().get(0));
        AirQualityHandlers.Concentrations c = place.days.get(LocalDate.parse(trip.getDateDay()).getDayOfWeek().name());
        return c == null ? null : AirQualityHandlers.subIndices(c);
    }

    private static Exposure exposure(int[] grades, int peaks) {
        Exposure exposure = new Exposure();
        exposure.nox = grades[0];
        exposure.so2 = grades[1];
        exposure.pm25 = grades[2];
        exposure.pm10 = grades[3];
        exposure.o3 = grades[4];
        exposure.exposureLevel = Math.max(Math.max(grades[0], grades[1]), Math.max(Math.max(grades[2], grades[3]), grades[4]));
        exposure.peaksNumber = peaks;
        return exposure;
    }

    /** The worst grades breathed on the day and its peaks; all -1 without trips. */
    private static ExposureValues day(AirQualityHandlers.Measures measures, Account account, LocalDate date) {
        int[] worst = {-1, -1, -1, -1, -1};
        int peaks = 0;
        for (Itinerary trip : TripHandlers.tripsOf(account, date)) {
            int[] grades = grades(measures, trip);
            if (grades != null) {
                int level = 0;
                for (int i = 0; i < 5; i++) {
                    worst[i] = Math.max(worst[i], grades[i]);
                    level = Math.max(level, grades[i]);
                }
                peaks += level >= PEAK ? 1 : 0;
            }
        }
        ExposureValues values = new ExposureValues();
        values.date = date.toString();
        values.exposureValues = exposure(worst, peaks);
        return values;
    }

    /** The exposed days of the period, oldest first. */
    private static List<ExposureValues> exposedDays(AirQualityHandlers.Measures measures, Account account, LocalDate first, LocalDate last) {
        List<ExposureValues> days = new ArrayList<>();
        for (LocalDate date = first; !date.isAfter(last); date = date.plusDays(1)) {
            ExposureValues day = day(measures, account, date);
            if (day.exposureValues.exposureLevel > 0) {
                days.add(day);
            }
        }
        return days;
    }

    private static int peaks(List<ExposureValues> days) {
        return days.stream().mapToInt(d -> d.exposureValues.peaksNumber).sum();
    }

    /** The peak days of a place over the days from first to last. */
    private static int placePeaks(AirQualityHandlers.MeasurePlace place, LocalDate first, LocalDate last) {
        int peaks = 0;
        for (LocalDate date = first; !date.isAfter(last); date = date.plusDays(1)) {
            AirQualityHandlers.Concentrations c = place.days.get(date.getDayOfWeek().name());
            boolean peak = false;
            for (int grade : c == null ? new int[0] : AirQualityHandlers.subIndices(c)) {
                peak |= grade >= PEAK;
            }
            peaks += peak ? 1 : 0;
        }
        return peaks;
    }

    /**
     * The period's mean grades and peaks, the peaks of this week and the week before, and the peak
     * days of the data file's places over the period: the place the user travels nearest first,
     * then the one with most peaks.
     */
    static WidgetsList.ExposureStats stats(AirQualityHandlers.Measures measures, Account account, String period) throws ApiException {
        LocalDate today = StatsHandlers.today(account);
        LocalDate first = StatsHandlers.periodStart(account, period);
        List<ExposureValues> days = exposedDays(measures, account, first, today);
        int[] mean = new int[5];
        for (int i = 0; i < 5; i++) {
            final int pollutant = i;
            mean[i] = (int) Math.round(days.stream().mapToInt(d -> gradeOf(d, pollutant)).average().orElse(-1));
        }
        WidgetsList.ExposureStats stats = new WidgetsList.ExposureStats();
        stats.weekPeaks = peaks(exposedDays(measures, account, today.minusDays(6), today));
        stats.precWeekPeaks = peaks(exposedDays(measures, account, today.minusDays(13), today.minusDays(7)));
        stats.message = stats.weekPeaks + " pollution peaks this week, " + stats.precWeekPeaks + " the week before";
        stats.summary = new WidgetsList.ExposureStats.ExposureStatsSummary();
        stats.summary.myExposure = exposure(mean, peaks(days));

        WidgetsList.ExposureStats.ExposureCompare compare = new WidgetsList.ExposureStats.ExposureCompare();
        compare.peaks = stats.summary.myExposure.peaksNumber;
        compare.allIconicExposure = new ArrayList<>();
        for (AirQualityHandlers.MeasurePlace place : measures.places) {
            WidgetsList.ExposureStats.ExposureCityPeakMean city = new WidgetsList.ExposureStats.ExposureCityPeakMean();
            city.cityName = place.name;
            city.meanPeaks = placePeaks(place, first, today);
            compare.allIconicExposure.add(city);
        }
        Map<String, Integer> nearest = new HashMap<>();
        for (Itinerary trip : StatsHandlers.tripsBetween(account, first, today)) {
            if (trip.getRoute() != null && trip.getRoute().getLatitude() != null && !trip.getRoute().getLatitude().isEmpty()) {
                nearest.merge(Geo.nearest(measures.places, trip.getRoute().getLatitude().get(0), trip.getRoute().getLongitude().get(0)).name, 1, Integer::sum);
            }
        }
        compare.meanIconicExposure = new ArrayList<>();
        compare.allIconicExposure.stream().filter(c -> nearest.containsKey(c.cityName))
                .max(Comparator.comparingInt(c -> nearest.get(c.cityName))).ifPresent(compare.meanIconicExposure::add);
        compare.allIconicExposure.stream().filter(c -> !compare.meanIconicExposure.contains(c))
                .max(Comparator.comparingInt(c -> c.meanPeaks)).ifPresent(compare.meanIconicExposure::add);
        compare.maxValue = Math.max(compare.peaks, compare.allIconicExposure.stream().mapToInt(c -> c.meanPeaks).max().orElse(0));
        compare.minValue = Math.min(compare.peaks, compare.allIconicExposure.stream().mapToInt(c -> c.meanPeaks).min().orElse(0));
        stats.summary.compare = compare;
        return stats;
    }

    private static int gradeOf(ExposureValues day, int pollutant) {
        Exposure e = day.exposureValues;
        return new int[]{e.nox, e.so2, e.pm25, e.pm10, e.o3}[pollutant];
    }

    /** How many of the period's days with trips were graded EXPOSED or worse; its level is 1 to 3 by that share. */
    private ExposureValues longTerm(Account account, String period) throws ApiException {
        LocalDate today = StatsHandlers.today(account);
        List<ExposureValues> days = exposedDays(measures, account, StatsHandlers.periodStart(account, period), today);
        ExposureValues values = new ExposureValues();
        values.date = today.toString();
        values.nbTotalDays = days.size();
        values.daysExposed = (int) days.stream().filter(d -> d.exposureValues.exposureLevel >= EXPOSED).count();
        values.exposureValues = new Exposure();
        values.exposureValues.exposureLevel = days.isEmpty() ? 0 : 1 + Math.min(2, 3 * values.daysExposed / days.size());
        values.longtermExposureMessage = days.isEmpty() ? "" : "Exposed on " + values.daysExposed + " of " + days.size() + " days";
        return values;
    }

    /** The seven days ending on the given one, latest first. */
    private Object week(Call call) throws ApiException {
        LocalDate end = TripHandlers.parseDate(call.param());
        ExposureWeek week = new ExposureWeek();
        week.exposures = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            week.exposures.add(day(measures, call.account(), end.minusDays(i)));
        }
        return week;
    }
}
