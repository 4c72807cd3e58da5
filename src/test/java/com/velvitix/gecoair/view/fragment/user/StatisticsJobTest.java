package com.velvitix.gecoair.view.fragment.user;

import static com.velvitix.gecoair.JobTestSupport.onScreen;
import static com.velvitix.gecoair.JobTestSupport.destination;
import static com.velvitix.gecoair.JobTestSupport.openWidget;
import static com.velvitix.gecoair.JobTestSupport.route;
import static com.velvitix.gecoair.JobTestSupport.setWidgets;
import static com.velvitix.gecoair.JobTestSupport.signIn;
import static com.velvitix.gecoair.JobTestSupport.settle;
import static com.velvitix.gecoair.JobTestSupport.signedInUser;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.tap;
import static com.velvitix.gecoair.JobTestSupport.text;
import static com.velvitix.gecoair.JobTestSupport.touch;
import static com.velvitix.gecoair.JobTestSupport.trip;
import static com.velvitix.gecoair.JobTestSupport.upload;
import static com.velvitix.gecoair.JobTestSupport.uploadWalk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.view.activity.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The statistics screens, each opened from its dashboard widget against the stand-in backend:
 * mobility, physical activity (steps and goal), bicycle, CO2 and forest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StatisticsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private Account account;

    /** A user signed in earlier on this phone (update notes already shown) with the one widget. */
    private void signedInWithWidget(String widget) throws InterruptedException {
        server = startBackend();
        account = signedInUser(server);
        setWidgets(widget);
    }

    /** A trip due north by the given mode at 20 km/h, started today at 8, uploaded by the app. */
    private void uploadTrip(String mode, double km) throws InterruptedException {
        long start = LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        upload(trip(route(km), mode, start, start + (long) (km * 180), ZoneId.systemDefault().getId(), Itinerary.START_MODE.MANUAL));
    }

    /** The day's steps, a 45-minute walk from 9, uploaded as the step counter sends them. */
    private void uploadSteps(String id, int steps, LocalDate day) throws InterruptedException {
        com.velvitix.gecoair.model.Activity walk = new com.velvitix.gecoair.model.Activity();
        walk.setId(id);
        walk.setSteps(steps);
        walk.setStartTripDate(day.atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        walk.setEndTripDate(walk.getStartTripDate() + 2700);
        walk.setDuration(2700);
        walk.setTimeZoneID(ZoneId.systemDefault().getId());
        uploadWalk(walk);
    }

    @Test
    public void mobilityListsTheTripsByModeAndSortsThem() throws Exception {
        account = signedInUser(startBackend());
        setWidgets("MOBILITY", "MY_GARAGE");
        uploadTrip("car", 10);
        uploadTrip("bicycle", 4);
        uploadTrip("bicycle", 3);
        AppActivity activity = openWidget(1);

        assertEquals(R.id.mobilityFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals("3", text(activity, R.id.value_route));
        assertEquals("17 km", text(activity, R.id.value_distance));
        onScreen(activity.findViewById(R.id.value_route));
        onScreen(activity.findViewById(R.id.value_distance));
        RecyclerView modes = activity.findViewById(R.id.elements_list);
        // by trips the two bike rides come first, by distance the car's 10 km
        String first = ((TextView) modes.getChildAt(0).findViewById(R.id.name)).getText().toString();
        onScreen(activity.findViewById(R.id.bt_sort_distance));
        activity.findViewById(R.id.bt_sort_distance).performClick();
        settle();
        String firstByDistance = ((TextView) modes.getChildAt(0).findViewById(R.id.name)).getText().toString();
        assertTrue(first + " / " + firstByDistance, !first.equals(firstByDistance));
        // the best driving is the car trip, the one driven: it opens
        View best = activity.findViewById(R.id.best_trip);
        best.requestRectangleOnScreen(new Rect(0, 0, best.getWidth(), best.getHeight()), true); // scrolled down to
        settle();
        onScreen(best);
        tap(best);
        assertEquals(R.id.travelDetailsFragment, destination(activity));

        // back on the statistics, a mode's row opens the garage
        activity.onBackPressed();
        settle();
        modes = activity.findViewById(R.id.elements_list);
        View row = modes.getChildAt(0).findViewById(R.id.content);
        onScreen(row);
        tap(row);
        assertEquals(R.id.myVehiclesFragment, destination(activity));
    }

    @Test
    public void physicalActivityShowsTheDaysStepsAndSavesANewGoal() throws Exception {
        signedInWithWidget("PHYSICAL_ACTIVITY");
        uploadSteps("steps-1", 4500, LocalDate.now());
        uploadSteps("steps-2", 3000, LocalDate.now().minusDays(1));
        AppActivity activity = openWidget(1);

        assertEquals("4500", text(activity, R.id.steps_count));
        // the app sends no walked distance: 4500 steps of 0.74 m
        assertEquals("3.3 km | 45 min", text(activity, R.id.info));
        assertEquals("/10,000", text(activity, R.id.steps_goal));

        // yesterday, then today again, touched in the day strip (today at position 0)
        RecyclerView days = activity.findViewById(R.id.days_scores);
        touch(activity, days.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("3000", text(activity, R.id.steps_count));
        touch(activity, days.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("4500", text(activity, R.id.steps_count));

        // the picker's eighth value, 8000 steps
        ((NumberPicker) activity.findViewById(R.id.goal_picker)).setValue(7);
        activity.findViewById(R.id.bt_update_goal).performClick();
        settle();
        assertEquals(8000, account.stepsGoal);
        assertEquals("/8,000", text(activity, R.id.steps_goal));
    }

    @Test
    public void bicycleShowsTheRidesTotalsSinceTheFirstRide() throws Exception {
        signedInWithWidget("BICYCLE");
        uploadTrip("bicycle", 10);
        uploadTrip("bicycle", 6);
        AppActivity activity = openWidget(1);

        assertEquals(R.id.bicycleStatsFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals("16 km", text(activity, R.id.total_distance));
        assertEquals("48 min", text(activity, R.id.total_time_value));
        assertEquals("8 km", text(activity, R.id.average_distance_value));
    }

    @Test
    public void co2ShowsTheWeeksEmissionsOnTheScaleAndComparesCountries() throws Exception {
        // a backend of its own at the same address, whose users' mean is that of this test's users
        int port = java.net.URI.create(startBackend().getUrl()).getPort();
        BackendServer.stop();
        BackendServer.start(port);
        signedInWithWidget("CO2_EMISSION");
        uploadTrip("car", 30);
        AppActivity activity = openWidget(1);

        assertEquals(R.id.pollutantFragment, activity.getNavController().getCurrentDestination().getId());
        // 30 km at the 170 g/km of a car without a vehicle of its own
        assertEquals("5", text(activity, R.id.scale_value));
        assertTrue(activity.findViewById(R.id.bt_since_a_week).isSelected());
        activity.findViewById(R.id.bt_since_start).performClick();
        settle();
        assertTrue(activity.findViewById(R.id.bt_since_start).isSelected());
        assertEquals("5", text(activity, R.id.scale_value));
        // the only user, 5 kg against the 78 kg of the United States
        assertEquals("You emit less CO2 than the average in the United States.", text(activity, R.id.countryAverage));

        // another user emits 102 kg, this one 90 kg: above the country, below the users' mean
        signIn(server, server.getState().addAccount("other" + System.nanoTime() + "@example.org", "secret12"));
        uploadTrip("car", 600);
        signIn(server, account);
        uploadTrip("car", 500);
        activity = openWidget(1);
        assertEquals("You emit more CO2 than the average in the United States.", text(activity, R.id.countryAverage));
    }

    @Test
    public void forestCountsTheTreesOfTheCo2SavedByGreenTrips() throws Exception {
        signedInWithWidget("FOREST");
        // 160 km by bicycle instead of by car saves the 25 kg of CO2 a tree takes up in a year
        uploadTrip("bicycle", 160);
        AppActivity activity = openWidget(1);

        assertEquals(R.id.myForestFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals("1", text(activity, R.id.trees_count));
    }
}
