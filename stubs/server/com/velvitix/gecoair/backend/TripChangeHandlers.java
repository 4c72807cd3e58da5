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
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in backend (see BackendServer). Changes to stored trips and step activities:
 * two trips (or activities) of one day merged into one, a trip's mode, passengers or vehicle
 * changed or its detected mode confirmed, a trip completed with a start or end point, each trip
 * rescored; and step activities uploaded, each with its walked distance (m) from its steps where the
 * app sends none.
 */
final class TripChangeHandlers {

    /** Length (m) of a walking step, as the app assumes it when it has no pedometer. */
    private static final double STEP_LENGTH_M = 0.74;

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
        throw ApiException.badRequest(ApiException.UNKNOWN_TRIP, "no such trip " + id);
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
            throw ApiException.badRequest(ApiException.UNKNOWN_TRIP, "a trip cannot merge with itself");
        }
        if (!a.getDateDay().equals(b.getDateDay())) {
            throw ApiException.badRequest(ApiException.DIFFERENT_DAYS, "trips of different days cannot be merged");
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
        TripHandlers.score(first);
        account.trips.remove(second);
        return first;
    }

    /** A new mode, passenger count, and with vehicleModified a vehicle of the garage; only fuel-burning modes keep one. */
    private Object updateTrip(Call call) throws ApiException {
        UpdateItineraryRequest request = call.body(UpdateItineraryRequest.class);
        Itinerary trip = trip(call.account(), request.getId());
        if (request.getItineraryType() == null || request.getItineraryType().isEmpty()) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "no trip type");
        }
        if (request.isVehicleModified()) {
            Driver driver = call.account().driver;
            trip.setVehicle(driver.getVehicles().get(GarageHandlers.garageIndex(driver, request.getVehicle())));
        }
        trip.setItineraryType(request.getItineraryType());
        if (!TripHandlers.burnsFuel(trip.getItineraryType())) {
            trip.setVehicle(null);
        }
        trip.setCarpoolNb(request.getCarpoolNb());
        TripHandlers.score(trip);
        return trip;
    }

    /** The user confirms (or corrects) the detected mode. */
    private Object confirmType(Call call) throws ApiException {
        UpdateItineraryTypeTrueRequest request = call.body(UpdateItineraryTypeTrueRequest.class);
        Itinerary trip = trip(call.account(), request.getId());
        if (request.getItineraryTypeTrue() == null || request.getItineraryTypeTrue().isEmpty()) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "no trip type");
        }
        trip.setItineraryType(request.getItineraryTypeTrue());
        trip.setItineraryTypeNeedConfirmation(false);
        if (!TripHandlers.burnsFuel(trip.getItineraryType())) {
            trip.setVehicle(null);
        }
        TripHandlers.score(trip);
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
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "a point is a longitude and a latitude");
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
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "no point");
        }
        addPoint(trip, request.getTripCompletionStartPoint(), true);
        addPoint(trip, request.getTripCompletionEndPoint(), false);
        TripHandlers.score(trip);
        return trip;
    }

    /** Stores the activities (a sent one replacing the stored one of its id) and answers the date checked up to. */
    private Object uploadActivities(Call call) throws ApiException {
        RequestActivityList request = call.body(RequestActivityList.class);
        if (request.getActivityList() == null || request.getActivityList().isEmpty()) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "no activity");
        }
        Account account = call.account();
        for (Activity activity : request.getActivityList()) {
            if (activity.getId() == null) {
                activity.setId(state.newId("activity"));
            }
            account.activities.removeIf(a -> activity.getId().equals(a.getId()));
            activity.setMail(account.driver.getMail());
            if (activity.getDistanceSteps() <= 0) {
                activity.setDistanceSteps(activity.getSteps() * STEP_LENGTH_M); // the app sends none: walked by its steps
            }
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
        throw ApiException.badRequest(ApiException.UNKNOWN_TRIP, "no such activity " + id);
    }

    /** The later activity is added into the earlier one. Activities of different days stay apart. */
    private Object mergeActivities(Call call) throws ApiException {
        MergeTripRequest request = call.body(MergeTripRequest.class);
        Account account = call.account();
        Activity a = activity(account, request.getIdFirstTrip());
        Activity b = activity(account, request.getIdSecondTrip());
        if (a == b) {
            throw ApiException.badRequest(ApiException.UNKNOWN_TRIP, "an activity cannot merge with itself");
        }
        if (!StepHandlers.day(a).equals(StepHandlers.day(b))) {
            throw ApiException.badRequest(ApiException.DIFFERENT_DAYS, "activities of different days cannot be merged");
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
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "no activity type");
        }
        activity.setActivityType(request.activityType);
        return activity;
    }
}
