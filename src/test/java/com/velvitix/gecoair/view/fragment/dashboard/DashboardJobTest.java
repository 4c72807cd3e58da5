/*
 * Robolectric tests of the dashboard of a launched AppActivity on a 411×891 dp screen. Each test
 * seeds the backend started in setUp with a signed-in user and widget choices through the
 * JobTestSupport helpers, and where needed also uploads trips. It then launches the activity and
 * reads the rendered views. Views are found by resource id and compared with app strings, so the
 * assertions follow layouts and string resources rather than literal text. The last test also
 * drives the grid with synthetic touches and swaps the shadowed network state, which separates
 * what the local cache shows from what the backend's answer shows.
 */
package com.velvitix.gecoair.view.fragment.dashboard;

import static com.velvitix.gecoair.JobTestSupport.launch;
import static com.velvitix.gecoair.JobTestSupport.setWidgets;
import static com.velvitix.gecoair.JobTestSupport.settle;
import static com.velvitix.gecoair.JobTestSupport.signedInUser;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.tapWidget;
import static com.velvitix.gecoair.JobTestSupport.text;
import static com.velvitix.gecoair.JobTestSupport.uploadCarTrip;
import static com.velvitix.gecoair.JobTestSupport.widgets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.activity.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The dashboard home, from the launcher as a signed-in user against the stand-in backend: the
 * user's totals and widget summaries, the avatar, a tap on a widget, the air-quality header, and
 * the widget order cached on the phone until the backend answers (pull to refresh).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardJobTest {
    /**
     * Used by title() and the assertions; RuntimeEnvironment gives the application Robolectric
     * created for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() {
        // Called before each test; every test passes the returned server to signedInUser before
        // launching.
        server = startBackend();
    }

    /** The first title line of each widget row shown, top to bottom. */
    private static List<String> widgetTitles(AppActivity activity) {
        // Only children attached to the RecyclerView are read, so rows scrolled off screen are not
        // listed; a row without line1 gives an empty title and is skipped.
        List<String> titles = new ArrayList<>();
        RecyclerView grid = widgets(activity);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            TextView line = row.findViewById(R.id.line1);
            TextView line2 = row.findViewById(R.id.line2);
            // line1 and line2 are joined with a space and trimmed, which matches the form title()
            // builds from a resource, so the two can be compared directly.
            String title = line == null ? "" : (line.getText() + " " + line2.getText()).trim();
            if (!title.isEmpty()) {
                titles.add(title);
            }
        }
        return titles;
    }

    private String title(int titleRes) {
        // A resource title carries a <br/> break between its two lines; replacing it with a space
        // gives the same text widgetTitles reads from line1 plus line2.
        return app.getString(titleRes).replace("<br/>", " ").trim();
    }

    @Test
    public void userWithTwoUploadedTripsSeesTheirSumOnTheDashboard() throws Exception {
        // Bicycle as the default transport decides the avatar checked at the end.
        signedInUser(server).driver.setDefaultTransport("bicycle");
        setWidgets("CO2_EMISSION", "WEEK_STATS");
        // Trips of 10 and 20 km give the totals asserted below: 2 trips and 30 km.
        uploadCarTrip(10);
        uploadCarTrip(20);

        AppActivity activity = launch();

        // The launch must land on the dashboard before its views are read.
        assertEquals(R.id.dashboardFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals("2", text(activity, R.id.stats_trips_value));
        assertEquals("30", text(activity, R.id.stats_distances_value));
        // 30 km at the 170 g/km of a car without a vehicle of its own
        assertEquals("5", text(activity, R.id.stats_pollutant_value));
        // the CO2 widget: this week's emissions
        View co2 = widgets(activity).findViewHolderForAdapterPosition(1).itemView;
        // CO2_EMISSION, the first widget set above, sits at adapter position 1, and its value is
        // the week's total put through the unit format string.
        assertEquals(app.getString(R.string.widget_pollutant_unit_format, "5"), ((TextView) co2.findViewById(R.id.value)).getText().toString());
        // the avatar of the user's usual way of travelling
        ImageView avatar = activity.findViewById(R.id.bt_avatar);
        // The shadow records which drawable resource the image was built from, so the check does
        // not depend on pixels.
        assertEquals(R.drawable.avatar_bike, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLocationFixShowsTheAirQualityOfTheNearestPlace() throws Exception {
        // No trips are uploaded; only the air-quality header is under test.
        signedInUser(server);
        setWidgets("AIR_QUALITY");
        AppActivity activity = launch();
        // no location yet: the header waits
        assertTrue(activity.findViewById(R.id.air_quality_progressbar).isShown());

        // the Google Play host's part: a location fix in Paris
        Location paris = new Location("fused");
        paris.setLatitude(48.8709);
        paris.setLongitude(2.3042);
        // The fix is handed straight to the activity; settle() then lets the air-quality request
        // and the header update run.
        activity.setLastLocation(paris);
        settle();

        List<String> levels = new ArrayList<>();
        for (int level : new int[]{R.string.air_quality_very_good, R.string.air_quality_good, R.string.air_quality_medium,
                R.string.air_quality_mediocre, R.string.air_quality_bad, R.string.air_quality_very_bad}) {
            levels.add(app.getString(level));
        }
        // Which of the six level labels shows depends on the backend's data for the place, so any
        // one passes, and the failure message is the text actually shown.
        assertTrue(text(activity, R.id.air_quality_value), levels.contains(text(activity, R.id.air_quality_value)));
        assertFalse(activity.findViewById(R.id.air_quality_progressbar).isShown());
    }

    @Test
    public void tappingOneWidgetNavigatesExactlyOnce() throws Exception {
        signedInUser(server);
        setWidgets("MOBILITY", "ACTU_NEWS");
        AppActivity activity = launch();
        List<Integer> destinations = new ArrayList<>();
        // Recording starts here; the list is cleared right after so that a report of the current
        // destination on registration is not counted.
        activity.getNavController().addOnDestinationChangedListener((controller, destination, args) -> destinations.add(destination.getId()));
        destinations.clear();
        // Cleared so that only the navigation log entries caused by the tap are counted below.
        ShadowLog.clear();

        RecyclerView.ViewHolder mobility = widgets(activity).findViewHolderForAdapterPosition(1);
        // The tap below relies on row 1 being laid out.
        assertNotNull(mobility);
        tapWidget(activity, 1);

        // each navigation either opens its screen or, where that screen is not there, is logged
        long failed = ShadowLog.getLogs().stream()
                .filter(log -> log.tag.equals("NavigationFragment") || log.tag.equals("SafeNavigation")).count();
        // One navigation, whether completed or logged, sums to 1; a double dispatch would give 2.
        assertEquals(1, destinations.size() + failed);
    }

    /**
     * The user's pull-down gesture on the widget grid. Robolectric runs the spinner's view animation
     * but not the view's end callback, where the refresh starts: the test plays that last frame.
     */
    private static void pullToRefresh(AppActivity activity) throws Exception {
        ViewGroup container = activity.findViewById(R.id.widgetsContainer);
        long now = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // From y 10 down to 800 in steps of 20, that is 40 moves, with event times rising
        // alongside y, so the gesture is a long, steady pull.
        for (int y = 20; y <= 800; y += 20) {
            container.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        settle();
        // onAnimationEnd is a protected View method, so it is reached by reflection and called on
        // every ImageView child of the container.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof ImageView) {
                animationEnd.invoke(container.getChildAt(i));
            }
        }
        // The second settle lets the reload started by that callback finish and redraw the grid.
        settle();
    }

    @Test
    public void cachedWidgetOrderShowsUntilTheBackendAnswersAndPullToRefreshReloads() throws Exception {
        signedInUser(server);
        setWidgets("FOREST", "WEEK_STATS");
        uploadCarTrip(10);
        // the order this phone saved last time
        PreferenceStore.getDefaultPreferences(app).edit().putString("WIDGETS_LIST", "WEEK_STATS,FOREST").commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is kept for restoring later; with none, the launch falls back to the
        // cache, as the asserts below expect.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AppActivity activity = launch();
        String week = title(R.string.widget_week_stats_title);
        String forest = title(R.string.widget_forest_title);
        assertEquals(Arrays.asList(week, forest), widgetTitles(activity));
        // The trip count stays empty because the uploaded trip exists only on the backend.
        assertEquals("", text(activity, R.id.stats_trips_value));

        // The network comes back before the pull so that the refresh can reach the backend.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        pullToRefresh(activity);

        assertEquals("1", text(activity, R.id.stats_trips_value));
        assertEquals(Arrays.asList(forest, week), widgetTitles(activity));
        // The refresh also overwrites the cached order with the backend's, comma-separated.
        assertEquals("FOREST,WEEK_STATS", PreferenceStore.getDefaultPreferences(app).getString("WIDGETS_LIST", null));
    }
}
