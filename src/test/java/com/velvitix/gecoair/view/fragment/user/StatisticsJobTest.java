package com.velvitix.gecoair.view.fragment.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.UserDataInteractor;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.RequestActivityList;
import com.velvitix.gecoair.model.RequestAir;
import com.velvitix.gecoair.model.Route;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.WidgetsListRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.upload.ActivityUploader;
import com.velvitix.gecoair.upload.ItineraryFetcher;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The statistics screens, each opened from its dashboard widget against the stand-in backend:
 * mobility, physical activity (steps and goal), bicycle, CO2 and forest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StatisticsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicReference<Object> result = new AtomicReference<>();
    private Account account;

    private Object awaitResult() throws InterruptedException {
        for (int i = 0; i < 400 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return result.getAndSet(null);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** A user signed in earlier on this phone (update notes already shown) with the one widget. */
    private void signedInWithWidget(String widget) throws InterruptedException {
        BackendServer server = BackendServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        account = server.getState().addAccount("driver" + System.nanoTime() + "@example.org", "secret12");
        UserTokenStore.saveUserToken(app, server.getState().issueToken(account));
        PreferenceStore.saveDriver("user", account.driver, app);
        PreferenceStore.getDefaultPreferences(app).edit().putStringSet("UPDATE_INFO_DISPLAYED_IDS", java.util.Set.of("android-en-1", "android-en-2")).commit(); // update notes shown before
        new UserDataInteractor().setWidgets(new WidgetsListRequest(Arrays.asList(widget)), app,
                new UserDataInteractor.UserDataCallback() {
                    @Override
                    public void handleWidgetsUpdated() {
                        result.set(true);
                    }

                    @Override
                    public void handleUserData(UserDataV3 data) {
                    }

                    @Override
                    public void handleError(NetworkError error, String message) {
                        result.set(error);
                    }
                });
        assertEquals(true, awaitResult());
    }

    /** A trip due north by the given mode at 20 km/h, started today at 8, uploaded by the app. */
    private void uploadTrip(String mode, double km) throws InterruptedException {
        Route route = new Route();
        route.setLatitude(Arrays.asList(48.8566, 48.8566 + km / 111.195));
        route.setLongitude(Arrays.asList(2.3522, 2.3522));
        long start = LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        RequestAir trip = new RequestAir("driver", false, start, start + (long) (km * 180), null, 1, false, route,
                mode, ZoneId.systemDefault().getId(), Itinerary.START_MODE.MANUAL, Itinerary.STOP_MODE.MANUAL, 2, false,
                null, null, false, null, null, null, false, null, mode);
        new ItineraryFetcher().fetchItinerary(trip, app, new ItineraryFetcher.ItineraryCallback() {
            @Override
            public void onItinerary(Itinerary itinerary) {
                result.set(itinerary);
            }

            @Override
            public void onItineraryError(NetworkError error, String message, RequestAir requestAir) {
                result.set(error);
            }
        });
        assertTrue(awaitResult() instanceof Itinerary);
    }

    /** Opens the app from the launcher and taps the dashboard's one widget. */
    private AppActivity openWidget() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        AppActivity activity = (AppActivity) Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        RecyclerView grid = ((DragListView) activity.findViewById(R.id.widgets)).getRecyclerView();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickView).performClick();
        settle();
        return activity;
    }

    private static String text(AppActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mobilityListsTheTripsByModeAndSortsThem() throws Exception {
        signedInWithWidget("MOBILITY");
        uploadTrip("car", 10);
        uploadTrip("bicycle", 4);
        uploadTrip("bicycle", 3);
        AppActivity activity = openWidget();

        assertEquals(R.id.mobilityFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals("3", text(activity, R.id.value_route));
        assertEquals("17 km", text(activity, R.id.value_distance));
        RecyclerView modes = activity.findViewById(R.id.elements_list);
        // by trips the two bike rides come first, by distance the car's 10 km
        String first = ((TextView) modes.getChildAt(0).findViewById(R.id.name)).getText().toString();
        activity.findViewById(R.id.bt_sort_distance).performClick();
        settle();
        String firstByDistance = ((TextView) modes.getChildAt(0).findViewById(R.id.name)).getText().toString();
        assertTrue(first + " / " + firstByDistance, !first.equals(firstByDistance));
    }

    @Test
    public void physicalActivityShowsTheDaysStepsAndSavesANewGoal() throws Exception {
        signedInWithWidget("PHYSICAL_ACTIVITY");
        com.velvitix.gecoair.model.Activity walk = new com.velvitix.gecoair.model.Activity();
        walk.setId("steps-1");
        walk.setSteps(4500);
        walk.setStartTripDate(LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        walk.setEndTripDate(walk.getStartTripDate() + 2700);
        walk.setDuration(2700);
        walk.setTimeZoneID(ZoneId.systemDefault().getId());
        RequestActivityList steps = new RequestActivityList();
        steps.setActivityList(Arrays.asList(walk));
        new ActivityUploader().postActivities(steps, app, new ActivityUploader.UploadCallback() {
            @Override
            public void onDateChecked(Double date) {
                result.set(date);
            }

            @Override
            public void handleError(NetworkError error, String message) {
                result.set(error);
            }
        });
        assertTrue(awaitResult() instanceof Double);
        AppActivity activity = openWidget();

        assertEquals("4500", text(activity, R.id.steps_count));
        assertEquals("/10,000", text(activity, R.id.steps_goal));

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
        AppActivity activity = openWidget();

        assertEquals(R.id.bicycleStatsFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals("16 km", text(activity, R.id.total_distance));
        assertEquals("48 min", text(activity, R.id.total_time_value));
        assertEquals("8 km", text(activity, R.id.average_distance_value));
    }

    @Test
    public void co2ShowsTheWeeksEmissionsOnTheScaleAndComparesCountries() throws Exception {
        signedInWithWidget("CO2_EMISSION");
        uploadTrip("car", 30);
        AppActivity activity = openWidget();

        assertEquals(R.id.pollutantFragment, activity.getNavController().getCurrentDestination().getId());
        // 30 km at the 170 g/km of a car without a vehicle of its own
        assertEquals("5", text(activity, R.id.scale_value));
        assertTrue(activity.findViewById(R.id.bt_since_a_week).isSelected());
        activity.findViewById(R.id.bt_since_start).performClick();
        settle();
        assertTrue(activity.findViewById(R.id.bt_since_start).isSelected());
        assertEquals("5", text(activity, R.id.scale_value));
    }

    @Test
    public void forestCountsTheTreesOfTheCo2SavedByGreenTrips() throws Exception {
        signedInWithWidget("FOREST");
        // 160 km by bicycle instead of by car saves the 25 kg of CO2 a tree takes up in a year
        uploadTrip("bicycle", 160);
        AppActivity activity = openWidget();

        assertEquals(R.id.myForestFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals("1", text(activity, R.id.trees_count));
    }
}
