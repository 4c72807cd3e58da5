package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.userdata.UserStepsGoalRequest;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.time.Instant;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Steps: a day's physical activity from the stored step activities and soft-mobility trips, the
 * week's goal timeline, and the daily steps goal.
 */
final class StepHandlers {

    StepHandlers(BackendServer server) {
        server.route("GET", ApiEndpoints.ACTIVITY, call -> activity(call, false));
        server.route("GET", ApiEndpoints.ACTIVITY_SUMMARY, call -> activity(call, true));
        server.route("POST", ApiEndpoints.STEPS_GOAL, this::stepsGoal);
    }

    /** The activity's day, in its own time zone. */
    static LocalDate day(Activity activity) {
        return Instant.ofEpochSecond((long) activity.getStartTripDate()).atZone(TripHandlers.zone(activity.getTimeZoneID())).toLocalDate();
    }

    static List<Activity> activitiesOf(Account account, LocalDate day) {
        return account.activities.stream().filter(a -> day(a).equals(day)).collect(Collectors.toList());
    }

    private static WidgetsList.PhysicalActivity.PhysicalActivitySummary summary(Account account, LocalDate day) {
        WidgetsList.PhysicalActivity.PhysicalActivitySummary summary = new WidgetsList.PhysicalActivity.PhysicalActivitySummary();
        summary.maxTotalSteps = account.stepsGoal;
        for (Activity activity : activitiesOf(account, day)) {
            summary.totalSteps += activity.getSteps();
            summary.distance += activity.getDistanceSteps();
            summary.duration += (int) activity.getDuration();
            summary.durationWalkingS += activity.getDuration();
        }
        for (Itinerary trip : TripHandlers.tripsOf(account, day)) {
            double seconds = trip.getAirindex().getTime_s();
            if ("walking".equals(trip.getItineraryType())) {
                summary.durationWalkingS += seconds;
            } else if ("running".equals(trip.getItineraryType())) {
                summary.durationRunningS += seconds;
            } else if ("bicycle".equals(trip.getItineraryType()) || "elec_bicycle".equals(trip.getItineraryType())) {
                summary.durationBicycleS += seconds;
            }
        }
        return summary;
    }

    /**
     * The day's summary; with the timeline, one entry per day from this one back over the week: 1
     * when the steps goal was reached, else 0.
     */
    private Object activity(Call call, boolean withTimeline) throws ApiException {
        LocalDate day = TripHandlers.parseDate(call.param());
        WidgetsList.PhysicalActivity activity = new WidgetsList.PhysicalActivity();
        activity.summary = summary(call.account(), day);
        if (withTimeline) {
            activity.summary.stepsTimeline = new int[7];
            for (int i = 0; i < 7; i++) {
                int steps = summary(call.account(), day.minusDays(i)).totalSteps;
                activity.summary.stepsTimeline[i] = steps >= call.account().stepsGoal ? 1 : 0;
            }
        }
        return activity;
    }

    private Object stepsGoal(Call call) throws ApiException {
        UserStepsGoalRequest request = call.body(UserStepsGoalRequest.class);
        if (request.maxTotalSteps <= 0) {
            throw ApiException.badRequest(ApiException.NO_CODE, "steps goal must be positive");
        }
        call.account().stepsGoal = request.maxTotalSteps;
        return request.maxTotalSteps;
    }
}
