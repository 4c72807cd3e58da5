package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.AirIndex;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.MergeTripRequest;
import com.velvitix.gecoair.model.RequestActivityList;
import com.velvitix.gecoair.model.Route;
import com.velvitix.gecoair.model.UpdateItineraryPointsRequest;
import com.velvitix.gecoair.model.UpdateItineraryRequest;
import com.velvitix.gecoair.model.UpdateItineraryTypeTrueRequest;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend (see BackendServer). Changes to stored trips and step activities:
 * two trips (or activities) of one day merged into one, a trip's mode, passengers or vehicle
 * changed or its detected mode confirmed, a trip completed with a start or end point, each trip
 * rescored; and step activities uploaded.
 */
final class TripChangeHandlers {

    static final int UNKNOWN_VEHICLE = 8;
    static final int UNKNOWN_TRIP = 9;
    static final int MISSING_FIELD = 14;
    /** The two trips to merge are of different days. */
    static final int DIFFERENT_DAYS = 15;

    /** CO2 per passenger and km of each mode without a vehicle of its own, as TripHandlers scores uploads. */
    private static final Map<String, Double> MODE_GKM = Map.of(
            "car", TripHandlers.REFERENCE_CAR_GKM, "carpool", TripHandlers.REFERENCE_CAR_GKM, "taxi", TripHandlers.REFERENCE_CAR_GKM,
            "moto", 110.0, "motoscooter", 80.0, "plane", 250.0,
            "bus", 100.0, "publicTransport", 60.0, "train", 25.0, "metro", 5.0);

    /** The UpdateActivityType the app sends. */
    private static final class ActivityTypeRequest {
        String activityId;
        String activityType;
    }

    private final BackendState state;

    TripChangeHandlers(BackendServer server) {
        state = server.state;
        server.route("POST", ApiEndpoints.MERGE_ITINERARIES, this::mergeTrips);
        server.route("POST", ApiEndpoints.UPDATE_ITINERARY, this::updateTrip);
        server.route("POST", ApiEndpoints.UPDATE_ITINERARY_TYPE_TRUE, this::confirmType);
        server.route("POST", ApiEndpoints.UPDATE_ITINERARY_POINTS, this::completePoints);
        server.route("POST", ApiEndpoints.ACTIVITIES, this::uploadActivities);
        server.route("POST", ApiEndpoints.MERGE_ACTIVITIES, this::mergeActivities);
        server.route("POST", ApiEndpoints.UPDATE_ACTIVITY_TYPE, this::updateActivityType);
    }

    private static Itinerary trip(Account account, String id) throws ApiException {
        for (Itinerary trip : account.trips) {
            if (trip.getId().equals(id)) {
                return trip;
            }
        }
        throw ApiException.badRequest(UNKNOWN_TRIP, "no such trip " + id);
    }

    /**
     * Scores the trip again from its distance, mode, vehicle, passengers, hard accelerations and
     * stops, with the formulas of TripHandlers.
     */
    static void score(Itinerary trip) {
        AirIndex airIndex = trip.getAirindex();
        String mode = trip.getItineraryType();
        Vehicle vehicle = trip.getVehicle();
        double carGkm = MODE_GKM.getOrDefault(mode, 0.0);
        double l100 = 0;
        if (TripHandlers.burnsFuel(mode)) {
            double factor = TripHandlers.isGasoline(vehicle) ? TripHandlers.GASOLINE_GKM_PER_L100 : TripHandlers.DIESEL_GKM_PER_L100;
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
        double vehicleScore = TripHandlers.clamp(100 - gkm * 100 / 250);
        double drivingScore = TripHandlers.burnsFuel(mode) ? TripHandlers.clamp(100 - 20 * airIndex.getAcc_nb_NoU() / perKm) : 100;
        double tripScore = TripHandlers.clamp(100 - 10 * airIndex.getStop_per_km_NoU());
        airIndex.setCo2_gkm(gkm);
        airIndex.setQfuel_L100(l100);
        airIndex.setV_moy_kmh(airIndex.getTime_s() > 0 ? km / (airIndex.getTime_s() / 3600) : 0);
        trip.setVehicleScoreOver100(vehicleScore);
        trip.setDrivingScoreOver100(drivingScore);
        trip.setTripScoreOver100(tripScore);
        trip.setImpactNoteOver100(Math.round(0.6 * vehicleScore + 0.2 * drivingScore + 0.2 * tripScore));
        trip.setSavedCO2Kg(Math.max(0, (TripHandlers.REFERENCE_CAR_GKM - gkm) * km / 1000));
    }

    /** Joins the two lists, or drops the list when either trip lacks it. */
    private static <T> List<T> join(List<T> first, List<T> second) {
        if (first == null || second == null) {
            return null;
        }
        List<T> joined = new ArrayList<>(first);
        joined.addAll(second);
        return joined;
    }

    /** The later trip is appended to the earlier one, which is kept and rescored. Trips of different days stay apart. */
    private Object mergeTrips(Call call) throws ApiException {
        MergeTripRequest request = call.body(MergeTripRequest.class);
        Account account = call.account();
        Itinerary a = trip(account, request.getIdFirstTrip());
        Itinerary b = trip(account, request.getIdSecondTrip());
        if (a == b) {
            throw ApiException.badRequest(UNKNOWN_TRIP, "a trip cannot merge with itself");
        }
        if (!a.getDateDay().equals(b.getDateDay())) {
            throw ApiException.badRequest(DIFFERENT_DAYS, "trips of different days cannot be merged");
        }
        Itinerary first = a.getTripStartDate() <= b.getTripStartDate() ? a : b;
        Itinerary second = first == a ? b : a;
        Route route = first.getRoute();
        Route next = second.getRoute();
        if (route != null && next != null) {
            route.setLatitude(join(route.getLatitude(), next.getLatitude()));
            route.setLongitude(join(route.getLongitude(), next.getLongitude()));
            route.setGpsDate(join(route.getGpsDate(), next.getGpsDate()));
            route.setGpsVelocity(join(route.getGpsVelocity(), next.getGpsVelocity()));
            route.setGpsElevation(join(route.getGpsElevation(), next.getGpsElevation()));
            route.setGpsAccuracy(join(route.getGpsAccuracy(), next.getGpsAccuracy()));
            route.setGpsHeading(join(route.getGpsHeading(), next.getGpsHeading()));
        }
        AirIndex air = first.getAirindex();
        AirIndex nextAir = second.getAirindex();
        double stops = air.getStop_per_km_NoU() * Math.max(air.getDist_km(), 0.1) + nextAir.getStop_per_km_NoU() * Math.max(nextAir.getDist_km(), 0.1);
        air.setDist_km(air.getDist_km() + nextAir.getDist_km());
        air.setTime_s(air.getTime_s() + nextAir.getTime_s());
        air.setAcc_nb_NoU(air.getAcc_nb_NoU() + nextAir.getAcc_nb_NoU());
        air.setStop_per_km_NoU(stops / Math.max(air.getDist_km(), 0.1));
        first.setTripEndDate(Math.max(first.getTripEndDate(), second.getTripEndDate()));
        first.setEndLocation(second.getEndLocation());
        first.setMerged(second.getId());
        score(first);
        account.trips.remove(second);
        return first;
    }

    /** A new mode, passenger count, and with vehicleModified a vehicle of the garage; only fuel-burning modes keep one. */
    private Object updateTrip(Call call) throws ApiException {
        UpdateItineraryRequest request = call.body(UpdateItineraryRequest.class);
        Itinerary trip = trip(call.account(), request.getId());
        if (request.getItineraryType() == null || request.getItineraryType().isEmpty()) {
            throw ApiException.badRequest(MISSING_FIELD, "no trip type");
        }
        if (request.isVehicleModified()) {
            Driver driver = call.account().driver;
            int index = request.getVehicle() == null ? -1 : driver.getVehicles().indexOf(request.getVehicle());
            if (index < 0) {
                throw ApiException.badRequest(UNKNOWN_VEHICLE, "no such vehicle in the garage");
            }
            trip.setVehicle(driver.getVehicles().get(index));
        }
        trip.setItineraryType(request.getItineraryType());
        if (!TripHandlers.burnsFuel(trip.getItineraryType())) {
            trip.setVehicle(null);
        }
        trip.setCarpoolNb(request.getCarpoolNb());
        score(trip);
        return trip;
    }

    /** The user confirms (or corrects) the detected mode. */
    private Object confirmType(Call call) throws ApiException {
        UpdateItineraryTypeTrueRequest request = call.body(UpdateItineraryTypeTrueRequest.class);
        Itinerary trip = trip(call.account(), request.getId());
        if (request.getItineraryTypeTrue() == null || request.getItineraryTypeTrue().isEmpty()) {
            throw ApiException.badRequest(MISSING_FIELD, "no trip type");
        }
        trip.setItineraryType(request.getItineraryTypeTrue());
        trip.setItineraryTypeNeedConfirmation(false);
        if (!TripHandlers.burnsFuel(trip.getItineraryType())) {
            trip.setVehicle(null);
        }
        score(trip);
        return trip;
    }

    /** Puts a copy of the value at the start or end of the list, when it runs along the points. */
    private static <T> void extend(List<T> list, int points, boolean atStart) {
        if (list != null && list.size() == points && points > 0) {
            if (atStart) {
                list.add(0, list.get(0));
            } else {
                list.add(list.get(points - 1));
            }
        }
    }

    private static void addPoint(Itinerary trip, List<Double> point, boolean atStart) throws ApiException {
        if (point == null) {
            return;
        }
        Route route = trip.getRoute();
        if (point.size() != 2 || route == null || route.getLatitude() == null || route.getLatitude().isEmpty()) {
            throw ApiException.badRequest(MISSING_FIELD, "a point is a longitude and a latitude");
        }
        int points = route.getLatitude().size();
        int edge = atStart ? 0 : points - 1;
        double km = Geo.distanceMeters(point.get(1), point.get(0), route.getLatitude().get(edge), route.getLongitude().get(edge)) / 1000;
        extend(route.getGpsDate(), points, atStart);
        extend(route.getGpsVelocity(), points, atStart);
        extend(route.getGpsElevation(), points, atStart);
        extend(route.getGpsAccuracy(), points, atStart);
        extend(route.getGpsHeading(), points, atStart);
        route.getLatitude().add(atStart ? 0 : points, point.get(1));
        route.getLongitude().add(atStart ? 0 : points, point.get(0));
        trip.getAirindex().setDist_km(trip.getAirindex().getDist_km() + km);
    }

    /** Adds the missing start and end points ([longitude, latitude]) and the distance to them. */
    private Object completePoints(Call call) throws ApiException {
        UpdateItineraryPointsRequest request = call.body(UpdateItineraryPointsRequest.class);
        Itinerary trip = trip(call.account(), request.getId());
        if (request.getTripCompletionStartPoint() == null && request.getTripCompletionEndPoint() == null) {
            throw ApiException.badRequest(MISSING_FIELD, "no point");
        }
        addPoint(trip, request.getTripCompletionStartPoint(), true);
        addPoint(trip, request.getTripCompletionEndPoint(), false);
        score(trip);
        return trip;
    }

    /** Stores the activities (a sent one replacing the stored one of its id) and answers the date checked up to. */
    private Object uploadActivities(Call call) throws ApiException {
        RequestActivityList request = call.body(RequestActivityList.class);
        if (request.getActivityList() == null || request.getActivityList().isEmpty()) {
            throw ApiException.badRequest(MISSING_FIELD, "no activity");
        }
        Account account = call.account();
        for (Activity activity : request.getActivityList()) {
            if (activity.getId() == null) {
                activity.setId(state.newId("activity"));
            }
            account.activities.removeIf(a -> activity.getId().equals(a.getId()));
            activity.setMail(account.driver.getMail());
            account.activities.add(activity);
        }
        account.driver.setLastDateChecked(Math.max(account.driver.getLastDateChecked(), request.getLastDateChecked()));
        return account.driver.getLastDateChecked();
    }

    private static Activity activity(Account account, String id) throws ApiException {
        for (Activity activity : account.activities) {
            if (activity.getId() != null && activity.getId().equals(id)) {
                return activity;
            }
        }
        throw ApiException.badRequest(UNKNOWN_TRIP, "no such activity " + id);
    }

    /** The activity's day, as StepHandlers counts it. */
    private static LocalDate day(Activity activity) {
        return Instant.ofEpochSecond((long) activity.getStartTripDate()).atZone(TripHandlers.zone(activity.getTimeZoneID())).toLocalDate();
    }

    /** The later activity is added into the earlier one. Activities of different days stay apart. */
    private Object mergeActivities(Call call) throws ApiException {
        MergeTripRequest request = call.body(MergeTripRequest.class);
        Account account = call.account();
        Activity a = activity(account, request.getIdFirstTrip());
        Activity b = activity(account, request.getIdSecondTrip());
        if (a == b) {
            throw ApiException.badRequest(UNKNOWN_TRIP, "an activity cannot merge with itself");
        }
        if (!day(a).equals(day(b))) {
            throw ApiException.badRequest(DIFFERENT_DAYS, "activities of different days cannot be merged");
        }
        Activity first = a.getStartTripDate() <= b.getStartTripDate() ? a : b;
        Activity second = first == a ? b : a;
        first.setSteps(first.getSteps() + second.getSteps());
        first.setDistance(first.getDistance() + second.getDistance());
        first.setDistanceGPS(first.getDistanceGPS() + second.getDistanceGPS());
        first.setDistanceSteps(first.getDistanceSteps() + second.getDistanceSteps());
        first.setDistanceMeanSpeed(first.getDistanceMeanSpeed() + second.getDistanceMeanSpeed());
        first.setDuration(first.getDuration() + second.getDuration());
        first.setEndTripDate(Math.max(first.getEndTripDate(), second.getEndTripDate()));
        first.setEndTripGpsLatitudePoint(second.getEndTripGpsLatitudePoint());
        first.setEndTripGpsLongitudePoint(second.getEndTripGpsLongitudePoint());
        first.setMerge(true);
        account.activities.remove(second);
        return first;
    }

    private Object updateActivityType(Call call) throws ApiException {
        ActivityTypeRequest request = call.body(ActivityTypeRequest.class);
        Activity activity = activity(call.account(), request.activityId);
        if (request.activityType == null || request.activityType.isEmpty()) {
            throw ApiException.badRequest(MISSING_FIELD, "no activity type");
        }
        activity.setActivityType(request.activityType);
        return activity;
    }
}
