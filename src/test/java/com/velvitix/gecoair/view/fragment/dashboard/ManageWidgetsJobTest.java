package com.velvitix.gecoair.view.fragment.dashboard;

import static com.velvitix.gecoair.JobTestSupport.awaitResult;
import static com.velvitix.gecoair.JobTestSupport.launch;
import static com.velvitix.gecoair.JobTestSupport.onScreen;
import static com.velvitix.gecoair.JobTestSupport.setWidgets;
import static com.velvitix.gecoair.JobTestSupport.settle;
import static com.velvitix.gecoair.JobTestSupport.signedInUser;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.tap;
import static com.velvitix.gecoair.JobTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.UserDataInteractor;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.UserDataV3Request;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.woxthebox.draglistview.DragListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The dashboard's widgets, from the launcher against the stand-in backend: the order changed by a
 * drag, the manage screen turning widgets off and on, the add screen, the remove confirmation and,
 * after a first choice of too few widgets, the missing-widgets dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ManageWidgetsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicReference<Object> result = new AtomicReference<>();
    private BackendServer server;

    @Before
    public void setUp() {
        server = startBackend();
        signedInUser(server);
    }

    private final UserDataInteractor.UserDataCallback callback = new UserDataInteractor.UserDataCallback() {
        @Override
        public void handleWidgetsUpdated() {
            result.set(true);
        }

        @Override
        public void handleUserData(UserDataV3 data) {
            result.set(data);
        }

        @Override
        public void handleError(NetworkError error, String message) {
            result.set(error);
        }
    };

    /** The widgets the backend keeps for the user, in order, as the app reads them. */
    private List<String> widgetsOnTheBackend() throws InterruptedException {
        new UserDataInteractor().getUserData(new UserDataV3Request(), app, callback);
        return ((UserDataV3) awaitResult(result)).orderedWidget;
    }

    private AppActivity launchWithWidgets(String... widgets) throws Exception {
        setWidgets(widgets);
        return launch();
    }

    private String title(int titleRes) {
        return app.getString(titleRes).replace("<br/>", " ").trim();
    }

    private static String rowTitle(RecyclerView grid, int position) {
        View row = grid.findViewHolderForAdapterPosition(position).itemView;
        return (((TextView) row.findViewById(R.id.line1)).getText() + " " + ((TextView) row.findViewById(R.id.line2)).getText()).trim();
    }

    /** The row of the manage screen's grid with the given widget title. */
    private View manageRow(AppActivity activity, int titleRes) {
        RecyclerView grid = activity.findViewById(R.id.widgets);
        String title = app.getString(titleRes).replace("<br/>", " ").trim();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView line1 = grid.getChildAt(i).findViewById(R.id.line1);
            TextView line2 = grid.getChildAt(i).findViewById(R.id.line2);
            if (line1 != null && title.equals((line1.getText() + " " + line2.getText()).trim())) {
                return grid.getChildAt(i).findViewById(R.id.clickView);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Where a view lies inside the list, in the list's coordinates. */
    private static int[] placeIn(DragListView list, View view) {
        int[] origin = new int[2];
        int[] at = new int[2];
        list.getLocationInWindow(origin);
        view.getLocationInWindow(at);
        return new int[]{at[0] - origin[0], at[1] - origin[1]};
    }

    /**
     * The user's sideways drag of a row by its handle (the sort view's free right end) onto its
     * neighbour in the grid, the list first scrolled to have the handle in its middle, clear of the
     * edges where the list scrolls by itself.
     */
    private static void drag(DragListView list, int from, int to) throws InterruptedException {
        View handle = list.getRecyclerView().findViewHolderForAdapterPosition(from).itemView.findViewById(R.id.sort_view);
        list.getRecyclerView().scrollBy(0, placeIn(list, handle)[1] + handle.getHeight() / 2 - list.getHeight() / 2);
        settle();
        View target = list.getRecyclerView().findViewHolderForAdapterPosition(to).itemView;
        float x = placeIn(list, handle)[0] + handle.getWidth() - 4;
        float y = placeIn(list, handle)[1] + handle.getHeight() / 2f;
        float targetX = placeIn(list, target)[0] + target.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x + (targetX - x) * i / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, targetX, y, 0));
        settle();
    }

    @Test
    public void aDraggedWidgetKeepsItsNewPlaceAfterAReload() throws Exception {
        AppActivity activity = launchWithWidgets("PHYSICAL_ACTIVITY", "FOREST");
        DragListView list = activity.findViewById(R.id.widgets);
        RecyclerView grid = list.getRecyclerView();
        View done = activity.findViewById(R.id.bt_sort_mode_finished);
        assertFalse(done.isShown());
        // a long press turns on the sort mode and its "Done" button
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickView).performLongClick();
        settle();
        assertTrue(done.isShown());

        drag(list, 2, 1);
        tap(done);
        assertFalse(done.isShown());
        assertEquals(Arrays.asList("FOREST", "PHYSICAL_ACTIVITY"), widgetsOnTheBackend());

        PreferenceStore.getDefaultPreferences(app).edit().remove("WIDGETS_LIST").commit(); // as on another phone
        grid = ((DragListView) launch().findViewById(R.id.widgets)).getRecyclerView();
        assertEquals(Arrays.asList(title(R.string.widget_forest_title), title(R.string.widget_physical_activity_title)),
                Arrays.asList(rowTitle(grid, 1), rowTitle(grid, 2)));
    }

    @Test
    public void manageScreenTurnsWidgetsOffAndOn() throws Exception {
        AppActivity activity = launchWithWidgets("MOBILITY");
        // meanwhile another phone adds the forest: the manage screen loads the widgets afresh
        setWidgets("MOBILITY", "FOREST");
        tap(activity.findViewById(R.id.bt_menu));
        tap(activity.findViewById(R.id.bt_manage_widgets));
        assertEquals(R.id.manageWidgetsFragment, activity.getNavController().getCurrentDestination().getId());

        tap(manageRow(activity, R.string.widget_forest_title));
        assertEquals(Arrays.asList("MOBILITY"), widgetsOnTheBackend());
        tap(manageRow(activity, R.string.widget_physical_activity_title));
        assertEquals(Arrays.asList("MOBILITY", "PHYSICAL_ACTIVITY"), widgetsOnTheBackend());

        // the toolbar's Back leads to the dashboard
        ArrayList<View> back = new ArrayList<>();
        activity.findViewById(R.id.toolbar).findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        touch(activity, back.get(0));
        assertEquals(R.id.dashboardFragment, activity.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void addScreenAddsTheCheckedWidget() throws Exception {
        AppActivity activity = launchWithWidgets("MOBILITY");
        RecyclerView grid = ((DragListView) activity.findViewById(R.id.widgets)).getRecyclerView();
        // the last tile of the dashboard adds widgets
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.clickView));
        assertEquals(R.id.widgetsAddChoicesFragment, activity.getNavController().getCurrentDestination().getId());

        // the first page shows a widget the dashboard does not have yet
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        tap(((RecyclerView) pager.getChildAt(0)).getChildAt(0).findViewById(R.id.bt_add_widget));
        List<String> widgets = widgetsOnTheBackend();
        assertEquals(widgets.toString(), 2, widgets.size());
        assertEquals("MOBILITY", widgets.get(0));
    }

    @Test
    public void removingAWidgetAsksFirstUntilTheUserSaysNotToAsk() throws Exception {
        AppActivity activity = launchWithWidgets("MOBILITY", "FOREST", "WEEK_STATS");
        RecyclerView grid = ((DragListView) activity.findViewById(R.id.widgets)).getRecyclerView();
        // a long press on a widget turns on the sort mode, where each widget has a remove button
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickView).performLongClick();
        settle();
        tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bt_remove));
        assertEquals(R.id.dialogRemoveWidget, activity.getNavController().getCurrentDestination().getId());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_remove_widget_confirm), ((TextView) dialog.findViewById(R.id.bt_negative)).getText().toString());
        dialog.findViewById(R.id.bt_switch).performClick(); // don't ask again
        tap(dialog.findViewById(R.id.bt_negative));
        assertEquals(Arrays.asList("MOBILITY", "WEEK_STATS"), widgetsOnTheBackend());

        // the next one goes at once
        tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bt_remove));
        assertEquals(R.id.dashboardFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals(Arrays.asList("MOBILITY"), widgetsOnTheBackend());
    }

    @Test
    public void aFirstChoiceOfTooFewWidgetsIsFilledUpAndTheMissingWidgetsDialogOffersToChooseAgain() throws Exception {
        AppActivity activity = launchWithWidgets();
        // a user without widgets: the dashboard's first-run tutorial, then the usual way of travelling
        for (int i = 0; i < 5; i++) {
            settle();
        }
        View tutorial = activity.findViewById(R.id.firstWidgetView);
        for (View shown : Arrays.asList(tutorial, tutorial.findViewById(R.id.line1), tutorial.findViewById(R.id.view_add_first))) {
            onScreen(shown);
        }
        tap(tutorial);
        View car = activity.findViewById(R.id.bt_family_car);
        onScreen(car);
        tap(car);
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        tap(((RecyclerView) pager.getChildAt(0)).getChildAt(0).findViewById(R.id.bt_add_widget));
        assertEquals(Arrays.asList("WEEK_STATS"), widgetsOnTheBackend());

        // closing with one widget adds the car's other default widgets
        tap(activity.findViewById(R.id.bt_close));
        assertEquals(Arrays.asList("WEEK_STATS", "MY_GARAGE", "CO2_EMISSION"), widgetsOnTheBackend());
        assertEquals(R.id.dialogMissingWidgets, activity.getNavController().getCurrentDestination().getId());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.widgets_missing_widgets_ok), ((TextView) dialog.findViewById(R.id.bt_negative)).getText().toString());
        tap(dialog.findViewById(R.id.bt_negative));
        assertEquals(R.id.widgetsAddChoicesFragment, activity.getNavController().getCurrentDestination().getId());
    }
}
