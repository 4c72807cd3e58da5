package com.velvitix.gecoair.view.fragment.trips;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.DriverMobilityInteractor;
import com.velvitix.gecoair.api.UserDataInteractor;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.vehicle.AddVehicleRequest;
import com.velvitix.gecoair.model.DriverVehicleList;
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
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.woxthebox.draglistview.DragListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** A trip tapped in the day's trips opens its details by mode; from there it is edited and its helps open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TripDetailsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicReference<Object> result = new AtomicReference<>();
    private BackendServer server;
    private Account account;
    private AppActivity activity;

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

    @Before
    public void signIn() throws InterruptedException {
        server = BackendServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        account = server.getState().addAccount("driver" + System.nanoTime() + "@example.org", "secret12");
        UserTokenStore.saveUserToken(app, server.getState().issueToken(account));
        PreferenceStore.saveDriver("user", account.driver, app);
        PreferenceStore.getDefaultPreferences(app).edit().putStringSet("UPDATE_INFO_DISPLAYED_IDS", java.util.Set.of("android-en-1", "android-en-2")).commit(); // update notes shown before
        new UserDataInteractor().setWidgets(new WidgetsListRequest(Arrays.asList("WEEK_STATS")), app,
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
        new DriverMobilityInteractor().addVehicle(new AddVehicleRequest(account.driver.getMail(), "AB-123-CD", "MAR", ""), app,
                new DriverMobilityInteractor.DriverMobilityListener() {
                    @Override
                    public void handleDriverVehicleUpdated(DriverVehicleList list) {
                        result.set(list);
                    }

                    @Override
                    public void handleError(NetworkError error, String message) {
                        result.set(error);
                    }
                });
        assertTrue(awaitResult() instanceof DriverVehicleList);
    }

    private Itinerary uploadTrip(String mode) throws InterruptedException {
        return uploadTrip(mode, false);
    }

    /** A 30 min, 10 km trip due north by the given mode, started today at 8, uploaded by the app; with its two fixes dated if asked. */
    private Itinerary uploadTrip(String mode, boolean dated) throws InterruptedException {
        Route route = new Route();
        route.setLatitude(Arrays.asList(48.8566, 48.8566 + 10 / 111.195));
        route.setLongitude(Arrays.asList(2.3522, 2.3522));
        long start = LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        route.setGpsDate(dated ? Arrays.asList(start, start + 1800) : null);
        RequestAir trip = new RequestAir("driver", false, start, start + 1800, null, 1, false, route,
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
        return (Itinerary) awaitResult();
    }

    /** From the launcher: the dashboard's week widget opens the day's trips, where the only trip is tapped. */
    private void openTodaysTrip() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activity = (AppActivity) Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        RecyclerView widgets = ((DragListView) activity.findViewById(R.id.widgets)).getRecyclerView();
        widgets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickView).performClick();
        settle();
        RecyclerView trips = activity.findViewById(R.id.trips);
        trips.getChildAt(0).findViewById(R.id.clickView).performClick();
        settle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int destination() {
        return activity.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void carTripShowsItsScoresAndEmissions() throws Exception {
        Itinerary car = uploadTrip("car");
        openTodaysTrip();

        assertEquals(R.id.travelDetailsFragment, destination());
        View screen = activity.findViewById(R.id.nav_host_fragment);
        assertEquals(String.valueOf((int) car.getImpactNoteOver100()), text(screen, R.id.score));
        assertEquals("30 min | 10.0 km", text(screen, R.id.travel_addon));
        assertEquals("+" + (int) car.getDrivingScoreOver100(), text(screen, R.id.driving_score));
        assertEquals("+" + (int) car.getTripScoreOver100(), text(screen, R.id.trip_score));
        assertEquals(String.valueOf((int) car.getVehicleScoreOver100()), text(screen, R.id.main_score));

        // the toolbar's info button lists the trip's emissions
        ((ViewGroup) screen.findViewById(R.id.toolbar_actions)).getChildAt(0).performClick();
        settle();
        RecyclerView pollutants = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals((int) car.getAirindex().getCo2_gkm() + " g/km", text(pollutants.getChildAt(0), R.id.value_pollutant));
    }
    @Test
    public void busTripShowsTheCo2ItSaved() throws Exception {
        Itinerary bus = uploadTrip("bus");
        openTodaysTrip();

        assertEquals(R.id.tripPublicTransportDetail, destination());
        View screen = activity.findViewById(R.id.nav_host_fragment);
        assertEquals("Trip by bus", text(screen, R.id.trip_title));
        assertTrue(text(screen, R.id.treesCountDesc).contains(String.format("saved %.1f kg of CO2", bus.getSavedCO2Kg())));
    }

    @Test
    public void walkOpensTheDaysWalkingSummary() throws Exception {
        com.velvitix.gecoair.model.Activity walk = new com.velvitix.gecoair.model.Activity();
        walk.setStartTripDate(LocalDate.now().atTime(7, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        walk.setTimeZoneID(ZoneId.systemDefault().getId());
        walk.setSteps(4000);
        walk.setDistanceSteps(2500);
        walk.setDuration(2400);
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
        uploadTrip("walking");
        openTodaysTrip();

        assertEquals(R.id.TripWalkingDetailFragment, destination());
        assertEquals("4000 steps |\u00a040 min | 2.5 km", text(activity.findViewById(R.id.nav_host_fragment), R.id.trip_info));
    }

    /** The trip's edit button opens the trip editor, where a tap on a mode or vehicle item is chosen. */
    private void editTripAndPick(VehicleType item) throws Exception {
        activity.findViewById(R.id.travel_infos).findViewById(R.id.bt_edit).performClick();
        settle();
        assertEquals(R.id.tripEditDialog, destination());
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.vehicles);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text(items.getChildAt(i), R.id.vehicle_name).equals(app.getString(item.getNameRes()))) {
                items.getChildAt(i).findViewById(R.id.action_clickView).performClick();
            }
        }
        settle();
    }

    @Test
    public void changingTheModeRescoresTheTrip() throws Exception {
        uploadTrip("car");
        openTodaysTrip();
        editTripAndPick(VehicleType.BUS);

        Itinerary stored = account.trips.get(0);
        assertEquals("bus", stored.getItineraryType());
        // a bus trip has no car details: back on the day's trips, which shows the new score
        assertEquals(R.id.dailyTripsFragment, destination());
        RecyclerView trips = activity.findViewById(R.id.trips);
        assertEquals(String.valueOf((int) stored.getImpactNoteOver100()), text(trips.getChildAt(0), R.id.score));
    }

    @Test
    public void carpoolPassengersShareTheTripsCo2() throws Exception {
        Itinerary car = uploadTrip("car");
        openTodaysTrip();
        editTripAndPick(VehicleType.CARPOOL);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((RadioGroup) editor.findViewById(R.id.carpoolGroup)).getChildAt(1).performClick();
        editor.findViewById(R.id.bt_validate).performClick();
        settle();

        Itinerary stored = account.trips.get(0);
        assertEquals(3, stored.getCarpoolNb());
        assertEquals(car.getAirindex().getCo2_gkm() / 3, stored.getAirindex().getCo2_gkm(), 0.01);
        assertEquals(R.id.travelDetailsFragment, destination());
        assertEquals(String.valueOf((int) stored.getImpactNoteOver100()),
                text(activity.findViewById(R.id.travel_infos), R.id.score));
    }

    @Test
    public void deletingTheTripEmptiesTheDay() throws Exception {
        uploadTrip("car");
        openTodaysTrip();
        activity.findViewById(R.id.travel_infos).findViewById(R.id.bt_edit).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_yes).performClick();
        settle();

        assertTrue(account.trips.isEmpty());
        assertEquals(R.id.dailyTripsFragment, destination());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.trips)).getChildCount());
    }

    @Test
    public void subScoresOpenTheTripScoreHelp() throws Exception {
        uploadTrip("car");
        openTodaysTrip();
        activity.findViewById(R.id.sub_scores).performClick();
        settle();

        assertEquals(R.id.dialogHelpTripScore, destination());
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("Trip score", text(help.findViewById(android.R.id.content), R.id.title));
        help.findViewById(R.id.bt_negative).performClick();
        settle();
        assertEquals(R.id.travelDetailsFragment, destination());
    }

    @Test
    public void tripWithoutItsRecordingShowsTheDataLossNotice() throws Exception {
        uploadTrip("car", true);
        openTodaysTrip();

        assertEquals(R.id.dialogDataLoss, destination());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.percent_data_loss_high_msg), text(notice.findViewById(android.R.id.content), R.id.message));
        notice.findViewById(R.id.bt_negative).performClick();
        settle();
        assertEquals(R.id.dailyTripsFragment, destination());
    }
}
