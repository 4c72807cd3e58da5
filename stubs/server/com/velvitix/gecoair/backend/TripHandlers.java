package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.AdviceMsg;
import com.velvitix.gecoair.model.AdvicePicto;
import com.velvitix.gecoair.model.AirIndex;
import com.velvitix.gecoair.model.DeleteTripRequest;
import com.velvitix.gecoair.model.DeleteTripResponse;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.RequestAir;
import com.velvitix.gecoair.model.Route;
import com.velvitix.gecoair.model.TripsWithIdRequest;
import com.velvitix.gecoair.model.UserDayDataRequest;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.model.userdata.UserDayData;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Trips: scores an uploaded trip from its points and vehicle, gives its first and last fixes the
 * address of the nearest street-address place of places.json (as a geocoder would) and stores it;
 * day data, week scores, trips by id and deletion read and change the stored trips.
 */
final class TripHandlers {

    /** CO2 of a lone average car, in g/km: what other modes save against. */
    static final double REFERENCE_CAR_GKM = 170;
    /** CO2 per passenger and km of each transport mode without a vehicle of its own; 0 if absent. */
    static final Map<String, Double> MODE_GKM = Map.of(
            "car", REFERENCE_CAR_GKM, "carpool", REFERENCE_CAR_GKM, "taxi", REFERENCE_CAR_GKM,
            "moto", 110.0, "motoscooter", 80.0, "plane", 250.0,
            "bus", 100.0, "publicTransport", 60.0, "train", 25.0, "metro", 5.0);
    /** g of CO2 per km for each L/100 km burnt. */
    static final double GASOLINE_GKM_PER_L100 = 23.92;
    static final double DIESEL_GKM_PER_L100 = 26.40;
    /** A change of speed above this (m/s²) counts as a hard acceleration or braking. */
    private static final double HARD_ACCELERATION = 2.5;
    /** Route colours (rgb) of a point reached smoothly and of one reached by a hard acceleration or braking. */
    static final String SMOOTH_RGB = "43A047";
    static final String HARSH_RGB = "E53935";
    /** The advice message (trip_detail_N) at a hard acceleration or braking. */
    static final int ACCEL_ADVICE = 1;
    /** Time (s) between two GPS fixes past which the time between them counts as lost. */
    private static final long MAX_FIX_GAP_S = 60;

    /** Distance (m) from a trip's first or last fix within which it gets the address of the nearest place. */
    private static final double ADDRESS_RADIUS_M = 300;

    /** A place of places.json, with its address and kinds (a street address, a locality). */
    static final class AddressPlace extends Geo.Place {
        String address;
        List<String> types;
    }

    private final BackendState state;
    /** The street-address places of places.json, which trips' ends are geocoded to. */
    private final List<AddressPlace> addresses;

    TripHandlers(BackendServer server) {
        state = server.state;
        addresses = Arrays.stream(server.data.<AddressPlace[]>read("places.json", AddressPlace[].class))
                .filter(p -> p.types.contains("STREET_ADDRESS")).collect(Collectors.toList());
        server.route("POST", ApiEndpoints.ITINERARY, this::upload);
        server.route("POST", ApiEndpoints.DAY_DATA, this::dayData);
        server.route("GET", ApiEndpoints.WEEK_STATS, this::weekStats);
        server.route("POST", ApiEndpoints.TRIPS_WITH_ID, this::tripsWithId);
        server.route("POST", ApiEndpoints.DELETE_TRIP, this::delete);
    }

    static ZoneId zone(String id) {
        try {
            return id == null ? ZoneOffset.UTC : ZoneId.of(id);
        } catch (DateTimeException e) {
            return ZoneOffset.UTC;
        }
    }

    static boolean burnsFuel(String mode) {
        return "car".equals(mode) || "carpool".equals(mode) || "taxi".equals(mode)
                || "moto".equals(mode) || "motoscooter".equals(mode);
    }

    static boolean isGasoline(Vehicle vehicle) {
        return vehicle != null && vehicle.getEnergie() != null && vehicle.getEnergie().startsWith("ESS");
    }

    /** Scores the uploaded trip, stores it and returns it as an Itinerary. */
    private Object upload(Call call) throws ApiException {
        RequestAir request = call.body(RequestAir.class);
        Route route = request.getRoute();
        if (route == null || route.getLatitude() == null || route.getLongitude() == null
                || route.getLatitude().size() < 2 || route.getLatitude().size() != route.getLongitude().size()) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "route needs at least 2 points");
        }
        Driver driver = call.account().driver;
        String mode = request.getItineraryType() == null ? "car" : request.getItineraryType();
        if (request.isForceCarpool()) {
            mode = "carpool"; // recorded as a carpool: its CO2 is shared by carpoolNb
        }
        Vehicle vehicle = request.getVehicle();
        if (vehicle == null && burnsFuel(mode) && driver.getVehicles() != null && !driver.getVehicles().isEmpty()) {
            vehicle = driver.getVehicles().get(driver.getVehicleInUse());
        }

        List<Double> lat = route.getLatitude();
        List<Double> lon = route.getLongitude();
        double meters = 0;
        for (int i = 1; i < lat.size(); i++) {
            meters += Geo.distanceMeters(lat.get(i - 1), lon.get(i - 1), lat.get(i), lon.get(i));
        }
        double km = meters / 1000;
        List<Long> dates = route.getGpsDate();
        boolean dated = dates != null && dates.size() == lat.size();
        double seconds = request.getTripEndDate() - request.getTripStartDate();
        if (seconds <= 0 && dated) {
            seconds = dates.get(dates.size() - 1) - dates.get(0);
        }

        // The share of the trip's time spent in gaps between fixes; the map hides a trip mostly lost.
        double lost = 0;
        for (int i = 1; dated && i < dates.size(); i++) {
            long gap = dates.get(i) - dates.get(i - 1);
            lost += gap > MAX_FIX_GAP_S ? gap : 0;
        }
        int percentDataLoss = seconds > 0 ? (int) Math.min(100, Math.round(100 * lost / seconds)) : 0;

        // Hard accelerations and stops, from the speeds (km/h) at each dated point.
        List<Double> speeds = route.getGpsVelocity();
        int hardChanges = 0;
        int stops = 0;
        if (dated && speeds != null && speeds.size() == lat.size()) {
            // Each point coloured by how it was reached, with an advice where that was hard.
            String[] rgb = new String[lat.size()];
            Arrays.fill(rgb, SMOOTH_RGB);
            route.setRgb(rgb);
            route.setAdviceList(new ArrayList<>());
            boolean moving = false;
            for (int i = 0; i < speeds.size(); i++) {
                double v = speeds.get(i);
                if (i > 0) {
                    long dt = dates.get(i) - dates.get(i - 1);
                    if (dt > 0 && Math.abs(v - speeds.get(i - 1)) / 3.6 / dt > HARD_ACCELERATION) {
                        hardChanges++;
                        rgb[i] = HARSH_RGB;
                        route.getAdviceList().add(new AdvicePicto(new AdviceMsg(ACCEL_ADVICE), lat.get(i), lon.get(i), "ACCEL"));
                    }
                }
                if (v >= 10) {
                    moving = true;
                } else if (v < 2 && moving) {
                    moving = false;
                    stops++;
                }
            }
        }

        String id = state.newId("trip");
        AirIndex airIndex = new AirIndex();
        airIndex.setId(id);
        airIndex.setDist_km(km);
        airIndex.setTime_s(seconds);
        airIndex.setAcc_nb_NoU(hardChanges);
        airIndex.setStop_per_km_NoU(stops / Math.max(km, 0.1));

        Itinerary itinerary = new Itinerary();
        itinerary.setId(id);
        itinerary.setMail(driver.getMail());
        itinerary.setTripStartDate(request.getTripStartDate());
        itinerary.setTripEndDate(request.getTripEndDate());
        itinerary.setTimeZoneID(request.getTimeZoneID());
        itinerary.setItineraryType(mode);
        itinerary.setItineraryTypeRaw(request.getCoreMotionType());
        // A trip whose start was detected had its mode guessed: the user is asked to confirm it.
        itinerary.setItineraryTypeNeedConfirmation(request.getStartMode() != null && request.getStartMode() != Itinerary.START_MODE.MANUAL);
        itinerary.setStartLocation(address(lat.get(0), lon.get(0), request.getStartLocation()));
        itinerary.setEndLocation(address(lat.get(lat.size() - 1), lon.get(lon.size() - 1), request.getEndLocation()));
        itinerary.setStartMode(request.getStartMode() == null ? null : request.getStartMode().toString());
        itinerary.setStopMode(request.getStopMode() == null ? null : request.getStopMode().toString());
        itinerary.setCarpoolNb(request.getCarpoolNb());
        itinerary.setRoute(route);
        itinerary.setVehicle(burnsFuel(mode) ? vehicle : null);
        itinerary.setAirindex(airIndex);
        score(itinerary);
        itinerary.setPercentDataLoss(percentDataLoss);
        itinerary.setVisibleMap(percentDataLoss < 50);
        itinerary.setCreationDate(Instant.now().toString());
        itinerary.setDateDay(day(itinerary).toString());
        itinerary.setNotifTripType(call.account().trips.isEmpty() ? 1 : 0); // 1: the account's first trip
        call.account().trips.add(itinerary);
        return itinerary;
    }

    /** The address of the street-address place nearest the fix, as a geocoder gives it; the sent one with none near. */
    private String address(double latitude, double longitude, String sent) {
        AddressPlace place = Geo.nearest(addresses, latitude, longitude);
        return place != null && Geo.distanceMeters(latitude, longitude, place.latitude, place.longitude) <= ADDRESS_RADIUS_M ? place.address : sent;
    }

    /**
     * Scores the trip from its distance, mode, vehicle, passengers, hard accelerations and stops:
     * on upload, and again when TripChangeHandlers changes the trip.
     */
    static void score(Itinerary trip) {
        AirIndex airIndex = trip.getAirindex();
        String mode = trip.getItineraryType();
        Vehicle vehicle = trip.getVehicle();
        double carGkm = MODE_GKM.getOrDefault(mode, 0.0);
        double l100 = 0;
        if (burnsFuel(mode)) {
            double factor = isGasoline(vehicle) ? GASOLINE_GKM_PER_L100 : DIESEL_GKM_PER_L100;
            if (vehicle != null && vehicle.getCO2_gkm() > 0) {
                carGkm = vehicle.getCO2_gkm();
            } else if (vehicle != null && vehicle.getCarConsumption() > 0) {
                carGkm = vehicle.getCarConsumption() * factor;
            }
            l100 = carGkm / factor;
        }
        double gkm = "carpool".equals(mode) ? carGkm / Math.max(1, trip.getCarpoolNb()) : carGkm;
        double km = airIndex.getDist_km();
        double perKm = Math.max(km, 0.1);
        double vehicleScore = clamp(100 - gkm * 100 / 250);
        double drivingScore = burnsFuel(mode) ? clamp(100 - 20 * airIndex.getAcc_nb_NoU() / perKm) : 100;
        double tripScore = clamp(100 - 10 * airIndex.getStop_per_km_NoU());
        airIndex.setCo2_gkm(gkm);
        airIndex.setQfuel_L100(l100);
        airIndex.setV_moy_kmh(airIndex.getTime_s() > 0 ? km / (airIndex.getTime_s() / 3600) : 0);
        trip.setVehicleScoreOver100(vehicleScore);
        trip.setDrivingScoreOver100(drivingScore);
        trip.setTripScoreOver100(tripScore);
        trip.setImpactNoteOver100(Math.round(0.6 * vehicleScore + 0.2 * drivingScore + 0.2 * tripScore));
        trip.setSavedCO2Kg(Math.max(0, (REFERENCE_CAR_GKM - gkm) * km / 1000));
    }

    static double clamp(double score) {
        return Math.max(0, Math.min(100, score));
    }

    /** The trip's day, in its own time zone. */
    static LocalDate day(Itinerary trip) {
        return Instant.ofEpochSecond((long) trip.getTripStartDate()).atZone(zone(trip.getTimeZoneID())).toLocalDate();
    }

    static List<Itinerary> tripsOf(Account account, LocalDate day) {
        return StatsHandlers.tripsBetween(account, day, day);
    }

    /** The day's score: its trips' impact notes weighted by distance, or -1 without trips. */
    static int dayScore(List<Itinerary> trips) {
        double weighted = 0;
        double km = 0;
        for (Itinerary trip : trips) {
            double d = Math.max(trip.getAirindex().getDist_km(), 0.001);
            weighted += trip.getImpactNoteOver100() * d;
            km += d;
        }
        return trips.isEmpty() ? -1 : (int) Math.round(weighted / km);
    }

    /**
     * The day's message (day_average_message_N): 0 without trips, else 1 (best) to 5 from the day's
     * score in the app's score bands (Score.from): 100, 76-99, 51-75, 26-50, then 0-25.
     */
    static int dayMessage(int score) {
        return score < 0 ? 0 : score >= 100 ? 1 : score <= 25 ? 5 : 5 - (score - 1) / 25;
    }

    /** The day's trips and walked steps. */
    private Object dayData(Call call) throws ApiException {
        UserDayDataRequest request = call.body(UserDayDataRequest.class);
        LocalDate day = Instant.ofEpochSecond(request.getDate()).atZone(zone(request.getTimeZoneID())).toLocalDate();
        List<Itinerary> trips = tripsOf(call.account(), day);

        UserDayData.DaySteps steps = new UserDayData.DaySteps();
        for (Activity activity : StepHandlers.activitiesOf(call.account(), day)) {
            steps.totalSteps += activity.getSteps();
            steps.distance += (int) activity.getDistanceSteps();
            steps.duration += (int) activity.getDuration();
        }
        steps.savedCO2Kg = steps.distance / 1000.0 * REFERENCE_CAR_GKM / 1000;
        steps.impactNoteOver100 = dayScore(trips);
        steps.impactNoteOver100Weighted = steps.impactNoteOver100;
        steps.dayAverageMsg = dayMessage(steps.impactNoteOver100);

        UserDayData data = new UserDayData();
        data.daySteps = steps;
        data.trips = trips.stream().map(TripObj::new).collect(Collectors.toList());
        return data;
    }

    /** Day scores of the given date and the six days before it, latest first, and their mean (-1 without any). */
    static WidgetsList.WeekStats.WeekStatsSummary weekSummary(Account account, LocalDate end) {
        WidgetsList.WeekStats.WeekStatsSummary summary = new WidgetsList.WeekStats.WeekStatsSummary();
        summary.endDate = end.toString();
        summary.scores = new int[7];
        for (int i = 0; i < 7; i++) {
            summary.scores[i] = dayScore(tripsOf(account, end.minusDays(i)));
        }
        summary.weekScore = (int) Math.round(Arrays.stream(summary.scores).filter(s -> s >= 0).average().orElse(-1));
        return summary;
    }

    private Object weekStats(Call call) throws ApiException {
        WidgetsList.WeekStats stats = new WidgetsList.WeekStats();
        stats.summary = weekSummary(call.account(), parseDate(call.param()));
        return stats;
    }

    static LocalDate parseDate(String text) throws ApiException {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeException e) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "bad date " + text);
        }
    }

    private Object tripsWithId(Call call) throws ApiException {
        TripsWithIdRequest request = call.body(TripsWithIdRequest.class);
        List<TripObj> found = new ArrayList<>();
        if (request.getRequestTripIdList() != null) {
            for (String id : request.getRequestTripIdList()) {
                for (Itinerary trip : call.account().trips) {
                    if (trip.getId().equals(id)) {
                        found.add(new TripObj(trip));
                    }
                }
            }
        }
        return found;
    }

    /** Deletes a trip by itinerary id, or a step activity by activity id. */
    private Object delete(Call call) throws ApiException {
        DeleteTripRequest request = call.body(DeleteTripRequest.class);
        Account account = call.account();
        boolean removed = account.trips.removeIf(t -> t.getId().equals(request.getItineraryId()))
                | account.activities.removeIf(a -> a.getId() != null && a.getId().equals(request.getActivityId()));
        if (!removed) {
            throw ApiException.badRequest(ApiException.UNKNOWN_TRIP, "no such trip");
        }
        DeleteTripResponse response = new DeleteTripResponse();
        response.setDeleteTripSuccessful(true);
        return response;
    }
}
