/*
 * Turns a day's trip and step data into Travel rows and a day score, and reports them through
 * TripsContract.TripsLoadCallback. Every method is static and takes a TripsContract. For steps
 * done elsewhere, such as createTravel, prepareTravelList and loadScore, the helper calls back
 * through that contract. loadDay drives the flow: it builds the rows, adds an optional walking
 * row, hands both lists to the callback and then asks for the score.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.model.userdata.UserDayData;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.view.modelviews.Score;
import com.velvitix.gecoair.view.modelviews.Travel;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.util.ArrayList;
import java.util.List;

public final class TripsPresenterHelper {
    /**
     * Builds one summary row for the day's walking, or returns null when there are no step data or
     * no steps. The row always gets the VERY_GOOD score, cannot be edited and has no start time.
     */
    public static Travel createWalkingTravel(TripsContract tripsContract, Context context, UserDayData.DaySteps daySteps) {
        // can the case happen where stats totalSteps is null and there's a pedammetric?
        if (daySteps != null && daySteps.totalSteps > 0) {

            Score score = Score.VERY_GOOD;
            VehicleType type = VehicleType.WALKING;
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), type.getSmallIconRes());
            int colorRes = context.getResources().getColor(score.getColorRes());

            int colorPressedRes = context.getResources().getColor(score.getPressedColorRes());
            Travel travel = new Travel(0, colorRes, colorPressedRes, bmp);
            travel.setName(context.getString(R.string.today_walk));
            travel.setScoreValue(score.getValue());
            travel.setScore(score);

            travel.setMode(type);
            travel.setEditAvailable(false);
            travel.setStartTime("");
            // The distance is divided by 1000 before formatting, so a daySteps.distance of 2500 is
            // passed on as 2.5.
            travel.setDistance(AppUtils.formatDistance(daySteps.distance/1000f));

            travel.setMessage(tripsContract.formatStepsMessage(daySteps.totalSteps, context));

            // A duration of 0 or 1 leaves the duration text empty instead of formatting it.
            if (daySteps.duration > 1) {
                travel.setDuration(AppUtils.formatDuration(daySteps.duration));
            }
            else {
                travel.setDuration("");
            }

            travel.setSavedCO2Kg((float)daySteps.savedCO2Kg);
            return travel;
        }

        return null;
    }

    /**
     * A null trip list gives an empty row list, and updateMergeStatus is still called on every
     * list returned, even an empty one.
     */
    public static List<Travel> createTravelList(TripsContract tripsContract, Context context, List<TripObj> trips) {
        List<Travel> travelList = new ArrayList<>();
        if (trips != null)
            for (TripObj v : trips) {
                travelList.add(tripsContract.createTravel(context, v));
            }

        tripsContract.updateMergeStatus(travelList);

        return travelList;
    }

    // TripsContract.TripsLoadCallback callBack ==> contains all interactions needed by the presenter
    public static void loadDay(TripsContract tripsContract, Context context, UserDayData dayData, long dayIndex, TripsContract.TripsLoadCallback callBack) {
        // With no day data the callback gets only onNoData. loadScore still runs afterwards with
        // the null data, and updateScore handles that case.
        if (dayData == null)
            callBack.onNoData();
        else {
            List<Travel> travelList = tripsContract.createTravelsFromTrips(context, dayData.trips);
            // The day index is multiplied by 1000 before it is reported as dayMilliSec, so 1700000
            // becomes 1700000000.
            dayIndex = dayIndex * 1000L;

            // The copy is taken before prepareTravelList, so the first list given to the callback
            // keeps the rows as they were created, even if prepareTravelList changes travelList in
            // place.
            List<Travel> travelMergeList = new ArrayList<>(travelList);

            tripsContract.prepareTravelList(travelList);

            // Prepare walking travel
            Travel walkingTravel = null;
            // The walking row is built only when there is at least one trip row, so a day with
            // steps but no trips gets no walking row.
            if (travelMergeList.size() > 0) {
                walkingTravel = tripsContract.createWalkingTravel(context, dayData.daySteps);
            }

            // i want the initial List of travels which contains the merged information AND full list (used for map display)
            List<Travel> allTravelList = new ArrayList<>(travelList);
            if (walkingTravel != null) {
                allTravelList.add(0, walkingTravel);
            }

            callBack.onTravelsLoaded(travelMergeList, allTravelList, walkingTravel, dayIndex);
        }

        tripsContract.loadScore(context, dayData, callBack);
    }

    // display "today's impactnote, where do I go now"
    public static void updateScore(TripsContract tripsContract, Context context, UserDayData dayData, TripsContract.TripsLoadCallback callBack) {
        // Without day data the score falls back to 100 points, the VERY_GOOD face and a message
        // resource of -1. With data, the points come from the day's impact note and Score.from
        // picks the matching face.
        int avrgMessageRes = -1;
        Score score = Score.VERY_GOOD;

        int points = 100; // TODO: Fix when no data or Initialisation
        if (dayData != null) {
            points = dayData.getImpactNoteOver100();
            score = Score.from(points);
            avrgMessageRes = tripsContract.getDayAverageMessageRes(dayData.daySteps.dayAverageMsg, context);
        }

        callBack.onScoreLoaded(points, score.getFaceRes(), avrgMessageRes);
    }

    public static Travel createTravelFromTrip(TripsContract tripsContract, Context context, TripObj trip) {
        return tripsContract.createTripTravel(trip, context);
    }

    public static Travel buildTravel(TripsContract tripsContract, TripObj trip, Context context) {
        // The impact note is narrowed to int before it becomes the row's score value.
        final int index = (int) trip.getImpactNoteOver100();
        final Score score = trip.getScore();
        final VehicleType type = trip.getTravelMode();
        final String name = trip.getTravelName(context);
        final Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), type.getSmallIconRes());
        final int colorRes = context.getResources().getColor(score.getColorRes());


        final int colorPressedRes = context.getResources().getColor(score.getPressedColorRes());
        // Walking trips get no start time and cannot be edited; their message is the step count,
        // set only when activity data exist. Other trips get a start time formatted in the trip's
        // own time zone, plus the trip's message.
        final boolean walking = type.equals(VehicleType.WALKING);

        Travel travel = new Travel(1, colorRes, colorPressedRes, bmp);
        travel.setTripObj(trip);
        travel.setName(name);
        travel.setScoreValue(index);
        travel.setScore(score);

        travel.setDuration(trip.getTotalDurationString());
        travel.setDistance(trip.getTravelLength());
        travel.setSavedCO2Kg((float)trip.getSavedCO2Kg());

        travel.setMode(type);
        travel.setEditAvailable(!walking);
        if (walking) {
            travel.setStartTime("");
            if (trip.getActivities() != null) {
                travel.setMessage(tripsContract.formatStepsMessage(trip.getActivities().getSteps(), context));
            }
        } else {
            travel.setStartTime(tripsContract.formatTime(trip.getStartTripDate(), trip.getTimeZoneID()));
            travel.setMessage(trip.getTripMessage(context));
        }

        // Start and end places are set only when the trip has an itinerary; otherwise they keep
        // whatever the Travel constructor left.
        if (trip.getIti() != null) {
            travel.setStartPlace(trip.getIti().getStartLocation());
            travel.setEndPlace(trip.getIti().getEndLocation());
        }


        return travel;
    }

    public static int getDayAverageMessageRes(TripsContract tripsContract, int index, Context context) {
        // The string is looked up by name, so index 3 resolves "day_average_message_3".
        // getIdentifier returns 0 when no such string exists, and any missing index then falls
        // back to day_average_message_0.
        int resId = context.getResources().getIdentifier("day_average_message_" + index, "string", context.getPackageName());

        if (resId <= 0) {
            resId = R.string.day_average_message_0;
        }
        return resId;
    }

    public static String formatTime(TripsContract tripsContract, long start, String timeZoneID) {
        return AppUtils.formatTimeOfDay(start, timeZoneID);
    }

    public static String formatStepsCount(TripsContract tripsContract, int steps, Context context) {
        // The count is inserted into the steps_count_format string resource as its format
        // argument.
        return context.getString(R.string.steps_count_format, steps);
    }

    /**
     * Walking rows are gathered first and removed afterwards, because removing from the list while
     * the for-each loop walks it would throw ConcurrentModificationException. removeAll changes
     * the list in place and drops every element equal to a gathered one.
     */
    public static void removeWalkingTravels(TripsContract tripsContract, List<Travel> travels) {
        // remove walking travels
        List<Travel> pedesTravels = new ArrayList<>(0);
        for (Travel t : travels) {
            if (t.getMode().equals(VehicleType.WALKING)) {
                pedesTravels.add(t);
            }
        }

        if (pedesTravels.size() > 0) {
            travels.removeAll(pedesTravels);
        }

    }
}
