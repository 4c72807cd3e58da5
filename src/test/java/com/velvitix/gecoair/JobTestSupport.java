package com.velvitix.gecoair;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.api.DriverMobilityInteractor;
import com.velvitix.gecoair.api.UserDataInteractor;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.DriverVehicleList;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.RequestActivityList;
import com.velvitix.gecoair.model.RequestAir;
import com.velvitix.gecoair.model.Route;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.WidgetsListRequest;
import com.velvitix.gecoair.model.vehicle.AddVehicleRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.upload.ActivityUploader;
import com.velvitix.gecoair.upload.ItineraryFetcher;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.woxthebox.draglistview.DragListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the job tests share: a user signed in earlier against the stand-in backend, their data set
 * up through the app's own requests, the app launched from its manifest's launcher, and the waits
 * on the paused main looper.
 */
public final class JobTestSupport {
    /** The location and activity permissions the app asks for. */
    public static final String[] ALL_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION};

    private JobTestSupport() {
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets Volley deliver on the paused main looper until a callback set the result, and takes it. */
    public static Object awaitResult(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 400 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return result.getAndSet(null);
    }

    /** Runs the main looper, frames included, while the backend's replies and the screens' changes come in. */
    public static void settle() throws InterruptedException {
        settle(60);
    }

    /** The same, for the given number of 25 ms rounds. */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Taps the view, then settles. */
    public static void tap(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /**
     * Touches the activity's screen as a finger does, at the centre of the view, which must be on
     * screen: the press and the release go to the activity, which hands them to whatever lies on top
     * there. Then settles.
     */
    public static void touch(Activity activity, View view) throws InterruptedException {
        onScreen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Starts the stand-in backend, with the location and activity permissions granted. Each test
     * gets its own data directory, while FileProvider keeps the roots it read in a static cache:
     * they are forgotten here.
     */
    public static BackendServer startBackend() {
        BackendServer server = BackendServer.start();
        shadowOf(app()).grantPermissions(ALL_PERMISSIONS);
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Marks the update notes as shown before, as on a phone where the app ran already. */
    public static void updateNotesShown() {
        PreferenceStore.getDefaultPreferences(app()).edit().putStringSet("UPDATE_INFO_DISPLAYED_IDS", java.util.Set.of("android-en-1", "android-en-2")).commit(); // update notes shown before
    }

    /** The account as signed in earlier on this phone: token and driver stored, update notes shown before. */
    public static Account signIn(BackendServer server, Account account) {
        UserTokenStore.saveUserToken(app(), server.getState().issueToken(account));
        PreferenceStore.saveDriver("user", account.driver, app());
        updateNotesShown();
        return account;
    }

    /** A new account of the backend, signed in earlier on this phone. */
    public static Account signedInUser(BackendServer server) {
        return signIn(server, server.getState().addAccount("driver" + System.nanoTime() + "@example.org", "secret12"));
    }

    /** The user's widgets, set through the app's own request. */
    public static void setWidgets(String... widgets) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        new UserDataInteractor().setWidgets(new WidgetsListRequest(Arrays.asList(widgets)), app(),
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
        assertEquals(true, awaitResult(result));
    }

    /** The catalogue car with this plate in the user's garage, through the app's own request. */
    public static void addVehicle(Account account, String plate) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        new DriverMobilityInteractor().addVehicle(new AddVehicleRequest(account.driver.getMail(), plate, "MAR", ""), app(),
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
        assertTrue(awaitResult(result) instanceof DriverVehicleList);
    }

    /** A route due north from the centre of Paris over the given distance, in two fixes. */
    public static Route route(double km) {
        Route route = new Route();
        route.setLatitude(Arrays.asList(48.8566, 48.8566 + km / 111.195));
        route.setLongitude(Arrays.asList(2.3522, 2.3522));
        return route;
    }

    /** A trip as the app sends it: by the given mode, between the given times (epoch seconds) of the given zone, stopped by hand. */
    public static RequestAir trip(Route route, String mode, long start, long end, String zone, Itinerary.START_MODE startMode) {
        return new RequestAir("driver", false, start, end, null, 1, false, route,
                mode, zone, startMode, Itinerary.STOP_MODE.MANUAL, 2, false,
                null, null, false, null, null, null, false, null, mode);
    }

    /** Uploads the trip through the app's upload path; the trip as the backend scored it. */
    public static Itinerary upload(RequestAir trip) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        new ItineraryFetcher().fetchItinerary(trip, app(), new ItineraryFetcher.ItineraryCallback() {
            @Override
            public void onItinerary(Itinerary itinerary) {
                result.set(itinerary);
            }

            @Override
            public void onItineraryError(NetworkError error, String message, RequestAir requestAir) {
                result.set(error);
            }
        });
        Object uploaded = awaitResult(result);
        assertTrue(String.valueOf(uploaded), uploaded instanceof Itinerary);
        return (Itinerary) uploaded;
    }

    /** A car trip due north over the given distance, started an hour ago, uploaded through the app's upload path. */
    public static Itinerary uploadCarTrip(double km) throws InterruptedException {
        long start = System.currentTimeMillis() / 1000 - 3600;
        return upload(trip(route(km), "car", start, start + 900, "Europe/Paris", Itinerary.START_MODE.MANUAL));
    }

    /** The walk, uploaded through the app's own request as the step counter sends it. */
    public static void uploadWalk(com.velvitix.gecoair.model.Activity walk) throws InterruptedException {
        RequestActivityList steps = new RequestActivityList();
        steps.setActivityList(Arrays.asList(walk));
        AtomicReference<Object> result = new AtomicReference<>();
        new ActivityUploader().postActivities(steps, app(), new ActivityUploader.UploadCallback() {
            @Override
            public void onDateChecked(Double date) {
                result.set(date);
            }

            @Override
            public void handleError(NetworkError error, String message) {
                result.set(error);
            }
        });
        assertTrue(awaitResult(result) instanceof Double);
    }

    /** The intent the phone's launcher sends: the manifest's launcher activity. */
    public static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** The activity the intent names, set up as the system does it. */
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The app's activity the intent names, set up, then settled. */
    public static AppActivity launch(Intent intent) throws Exception {
        AppActivity activity = (AppActivity) start(intent).get();
        settle();
        return activity;
    }

    /** The app started from the launcher, then settled. */
    public static AppActivity launch() throws Exception {
        return launch(launcherIntent());
    }

    /** The dashboard's widget grid; row 0 is its header. */
    public static RecyclerView widgets(AppActivity activity) {
        return ((DragListView) activity.findViewById(R.id.widgets)).getRecyclerView();
    }

    /**
     * Touches the title of the dashboard's widget in the given row, then settles. The title shows in
     * line2: the widget titles hold no "<br/>", before which line1 would take its first part.
     */
    public static void tapWidget(AppActivity activity, int row) throws InterruptedException {
        touch(activity, widgets(activity).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.line2));
    }

    /** From the launcher: the dashboard's widget in the given row is tapped. */
    public static AppActivity openWidget(int row) throws Exception {
        AppActivity activity = launch();
        tapWidget(activity, row);
        return activity;
    }

    /** The text of the view with the given id under the root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the activity's view with the given id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The view, asserted laid out on screen: shown, with a width and a height, and drawn within
     * the window, not clipped away by its parents (a view in a scroll is scrolled to first).
     */
    public static <V extends View> V onScreen(V view) {
        assertTrue(view + " is shown", view.isShown());
        assertTrue(view + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view + " is within the window", view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    /** The dialog's own layout, asserted to draw a background over the screen below. */
    public static View dialogView(Dialog dialog) {
        View layout = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue("the dialog has a background", layout.getBackground() != null);
        return layout;
    }

    /** The id of the navigation destination the activity shows. */
    public static int destination(AppActivity activity) {
        return activity.getNavController().getCurrentDestination().getId();
    }
}
