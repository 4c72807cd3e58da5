/*
 * Runs the day's trips and trip detail flows against the backend the support class starts: day
 * switching, the bicycle widget's days, deep links, map drawing, changing a row's vehicle,
 * merging, confirming a detected mode and correcting a trip's start. Trips are built here as
 * routes heading north with timed fixes, uploaded before the app opens. Results are checked both
 * on screen and in the signed-in account's stored trips. No real map is needed: mapHost answers
 * the map library's delegate interfaces with dynamic proxies that log every call in mapCalls and
 * keep the markers that were given tags. readyMap, handedListener, markers and drawnSliceColours
 * read that log back, and the shared activity field set by launch and openWidget is what the
 * screen helpers read.
 */
package com.velvitix.gecoair.view.fragment.trips;

import static com.velvitix.gecoair.JobTestSupport.addVehicle;
import static com.velvitix.gecoair.JobTestSupport.destination;
import static com.velvitix.gecoair.JobTestSupport.onScreen;
import static com.velvitix.gecoair.JobTestSupport.setWidgets;
import static com.velvitix.gecoair.JobTestSupport.settle;
import static com.velvitix.gecoair.JobTestSupport.signedInUser;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.text;
import static com.velvitix.gecoair.JobTestSupport.touch;
import static com.velvitix.gecoair.JobTestSupport.trip;
import static com.velvitix.gecoair.JobTestSupport.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.velvitix.gecoair.model.AdvicePicto;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.view.activity.v2.TravelMapEditActivity;
import com.velvitix.gecoair.view.map.RouteMarkerTag;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.JobTestSupport;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.Route;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.adapter.DayScoreAdapter;
import com.velvitix.gecoair.view.modelviews.BaseDayScore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The day's trips and a trip's details, from the launcher against the stand-in backend: switching
 * days, the map, merging, confirming the detected mode, opening a trip by id, correcting its start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TripJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * server and account are set afresh by signIn; account.trips is where the tests see what the
     * app stored.
     */
    private BackendServer server;
    private Account account;
    /**
     * Set by launch or openWidget; every screen helper below reads it.
     */
    private AppActivity activity;

    @Before
    public void signIn() throws InterruptedException {
        server = startBackend();
        account = signedInUser(server);
        // The widgets fill rows in this order, so row 1 is the week widget and row 2 the last trip
        // widget.
        setWidgets("WEEK_STATS", "LAST_TRIP", "MY_GARAGE");
    }

    /**
     * A trip due north by the given mode from the given time, at 20 km/h with the given fixes the
     * given seconds apart, uploaded by the app; the speeds given per fix (km/h), if any, are sent.
     */
    private Itinerary uploadTrip(String mode, LocalDateTime start, int fixes, int secondsApart,
                                 Itinerary.START_MODE startMode, Double... speeds) throws InterruptedException {
        Route route = new Route();
        List<Double> lat = new ArrayList<>();
        List<Double> lon = new ArrayList<>();
        List<Long> dates = new ArrayList<>();
        // The fixes start at the given local time, read in the device's zone.
        long from = start.atZone(ZoneId.systemDefault()).toEpochSecond();
        for (int i = 0; i < fixes; i++) {
            // Each fix moves north by the distance covered at 20 km/h in secondsApart seconds,
            // turned into degrees at 111.195 km per degree of latitude. With fixes 60 s apart that
            // is 1/3 km per fix, so 31 fixes give 30 gaps: 10 km over 30 min.
            lat.add(48.8566 + i * secondsApart * 20 / 3600.0 / 111.195);
            // Longitude never changes, so the route runs due north.
            lon.add(2.3522);
            // The long cast keeps the product from overflowing an int.
            dates.add(from + (long) secondsApart * i);
        }
        route.setLatitude(lat);
        route.setLongitude(lon);
        route.setGpsDate(dates);
        // When no speeds are given, no velocity list is sent rather than an empty one.
        route.setGpsVelocity(speeds.length > 0 ? Arrays.asList(speeds) : null);
        // The end is the last fix's date: from plus secondsApart times (fixes − 1), so 31 fixes 60
        // s apart end 1800 s after the start.
        long end = from + (long) secondsApart * (fixes - 1);
        return upload(trip(route, mode, from, end, ZoneId.systemDefault().getId(), startMode));
    }

    /** A 30 min, 10 km trip, started by hand. */
    private Itinerary uploadTrip(String mode, LocalDateTime start) throws InterruptedException {
        return uploadTrip(mode, start, 31, 60, Itinerary.START_MODE.MANUAL);
    }

    /** The activity the intent names, launched as the one the test looks at. */
    private AppActivity launch(Intent intent) throws Exception {
        // Also stores the activity in the field the helpers read.
        return activity = JobTestSupport.launch(intent);
    }

    /** From the launcher: the dashboard's widget in the given row is tapped. */
    private void openWidget(int row) throws Exception {
        // Replaces the activity field with the one the widget tap leaves open.
        activity = JobTestSupport.openWidget(row);
    }

    /** The day's trip rows as "name score", latest first. */
    private List<String> rows() {
        // Only the children laid out are read, in screen order, so rows scrolled off screen are
        // left out.
        RecyclerView trips = activity.findViewById(R.id.trips);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < trips.getChildCount(); i++) {
            shown.add(text(trips.getChildAt(i), R.id.name) + " " + text(trips.getChildAt(i), R.id.score));
        }
        return shown;
    }

    private String row(Itinerary trip, String name) {
        // Built the same way rows() builds its strings, with the impact score cast to int, so the
        // two lists compare directly.
        return name + " " + (int) trip.getImpactNoteOver100();
    }

    /** The position of the given day in the screen's day selector, scrolled into view. */
    private int showDay(LocalDate date) throws InterruptedException {
        RecyclerView days = activity.findViewById(R.id.days_scores);
        DayScoreAdapter daysAdapter = (DayScoreAdapter) days.getAdapter();
        for (int i = 0; i < daysAdapter.getItemCount(); i++) {
            Object day = daysAdapter.getItemAt(i);
            if (day instanceof BaseDayScore && ((BaseDayScore) day).date.equals(date)) {
                // Scrolling to the match and settling makes its view holder exist for the caller's
                // click; items that are not BaseDayScore are skipped.
                days.scrollToPosition(i);
                settle();
                return i;
            }
        }
        // Fails the test when the selector holds no such day.
        throw new AssertionError("no day " + date);
    }

    private LocalDate selectedDay() {
        DayScoreAdapter daysAdapter = (DayScoreAdapter) ((RecyclerView) activity.findViewById(R.id.days_scores)).getAdapter();
        // The selected position must hold a BaseDayScore, or the cast throws.
        return ((BaseDayScore) daysAdapter.getItemAt(daysAdapter.getSelectedPosition())).date;
    }

    @Test
    public void dayListSwitchesToTheDayTappedInTheSelector() throws Exception {
        // Yesterday at 18:00 and today at 8:00: the list opens on today and shows only the bus
        // trip.
        Itinerary yesterdays = uploadTrip("car", LocalDate.now().minusDays(1).atTime(18, 0));
        Itinerary todays = uploadTrip("bus", LocalDate.now().atTime(8, 0));
        openWidget(1);

        assertEquals(R.id.dailyTripsFragment, destination(activity));
        assertEquals(Arrays.asList(row(todays, "Bus")), rows());
        assertEquals(String.valueOf((int) todays.getImpactNoteOver100()),
                text(activity.findViewById(R.id.wheelchart), R.id.score));
        assertEquals(LocalDate.now(), selectedDay());

        RecyclerView days = activity.findViewById(R.id.days_scores);
        // showDay scrolls the day into view first, since findViewHolderForAdapterPosition gives
        // null for positions not laid out.
        days.findViewHolderForAdapterPosition(showDay(LocalDate.now().minusDays(1))).itemView.performClick();
        settle();

        assertEquals(Arrays.asList(row(yesterdays, "Car")), rows());
        assertEquals(LocalDate.now().minusDays(1), selectedDay());
    }

    @Test
    public void bicycleStatsDayOpensThatDaysTrips() throws Exception {
        Itinerary ride = uploadTrip("bicycle", LocalDate.now().minusDays(2).atTime(9, 0));
        // Putting BICYCLE first makes the bicycle widget row 1.
        setWidgets("BICYCLE", "WEEK_STATS");
        openWidget(1);
        assertEquals(R.id.bicycleStatsFragment, destination(activity));

        RecyclerView days = activity.findViewById(R.id.days_scores);
        // Tapping a day in the bicycle screen's selector moves on to that day's trips.
        days.findViewHolderForAdapterPosition(showDay(LocalDate.now().minusDays(2))).itemView.performClick();
        settle();

        assertEquals(R.id.dailyTripsFragment, destination(activity));
        assertEquals(Arrays.asList(row(ride, "Bicycle")), rows());
        assertEquals(LocalDate.now().minusDays(2), selectedDay());
    }

    @Test
    public void todayDeepLinkGoesBackToTheDashboard() throws Exception {
        // The deep link is launched as the app's only activity, so no dashboard lies below it.
        AppActivity opened = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("gecoair://app/today"), app, AppActivity.class));
        assertEquals(R.id.dailyTripsFragment, destination(activity));

        // alone on its back stack: back starts the app's task again up to the graph, which leads to the dashboard
        opened.onBackPressed();
        settle();
        // Back finishes the activity; the activity it starts next is launched and lands on the
        // dashboard.
        assertTrue(opened.isFinishing());
        launch(shadowOf(opened).getNextStartedActivity());
        assertEquals(R.id.dashboardFragment, destination(activity));
    }

    /**
     * Plays Google Play services' map host, which isn't here: each call is recorded and answered
     * with a default, or with another such object for an interface; a marker gives back its tag.
     */
    private final List<Object[]> mapCalls = new ArrayList<>();
    /**
     * Proxies that were given a tag, in order; a proxy appears once for each time a tag is set on
     * it.
     */
    private final List<Object> taggedMarkers = new ArrayList<>();
    /**
     * The answer to every CameraPosition query; tests change it to play a camera move, and later
     * queries see the new value.
     */
    private LatLng cameraTarget = new LatLng(48.8566, 2.3522);

    private Object mapHost(Class<?> type) {
        // One tag slot per proxy, so a marker's tag stays with that marker's proxy.
        IObjectWrapper[] tag = new IObjectWrapper[1];
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> answer = method.getReturnType();
            // Object's own methods are answered without logging: equals by identity, hashCode by
            // identity hash, and toString with the interface name.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            // Every other call is logged by name and arguments for the readers below.
            mapCalls.add(new Object[]{method.getName(), args});
            // Any void call with a single IObjectWrapper argument stores it as this proxy's tag
            // and lists the proxy in taggedMarkers; the latest such call wins.
            if (answer == void.class && args != null && args.length == 1 && args[0] instanceof IObjectWrapper) {
                tag[0] = (IObjectWrapper) args[0];
                taggedMarkers.add(proxy);
                return null;
            }
            // Once a tag is stored, any call returning IObjectWrapper gets it back; before that,
            // such calls get a new nested proxy.
            if (answer == IObjectWrapper.class && tag[0] != null) {
                return tag[0];
            }
            // Camera queries read cameraTarget at call time, at zoom 16 with no tilt or bearing.
            if (answer == CameraPosition.class) {
                return new CameraPosition(cameraTarget, 16, 0, 0);
            }
            if (answer == void.class) {
                return null;
            }
            // Primitives get their default (0 or false), read from a fresh one-element array.
            // Interfaces get a new nested proxy, so chained calls such as those on an added marker
            // keep working. Any other class gets null.
            return answer.isPrimitive() ? Array.get(Array.newInstance(answer, 1), 0) : answer.isInterface() ? mapHost(answer) : null;
        });
    }

    /** A map ready to draw, its camera and marker factories set up as the host does it. */
    private GoogleMap readyMap() throws Exception {
        // Each static void one-argument method on the two factories is called with a proxy of its
        // parameter type, so later factory calls by the app have a delegate to answer them.
        for (Class<?> factory : Arrays.asList(CameraUpdateFactory.class, BitmapDescriptorFactory.class)) {
            for (Method method : factory.getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && method.getReturnType() == void.class && method.getParameterCount() == 1) {
                    method.invoke(null, mapHost(method.getParameterTypes()[0]));
                }
            }
        }
        // The map wraps a proxy of the map delegate, so every call the app makes on it lands in
        // mapCalls.
        return new GoogleMap((IGoogleMapDelegate) mapHost(IGoogleMapDelegate.class));
    }

    /** The app's listener that the map was last handed through the given setter. */
    private <T> T handedListener(String setter, Class<T> type) throws IllegalAccessException {
        // The last logged call to the setter wins, and its first argument is the wrapper around
        // the app's listener. If the setter was never called, wrapper stays null and the scan
        // below throws.
        Object wrapper = null;
        for (Object[] call : mapCalls) {
            if (call[0].equals(setter)) {
                wrapper = ((Object[]) call[1])[0];
            }
        }
        // The listener is read through reflection from a declared field of the wrapper whose type
        // it can be assigned to.
        for (Field field : wrapper.getClass().getDeclaredFields()) {
            if (type.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return type.cast(field.get(wrapper));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " handed through " + setter);
    }

    /** The drawn markers whose tags are of the given type, in the order drawn. */
    private List<Marker> markers(Class<?> tagType) throws Exception {
        List<Marker> found = new ArrayList<>();
        for (Object drawn : taggedMarkers) {
            // Each logged marker proxy is wrapped in the library's Marker through its first public
            // constructor; the proxy then answers getTag with the stored tag.
            Marker marker = (Marker) Marker.class.getConstructors()[0].newInstance(drawn);
            if (tagType.isInstance(marker.getTag())) {
                found.add(marker);
            }
        }
        return found;
    }

    private List<Integer> drawnSliceColours() {
        List<Integer> colours = new ArrayList<>();
        // Collects the colour of every addPolyline call in drawing order, one call per drawn
        // slice.
        for (Object[] call : mapCalls) {
            if (call[0].equals("addPolyline")) {
                colours.add(((PolylineOptions) ((Object[]) call[1])[0]).getColor());
            }
        }
        return colours;
    }

    private Fragment shownFragment() {
        // The nav host's primary navigation fragment, which is the screen being shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The row's actions opened by a touch on its More button, then the given one touched, as a finger does on the phone's screen. */
    private void tapRowAction(int row, int action) throws InterruptedException {
        View trip = ((RecyclerView) activity.findViewById(R.id.trips)).getChildAt(row);
        // touch plays a finger on the screen, so both buttons must be visible: More reveals the
        // actions first, then the given action is touched.
        touch(activity, trip.findViewById(R.id.bt_more));
        touch(activity, trip.findViewById(action));
    }

    /** The day's trips from the dashboard's week widget, where the trip in the given row is tapped. */
    private void openTodaysTrip(int row) throws Exception {
        openWidget(1);
        ((RecyclerView) activity.findViewById(R.id.trips)).getChildAt(row).findViewById(R.id.clickView).performClick();
        settle();
    }

    @Test
    public void bicycleTripOpensOnItsMap() throws Exception {
        Itinerary bike = uploadTrip("bicycle", LocalDate.now().atTime(8, 0));
        openTodaysTrip(0);

        // A bicycle trip opens on the map screen rather than on the details screen.
        assertEquals(R.id.travelMapFragment, destination(activity));
        View infos = activity.findViewById(R.id.travel_infos);
        assertEquals(String.valueOf((int) bike.getImpactNoteOver100()), text(infos, R.id.score));
        assertEquals("30 min | 10.0 km", text(infos, R.id.travel_addon));

        // the map host hands the map over: the route is drawn in one slice between its A and B markers
        ((OnMapReadyCallback) shownFragment()).onMapReady(readyMap());
        // A single slice in deep sky blue, between two RouteMarkerTag markers.
        assertEquals(Arrays.asList(ContextCompat.getColor(app, R.color.deep_sky_blue)), drawnSliceColours());
        assertEquals(2, markers(RouteMarkerTag.class).size());
    }

    @Test
    public void drivingRouteIsDrawnInItsColoursWithItsAdvice() throws Exception {
        // a hard start from standstill at the second fix
        uploadTrip("car", LocalDate.now().atTime(8, 0), 4, 2, Itinerary.START_MODE.MANUAL, 0.0, 30.0, 30.0, 30.0);
        openTodaysTrip(0);
        assertEquals(R.id.travelDetailsFragment, destination(activity));

        ((OnMapReadyCallback) shownFragment()).onMapReady(readyMap());
        int smooth = Color.parseColor("#43A047");
        int harsh = Color.parseColor("#E53935");
        // With 4 fixes 2 s apart and speeds of 0 then 30 km/h, the route is drawn as three slices:
        // smooth, harsh, smooth.
        assertEquals(Arrays.asList(smooth, harsh, smooth), drawnSliceColours());

        // tapping the advice marker shows its card
        View card = activity.findViewById(R.id.advice_container);
        // The advice card stays hidden until a marker is clicked.
        assertFalse(card.isShown());
        // The app's marker listener, taken from the map log, is handed the first advice marker, as
        // a tap would hand it.
        handedListener("setOnMarkerClickListener", GoogleMap.OnMarkerClickListener.class)
                .onMarkerClick(markers(AdvicePicto.class).get(0));
        settle();
        assertTrue(card.isShown());
        assertEquals(app.getString(R.string.trip_detail_1), text(card, R.id.advice_message));
    }

    @Test
    public void rowEditChangesTheTripsVehicleOrAddsOne() throws Exception {
        for (String plate : Arrays.asList("AB-123-CD", "BC-234-DE")) {
            addVehicle(account, plate);
        }
        PreferenceStore.saveDriver("user", account.driver, app); // the user as the app keeps it, with the garage
        uploadTrip("car", LocalDate.now().atTime(8, 0));
        openWidget(1);
        tapRowAction(0, R.id.bt_edit);
        assertEquals(R.id.tripEditDialog, destination(activity));

        // the items: a new vehicle, then the garage's vehicles, then the modes, on the phone's screen
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.vehicles);
        // Child 2 is the garage's second vehicle, after the new-vehicle item and the first
        // vehicle.
        View second = items.getChildAt(2).findViewById(R.id.action_clickView);
        onScreen(second);
        second.performClick();
        settle();
        // The stored trip now points at that vehicle, which is index 1 in the driver's list.
        assertEquals(account.driver.getVehicles().get(1).getId(), account.trips.get(0).getVehicle().getId());

        tapRowAction(0, R.id.bt_edit);
        items = ShadowDialog.getLatestDialog().findViewById(R.id.vehicles);
        // Child 0 is the new-vehicle item, which opens the add-vehicle screen.
        items.getChildAt(0).findViewById(R.id.action_clickView).performClick();
        settle();
        assertEquals(R.id.addVehicleFragment, destination(activity));
    }

    @Test
    public void mergingTwoAdjacentTripsLeavesOne() throws Exception {
        // Bus from 8:00 to 8:30 and bus from 8:40 to 9:10: row 0 holds the 8:40 trip.
        Itinerary first = uploadTrip("bus", LocalDate.now().atTime(8, 0));
        uploadTrip("bus", LocalDate.now().atTime(8, 40));
        openWidget(1);
        RecyclerView trips = activity.findViewById(R.id.trips);

        // merge is asked on the later trip, then cancelled by its button: both stay
        tapRowAction(0, R.id.bt_merge);
        // Asking to merge shows the row's merge view.
        assertTrue(trips.getChildAt(0).findViewById(R.id.merge_view).isShown());
        trips.getChildAt(0).findViewById(R.id.bt_cancel).performClick();
        settle();
        assertFalse(trips.getChildAt(0).findViewById(R.id.merge_view).isShown());
        assertEquals(2, account.trips.size());

        // asked again, the highlighted earlier trip is tapped
        tapRowAction(0, R.id.bt_merge);
        // Row 1, the earlier trip, is tapped as the merge partner.
        trips.getChildAt(1).findViewById(R.id.clickView).performClick();
        settle();

        assertEquals(1, account.trips.size());
        // The merged trip keeps the earlier trip's id.
        assertEquals(first.getId(), account.trips.get(0).getId());
        assertEquals(1, trips.getChildCount());
        // The single row shows the merged trip's score as stored.
        assertEquals(String.valueOf((int) account.trips.get(0).getImpactNoteOver100()), text(trips.getChildAt(0), R.id.score));
    }

    @Test
    public void confirmingTheDetectedModeClearsTheBar() throws Exception {
        // Started by activity recognition, so the detail shows the bar asking the user to confirm
        // the car mode.
        uploadTrip("car", LocalDate.now().atTime(8, 0), 31, 60, Itinerary.START_MODE.ACTIVITY_RECOGNITION);
        openTodaysTrip(0);
        View bar = activity.findViewById(R.id.user_validation_container);
        assertTrue(bar.isShown());

        bar.findViewById(R.id.bt_validate_prediction).performClick();
        settle();

        assertFalse(bar.isShown());
        // Confirming clears the stored trip's flag as well as hiding the bar.
        assertFalse(account.trips.get(0).isItineraryTypeNeedConfirmation());
    }

    @Test
    public void lastTripWidgetOpensThatTrip() throws Exception {
        uploadTrip("bus", LocalDate.now().atTime(7, 0));
        // The later of the two trips, which the last trip widget is expected to open.
        Itinerary car = uploadTrip("car", LocalDate.now().atTime(8, 0));
        // Row 2 is the last trip widget.
        openWidget(2);

        assertEquals(R.id.travelDetailsFragment, destination(activity));
        assertEquals(String.valueOf((int) car.getImpactNoteOver100()),
                text(activity.findViewById(R.id.travel_infos), R.id.score));
    }

    @Test
    public void editTransportLinkOpensTheTripInItsEditor() throws Exception {
        Itinerary car = uploadTrip("car", LocalDate.now().atTime(8, 0));
        // The link names the trip by the id the upload gave back.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("gecoair://app/editTransport/" + car.getId()), app, AppActivity.class));

        assertEquals(R.id.tripEditDialog, destination(activity));
        // Back from the editor lands on the trip's details, which the link put below it.
        activity.onBackPressed();
        settle();
        assertEquals(R.id.travelDetailsFragment, destination(activity));
    }

    @Test
    public void tripThatCannotBeLoadedIsAskedForOnce() throws Exception {
        // An id the backend does not know leads to the unknown-trip screen.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("gecoair://app/trip/unknown"), app, AppActivity.class));
        assertEquals(R.id.unknownTripDetailsFragment, destination(activity));

        // no request for the trip is still going on
        List<String> pending = new ArrayList<>();
        // The filter records each queued request's URL and then returns false, so cancelAll
        // cancels nothing and only lists what is still queued.
        ApiClient.getInstance(app).getRequestQueue().cancelAll(request -> pending.add(request.getUrl()) && false);
        // The collected URLs become the failure message if the check fails.
        assertFalse(pending.toString(), pending.stream().anyMatch(url -> url.endsWith(ApiEndpoints.TRIPS_WITH_ID)));
    }

    @Test
    public void correctedStartPointIsStored() throws Exception {
        uploadTrip("car", LocalDate.now().atTime(8, 0));
        openTodaysTrip(0);
        ((OnMapReadyCallback) shownFragment()).onMapReady(readyMap());

        // a tap on the info window of the A marker, drawn first, opens the editor
        handedListener("setOnInfoWindowClickListener", GoogleMap.OnInfoWindowClickListener.class)
                .onInfoWindowClick(markers(RouteMarkerTag.class).get(0));
        // The info-window tap started the editor for a result; that request's intent builds the
        // editor here.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        TravelMapEditActivity editor = Robolectric.buildActivity(TravelMapEditActivity.class, asked.intent).setup().get();
        // The detail map's calls are cleared, so handedListener finds the editor's listener and
        // not the detail screen's.
        mapCalls.clear();
        editor.onMapReady(readyMap());
        GoogleMap.OnCameraIdleListener cameraIdle = handedListener("setOnCameraIdleListener", GoogleMap.OnCameraIdleListener.class);
        cameraIdle.onCameraIdle(); // the map settles where the editor put it

        // the map is moved 1 km south of the start, under the centre marker, and saved
        cameraTarget = new LatLng(48.8566 - 1 / 111.195, 2.3522);
        // With cameraTarget moved 1/111.195 of a degree (1 km) south, this idle reads the new
        // centre.
        cameraIdle.onCameraIdle();
        settle();
        // The start address shows the centre as raw latitude,longitude.
        assertEquals(cameraTarget.latitude + "," + cameraTarget.longitude, text(editor.findViewById(android.R.id.content), R.id.startAddress));
        // Saving through the menu item stores the change and finishes the editor.
        shadowOf(editor).clickMenuItem(R.id.save_changes);
        settle();

        assertTrue(editor.isFinishing());
        Route stored = account.trips.get(0).getRoute();
        // The stored first fix is the new centre, within 1e-9 of a degree.
        assertEquals(cameraTarget.latitude, stored.getLatitude().get(0), 1e-9);
        // The route grows from 10 km to 11 km, because the new start is 1 km behind the old one on
        // a route heading north.
        assertEquals(11.0, account.trips.get(0).getAirindex().getDist_km(), 0.01);
        // the trip comes back to the detail screen, which shows it
        shadowOf(activity).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // receiveResult hands the editor's result code and intent back to the activity that asked
        // for them.
        settle();
        assertEquals(R.id.travelDetailsFragment, destination(activity));
        // The detail's view model holds the corrected 11 km trip.
        assertEquals(11.0, ((TravelDetailsFragment) shownFragment()).viewModel.getTripObj().getValue().iti.getAirindex().getDist_km(), 0.01);
    }
}
