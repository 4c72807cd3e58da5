/*
 * Launches AppActivity with a signed-in user under Robolectric and checks what it asks at
 * start-up: updates, a rating, sign-out after a server change, battery optimisation, the location
 * settings resolution and the permission screens. Three shadows stand in for Play services and
 * Play Core. The update manager factory returns a FakeAppUpdateManager that the test drives, the
 * settings check always fails with a resolution, and location requests only store their callbacks.
 * setUp gives each test a fresh backend account and token, and launch saves the driver before
 * starting the launcher activity, then idles while backend replies arrive.
 */
package com.velvitix.gecoair.view.activity;

import static android.os.Looper.getMainLooper;
import static com.velvitix.gecoair.JobTestSupport.destination;
import static com.velvitix.gecoair.JobTestSupport.launcherIntent;
import static com.velvitix.gecoair.JobTestSupport.start;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.updateNotesShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.viewmodels.AirQualityViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The checks AppActivity runs once a user is in: update, rating, server change, battery
 * optimisation and location. The Play Store is Play Core's own fake update manager; Google Play
 * services answers the location settings check with a resolution and hands the location fix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartUpPromptsJobTest.PlayStore.class, StartUpPromptsJobTest.LocationSettingsHost.class,
        StartUpPromptsJobTest.FusedLocationHost.class},
        instrumentedPackages = {"com.google.android.play.core.appupdate", "com.google.android.gms.location"})
public class StartUpPromptsJobTest {
    /** The Play Store's part: the app's update manager is Play Core's fake. */
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayStore {
        /**
         * Static so create can return it; setUp puts in a new fake before each test, and tests
         * drive it to play the store's side.
         */
        static FakeAppUpdateManager store;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            // Every update manager the app creates is this one fake.
            return store;
        }
    }

    /** Google Play services' part: location is off, and turning it on needs the user's yes. */
    @Implements(SettingsClient.class)
    public static class LocationSettingsHost {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            Application app = RuntimeEnvironment.getApplication();
            PendingIntent dialog = PendingIntent.getActivity(app, 0,
                    new Intent("com.google.android.gms.location.settings.CHECK_SETTINGS"), PendingIntent.FLAG_IMMUTABLE);
            // The check always fails with RESOLUTION_REQUIRED carrying a PendingIntent, so the app
            // must start the resolution, and the user's answer comes back through
            // onActivityResult.
            return Tasks.forException(new ResolvableApiException(
                    new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, dialog)));
        }
    }

    /** Google Play services' part: keeps the location requests, whose callbacks a test hands a fix. */
    @Implements(FusedLocationProviderClient.class)
    public static class FusedLocationHost {
        /**
         * Static, so setUp clears it; callbacks are added in request order, and tests hand the
         * first one a fix.
         */
        static final List<LocationCallback> requests = new ArrayList<>();

        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            requests.add(callback);
            // The request succeeds at once without delivering any fix.
            return Tasks.forResult(null);
        }
    }

    // Updates are offered relative to this value: 50 ahead gets the flexible flow and 200 ahead
    // the immediate one.
    private static final int APP_VERSION = 858;
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private Account account;

    @Before
    public void setUp() {
        server = startBackend();
        PlayStore.store = new FakeAppUpdateManager(app);
        FusedLocationHost.requests.clear();
        // nanoTime makes the account's address unique on each run.
        account = server.getState().addAccount("driver" + System.nanoTime() + "@example.org", "secret12");
        // A token issued by the backend and saved for the app is what lets the app act for this
        // account.
        UserTokenStore.saveUserToken(app, server.getState().issueToken(account));
        updateNotesShown();
    }

    private AppActivity launch() throws Exception {
        // The driver is saved before the activity starts, so AppActivity finds a user on its first
        // run.
        PreferenceStore.saveDriver("user", account.driver, app);
        AppActivity activity = (AppActivity) start(launcherIntent()).get();
        settle();
        return activity;
    }

    /** Runs the main looper while the backend's replies come in. */
    private static void settle() throws InterruptedException {
        // About 1 s in all: 40 rounds of 25 ms, idling the main looper after each sleep.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aFlexibleUpdateDownloadedOffersToRestart() throws Exception {
        PlayStore.store.setUpdateAvailable(APP_VERSION + 50);
        AppActivity activity = launch();
        // A version 50 ahead gets the flexible flow's confirmation dialog.
        assertTrue(PlayStore.store.isConfirmationDialogVisible());

        // the user accepts, and the Play Store downloads the update
        PlayStore.store.userAcceptsUpdate();
        PlayStore.store.downloadStarts();
        PlayStore.store.downloadCompletes();
        settle();
        // The snackbar's own text view, found by the material library's id.
        TextView bar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(app.getString(R.string.update_finished), bar.getText().toString());
        // dark on the white bar
        assertEquals(app.getColor(R.color.dark_text), bar.getCurrentTextColor());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The restart action completes the update, which the fake shows as its install splash
        // screen.
        assertTrue(PlayStore.store.isInstallSplashScreenVisible());
    }

    @Test
    public void anUpdateMoreThanAHundredVersionsAheadIsImmediate() throws Exception {
        PlayStore.store.setUpdateAvailable(APP_VERSION + 200);
        launch();
        // 200 ahead takes the immediate flow, with no confirmation dialog at all.
        assertTrue(PlayStore.store.isImmediateFlowVisible());
        assertFalse(PlayStore.store.isConfirmationDialogVisible());
    }

    @Test
    public void anAccountTenDaysOldIsAskedForARatingOnceAndLaterIsRemembered() throws Exception {
        // Creation date 10 days back, in epoch seconds: 10 × 86400.
        account.driver.setCreationDate(System.currentTimeMillis() / 1000 - 10 * 86400);
        AppActivity activity = launch();
        // The rating prompt comes after a delay; 10 s of looper time lets it show.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.ask_rating_title), text(asked, R.id.dialog_title));

        asked.findViewById(R.id.dialog_button_yes).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.ask_rating_2_title), text(rate, R.id.dialog_title));
        assertEquals(app.getString(R.string.later), text(rate, R.id.dialog_button_no));
        // The later button closes the second dialog.
        rate.findViewById(R.id.dialog_button_no).performClick();
        assertFalse(rate.isShowing());

        activity.finish();
        launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // On the next launch no new dialog opens: the latest one is still the dismissed rate
        // dialog.
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aChangedServerSignsTheUserOut() throws Exception {
        // the server the app used last is the development one; this build uses production
        PreferenceStore.saveString("GECOAIR_SERVER", "DEV", app);
        AppActivity activity = launch();
        assertFalse(activity.hasUser());
        assertEquals(R.id.welcomeFragment, destination(activity));
    }

    @Test
    public void aBatteryOptimisationKeptReachesItsHandler() throws Exception {
        AppActivity activity = launch();
        // Drains started activities until the battery-optimisation request, passing over the
        // others launched at start-up.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        while (!Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(asked.getAction())) {
            asked = shadowOf(activity).getNextStartedActivity();
        }

        // the system's part: the user keeps the optimisation
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Keeping the optimisation leads to a dialog with the doze whitelist message.
        assertEquals(app.getString(R.string.android_o_doze_whitelist), text(offer, R.id.dialog_message));
    }

    @Test
    public void aLocationFromTheSettingsResolutionReloadsTheAirQuality() throws Exception {
        AppActivity activity = launch();
        // The settings resolution was started with request code 86, so its answer has to come back
        // with the same code.
        assertEquals(86, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        AirQualityViewModel airQuality = ViewModelFactory.get(activity, AirQualityViewModel.class);
        // No air quality data exists before a location is known.
        assertNull(airQuality.getAirQualityData().getValue());

        // Google Play services' part: the user turns location on, then a fix near the Arc de Triomphe
        activity.onActivityResult(86, Activity.RESULT_OK, null);
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLatitude(48.8709);
        paris.setLongitude(2.3042);
        // The first stored callback, the request made after the user's yes, receives the fix.
        FusedLocationHost.requests.get(0).onLocationResult(LocationResult.create(Collections.singletonList(paris)));
        settle();
        // The backend's reply for that position names Paris for the first day.
        assertEquals("Paris", airQuality.getAirQualityData().getValue().getAirQualityDayDataList().get(0).getCity());
    }

    @Test
    public void aRefusedLocationResolutionShowsWhyTheAppNeedsIt() throws Exception {
        AppActivity activity = launch();
        activity.onActivityResult(86, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.ask_politely_permissions), ShadowToast.getTextOfLatestToast());
        // A refusal starts no location request.
        assertTrue(FusedLocationHost.requests.isEmpty());
    }

    @Test
    public void thePermissionScreensSayWhatTheyAsk() throws Exception {
        // Without the activity-recognition permission, launch lands on the permission screen.
        shadowOf(app).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        AppActivity activity = launch();
        assertEquals(R.id.activityPermissionFragment, destination(activity));
        assertEquals(app.getString(R.string.physical_activity_title), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(app.getString(R.string.ask_politely_permissions), ((TextView) activity.findViewById(R.id.description)).getText().toString());
        assertEquals(app.getString(R.string.permission_activity_button), ((TextView) activity.findViewById(R.id.bt_activate_gps)).getText().toString());
    }
}
