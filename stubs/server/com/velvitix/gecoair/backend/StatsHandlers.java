package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.model.userdata.BicycleUsage;
import com.velvitix.gecoair.model.userdata.MobilityData;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Part of the stand-in backend (see BackendServer). Statistics from the user's stored trips:
 * mobility by mode and vehicle with the best and worst driving trips, bicycle use over a period
 * and per day, and CO2 emitted against the means of some countries (country-co2.json) and of the
 * app's users.
 */
final class StatsHandlers {

    static final Set<String> GREEN_MODES = Set.of("walking", "running", "bicycle", "elec_bicycle", "skate", "scooter");
    static final Set<String> PUBLIC_MODES = Set.of("bus", "metro", "train", "publicTransport");
    private static final Set<String> BICYCLE_MODES = Set.of("bicycle", "elec_bicycle");
    /** Burnt by cycling, per km. */
    private static final double BICYCLE_KCAL_PER_KM = 25;

    /** country-co2.json: mean CO2 emitted by transport per inhabitant and week, by country code. */
    static final class CountryCo2 {
        Map<String, Double> weeklyKgByCountry;
    }

    private final CountryCo2 countryCo2;

    StatsHandlers(BackendServer server) {
        countryCo2 = server.data.read("country-co2.json", CountryCo2.class);
        server.route("GET", ApiEndpoints.MOBILITY, call -> mobility(call.account()));
        server.route("GET", ApiEndpoints.BICYCLE_STATS, call -> bicycleStats(call.account()));
        server.route("GET", ApiEndpoints.BICYCLE_USAGE, this::bicycleUsage);
        server.route("GET", ApiEndpoints.BICYCLE_WEEK, call -> bicycleWeek(call.account(), TripHandlers.parseDate(call.param())));
        server.route("GET", ApiEndpoints.CO2_EMISSION, call -> co2Emission(call.account(), "complete".equals(call.param())));
    }

    static double co2Kg(Itinerary trip) {
        return trip.getAirindex().getCo2_gkm() * trip.getAirindex().getDist_km() / 1000;
    }

    static LocalDate today(Account account) {
        List<Itinerary> trips = account.trips;
        return LocalDate.now(TripHandlers.zone(trips.isEmpty() ? null : trips.get(trips.size() - 1).getTimeZoneID()));
    }

    /** Trips of the days from first to last, both included. */
    static List<Itinerary> tripsBetween(Account account, LocalDate first, LocalDate last) {
        return account.trips.stream().filter(t -> {
            LocalDate day = LocalDate.parse(t.getDateDay());
            return !day.isBefore(first) && !day.isAfter(last);
        }).sorted(Comparator.comparingDouble(Itinerary::getTripStartDate)).collect(Collectors.toList());
    }

    static LocalDate firstDay(Account account) {
        return account.trips.stream().map(t -> LocalDate.parse(t.getDateDay())).min(Comparator.naturalOrder()).orElse(today(account));
    }

    /** The first day of the period ending today: "week", "month" or "start" (the first trip's day). */
    static LocalDate periodStart(Account account, String period) throws ApiException {
        LocalDate today = today(account);
        switch (period) {
            case "week":
                return today.minusDays(6);
            case "month":
                return today.minusMonths(1).plusDays(1);
            case "start":
                return firstDay(account);
            default:
                throw ApiException.badRequest(ApiException.MISSING_FIELD, "bad period " + period);
        }
    }

    private static MobilityData.MobilityElement element(List<MobilityData.MobilityElement> elements, String type, Vehicle vehicle) {
        String vehicleId = vehicle == null ? null : vehicle.getId();
        for (MobilityData.MobilityElement element : elements) {
            if (element.type.equals(type) && Objects.equals(element.vehicleId, vehicleId)) {
                return element;
            }
        }
        MobilityData.MobilityElement element = new MobilityData.MobilityElement();
        element.type = type;
        if (vehicle != null) {
            element.vehicleId = vehicleId;
            element.vehicleName = vehicle.getName();
            element.pictureId = vehicle.getPicture();
        }
        elements.add(element);
        return element;
    }

    /** Totals of all trips, one element per vehicle and per mode without vehicle, best and worst driving trips. */
    static MobilityData mobility(Account account) {
        Driver driver = account.driver;
        Vehicle inUse = driver.getVehicles() == null || driver.getVehicles().isEmpty() ? null
                : driver.getVehicles().get(Math.min(driver.getVehicleInUse(), driver.getVehicles().size() - 1));
        MobilityData data = new MobilityData();
        data.mobilities = new ArrayList<>();
        double co2 = 0;
        for (Itinerary trip : account.trips) {
            MobilityData.MobilityElement element = element(data.mobilities, trip.getItineraryType(), trip.getVehicle());
            element.count++;
            element.distanceKm += trip.getAirindex().getDist_km();
            element.durationS += trip.getAirindex().getTime_s();
            element.co2Kg = (int) Math.round(element.co2Kg + co2Kg(trip));
            element.active = trip.getVehicle() == null ? trip.getItineraryType().equals(driver.getDefaultTransport())
                    : trip.getVehicle().equals(inUse);
            co2 += co2Kg(trip);
            data.totalTrips++;
            data.totalDistanceKm += trip.getAirindex().getDist_km();
            data.totalTimeS += trip.getAirindex().getTime_s();
        }
        data.totalCo2Kg = (int) Math.round(co2);
        Comparator<Itinerary> byNote = Comparator.comparingDouble(Itinerary::getImpactNoteOver100);
        // The best and worst driving: among the trips where the user drives, which the app's trip details open.
        List<Itinerary> driven = account.trips.stream().filter(t -> new TripObj(t).isUserAsDriver()).collect(Collectors.toList());
        data.bestItinerary = driven.stream().max(byNote).orElse(null);
        data.worstItinerary = driven.stream().min(byNote).orElse(null);
        // A driven trip is recurrent when another one joins the same two places (addresses, not blank).
        List<Itinerary> recurrent = driven.stream().filter(t -> !UserAccountHandlers.blank(t.getStartLocation()) && driven.stream()
                .filter(o -> Objects.equals(o.getStartLocation(), t.getStartLocation()) && Objects.equals(o.getEndLocation(), t.getEndLocation()))
                .count() > 1).collect(Collectors.toList());
        data.bestRecurrentItinerary = recurrent.stream().max(byNote).orElse(null);
        data.worstRecurrentItinerary = recurrent.stream().min(byNote).orElse(null);
        return data;
    }

    /** The share of trips, distance and duration by public, motorised and green transport, in percent. */
    static WidgetsList.Mobility mobilitySummary(Account account) {
        double[][] totals = new double[3][3];
        for (Itinerary trip : account.trips) {
            int family = PUBLIC_MODES.contains(trip.getItineraryType()) ? 0 : GREEN_MODES.contains(trip.getItineraryType()) ? 2 : 1;
            totals[0][family]++;
            totals[1][family] += trip.getAirindex().getDist_km();
            totals[2][family] += trip.getAirindex().getTime_s();
        }
        WidgetsList.Mobility mobility = new WidgetsList.Mobility();
        mobility.summaries = new ArrayList<>();
        String[] types = {"TRIP", "DISTANCE", "DURATION"};
        for (int i = 0; i < 3; i++) {
            double sum = Math.max(totals[i][0] + totals[i][1] + totals[i][2], 1e-9);
            mobility.summaries.add(new WidgetsList.Mobility.MobilitySummary(types[i],
                    100 * totals[i][0] / sum, 100 * totals[i][1] / sum, 100 * totals[i][2] / sum));
        }
        return mobility;
    }

    private static List<Itinerary> rides(List<Itinerary> trips) {
        return trips.stream().filter(t -> BICYCLE_MODES.contains(t.getItineraryType())).collect(Collectors.toList());
    }

    /** The rides of the days from first to last condensed; -1 where there were none. */
    static BicycleUsage usage(Account account, LocalDate first, LocalDate last) {
        List<Itinerary> rides = rides(tripsBetween(account, first, last));
        if (rides.isEmpty()) {
            return BicycleUsage.build(0, 0, -1, 0, 0, -1, -1, 0, null);
        }
        double km = 0;
        long seconds = 0;
        double climb = 0;
        double saved = 0;
        double maxSpeed = 0;
        Map<DayOfWeek, Double> kmByDay = new LinkedHashMap<>();
        for (Itinerary ride : rides) {
            km += ride.getAirindex().getDist_km();
            seconds += (long) ride.getAirindex().getTime_s();
            saved += ride.getSavedCO2Kg();
            maxSpeed = Math.max(maxSpeed, ride.getAirindex().getV_moy_kmh());
            List<Double> speeds = ride.getRoute() == null ? null : ride.getRoute().getGpsVelocity();
            if (speeds != null) {
                maxSpeed = Math.max(maxSpeed, speeds.stream().mapToDouble(Double::doubleValue).max().orElse(0));
            }
            List<Double> elevations = ride.getRoute() == null ? null : ride.getRoute().getGpsElevation();
            for (int i = 1; elevations != null && i < elevations.size(); i++) {
                climb += Math.max(0, elevations.get(i) - elevations.get(i - 1));
            }
            kmByDay.merge(LocalDate.parse(ride.getDateDay()).getDayOfWeek(), ride.getAirindex().getDist_km(), Double::sum);
        }
        DayOfWeek favorite = kmByDay.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        return BicycleUsage.build(km, seconds, climb, km * BICYCLE_KCAL_PER_KM, saved,
                seconds > 0 ? km / (seconds / 3600.0) : 0, maxSpeed, rides.size(),
                favorite.getDisplayName(TextStyle.FULL, Locale.ENGLISH));
    }

    /** "week", "month", "start" or a year. */
    private Object bicycleUsage(Call call) throws ApiException {
        Account account = call.account();
        LocalDate today = today(account);
        String period = call.param();
        switch (period) {
            case "week":
            case "month":
            case "start":
                return usage(account, periodStart(account, period), today);
            default:
                try {
                    int year = Integer.parseInt(period);
                    return usage(account, LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31));
                } catch (NumberFormatException e) {
                    throw ApiException.badRequest(ApiException.MISSING_FIELD, "bad period " + period);
                }
        }
    }

    /** Whether the user rode on each of the seven days ending on the given one, latest first. */
    static WidgetsList.BicycleStats.BicycleWeekUse bicycleWeek(Account account, LocalDate end) {
        WidgetsList.BicycleStats.BicycleWeekUse week = new WidgetsList.BicycleStats.BicycleWeekUse();
        week.endDate = end;
        week.bicycleUse = new boolean[7];
        for (int i = 0; i < 7; i++) {
            week.bicycleUse[i] = !rides(TripHandlers.tripsOf(account, end.minusDays(i))).isEmpty();
        }
        return week;
    }

    private static double rideKm(Account account, LocalDate first, LocalDate last) {
        return rides(tripsBetween(account, first, last)).stream().mapToDouble(t -> t.getAirindex().getDist_km()).sum();
    }

    static WidgetsList.BicycleStats bicycleStats(Account account) {
        LocalDate today = today(account);
        WidgetsList.BicycleStats stats = new WidgetsList.BicycleStats();
        stats.weekDist = rideKm(account, today.minusDays(6), today);
        stats.precWeekDist = rideKm(account, today.minusDays(13), today.minusDays(7));
        stats.summary = new WidgetsList.BicycleStats.BicycleStatsSummary();
        stats.summary.bicycleMobility = usage(account, today.minusDays(6), today);
        stats.summary.weekBicycleUse = bicycleWeek(account, today);
        Set<Integer> years = new TreeSet<>();
        rides(account.trips).forEach(t -> years.add(LocalDate.parse(t.getDateDay()).getYear()));
        stats.summary.availableYears = years.stream().mapToInt(Integer::intValue).toArray();
        return stats;
    }

    static double co2KgBetween(Account account, LocalDate first, LocalDate last) {
        return tripsBetween(account, first, last).stream().mapToDouble(StatsHandlers::co2Kg).sum();
    }

    /**
     * The last seven days against the seven before; complete: all trips against those before the
     * last seven days. Means are per week over the same span.
     */
    static WidgetsList.CO2Emission.CO2EmissionSummary co2Summary(Account account, boolean complete) {
        LocalDate today = today(account);
        LocalDate first = complete ? firstDay(account) : today.minusDays(6);
        WidgetsList.CO2Emission.CO2EmissionSummary summary = new WidgetsList.CO2Emission.CO2EmissionSummary();
        summary.co2kg = co2KgBetween(account, first, today);
        summary.previousCO2kg = complete ? co2KgBetween(account, first, today.minusDays(7))
                : co2KgBetween(account, today.minusDays(13), today.minusDays(7));
        return summary;
    }

    private WidgetsList.CO2Emission co2Emission(Account account, boolean complete) {
        LocalDate today = today(account);
        double weeks = complete ? Math.max(1, (today.toEpochDay() - firstDay(account).toEpochDay() + 1) / 7.0) : 1;
        WidgetsList.CO2Emission.CO2EmissionSummary summary = co2Summary(account, complete);

        WidgetsList.CO2Emission.CO2EmissionCompare compare = new WidgetsList.CO2Emission.CO2EmissionCompare();
        compare.co2kg = summary.co2kg;
        compare.allCountryCo2Kg = new ArrayList<>();
        Extras.of(account);
        List<Account> users = Extras.accounts();
        double usersWeekly = users.stream().mapToDouble(a -> co2KgBetween(a, today.minusDays(6), today)).sum() / users.size();
        compare.allCountryCo2Kg.add(mean("gecoair", usersWeekly * weeks));
        countryCo2.weeklyKgByCountry.forEach((country, kg) -> compare.allCountryCo2Kg.add(mean(country, kg * weeks)));
        compare.maxValue = compare.allCountryCo2Kg.stream().mapToDouble(m -> m.meanCo2Kg).max().orElse(0);
        compare.minValue = compare.allCountryCo2Kg.stream().mapToDouble(m -> m.meanCo2Kg).min().orElse(0);
        compare.maxValue = Math.max(compare.maxValue, compare.co2kg);
        // The app's users, then the country emitting most.
        compare.countryMeanCo2KgList = new ArrayList<>();
        compare.countryMeanCo2KgList.add(compare.allCountryCo2Kg.get(0));
        compare.allCountryCo2Kg.stream().skip(1).max(Comparator.comparingDouble(m -> m.meanCo2Kg))
                .ifPresent(compare.countryMeanCo2KgList::add);
        summary.compare = compare;

        WidgetsList.CO2Emission emission = new WidgetsList.CO2Emission();
        emission.summary = summary;
        return emission;
    }

    private static WidgetsList.CO2Emission.CO2EmissionMean mean(String country, double kg) {
        WidgetsList.CO2Emission.CO2EmissionMean mean = new WidgetsList.CO2Emission.CO2EmissionMean();
        mean.countryName = country;
        mean.meanCo2Kg = kg;
        return mean;
    }
}
