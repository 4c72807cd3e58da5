package com.velvitix.gecoair.view.fragment.dashboard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.UserDataInteractor;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.UserDataV3Request;
import com.velvitix.gecoair.model.WidgetsListRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.activity.AppActivity;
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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The dashboard's widgets, from the launcher against the stand-in backend: the manage screen
 * turning widgets off and on, the add screen, the remove confirmation and, after a first choice of
 * too few widgets, the missing-widgets dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ManageWidgetsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicReference<Object> result = new AtomicReference<>();
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        com.velvitix.gecoair.backend.Account account = server.getState().addAccount("driver" + System.nanoTime() + "@example.org", "secret12");
        UserTokenStore.saveUserToken(app, server.getState().issueToken(account));
        PreferenceStore.saveDriver("user", account.driver, app);
        PreferenceStore.getDefaultPreferences(app).edit().putStringSet("UPDATE_INFO_DISPLAYED_IDS", java.util.Set.of("android-en-1", "android-en-2")).commit(); // update notes shown before
    }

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
        return ((UserDataV3) awaitResult()).orderedWidget;
    }

    private AppActivity launchWithWidgets(String... widgets) throws Exception {
        new UserDataInteractor().setWidgets(new WidgetsListRequest(Arrays.asList(widgets)), app, callback);
        assertEquals(true, awaitResult());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        AppActivity activity = (AppActivity) Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    private static void tap(View view) throws InterruptedException {
        view.performClick();
        settle();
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

    @Test
    public void manageScreenTurnsWidgetsOffAndOn() throws Exception {
        AppActivity activity = launchWithWidgets("MOBILITY", "FOREST");
        tap(activity.findViewById(R.id.bt_menu));
        tap(activity.findViewById(R.id.bt_manage_widgets));
        assertEquals(R.id.manageWidgetsFragment, activity.getNavController().getCurrentDestination().getId());

        tap(manageRow(activity, R.string.widget_forest_title));
        assertEquals(Arrays.asList("MOBILITY"), widgetsOnTheBackend());
        tap(manageRow(activity, R.string.widget_physical_activity_title));
        assertEquals(Arrays.asList("MOBILITY", "PHYSICAL_ACTIVITY"), widgetsOnTheBackend());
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
    public void removingAWidgetAsksFirstThenRemovesIt() throws Exception {
        AppActivity activity = launchWithWidgets("MOBILITY", "FOREST");
        RecyclerView grid = ((DragListView) activity.findViewById(R.id.widgets)).getRecyclerView();
        // a long press on a widget turns on the sort mode, where each widget has a remove button
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickView).performLongClick();
        settle();
        tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bt_remove));
        assertEquals(R.id.dialogRemoveWidget, activity.getNavController().getCurrentDestination().getId());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_remove_widget_confirm), ((TextView) dialog.findViewById(R.id.bt_negative)).getText().toString());
        tap(dialog.findViewById(R.id.bt_negative));
        assertEquals(Arrays.asList("MOBILITY"), widgetsOnTheBackend());
    }

    @Test
    public void aFirstChoiceOfTooFewWidgetsIsFilledUpAndTheMissingWidgetsDialogOffersToChooseAgain() throws Exception {
        AppActivity activity = launchWithWidgets();
        // a user without widgets: the dashboard's first-run tutorial, then the usual way of travelling
        for (int i = 0; i < 5; i++) {
            settle();
        }
        tap(activity.findViewById(R.id.firstWidgetView));
        tap(activity.findViewById(R.id.bt_family_car));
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
