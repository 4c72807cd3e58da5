/*
 * Drives trip recording end to end under Robolectric, with the test playing the system and Google
 * Play services. Each test signs a user in against a local backend and gets a trip started through
 * the shortcut, a screen, TripController or a detector's PendingIntent. It then starts GPSRecorder
 * from the intent the app queued and feeds the recorder's private location callback fixes by
 * reflection. Trips stop through stopTrip, the screen's button or the recorder's own timers, which
 * need real time to pass while the main looper is idled. The recorder, the running latitude and
 * the fix time are shared by the helpers, so fixes only make sense after hostStartsRecorder.
 */
package com.velvitix.gecoair.services;

import static android.os.Looper.getMainLooper;
import static com.velvitix.gecoair.JobTestSupport.destination;
import static com.velvitix.gecoair.JobTestSupport.launcherIntent;
import static com.velvitix.gecoair.JobTestSupport.setWidgets;
import static com.velvitix.gecoair.JobTestSupport.settle;
import static com.velvitix.gecoair.JobTestSupport.signedInUser;
import static com.velvitix.gecoair.JobTestSupport.start;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.tapWidget;
import static com.velvitix.gecoair.JobTestSupport.widgets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.awareness.FenceClient;
import com.google.android.gms.awareness.fence.FenceState;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.nearby.messages.MessagesClient;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.TripController;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.shortcuts.ShortcutsActivity;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.viewmodels.UserViewModel;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.viewmodels.GPSRecordingViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Trip recording: started by the launcher shortcut, the carpool screen or the automatic detectors,
 * recorded by GPSRecorder from location fixes, stopped by hand or by itself, uploaded now or once
 * the network is back. The tests play Google Play services, the device's host: they start the
 * services the app asks for and hand them location fixes and detection results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TripRecordingJobsTest {
    /**
     * Starting latitude of every trip; fix only moves north from here with a fixed longitude, so
     * each step changes latitude alone.
     */
    private static final double PARIS_LAT = 48.8566;
    /**
     * Metres in one degree of latitude on a sphere of 6371 km mean radius; 50 m north adds 50 /
     * 111195 ≈ 0.00045 degrees, which the recorder measures back as about 50 m.
     */
    private static final double METRES_PER_DEGREE = 111195;

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private ServiceController<GPSRecorder> recorder;
    /**
     * Every activity a test opens, so that tearDown can close each one.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();
    /**
     * The intent the recorder was last started with, kept so tests can read its START_MODE extra.
     */
    private Intent recorderStart;
    /**
     * Time stamp of the last fix; fix advances it by afterMs, so fix times follow the test's pace
     * rather than the wall clock.
     */
    private long fixTime = System.currentTimeMillis();
    /**
     * Latitude of the last fix, moved north by each call to fix.
     */
    private double latitude = PARIS_LAT;

    @Before
    public void setUp() {
        server = startBackend();
    }

    @After
    public void tearDown() {
        // closed screens stop listening to the recorder's broadcasts
        for (ActivityController<?> activity : launched) {
            activity.pause().stop().destroy();
        }
        // isRunning is asked of the class, not of this test's instance, so a recorder left running
        // would still be reported to the next test; awaitRecorderEnd destroys the stopped ones
        // itself.
        if (GPSRecorder.isRunning()) {
            recorder.destroy();
        }
    }

    /** The app from the launcher, closed by the test's end. */
    private AppActivity launch() throws Exception {
        ActivityController<?> controller = start(launcherIntent());
        launched.add(controller);
        // Lets the backend's replies reach the screen before the activity is handed back.
        settle();
        return (AppActivity) controller.get();
    }

    /** The next service the app asked the system to start, of the given class, or null. */
    private Intent startedService(Class<?> cls) {
        // Each getNextStartedService call removes the intent it returns, so intents of other
        // classes passed over here are gone for later calls, and a second call for the same class
        // finds only a newer request.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        // Null once the queue is empty, which tests use to show that no recorder was asked for.
        return null;
    }

    /** The system's part: starts the recorder the app asked for, with the accelerometer service it binds. */
    private GPSRecorder hostStartsRecorder() {
        Intent start = recorderStart = startedService(GPSRecorder.class);
        assertNotNull("the recorder was asked for", start);
        // The binder of a real SensorService is registered before the recorder is created, so the
        // bind call the recorder makes when it starts receives it.
        SensorService sensors = Robolectric.buildService(SensorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SensorService.class), sensors.onBind(null));
        // Built from the app's own intent so the recorder sees START_MODE and the other extras the
        // app set; flags 0 and start id 1 as for a first start.
        recorder = Robolectric.buildService(GPSRecorder.class, start).create().startCommand(0, 1);
        // Runs what onCreate and onStartCommand posted, such as the foreground notification,
        // before tests inspect the recorder.
        shadowOf(getMainLooper()).idle();
        return recorder.get();
    }

    /** The fused location provider's part: hands the recorder's callback a fix further north. */
    private void fix(double metresNorth, double kmh, long afterMs) throws Exception {
        latitude += metresNorth / METRES_PER_DEGREE;
        fixTime += afterMs;
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(2.3522);
        location.setAltitude(35);
        // Location speed is in metres per second: 36 km/h becomes 10 m/s, which matches 50 m every
        // 5000 ms.
        location.setSpeed((float) (kmh / 3.6));
        location.setTime(fixTime);
        // The recorder keeps its LocationCallback in a private field; reading it by reflection
        // lets the test deliver a one-location result the way the fused provider's would arrive.
        Field callback = GPSRecorder.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(recorder.get())).onLocationResult(LocationResult.create(Collections.singletonList(location)));
    }

    /** The recorder's stop timers run on real time: lets it pass while the main looper runs. */
    private static void letRealTimePass(Duration duration) throws InterruptedException {
        // Sleeps in 50 ms steps and idles the main looper after each, so work the timers post runs
        // within about 50 ms of falling due; the loop ends once the wall clock passes the
        // deadline.
        for (long end = System.currentTimeMillis() + duration.toMillis(); System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Lets the upload go through; the system then ends the recorder that stopped itself. */
    private void awaitRecorderEnd() throws InterruptedException {
        // Polls for up to about 4 s, 400 steps of 10 ms, since the upload's answer arrives from
        // the backend while the main looper is idled.
        for (int i = 0; i < 400 && !shadowOf(recorder.get()).isStoppedBySelf(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("the recorder stopped", shadowOf(recorder.get()).isStoppedBySelf());
        // A service that called stopSelf is destroyed by the system afterwards; the test does that
        // part so onDestroy runs.
        recorder.destroy();
        settle();
    }

    /** Runs one of the app's IntentServices on the intent the system delivers to it. */
    private void hostRuns(Class<? extends android.app.IntentService> cls, Intent intent) {
        // An IntentService hands the intent to its worker thread's looper, so that looper must be
        // idled for onHandleIntent to run.
        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        // Idles every looper other than the main one, which covers the service's worker, then the
        // main one for what the worker posted back.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The intent the system fills in and sends through a PendingIntent the app registered. */
    private Intent delivered(PendingIntent registered, Intent fillIn) throws Exception {
        // The fill-in intent's extras are merged into the intent the app saved, so the target
        // service sees the detector's result beside the app's own extras.
        registered.send(app, 0, fillIn);
        // The target class is read from the saved intent, and the matching started-service request
        // is taken off the queue.
        return startedService(Class.forName(shadowOf(registered).getSavedIntent().getComponent().getClassName()));
    }

    private static PendingIntent registeredServiceIntent(Context context, int requestCode, Class<?> service) {
        // FLAG_NO_CREATE returns an existing PendingIntent with this request code and an equal
        // intent, or null if the app never made one, so a non-null result shows the app registered
        // that service.
        return PendingIntent.getService(context, requestCode, new Intent(context, service),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
    }

    /** The launcher's part: the shortcut that the launcher activity publishes, its label and intent. */
    private Intent launcherShortcut() throws Exception {
        // Namespace of the android: attributes in the shortcuts XML.
        String android = "http://schemas.android.com/apk/res/android";
        // GET_META_DATA is needed for loadXmlMetaData to find the android.app.shortcuts entry.
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(launcherIntent().getComponent(), PackageManager.GET_META_DATA);
        XmlResourceParser shortcuts = launcher.loadXmlMetaData(app.getPackageManager(), "android.app.shortcuts");
        // Skips parser events up to the first shortcut start tag; only that first shortcut is
        // read.
        while (shortcuts.next() != XmlResourceParser.START_TAG || !"shortcut".equals(shortcuts.getName())) {
        }
        assertEquals(R.string.shortcut_start_gps, shortcuts.getAttributeResourceValue(android, "shortcutShortLabel", 0));
        // Then skips to the intent element nested in it, whose action and target class build the
        // returned intent.
        while (shortcuts.next() != XmlResourceParser.START_TAG || !"intent".equals(shortcuts.getName())) {
        }
        return new Intent(shortcuts.getAttributeValue(android, "action")).setClassName(
                shortcuts.getAttributeValue(android, "targetPackage"), shortcuts.getAttributeValue(android, "targetClass"));
    }

    @Test
    public void launcherShortcutStartsTheRecorderInTheForeground() throws Exception {
        signedInUser(server);
        // The shortcut's target activity starts the trip at once, as the toast shows, before any
        // recorder runs.
        start(launcherShortcut());
        assertEquals(app.getString(R.string.bon_voyage), ShadowToast.getTextOfLatestToast());

        GPSRecorder running = hostStartsRecorder();
        assertTrue(GPSRecorder.isRunning());
        Notification shown = shadowOf(running).getLastForegroundNotification();
        assertEquals(app.getString(R.string.notif_message), shadowOf(shown).getContentText());
        // no activity has run: the app made the notification's channel when it started
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel(shown.getChannelId()));
    }

    @Test
    public void carpoolScreenRecordsACarpoolTripOfThree() throws Exception {
        Account account = signedInUser(server);
        setWidgets("CARPOOLING");
        AppActivity activity = launch();
        tapWidget(activity, 1);
        assertEquals(R.id.carpoolingFragment, destination(activity));

        // One press of bt_more brings the passenger count to 3.
        activity.findViewById(R.id.bt_more).performClick();
        assertEquals("3", ((TextView) activity.findViewById(R.id.person_count)).getText().toString());
        activity.findViewById(R.id.bt_start).performClick();
        settle();
        // Starting the trip sends the app back to the dashboard.
        assertEquals(R.id.dashboardFragment, destination(activity));

        hostStartsRecorder();
        // 20 fixes of 50 m, 5 s apart: about 1 km at 36 km/h.
        for (int i = 0; i < 20; i++) {
            fix(50, 36, 5000);
        }
        recorder.get().stopTrip(Itinerary.STOP_MODE.MANUAL);
        awaitRecorderEnd();

        // The first trip the backend received; the passenger count chosen on the screen travels
        // through the recorder into the upload.
        Itinerary trip = account.trips.get(0);
        assertEquals("carpool", trip.getItineraryType());
        assertEquals(3, trip.getCarpoolNb());
    }

    @Test
    public void slowForTwoAndAHalfMinutesStopsTheTripByItself() throws Exception {
        Account account = signedInUser(server);
        setWidgets("LAST_TRIP");
        AppActivity activity = launch();
        List<Boolean> uploading = new ArrayList<>();
        // observeForever records every value the upload flag takes, so a true that is later reset
        // to false still shows.
        new ViewModelProvider(activity).get(GPSRecordingViewModel.class).isTripUploading().observeForever(uploading::add);

        // startTrip returns true once it has asked for the recorder; the service itself starts
        // only in hostStartsRecorder.
        assertTrue(TripController.startTrip(activity, false, false, Itinerary.START_MODE.MANUAL));
        hostStartsRecorder();
        settle();
        // the dashboard shows the trip in progress
        View lastTrip = widgets(activity).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(app.getString(R.string.widget_lasttrip_trip_ongoing), ((TextView) lastTrip.findViewById(R.id.trip_details)).getText().toString());

        // 60 fixes of 14 m, 1 s apart: 50 km/h is about 13.9 m/s, so the trip first moves at
        // driving speed.
        for (int i = 0; i < 60; i++) {
            fix(14, 50, 1000);
        }
        // 5 km/h, a fix every 20 s: the recorder's timer stops it 150 s after the first slow one
        for (int second = 0; second < 140; second += 20) {
            fix(28, 5, 20000);
            letRealTimePass(Duration.ofSeconds(20));
            assertFalse(shadowOf(recorder.get()).isStoppedBySelf());
        }
        // The eighth slow fix, then 12 s more, makes 152 s since the first slow fix, past the 150
        // s limit.
        fix(28, 5, 20000);
        letRealTimePass(Duration.ofSeconds(12));
        awaitRecorderEnd();

        assertEquals("LOW_SPEED", account.trips.get(0).getStopMode());
        assertTrue("the dashboard heard of the upload", uploading.contains(true));
        lastTrip = widgets(activity).findViewHolderForAdapterPosition(1).itemView;
        // Once the trip is uploaded the last-trip widget no longer shows its ongoing view.
        assertFalse(lastTrip.findViewById(R.id.ongoing_view).isShown());

        // the stop left a 100 m geofence there: leaving it starts the next trip
        PendingIntent region = registeredServiceIntent(app, 1068, GeofenceTransitionsIntentService.class);
        // Non-null only if the app registered a geofence PendingIntent with request code 1068 for
        // that service.
        assertNotNull(region);
        // An exit transition under the Play services extra key, which the service turns into a new
        // trip.
        hostRuns(GeofenceTransitionsIntentService.class, delivered(region,
                new Intent().putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)));
        hostStartsRecorder();
        // recorderStart now holds the second start intent, so this checks the new trip's mode.
        assertEquals(Itinerary.START_MODE.REGION, recorderStart.getSerializableExtra("START_MODE"));
    }

    @Test
    public void ongoingTripScreenStopsTheRecordingByHand() throws Exception {
        Account account = signedInUser(server);
        setWidgets("CARPOOLING");
        // Recording starts before any screen opens, so the carpool widget later sees a trip in
        // progress.
        TripController.startTrip(app, false, false, Itinerary.START_MODE.MANUAL);
        hostStartsRecorder();
        for (int i = 0; i < 10; i++) {
            fix(50, 36, 5000);
        }
        AppActivity activity = launch();
        // while recording, the carpool widget opens the ongoing trip
        tapWidget(activity, 1);
        assertEquals(R.id.tripOngoingFragment, destination(activity));

        activity.findViewById(R.id.bt_stop_recording).performClick();
        awaitRecorderEnd();
        assertEquals(R.id.dashboardFragment, destination(activity));
        assertEquals("MANUAL", account.trips.get(0).getStopMode());
    }

    @Test
    public void twoKilometresOfFixesThenAStopGiveATripTheDayListShows() throws Exception {
        Account account = signedInUser(server);
        setWidgets("WEEK_STATS");
        TripController.startTrip(app, false, false, Itinerary.START_MODE.MANUAL);
        hostStartsRecorder();
        // 41 fixes 50 m apart leave 40 gaps, 2000 m, which the backend stores as 2.0 km within
        // 0.05.
        for (int i = 0; i < 41; i++) {
            fix(50, 36, 5000);
        }
        recorder.get().stopTrip(Itinerary.STOP_MODE.MANUAL);
        awaitRecorderEnd();

        Itinerary trip = account.trips.get(0);
        assertEquals(2.0, trip.getAirindex().getDist_km(), 0.05);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 carries the message that the first trip is ready.
        Notification told = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(R.string.first_trip_available), shadowOf(told).getContentText());

        AppActivity activity = launch();
        // The week statistics count the 1 trip and show its 2 km.
        assertEquals("1", ((TextView) activity.findViewById(R.id.stats_trips_value)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.stats_distances_value)).getText().toString());
        tapWidget(activity, 1);
        assertEquals(R.id.dailyTripsFragment, destination(activity));
        RecyclerView trips = activity.findViewById(R.id.trips);
        // The day's list holds just the uploaded trip, whose score is shown as the integer part of
        // getImpactNoteOver100.
        assertEquals(1, trips.getChildCount());
        assertEquals(String.valueOf((int) trip.getImpactNoteOver100()),
                ((TextView) trips.getChildAt(0).findViewById(R.id.score)).getText().toString());
    }

    @Test
    public void aTripStoppedAfterTheUserSignedOutStillEndsTheRecording() throws Exception {
        signedInUser(server);
        TripController.startTrip(app, false, false, Itinerary.START_MODE.MANUAL);
        hostStartsRecorder();
        for (int i = 0; i < 20; i++) {
            fix(50, 36, 5000);
        }
        UserViewModel.cacheDriver(PreferenceStore.getDefaultPreferences(app), null); // as a sign-out does
        // The test passes only if the recorder still reaches stopSelf within awaitRecorderEnd's 4
        // s with no cached driver left.
        recorder.get().stopTrip(Itinerary.STOP_MODE.MANUAL);
        awaitRecorderEnd();
    }

    @Test
    public void tripAndWalkRecordedOfflineAreSentWhenTheNetworkIsBack() throws Exception {
        Account account = signedInUser(server);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection, so the uploads during the test
        // cannot go through.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // a walk of 20 minutes, from activity recognition's transitions
        long now = SystemClock.elapsedRealtimeNanos();
        Intent walk = new Intent(app, TransitionService.class);
        // The transitions go under the extra key Play services uses; entry 1_200_000_000_000 ns
        // before exit is 1200 s, the 20 minute walk.
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(Arrays.asList(
                new ActivityTransitionEvent(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, now - 1_200_000_000_000L),
                new ActivityTransitionEvent(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_EXIT, now))),
                walk, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        hostRuns(TransitionService.class, walk);
        // Wall-clock seconds of the walk's end: currentTimeMillis minus elapsedRealtime is the
        // boot time in ms, plus now in ms gives the exit moment, divided by 1000.
        long walkEnd = (System.currentTimeMillis() - SystemClock.elapsedRealtime() + now / 1_000_000) / 1000;

        TripController.startTrip(app, false, false, Itinerary.START_MODE.MANUAL);
        hostStartsRecorder();
        for (int i = 0; i < 20; i++) {
            fix(50, 36, 5000);
        }
        recorder.get().stopTrip(Itinerary.STOP_MODE.MANUAL);
        awaitRecorderEnd();
        // Both uploads failed offline, so the backend has nothing yet.
        assertTrue(account.trips.isEmpty());
        assertTrue(account.activities.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Restoring the network and opening the app sends what was held back; the loop polls up to
        // about 4 s for the trip.
        launch();
        for (int i = 0; i < 400 && account.trips.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(1, account.trips.size());
        assertEquals(1, account.activities.size());
        Activity walked = account.activities.get(0);
        // 1200 s within 1 s, the walk's length from its two transitions.
        assertEquals(1200, walked.getDuration(), 1);
        // the backend has checked the user's activities up to the walk's end
        assertEquals(walkEnd, account.driver.getLastDateChecked(), 1);
        // No request is left stored under postGeneric once both were sent.
        assertNull(PreferenceStore.loadRequests("postGeneric", app));
    }

    @Test
    public void afterBootTheDetectorsAreRegisteredAndADrivingResultStartsATrip() throws Exception {
        signedInUser(server);
        // The boot broadcast reaches the app's receiver, and idling the looper lets the
        // registrations finish.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();

        // Each check is non-null only if the app made that registration: the recognition and
        // transition PendingIntents, the awareness fence and a nearby messages subscription.
        PendingIntent recognition = registeredServiceIntent(app, 1042, ActivityRecognizedService.class);
        assertNotNull(recognition);
        assertNotNull(registeredServiceIntent(app, 1087, TransitionService.class));
        assertNotNull(FenceClient.getRegisteredIntent("driving_fence_key"));
        assertFalse(MessagesClient.getSubscriptions().isEmpty());

        // An in-vehicle confidence of 30 starts no trip.
        Intent unsure = new Intent().putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
                new ActivityRecognitionResult(new DetectedActivity(DetectedActivity.IN_VEHICLE, 30), System.currentTimeMillis(), SystemClock.elapsedRealtime()));
        hostRuns(ActivityRecognizedService.class, delivered(recognition, unsure));
        assertNull(startedService(GPSRecorder.class));

        // A confidence of 80 does, so the app's threshold lies above 30 and at most 80.
        Intent driving = new Intent().putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
                new ActivityRecognitionResult(new DetectedActivity(DetectedActivity.IN_VEHICLE, 80), System.currentTimeMillis(), SystemClock.elapsedRealtime()));
        hostRuns(ActivityRecognizedService.class, delivered(recognition, driving));
        hostStartsRecorder();
        assertTrue(GPSRecorder.isRunning());
        assertEquals(Itinerary.START_MODE.ACTIVITY_RECOGNITION, recorderStart.getSerializableExtra("START_MODE"));
    }

    @Test
    public void aDrivingFenceStartsATripOnlyOnceItIsTrue() throws Exception {
        signedInUser(server);
        // autoStart registers the fence under driving_fence_key, whose PendingIntent plays the
        // part Play services would fire.
        new TripController().autoStart(app, true);
        PendingIntent fence = FenceClient.getRegisteredIntent("driving_fence_key");

        // A fence state of FALSE asks for no recorder; only TRUE does.
        hostRuns(AwarenessFenceService.class, delivered(fence, new FenceState("driving_fence_key", FenceState.FALSE, 0).putInto(new Intent())));
        assertNull(startedService(GPSRecorder.class));
        hostRuns(AwarenessFenceService.class, delivered(fence, new FenceState("driving_fence_key", FenceState.TRUE, 0).putInto(new Intent())));
        hostStartsRecorder();
        assertEquals(Itinerary.START_MODE.AWARENESS_API, recorderStart.getSerializableExtra("START_MODE"));
    }

    @Test
    public void withoutAUserOrWhileRecordingNoTripStarts() throws Exception {
        // With no user signed in, the shortcut activity only shows the no-account toast.
        Robolectric.buildActivity(ShortcutsActivity.class, new Intent("com.velvitix.gecoair.action.START_GPS")).setup();
        assertEquals(app.getString(R.string.no_account), ShadowToast.getTextOfLatestToast());
        assertFalse(TripController.startTrip(app, false, false, Itinerary.START_MODE.ACTIVITY_RECOGNITION));
        assertNull(startedService(GPSRecorder.class));

        signedInUser(server);
        assertTrue(TripController.startTrip(app, false, false, Itinerary.START_MODE.MANUAL));
        hostStartsRecorder();
        // A second start while the recorder runs is refused and queues no second recorder.
        assertFalse(TripController.startTrip(app, true, false, Itinerary.START_MODE.MANUAL));
        assertNull(startedService(GPSRecorder.class));
    }

    @Test
    public void eachFixPutsOffTheStopAndAMinuteWithoutOneStopsTheTrip() throws Exception {
        Account account = signedInUser(server);
        TripController.startTrip(app, false, false, Itinerary.START_MODE.MANUAL);
        hostStartsRecorder();
        // Fix time steps by 40 s per fix, but the stop timer follows real time: two fixes come now
        // and one after 40 s of real time.
        fix(400, 36, 40000);
        fix(400, 36, 40000);
        letRealTimePass(Duration.ofSeconds(40));
        fix(400, 36, 40000);
        letRealTimePass(Duration.ofSeconds(40));
        // 40 s after the last fix the trip is still on; 22 s later, 62 s without a fix, the
        // recorder stops itself with GPS_LOST.
        assertFalse(shadowOf(recorder.get()).isStoppedBySelf());
        letRealTimePass(Duration.ofSeconds(22));
        awaitRecorderEnd();
        assertEquals("GPS_LOST", account.trips.get(0).getStopMode());
    }
}
