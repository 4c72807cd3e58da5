package com.velvitix.gecoair.view.fragment.personalchallenges;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.UserDataInteractor;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.RequestAir;
import com.velvitix.gecoair.model.Route;
import com.velvitix.gecoair.model.WidgetsListRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.upload.ItineraryFetcher;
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

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Personal challenges, from the dashboard's challenge widget against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PersonalChallengesJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicReference<Object> result = new AtomicReference<>();
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer server = BackendServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        Account user = server.getState().addAccount("driver" + System.nanoTime() + "@example.org", "secret12");
        UserTokenStore.saveUserToken(app, server.getState().issueToken(user));
        PreferenceStore.getDefaultPreferences(app).edit().putStringSet("UPDATE_INFO_DISPLAYED_IDS", java.util.Set.of("android-en-1", "android-en-2")).commit(); // update notes shown before
        PreferenceStore.saveDriver("user", user.driver, app);
        new UserDataInteractor().setWidgets(new WidgetsListRequest(Arrays.asList("CHALLENGE")), app,
                (UserDataInteractor.UserDataCallback) callback());
        awaitResult();
    }

    /** A callback of the app's interfaces that records which of its methods was called. */
    private Object callback() {
        Class<?>[] types = {UserDataInteractor.UserDataCallback.class, ItineraryFetcher.ItineraryCallback.class};
        return Proxy.newProxyInstance(getClass().getClassLoader(), types, (proxy, method, args) -> {
            result.set(method.getName());
            return null;
        });
    }

    private Object awaitResult() throws InterruptedException {
        for (int i = 0; i < 400 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return result.getAndSet(null);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private void openChallenges() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activity = (AppActivity) Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        RecyclerView grid = ((DragListView) activity.findViewById(R.id.widgets)).getRecyclerView();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickView).performClick();
        settle();
    }

    private void tap(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    private void tapRow(int listId, int position) throws InterruptedException {
        ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.clickView).performClick();
        settle();
    }

    private String rowTitle(int listId, int position) {
        return ((TextView) ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.title)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int destination() {
        return activity.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void theHomeShowsTheFamilyLevelSkillsAndThreeAvailableChallenges() throws Exception {
        openChallenges();
        assertEquals(app.getString(R.string.personal_challenges_family_level, 1,
                app.getString(R.string.personal_challenges_family_level_apprentice)), text(R.id.familyLevel));
        assertEquals("0", text(R.id.skill_mobility_value));
        // three of the catalogue's five
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.list_available_challenges)).getAdapter().getItemCount());
        assertEquals("Walk 10 km", rowTitle(R.id.list_available_challenges, 0));
    }

    @Test
    public void userTakesUpAChallengeFromAllChallengesAndDropsIt() throws Exception {
        openChallenges();
        assertEquals(R.id.personalChallengesFragment, destination());
        assertEquals(View.GONE, activity.findViewById(R.id.list_ongoing_challenges).getVisibility());
        tap(R.id.bt_more_challenges_bottom);
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.list_available_challenges)).getAdapter().getItemCount());
        String cycling = rowTitle(R.id.list_available_challenges, 1);
        tapRow(R.id.list_available_challenges, 1);
        tap(R.id.bt_take_up);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_quit).getVisibility());

        activity.onBackPressed();
        settle();
        activity.onBackPressed();
        settle();
        assertEquals(R.id.personalChallengesFragment, destination());
        assertEquals(cycling, rowTitle(R.id.list_ongoing_challenges, 0));

        tapRow(R.id.list_ongoing_challenges, 0);
        tap(R.id.bt_quit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_take_up).getVisibility());
        activity.onBackPressed();
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.list_ongoing_challenges).getVisibility());
    }

    @Test
    public void aChallengeReachedOnTheTripsMadeSinceIsInTheHistory() throws Exception {
        openChallenges();
        String walking = rowTitle(R.id.list_available_challenges, 0);
        tapRow(R.id.list_available_challenges, 0);
        tap(R.id.bt_take_up);

        // an 11 km walk made after taking up the 10 km challenge
        Route route = new Route();
        route.setLatitude(Arrays.asList(48.8566, 48.8566 + 11 / 111.195));
        route.setLongitude(Arrays.asList(2.3522, 2.3522));
        long start = System.currentTimeMillis() / 1000 + 1;
        RequestAir trip = new RequestAir("driver", false, start, start + 7200, null, 1, false, route,
                "walking", "Europe/Paris", Itinerary.START_MODE.MANUAL, Itinerary.STOP_MODE.MANUAL, 2, false,
                null, null, false, null, null, null, false, null, "walking");
        new ItineraryFetcher().fetchItinerary(trip, app, (ItineraryFetcher.ItineraryCallback) callback());
        assertEquals("onItinerary", awaitResult());

        activity.onBackPressed();
        settle();
        tap(R.id.bt_challenges_history);
        assertEquals(R.id.personalChallengesHistoryFragment, destination());
        assertEquals(walking, rowTitle(R.id.list_finished_challenges, 0));
        assertEquals("2 points earned in Mobility", ((TextView) ((RecyclerView) activity.findViewById(R.id.list_finished_challenges))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time_remaining)).getText().toString());
        tapRow(R.id.list_finished_challenges, 0);
        assertEquals(walking, text(R.id.title));
        assertEquals(View.GONE, activity.findViewById(R.id.bt_take_up).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bt_quit).getVisibility());

        // the dashboard's challenge widget names it by its content hash
        for (int i = 0; i < 3; i++) {
            activity.onBackPressed();
            settle();
        }
        assertEquals(R.id.dashboardFragment, destination());
        assertEquals("Walk 10 km", text(R.id.challenge_name));
    }
}
