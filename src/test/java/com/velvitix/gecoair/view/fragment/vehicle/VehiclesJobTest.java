/*
 * Drives the app's vehicle screens as a user whose account and token setUp creates on the backend
 * before every test. Vehicles and trips are put on the backend first. launchWith then sets the
 * dashboard widgets and stores the account's driver before launching, and garage and
 * addVehicleFromTheGarage build on it to reach the garage and the add form. page, dialogView and
 * texts read the pager's current card, the newest dialog's view tree and its visible texts. Tests
 * compare what is shown with the account's driver held by the backend, such as its vehicle list,
 * the vehicle in use and the default transport.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import static com.velvitix.gecoair.JobTestSupport.addVehicle;
import static com.velvitix.gecoair.JobTestSupport.onScreen;
import static com.velvitix.gecoair.JobTestSupport.destination;
import static com.velvitix.gecoair.JobTestSupport.launch;
import static com.velvitix.gecoair.JobTestSupport.route;
import static com.velvitix.gecoair.JobTestSupport.setWidgets;
import static com.velvitix.gecoair.JobTestSupport.settle;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.tap;
import static com.velvitix.gecoair.JobTestSupport.tapWidget;
import static com.velvitix.gecoair.JobTestSupport.text;
import static com.velvitix.gecoair.JobTestSupport.trip;
import static com.velvitix.gecoair.JobTestSupport.updateNotesShown;
import static com.velvitix.gecoair.JobTestSupport.upload;
import static com.velvitix.gecoair.JobTestSupport.uploadCarTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.activity.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The vehicle screens, reached from the dashboard as a signed-in user against the stand-in
 * backend: the garage, adding a vehicle by plate or by its characteristics, its details, its
 * picture, deleting it, the eco-coach and the usual transport mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VehiclesJobTest {
    /** Catalogue cars (stubs/data/vehicle-catalogue.json) by plate. */
    private static final String CLIO_DIESEL = "AB-123-CD";
    /**
     * The plate searched in the add form. It differs from CLIO_DIESEL, so a successful search adds
     * a second vehicle next to the first.
     */
    private static final String CLIO_PETROL = "BC-234-DE";

    /**
     * Used for resources, system services, the token store and the preference store.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Kept so tests can read its driver after the app has acted on it: its vehicles, its vehicle
     * in use and its default transport.
     */
    private Account account;

    @Before
    public void setUp() {
        server = startBackend();
        // The nanoTime suffix keeps the mail unique across the accounts added to this backend.
        account = server.getState().addAccount("driver" + System.nanoTime() + "@example.org", "secret12");
        // A token issued straight from the backend state is saved, so launch starts signed in
        // without going through the sign-in screen.
        UserTokenStore.saveUserToken(app, server.getState().issueToken(account));
        updateNotesShown();
    }

    /** The user's widgets, then the driver as this phone stored it at sign-in. */
    private AppActivity launchWith(String... widgets) throws Exception {
        setWidgets(widgets);
        // Saved right before launch, after any addVehicle or setDefaultTransport a test has done
        // on account.driver, so the stored driver carries those changes.
        PreferenceStore.saveDriver("user", account.driver, app);
        return launch();
    }

    /** The page the pager shows. */
    private static View page(AppActivity activity) {
        // ViewPager2 keeps its pages in a RecyclerView, its first child. The current item's holder
        // is looked up there.
        ViewPager2 pager = activity.findViewById(R.id.vehicles_stats);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // findViewHolderForAdapterPosition gives null if that page is not laid out, so callers
        // settle after changing the current item.
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    private static View dialogView(AppActivity activity) {
        // Dialog destinations are child fragments of the primary navigation fragment. The last one
        // in the list is taken as the newest, and the cast fails if it is not a DialogFragment.
        List<Fragment> shown = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments();
        // The decor view covers the whole dialog window, so both lookups and texts reach every
        // view in it.
        return ((DialogFragment) shown.get(shown.size() - 1)).getDialog().getWindow().getDecorView();
    }

    /**
     * Walks the tree depth first and appends the text of each TextView that isShown. A TextView
     * inside a gone parent is skipped. It returns the list it was given, so a call can start with
     * a fresh one.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private AppActivity garage() throws Exception {
        AppActivity activity = launchWith("MY_GARAGE");
        // Widget 1 is the first widget given to launchWith. Here it is the only one, MY_GARAGE.
        tapWidget(activity, 1);
        assertEquals(R.id.myVehiclesFragment, destination(activity));
        return activity;
    }

    /** The garage's toolbar button. */
    private AppActivity addVehicleFromTheGarage() throws Exception {
        AppActivity activity = garage();
        ArrayList<View> add = new ArrayList<>();
        // The toolbar's add button is matched by its content description, not its text. add.get(0)
        // throws if no view carries that description.
        activity.findViewById(R.id.toolbar_container).findViewsWithText(add, app.getString(R.string.add_a_vehicle), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(add.get(0));
        assertEquals(R.id.addVehicleFragment, destination(activity));
        return activity;
    }

    /** With a French network, a first vehicle in the garage, then its add form's plate search. */
    private AppActivity plateSearchForm() throws Exception {
        // The network country is set on the shadow before addVehicleFromTheGarage launches the
        // activity.
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkCountryIso("fr");
        // With a first vehicle already there, the search adds the second, which tests expect at
        // index 1 and as a count of 2.
        addVehicle(account, CLIO_DIESEL);
        return addVehicleFromTheGarage();
    }

    /**
     * Fills the plate and owner fields and taps search. It is shared by the success and offline
     * tests so both send the same input.
     */
    private void searchThePlate(AppActivity activity) throws Exception {
        ((EditText) activity.findViewById(R.id.et_vehicle_immatriculation)).setText(CLIO_PETROL);
        ((EditText) activity.findViewById(R.id.et_vehicle_owner)).setText("Martin");
        tap(activity.findViewById(R.id.bt_search));
    }

    @Test
    public void theGarageShowsTheVehicleWithItsTrips() throws Exception {
        // Trips of 12 and 30 km give a total of 42 and an average of 42 / 2 = 21 over "2" trips.
        // The expected distances go through AppUtils.formatDistanceKm, so the unit format stays
        // out of the test.
        addVehicle(account, CLIO_DIESEL);
        uploadCarTrip(12);
        uploadCarTrip(30);

        View page = page(garage());

        assertEquals(account.driver.getVehicles().get(0).getName(), text(page, R.id.mode_name));
        assertEquals(AppUtils.formatDistanceKm(42), text(page, R.id.total_distance));
        assertEquals(AppUtils.formatDistanceKm(21), text(page, R.id.average_distance));
        assertEquals("2", text(page, R.id.total_trips));
    }

    @Test
    public void aVehicleFoundByItsPlateShowsItsDetailsThenTheGarage() throws Exception {
        AppActivity activity = plateSearchForm();
        searchThePlate(activity);

        // The search added a second vehicle on the backend, appended after the first.
        assertEquals(2, account.driver.getVehicles().size());
        Vehicle added = account.driver.getVehicles().get(1);
        assertEquals(R.id.vehicleDetailsDialog, destination(activity));
        List<String> details = texts(dialogView(activity), new ArrayList<>());
        // The found vehicle's OEM is among the dialog's visible texts.
        assertTrue(details.toString(), details.contains(added.getOEM()));

        tap(dialogView(activity).findViewById(R.id.bt_validate));
        assertEquals(R.id.myVehiclesFragment, destination(activity));
        // After validating, the garage's pager shows both vehicles as cards.
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.vehicles_stats)).getAdapter().getItemCount());
    }

    @Test
    public void aPlateSearchThatFailsOfflineLeavesTheFormUsable() throws Exception {
        AppActivity activity = plateSearchForm();
        // With no active network set before the search, the request fails as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        searchThePlate(activity);

        // No vehicle was added, and the hidden loader shows the form is not left blocked.
        assertEquals(1, account.driver.getVehicles().size());
        assertFalse(activity.findViewById(R.id.main_loader).isShown());
    }

    @Test
    public void aVehicleIsFoundByChoosingItsCharacteristicsOneAtATime() throws Exception {
        addVehicle(account, CLIO_DIESEL);
        AppActivity activity = addVehicleFromTheGarage();

        // the first question's title above its choices (the slide to the next ones isn't drawn here)
        View first = ((CustomVehiclePager) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter()).getView(0);
        onScreen(first.findViewById(R.id.current_charac_title));
        onScreen(first.findViewById(R.id.current_charac_choices));
        List<String> chosen = new ArrayList<>();
        // Always taps the last choice of the current question until navigation leaves the add
        // form, for at most 12 questions. If the form is still shown after 12, the assertion below
        // fails.
        for (int step = 0; step < 12 && destination(activity) == R.id.addVehicleFragment; step++) {
            ViewPager pager = activity.findViewById(R.id.pager);
            View question = ((CustomVehiclePager) pager.getAdapter()).getView(pager.getCurrentItem());
            RecyclerView choices = question.findViewById(R.id.current_charac_choices);
            // findViewHolderForAdapterPosition gives null for a choice that is not laid out, so
            // the last item must be bound here.
            View last = choices.findViewHolderForAdapterPosition(choices.getAdapter().getItemCount() - 1).itemView;
            // The title is recorded before the tap, because the tap moves the pager to the next
            // question.
            chosen.add(text(last, R.id.title));
            tap(last);
        }

        assertEquals(R.id.vehicleDetailsDialog, destination(activity));
        assertEquals(2, account.driver.getVehicles().size());
        Vehicle added = account.driver.getVehicles().get(1);
        assertTrue(chosen.toString(), chosen.contains(added.getOEM()));
        // The model's long name ends with the second-to-last choice. For choices [..., X, Y],
        // getModelLong must end with X.
        assertTrue(chosen.toString(), added.getModelLong().endsWith(chosen.get(chosen.size() - 2)));
    }

    @Test
    public void detailsOfAVehicleWithoutRegistrationDateAndNormsOfNewMotorcycles() throws Exception {
        addVehicle(account, CLIO_DIESEL);
        Vehicle undated = account.driver.getVehicles().get(0);
        // A first-registration date of 0 leaves no year row in the description, checked row by row
        // against year_2.
        undated.setDate1erCir(0);
        for (Pair<String, String> row : undated.getFullDescription(app)) {
            assertNotEquals(app.getString(R.string.year_2), row.first);
        }

        Vehicle motorcycle = new Vehicle();
        motorcycle.setCarTypeIndex(100);
        motorcycle.setENG_CYL_CC(600);
        // Dates are written as yyyymmdd. This 600 cc vehicle of type index 100 gets norm 3 for
        // 2007-01-01 and norm 4 for 2019-01-01.
        motorcycle.setDate1erCir(20070101);
        assertEquals(3, motorcycle.getNorme());
        motorcycle.setDate1erCir(20190101);
        assertEquals(4, motorcycle.getNorme());
    }

    @Test
    public void aNewPictureTakenForTheVehicleIsUploadedAndShown() throws Exception {
        addVehicle(account, CLIO_DIESEL);
        AppActivity activity = garage();
        // Tapping the card starts a chooser for a result, which is read from the shadow below.
        tap(page(activity));

        // the camera's part: it writes its picture where the app asked
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The first initial intent is the camera's, and its EXTRA_OUTPUT Uri is where the app
        // expects the picture.
        Intent camera = ((Intent[]) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // (the provider shares the cache's imageDir)
        try (OutputStream out = new FileOutputStream(new File(new File(app.getCacheDir(), "imageDir"), output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered for the chooser's intent with RESULT_OK and no data, so the app
        // reads the picture from the file it asked for.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        // Called twice so work queued during the first settle also runs before the checks.
        settle();
        settle();

        // The backend's vehicle now holds a picture id.
        String pictureId = account.driver.getVehicles().get(0).getPicture();
        assertNotNull(pictureId);
        ImageView picture = page(activity).findViewById(R.id.picture);
        assertTrue(picture.isShown());
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void aVehicleIsDeletedOnceTheUserConfirms() throws Exception {
        addVehicle(account, CLIO_DIESEL);
        addVehicle(account, CLIO_PETROL);
        AppActivity activity = garage();
        // "no" keeps it
        tap(page(activity).findViewById(R.id.bt_delete));
        // On this dialog the button with the "no" label is bt_cancel, and the "yes" one is
        // bt_negative, as the checks below show.
        assertEquals(app.getString(R.string.no), text(dialogView(activity), R.id.bt_cancel));
        tap(dialogView(activity).findViewById(R.id.bt_cancel));
        assertEquals(R.id.myVehiclesFragment, destination(activity));
        // Both vehicles remain on the backend after "no".
        assertEquals(2, account.driver.getVehicles().size());

        tap(page(activity).findViewById(R.id.bt_delete));
        assertEquals(R.id.dialogDeleteVehicle, destination(activity));
        assertEquals(app.getString(R.string.yes), text(dialogView(activity), R.id.bt_negative));
        tap(dialogView(activity).findViewById(R.id.bt_negative));

        // "yes" removed one vehicle on the backend and one card from the pager.
        assertEquals(1, account.driver.getVehicles().size());
        assertEquals(R.id.myVehiclesFragment, destination(activity));
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vehicles_stats)).getAdapter().getItemCount());
    }

    @Test
    public void aCardsDetailsShowTheCritAirAndTheDescription() throws Exception {
        addVehicle(account, CLIO_DIESEL);
        AppActivity activity = garage();

        tap(page(activity).findViewById(R.id.bt_vehicle_details));

        assertEquals(R.id.vehicleDetailsDialog, destination(activity));
        Vehicle car = account.driver.getVehicles().get(0);
        ImageView critAir = dialogView(activity).findViewById(R.id.image);
        // Indexed by getCritAir, so a level from 0 to 5 picks its sticker. A value outside 0 to 5
        // throws.
        int[] critAirs = {R.drawable.critair0, R.drawable.critair1, R.drawable.critair2, R.drawable.critair3,
                R.drawable.critair4, R.drawable.critair5};
        assertEquals(critAirs[car.getCritAir()], shadowOf(critAir.getDrawable()).getCreatedFromResId());
        List<String> details = texts(dialogView(activity), new ArrayList<>());
        assertTrue(details.toString(), details.contains(car.getOEM()));
    }

    @Test
    public void aCardsFavouriteButtonMakesItTheVehicleInUse() throws Exception {
        addVehicle(account, CLIO_DIESEL);
        addVehicle(account, CLIO_PETROL);
        // An hour ago, in epoch seconds. The 600-second bicycle trip gives the garage a bicycle
        // card at position 2, after the two cars at 0 and 1.
        long start = System.currentTimeMillis() / 1000 - 3600;
        upload(trip(route(3), "bicycle", start, start + 600, "Europe/Paris", Itinerary.START_MODE.MANUAL));
        AppActivity activity = garage();
        ((ViewPager2) activity.findViewById(R.id.vehicles_stats)).setCurrentItem(1, false);
        settle();
        assertTrue(page(activity).findViewById(R.id.bt_fav).isEnabled());

        tap(page(activity).findViewById(R.id.bt_fav));

        // The vehicle in use is the tapped card's index, 1, and the default transport becomes
        // "car".
        assertEquals(1, account.driver.getVehicleInUse());
        assertEquals("car", account.driver.getDefaultTransport());
        // the garage reloads with this card as the active one
        assertTrue(!page(activity).findViewById(R.id.bt_fav).isEnabled());

        // the bicycle's card made the favourite: it is the active one, the car no longer
        ((ViewPager2) activity.findViewById(R.id.vehicles_stats)).setCurrentItem(2, false);
        settle();
        tap(page(activity).findViewById(R.id.bt_fav));
        assertEquals("bicycle", account.driver.getDefaultTransport());
        assertTrue(!page(activity).findViewById(R.id.bt_fav).isEnabled());
        ((ViewPager2) activity.findViewById(R.id.vehicles_stats)).setCurrentItem(1, false);
        settle();
        // Back on card 1, the car is no longer the favourite, so its button is enabled again.
        assertTrue(page(activity).findViewById(R.id.bt_fav).isEnabled());
    }

    @Test
    public void theEcoCoachShowsTheVehicleConsumption() throws Exception {
        addVehicle(account, CLIO_DIESEL);
        // A 25 km car trip gives the consumption the coach shows.
        uploadCarTrip(25);
        AppActivity activity = launchWith("FUEL_ECO_COACH");
        tapWidget(activity, 1);
        assertEquals(R.id.consumptionFuelCoachFragment, destination(activity));

        View page = page(activity);
        Vehicle car = account.driver.getVehicles().get(0);
        assertEquals(car.getName(), text(page, R.id.vehicle_name));
        // Only the value is compared here, with the unit's string appended.
        assertEquals("3.6 " + app.getString(R.string.consumption_average_fuel_unit), text(page, R.id.vehicle_conso_value));
        onScreen(page.findViewById(R.id.vehicle_name));
        onScreen(page.findViewById(R.id.vehicle_conso_value));

        // the cost, for the km a year of the slider
        java.util.ArrayList<View> cost = new java.util.ArrayList<>();
        // The cost filter is found by its visible text. cost.get(0) throws if it is missing.
        page.findViewsWithText(cost, app.getString(R.string.consumption_average_euros_filter), View.FIND_VIEWS_WITH_TEXT);
        tap(cost.get(0));
        // Choosing the cost switches the unit to euros per year.
        assertEquals("€ / year", text(page, R.id.value_average_unit));
    }

    @Test
    public void withoutAVehicleTheEcoCoachLeadsToTheGarage() throws Exception {
        // No vehicle was added, so widget 1, the eco coach, shows its empty state. MY_GARAGE is
        // set as well.
        AppActivity activity = launchWith("FUEL_ECO_COACH", "MY_GARAGE");
        tapWidget(activity, 1);

        assertTrue(activity.findViewById(R.id.no_vehicle_view).isShown());
        View bar = activity.findViewById(R.id.message_add_vehicle);
        assertTrue(bar.findViewById(R.id.message_bar).isShown());
        // The message bar's action leads to the garage.
        tap(bar.findViewById(R.id.bt_action));
        assertEquals(R.id.myVehiclesFragment, destination(activity));
    }

    @Test
    public void choosingTheUsualTransportModeChangesTheAvatar() throws Exception {
        // Set before launchWith, so the driver stored at launch starts with "car".
        account.driver.setDefaultTransport("car");
        AppActivity activity = launchWith("WEEK_STATS");
        tap(activity.findViewById(R.id.bt_avatar));
        assertEquals(R.id.modeFirstChoiceFragment, destination(activity));

        View bike = activity.findViewById(R.id.bt_family_bike);
        onScreen(bike);
        tap(bike);

        // The tap saves "bicycle" on the backend and returns to the dashboard.
        assertEquals("bicycle", account.driver.getDefaultTransport());
        assertEquals(R.id.dashboardFragment, destination(activity));
        ImageView avatar = activity.findViewById(R.id.bt_avatar);
        // The avatar now shows the bicycle drawable, checked through the resource it was created
        // from.
        assertEquals(R.drawable.avatar_bike, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
