package com.velvitix.gecoair.view.fragment.trips;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.UserDataInteractor;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.RequestAir;
import com.velvitix.gecoair.model.Route;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.WidgetsListRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.UserTokenStore;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The day's trips screen, opened from the dashboard's week widget, lists the trips uploaded today. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DailyTripsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicReference<Object> result = new AtomicReference<>();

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

    /** A 10 km trip due north by the given mode, started today at the given hour, uploaded by the app. */
    private Itinerary uploadTrip(String mode, int hour) throws InterruptedException {
        Route route = new Route();
        route.setLatitude(Arrays.asList(48.8566, 48.8566 + 10 / 111.195));
        route.setLongitude(Arrays.asList(2.3522, 2.3522));
        long start = LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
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

    @Test
    public void weekWidgetOpensTodaysUploadedTrips() throws Exception {
        BackendServer server = BackendServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        Account account = server.getState().addAccount("driver" + System.nanoTime() + "@example.org", "secret12");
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
        Itinerary car = uploadTrip("car", 8);
        Itinerary bike = uploadTrip("bicycle", 9);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        AppActivity activity = (AppActivity) Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        RecyclerView widgets = ((DragListView) activity.findViewById(R.id.widgets)).getRecyclerView();
        widgets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickView).performClick();
        settle();

        assertEquals(R.id.dailyTripsFragment, activity.getNavController().getCurrentDestination().getId());
        // latest first, each row with the score the backend gave its trip
        RecyclerView trips = activity.findViewById(R.id.trips);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < trips.getChildCount(); i++) {
            shown.add(((TextView) trips.getChildAt(i).findViewById(R.id.score)).getText().toString());
        }
        assertEquals(Arrays.asList(String.valueOf((int) bike.getImpactNoteOver100()),
                String.valueOf((int) car.getImpactNoteOver100())), shown);
    }
}
