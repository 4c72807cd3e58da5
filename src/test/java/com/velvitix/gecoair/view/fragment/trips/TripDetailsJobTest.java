/*
 * Exercises the trip screens reached from the day's trips. Before each test a user is signed in,
 * only the week widget is kept on the dashboard and one vehicle is added to the account. Each test
 * then uploads a trip of one mode, opens it through openTodaysTrip and checks the screen that mode
 * leads to. Expected values come from the Itinerary that upload returns, or from the account's
 * stored trips after an edit, so scores are never hard-coded. One test checks Itinerary's parcel
 * round trip without any UI.
 */
package com.velvitix.gecoair.view.fragment.trips;

import static com.velvitix.gecoair.JobTestSupport.addVehicle;
import static com.velvitix.gecoair.JobTestSupport.destination;
import static com.velvitix.gecoair.JobTestSupport.dialogView;
import static com.velvitix.gecoair.JobTestSupport.onScreen;
import static com.velvitix.gecoair.JobTestSupport.openWidget;
import static com.velvitix.gecoair.JobTestSupport.route;
import static com.velvitix.gecoair.JobTestSupport.setWidgets;
import static com.velvitix.gecoair.JobTestSupport.settle;
import static com.velvitix.gecoair.JobTestSupport.signedInUser;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.text;
import static com.velvitix.gecoair.JobTestSupport.trip;
import static com.velvitix.gecoair.JobTestSupport.upload;
import static com.velvitix.gecoair.JobTestSupport.uploadWalk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Application;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.RequestAir;
import com.velvitix.gecoair.model.Route;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

/** A trip tapped in the day's trips opens its details by mode; from there it is edited and its helps open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TripDetailsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started afresh before each test; account is the signed-in user on it, and its trips list
     * shows what the app's edits stored.
     */
    private BackendServer server;
    private Account account;
    /**
     * Set by openTodaysTrip and read by every UI step after it.
     */
    private AppActivity activity;

    @Before
    public void signIn() throws InterruptedException {
        server = startBackend();
        account = signedInUser(server);
        // The week widget alone is row 1, the row openTodaysTrip opens.
        setWidgets("WEEK_STATS");
        addVehicle(account, "AB-123-CD");
    }

    private Itinerary uploadTrip(String mode) throws InterruptedException {
        // Undated: the route goes up with no GPS dates.
        return uploadTrip(mode, false);
    }

    /** A 30 min, 10 km trip due north from Gare to Mairie by the given mode, started today at 8, uploaded by the app; with its two fixes dated if asked. */
    private Itinerary uploadTrip(String mode, boolean dated) throws InterruptedException {
        Route route = route(10);
        // 8:00 today in the device's zone, so the trip falls on the day the week widget opens.
        long start = LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        // When dated, the two dates are the trip's start and end, 1800 s apart; otherwise the date
        // list is null.
        route.setGpsDate(dated ? Arrays.asList(start, start + 1800) : null);
        RequestAir trip = trip(route, mode, start, start + 1800, ZoneId.systemDefault().getId(), Itinerary.START_MODE.MANUAL);
        trip.setStartLocation("Gare");
        trip.setEndLocation("Mairie");
        // Returns what upload gives back; the tests take their expected scores and CO2 from it.
        return upload(trip);
    }

    /** Whether the view is laid out on the phone's screen: shown, and not sized or clipped to nothing. */

    /** From the launcher: the dashboard's week widget opens the day's trips, where the only trip is tapped. */
    private void openTodaysTrip() throws Exception {
        activity = openWidget(1);
        // Row 0 of the day's list is the one tapped; onScreen checks it is shown before the click.
        View row = ((RecyclerView) activity.findViewById(R.id.trips)).getChildAt(0).findViewById(R.id.clickView);
        onScreen(row);
        row.performClick();
        settle();
    }

    @Test
    public void aTripHandedToAnotherScreenKeepsItsDetectionExplanation() {
        Itinerary trip = new Itinerary();
        trip.setTransportModeDetectionExplanation("Steady speed on roads");
        Parcel parcel = Parcel.obtain();
        trip.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound to 0 for
        // createFromParcel to read from the start.
        parcel.setDataPosition(0);
        assertEquals("Steady speed on roads", Itinerary.CREATOR.createFromParcel(parcel).getTransportModeDetectionExplanation());
        // The parcel goes back to its pool once it has been read.
        parcel.recycle();
    }

    @Test
    public void carTripShowsItsScoresAndEmissions() throws Exception {
        Itinerary car = uploadTrip("car");
        openTodaysTrip();

        assertEquals(R.id.travelDetailsFragment, destination(activity));
        View screen = activity.findViewById(R.id.nav_host_fragment);
        // Expected scores are the uploaded trip's, cast to int to match the whole numbers shown;
        // the driving and trip scores carry a leading plus.
        assertEquals(String.valueOf((int) car.getImpactNoteOver100()), text(screen, R.id.score));
        // 30 min comes from the 1800 s trip and 10.0 km from route(10).
        assertEquals("30 min | 10.0 km", text(screen, R.id.travel_addon));
        assertEquals("+" + (int) car.getDrivingScoreOver100(), text(screen, R.id.driving_score));
        assertEquals("+" + (int) car.getTripScoreOver100(), text(screen, R.id.trip_score));
        assertEquals(String.valueOf((int) car.getVehicleScoreOver100()), text(screen, R.id.main_score));

        // the toolbar's info button lists the trip's emissions
        ((ViewGroup) screen.findViewById(R.id.toolbar_actions)).getChildAt(0).performClick();
        // The pollutant list is in the dialog opened last; its first row is expected to hold the
        // trip's CO2 per km, truncated to an int.
        settle();
        RecyclerView pollutants = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals((int) car.getAirindex().getCo2_gkm() + " g/km", text(pollutants.getChildAt(0), R.id.value_pollutant));
    }
    @Test
    public void busTripShowsTheCo2ItSaved() throws Exception {
        Itinerary bus = uploadTrip("bus");
        openTodaysTrip();

        assertEquals(R.id.tripPublicTransportDetail, destination(activity));
        View screen = activity.findViewById(R.id.nav_host_fragment);
        assertEquals("Trip by bus", text(screen, R.id.trip_title));
        // The check uses contains, not equals, because the description holds the one-decimal saved
        // CO2 among other words.
        assertTrue(text(screen, R.id.treesCountDesc).contains(String.format("saved %.1f kg of CO2", bus.getSavedCO2Kg())));
        // the start place above the end place
        View from = screen.findViewById(R.id.trip_location_start);
        View to = screen.findViewById(R.id.trip_location_end);
        int[] fromAt = new int[2];
        int[] toAt = new int[2];
        from.getLocationInWindow(fromAt);
        to.getLocationInWindow(toAt);
        assertEquals("Gare", text(screen, R.id.trip_location_start));
        onScreen(from);
        onScreen(to);
        // The start's bottom edge is at or above the end's top edge, both in window coordinates,
        // so the start is laid out above the end.
        assertTrue(fromAt[1] + from.getHeight() <= toAt[1]);
    }

    @Test
    public void walkOpensTheDaysWalkingSummary() throws Exception {
        com.velvitix.gecoair.model.Activity walk = new com.velvitix.gecoair.model.Activity();
        // 7:00 today, an hour before the trip, so the walk falls on the same day.
        walk.setStartTripDate(LocalDate.now().atTime(7, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        walk.setTimeZoneID(ZoneId.systemDefault().getId());
        walk.setSteps(4000);
        walk.setDistanceSteps(2500);
        walk.setDuration(2400);
        uploadWalk(walk);
        uploadTrip("walking");
        openTodaysTrip();

        assertEquals(R.id.TripWalkingDetailFragment, destination(activity));
        // 4000 steps, 2400 s shown as 40 min and 2500 shown as 2.5 km; a non-breaking space
        // follows the first bar.
        assertEquals("4000 steps |\u00a040 min | 2.5 km", text(activity.findViewById(R.id.nav_host_fragment), R.id.trip_info));
    }

    /** The trip's edit button opens the trip editor, where a tap on a mode or vehicle item is chosen. */
    private void editTripAndPick(VehicleType item) throws Exception {
        activity.findViewById(R.id.travel_infos).findViewById(R.id.bt_edit).performClick();
        settle();
        assertEquals(R.id.tripEditDialog, destination(activity));
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.vehicles);
        // Items are matched by their shown name against the string of the type's name resource;
        // every match is clicked, and if nothing matches, nothing is picked.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text(items.getChildAt(i), R.id.vehicle_name).equals(app.getString(item.getNameRes()))) {
                onScreen(items.getChildAt(i).findViewById(R.id.action_clickView));
                items.getChildAt(i).findViewById(R.id.action_clickView).performClick();
            }
        }
        // One settle after the loop lets the pick take effect before the caller reads the account.
        settle();
    }

    @Test
    public void changingTheModeRescoresTheTrip() throws Exception {
        uploadTrip("car");
        openTodaysTrip();
        editTripAndPick(VehicleType.BUS);

        // The first stored trip is the only one, and it now has the mode the editor sent.
        Itinerary stored = account.trips.get(0);
        assertEquals("bus", stored.getItineraryType());
        // a bus trip has no car details: back on the day's trips, which shows the new score
        assertEquals(R.id.dailyTripsFragment, destination(activity));
        RecyclerView trips = activity.findViewById(R.id.trips);
        // The row shows the stored trip's new score, not the car trip's.
        assertEquals(String.valueOf((int) stored.getImpactNoteOver100()), text(trips.getChildAt(0), R.id.score));
    }

    @Test
    public void carpoolPassengersShareTheTripsCo2() throws Exception {
        Itinerary car = uploadTrip("car");
        openTodaysTrip();
        editTripAndPick(VehicleType.CARPOOL);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((RadioGroup) editor.findViewById(R.id.carpoolGroup)).getChildAt(1).performClick();
        // The second radio option was just clicked; validating stores that carpool choice.
        onScreen(editor.findViewById(R.id.bt_validate));
        editor.findViewById(R.id.bt_validate).performClick();
        settle();

        Itinerary stored = account.trips.get(0);
        // Three occupants: the stored CO2 per km is the car's divided by 3, within 0.01 g/km.
        assertEquals(3, stored.getCarpoolNb());
        assertEquals(car.getAirindex().getCo2_gkm() / 3, stored.getAirindex().getCo2_gkm(), 0.01);
        assertEquals(R.id.travelDetailsFragment, destination(activity));
        // The detail stays open and shows the rescored trip.
        assertEquals(String.valueOf((int) stored.getImpactNoteOver100()),
                text(activity.findViewById(R.id.travel_infos), R.id.score));
    }

    @Test
    public void deletingTheTripEmptiesTheDay() throws Exception {
        uploadTrip("car");
        openTodaysTrip();
        activity.findViewById(R.id.travel_infos).findViewById(R.id.bt_edit).performClick();
        settle();
        // Delete opens a confirmation dialog at once, so the next getLatestDialog call returns it
        // and its yes button is clicked with no settle in between.
        onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.bt_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_yes).performClick();
        settle();

        assertTrue(account.trips.isEmpty());
        assertEquals(R.id.dailyTripsFragment, destination(activity));
        // No rows are left in the day's list.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.trips)).getChildCount());
    }

    @Test
    public void subScoresOpenTheTripScoreHelp() throws Exception {
        uploadTrip("car");
        openTodaysTrip();
        activity.findViewById(R.id.sub_scores).performClick();
        settle();

        assertEquals(R.id.dialogHelpTripScore, destination(activity));
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("Trip score", text(dialogView(help), R.id.title));
        // bt_negative closes the help, and navigation returns to the trip's details.
        help.findViewById(R.id.bt_negative).performClick();
        settle();
        assertEquals(R.id.travelDetailsFragment, destination(activity));
    }

    @Test
    public void tripWithoutItsRecordingShowsTheDataLossNotice() throws Exception {
        // The dated route, which opens the data-loss dialog instead of the details.
        uploadTrip("car", true);
        openTodaysTrip();

        assertEquals(R.id.dialogDataLoss, destination(activity));
        Dialog notice = ShadowDialog.getLatestDialog();
        // The message is the high data-loss text.
        assertEquals(app.getString(R.string.percent_data_loss_high_msg), text(dialogView(notice), R.id.message));
        notice.findViewById(R.id.bt_negative).performClick();
        settle();
        // Dismissing the notice goes back to the day's trips, not on to the details.
        assertEquals(R.id.dailyTripsFragment, destination(activity));
    }
}
