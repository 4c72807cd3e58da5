/*
 * Robolectric tests that launch AppActivity from the launcher intent and check which navigation
 * destination and views end up shown. They cover the welcome screen for a new user, the location
 * permission screen and its rationale, and the bad network bar on a lost network or a failed
 * request. They also cover a notification deep link and the dashboard, where back finishes the
 * activity. startBackend starts a fresh BackendServer before each test, and storedUser signs a
 * user in against it. settle has to follow each step whose effect arrives through the main looper
 * or the network.
 */
package com.velvitix.gecoair;

import static android.os.Looper.getMainLooper;
import static com.velvitix.gecoair.JobTestSupport.ALL_PERMISSIONS;
import static com.velvitix.gecoair.JobTestSupport.destination;
import static com.velvitix.gecoair.JobTestSupport.launcherIntent;
import static com.velvitix.gecoair.JobTestSupport.signedInUser;
import static com.velvitix.gecoair.JobTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.api.app.AppUpdateFetcher;
import com.velvitix.gecoair.model.app.UpdateInfo;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.GetRequest;
import com.velvitix.gecoair.view.activity.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The app started from its manifest's launcher as on a phone, against the stand-in backend.
 * startsOnTheWelcomeScreen is also the start command: it prints the texts shown and saves the
 * screen as start-screen.png in the build directory.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * The application Robolectric creates for each test; its shadow grants permissions and its
     * package manager's shadow sets the rationale flag.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startBackend() {
        // Runs before each test, because signedInUser needs the running server.
        server = BackendServer.start();
    }

    /** A user signed in earlier: stored with the backend's token, holding the given permissions. */
    private void storedUser(String... permissions) {
        // Called before launch, so the user is already stored when the activity starts.
        signedInUser(server);
        shadowOf(app).grantPermissions(permissions);
    }

    private AppActivity launch(Intent intent) throws Exception {
        // The cast assumes the intent starts an AppActivity; settle then lets the first replies
        // arrive before any assertion.
        AppActivity activity = (AppActivity) start(intent).get();
        settle();
        return activity;
    }

    /** Runs the main looper while the backend's replies come in. */
    private void settle() throws InterruptedException {
        // Forty rounds of a 25 ms sleep followed by an idle give about one second for background
        // replies to reach the main looper; anything that arrives later is missed.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        // Only texts that are actually shown and not empty are collected; the depth-first walk
        // prints them in view tree order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof check in the loop condition ends the recursion at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            visibleTexts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    @Test
    public void startsOnTheWelcomeScreen() throws Exception {
        AppActivity activity = launch(launcherIntent());
        View screen = activity.getWindow().getDecorView();

        visibleTexts(screen, new ArrayList<>()).forEach(System.out::println);
        // The bitmap matches the decor view's size; native graphics mode makes draw produce real
        // pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        Properties config = new Properties();
        // The Android Gradle plugin's unit test config; the png is written next to the resource
        // apk named by android_resource_apk.
        try (InputStream in = getClass().getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File png = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);

        // With no stored user, the app should rest on the welcome fragment with both the sign-in
        // and new-user buttons visible.
        assertEquals(R.id.welcomeFragment, destination(activity));
        assertTrue(activity.findViewById(R.id.bt_auth).isShown());
        assertTrue(activity.findViewById(R.id.bt_new_user).isShown());
    }

    @Test
    public void storedUserWithoutLocationPermissionIsSentToThePermissionScreenAndGoesOnOnceGranted() throws Exception {
        // No permissions are granted, so location is missing at start.
        storedUser();
        AppActivity activity = launch(launcherIntent());
        assertEquals(R.id.GPSPermissionFragment, destination(activity));

        activity.findViewById(R.id.bt_activate_gps).performClick();
        // the system's part: the user allows location
        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        // Calls the result directly in place of the system dialog: request code 1 and four results
        // of 0, PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1, ALL_PERMISSIONS, new int[]{0, 0, 0, 0});
        settle();
        assertEquals(R.id.dashboardFragment, destination(activity));
    }

    @Test
    public void refusedLocationPermissionShowsTheRationale() throws Exception {
        storedUser();
        AppActivity activity = launch(launcherIntent());
        activity.findViewById(R.id.bt_activate_gps).performClick();
        // Denies exactly the permissions the click asked for, so the results array matches their
        // count.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;

        // With the rationale flag set for fine location, a denial should bring up the explanation
        // dialog rather than do nothing.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(1, asked, denied);
        settle();

        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertEquals(app.getString(R.string.ask_politely_permissions),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // The denial leaves the app on the permission screen.
        assertEquals(R.id.GPSPermissionFragment, destination(activity));
    }

    @Test
    public void lostNetworkShowsTheBadNetworkBarUntilItIsBack() throws Exception {
        storedUser(ALL_PERMISSIONS);
        AppActivity activity = launch(launcherIntent());
        // The bar sits inside the included message_bad_network layout.
        View bar = activity.findViewById(R.id.message_bad_network).findViewById(R.id.message_bar);
        assertFalse(bar.isShown());

        // the device's part: the default network goes away, then comes back
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every callback registered with the ConnectivityManager gets onLost; settle lets any
        // values they post reach their observers.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(connectivity.getActiveNetwork());
        }
        settle();
        assertTrue(bar.isShown());

        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        settle();
        assertFalse(bar.isShown());
    }

    @Test
    public void notificationDeepLinkOpensItsDestination() throws Exception {
        storedUser(ALL_PERMISSIONS);
        // The deepLink extra is passed on the launcher intent, as a notification would pass it.
        AppActivity first = launch(launcherIntent().putExtra("deepLink", "gecoair://app/today"));

        // The first activity hands the link on by starting an ACTION_VIEW intent, which is then
        // launched as a second activity.
        Intent view = shadowOf(first).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(view.getAction())) {
            view = shadowOf(first).getNextStartedActivity(); // past the start checks' own requests
        }
        AppActivity opened = launch(view);
        assertEquals(R.id.dailyTripsFragment, destination(opened));
    }

    @Test
    public void requestWithoutConnectionShowsTheBadNetworkBarUntilOneGoesThrough() throws Exception {
        storedUser(ALL_PERMISSIONS);
        AppActivity activity = launch(launcherIntent());
        View bar = activity.findViewById(R.id.message_bad_network).findViewById(R.id.message_bar);

        // Binds a free port and closes it again, so a request to that port should be refused and
        // fail with a network error.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        String nowhere = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        closed.close();
        // Empty token, and both callbacks do nothing; only the bar's reaction to the failure is
        // tested.
        ApiClient.getInstance(activity).addToRequestQueue(new GetRequest<>(activity, nowhere, String.class,
                reply -> { }, error -> { }, ""));
        settle();
        assertTrue(bar.isShown());

        // Any request that succeeds against the server should hide the bar again; the update info
        // fetch is used for that.
        new AppUpdateFetcher().fetchUpdateInfo(activity, new AppUpdateFetcher.UpdateInfoCallback() {
            @Override
            public void handleUpdateInfo(List<UpdateInfo> updateInfo) {
            }

            @Override
            public void handleError(NetworkError error, String message) {
            }
        });
        settle();
        assertFalse(bar.isShown());
    }

    @Test
    public void storedUserOpensTheDashboardWhereBackFinishes() throws Exception {
        storedUser(ALL_PERMISSIONS);
        AppActivity activity = launch(launcherIntent());
        assertEquals(R.id.dashboardFragment, destination(activity));

        // On the dashboard, back finishes the activity instead of returning to an earlier screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
