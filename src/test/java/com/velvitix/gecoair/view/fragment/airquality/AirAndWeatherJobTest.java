/*
 * Robolectric tests that open each dashboard widget's screen as a signed-in user: air quality,
 * exposure, weather, news and work. They check what each shows and the forms that add, update and
 * delete programmed weather trips or save commute settings. launchWith sets the dashboard's
 * widgets, launches, gives a GPS fix to both the LocationManager shadow and the activity, then
 * settles. openWidget adds a tap on the single widget. The FrameworkFilter shadow sends every
 * Filter through the framework's own code, which typeAddress relies on for suggestions.
 */
package com.velvitix.gecoair.view.fragment.airquality;

import static com.velvitix.gecoair.JobTestSupport.awaitResult;
import static com.velvitix.gecoair.JobTestSupport.destination;
import static com.velvitix.gecoair.JobTestSupport.dialogView;
import static com.velvitix.gecoair.JobTestSupport.launch;
import static com.velvitix.gecoair.JobTestSupport.onScreen;
import static com.velvitix.gecoair.JobTestSupport.setWidgets;
import static com.velvitix.gecoair.JobTestSupport.settle;
import static com.velvitix.gecoair.JobTestSupport.signedInUser;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.tap;
import static com.velvitix.gecoair.JobTestSupport.tapWidget;
import static com.velvitix.gecoair.JobTestSupport.text;
import static com.velvitix.gecoair.JobTestSupport.touch;
import static com.velvitix.gecoair.JobTestSupport.trip;
import static com.velvitix.gecoair.JobTestSupport.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.WorkInteractor;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.Route;
import com.velvitix.gecoair.model.weather.WeatherTrip;
import com.velvitix.gecoair.model.work.WorkWidgetSettings;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The air-quality, exposure, weather, news and work-settings screens, each opened from its
 * dashboard widget as a signed-in user against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = AirAndWeatherJobTest.FrameworkFilter.class)
public class AirAndWeatherJobTest {
    /** Robolectric filters on the calling thread; the framework's Filter filters on its worker thread. */
    @Implements(Filter.class)
    public static class FrameworkFilter {
        /**
         * The Filter instance this shadow stands for, on which the direct call is made.
         */
        @RealObject
        private Filter filter;

        /**
         * Replaces Robolectric's handling of filter(constraint, listener) for every Filter in
         * these tests.
         */
        @Implementation
        protected void filter(CharSequence constraint, Filter.FilterListener listener) {
            // The reflector's @Direct method calls the real framework method and skips this
            // shadow. Results then come back through the looper, which is why typeAddress settles
            // after typing.
            reflector(FilterReflector.class, filter).filter(constraint, listener);
        }

        @ForType(Filter.class)
        interface FilterReflector {
            @Direct
            void filter(CharSequence constraint, Filter.FilterListener listener);
        }
    }

    /**
     * Robolectric's application, used for strings, colours, services and preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * The signed-in user's backend account; tests add trips to it or read what the app stored.
     */
    private Account account;

    @Before
    public void setUp() throws Exception {
        server = startBackend();
        // A fresh server and signed-in user per test, so trips and settings never carry over.
        account = signedInUser(server);
    }

    /** Launches the app with these widgets on the dashboard and a location fix in Paris. */
    private AppActivity launchWith(String... widgets) throws Exception {
        // Set before launch, so the first dashboard already holds these widgets.
        setWidgets(widgets);
        AppActivity activity = launch();
        // the Google Play host's part: a location fix near the Arc de Triomphe
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLatitude(48.8709);
        paris.setLongitude(2.3042);
        paris.setTime(System.currentTimeMillis());
        // The same fix goes to the LocationManager shadow and to the activity's last location, so
        // both ways of reading the position see Paris.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(paris);
        activity.setLastLocation(paris);
        // Lets requests that depend on the position answer before the caller reads the dashboard.
        settle();
        return activity;
    }

    private AppActivity openWidget(String widget) throws Exception {
        AppActivity activity = launchWith(widget);
        // The only widget is tapped at position 1; the dashboard test likewise finds its two
        // widgets at positions 1 and 2.
        tapWidget(activity, 1);
        return activity;
    }

    /** The texts shown under a view, in order. */
    private static List<String> texts(View view) {
        // Pre-order walk: a view's own text comes first, then each child's list in order. For
        // example, a box shown as "Chamonix", "3 ", "peaks" gives exactly that list.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        // Searches from the decor view, so any id in the window is found.
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) throws InterruptedException {
        // Click then settle, so the click's requests and navigation have run on return.
        root.findViewById(id).performClick();
        settle();
    }

    /** The view of a pager's page, scrolled to first. */
    private static View page(ViewPager2 pager, int position) throws InterruptedException {
        // Jumps without animation, then settles so the page at this position is laid out; an
        // unbound page would make the holder lookup null.
        pager.setCurrentItem(position, false);
        settle();
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into an address field and picks the first suggestion of the Places stand-in. */
    private static void typeAddress(AutoCompleteTextView input, String typed) throws InterruptedException {
        // Focus comes first, as when a user taps the field before typing.
        input.requestFocus();
        input.setText(typed);
        // Lets the filter's results reach the adapter before it is counted.
        settle();
        // picking it from the drop-down list puts it in the field
        assertEquals(1, input.getAdapter().getCount());
        input.setText(input.getAdapter().getItem(0).toString());
    }

    @Test
    public void airQualityScreenShowsTodayTomorrowAndTheFourCities() throws Exception {
        AppActivity activity = launchWith("AIR_QUALITY");
        // today's level where the user is, as the dashboard shows it
        int[] levels = {R.string.air_quality_very_good, R.string.air_quality_good, R.string.air_quality_medium,
                R.string.air_quality_mediocre, R.string.air_quality_bad, R.string.air_quality_very_bad};
        int[] colors = {R.color.air_quality_1, R.color.air_quality_2, R.color.air_quality_3, R.color.air_quality_4,
                R.color.air_quality_5, R.color.air_quality_6};
        // level ends at the index whose string the dashboard shows. For example, the text for
        // air_quality_medium gives level 2 and colour air_quality_3; no match runs past the array.
        int level = 0;
        while (!app.getString(levels[level]).equals(text(activity, R.id.air_quality_value))) {
            level++;
        }
        // The dashboard is read first, then its only widget opens the air-quality screen.
        tapWidget(activity, 1);

        assertEquals(R.id.airQualityFragment, destination(activity));
        ViewPager2 reports = activity.findViewById(R.id.reports);
        // Two reports: today, then tomorrow.
        assertEquals(2, reports.getAdapter().getItemCount());
        View today = page(reports, 0);
        assertEquals(app.getString(R.string.air_quality_today_in, "Paris"), text(today, R.id.report_date_place));
        // the first of the four cities is Paris, where the user is: its marker has today's colour there
        int parisColor = today.findViewById(R.id.index_1).findViewById(R.id.place_icon).getBackgroundTintList().getDefaultColor();
        assertEquals(app.getColor(colors[level]), parisColor);
        assertEquals(app.getString(R.string.air_quality_tomorrow_in, "Paris"), text(page(reports, 1), R.id.report_date_place));
    }

    @Test
    public void exposureScreenCountsTheDaysWithTrips() throws Exception {
        // an account older than a month: the month filter is offered
        account.driver.setCreationDate(System.currentTimeMillis() / 1000 - 40 * 86400);
        // Saved again so the app's stored driver carries the older creation date.
        PreferenceStore.saveDriver("user", account.driver, app);
        Route route = new Route();
        // Two points 0.01° of latitude apart on one longitude, driven by car from an hour ago for
        // 900 s.
        route.setLatitude(Arrays.asList(48.8566, 48.8666));
        route.setLongitude(Arrays.asList(2.3522, 2.3522));
        long start = System.currentTimeMillis() / 1000 - 3600;
        upload(trip(route, "car", start, start + 900, "Europe/Paris", Itinerary.START_MODE.MANUAL));
        AppActivity activity = openWidget("EXPOSURE");
        assertEquals(R.id.exposureStatsFragment, destination(activity));
        // this week: one day with trips in the long term, and the peak days of the four cities
        assertEquals("/ 1", text(activity, R.id.progress_goal));
        // The Chamonix box reads its name, the peak count with a trailing space, then the word.
        assertEquals(Arrays.asList("Chamonix", "3 ", "peaks"), texts(activity.findViewById(R.id.exposure_city_chamonix)));
        // the days lie side by side in the strip, today at its end: the day before opens in its turn
        RecyclerView days = activity.findViewById(R.id.days_scores);
        // The strip must hold more than today before its second child is tapped.
        assertTrue(days.getChildCount() > 1);
        onScreen(days.getChildAt(1));
        tap(days.getChildAt(1));
        // The holder at adapter position 1 is the child tapped above, and it becomes the selected
        // day.
        assertTrue(days.findViewHolderForAdapterPosition(1).itemView.isSelected());

        // the month reloads the statistics over the month
        ArrayList<View> month = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, case-insensitively;
        // the month filter must be enabled for an account this old.
        activity.findViewById(R.id.filter_options).findViewsWithText(month, app.getString(R.string.bicycle_usage_since_a_month), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(month.get(0).isEnabled());
        month.get(0).performClick();
        settle();
        // The second text of the box is the count, e.g. "3 " gives 3 after trim.
        int monthPeaks = Integer.parseInt(texts(activity.findViewById(R.id.exposure_city_chamonix)).get(1).trim());
        // The count is the failure message, so a failing run shows the value.
        assertTrue(String.valueOf(monthPeaks), monthPeaks > 3);
        // since the account's creation, 40 days ago: the month's peaks and more
        ArrayList<View> sinceStart = new ArrayList<>();
        // The first filter containing "Since" covers the whole time since the account's creation.
        activity.findViewById(R.id.filter_options).findViewsWithText(sinceStart, "Since", View.FIND_VIEWS_WITH_TEXT);
        sinceStart.get(0).performClick();
        settle();
        int startPeaks = Integer.parseInt(texts(activity.findViewById(R.id.exposure_city_chamonix)).get(1).trim());
        // Any month's peaks also lie in the longer span, so the count cannot drop.
        assertTrue(startPeaks + " / " + monthPeaks, startPeaks >= monthPeaks);
    }

    @Test
    public void exposureFiltersAreBackWhenTheScreenIsShownAgain() throws Exception {
        AppActivity activity = openWidget("EXPOSURE");
        // The filter labels captured before leaving, compared once the screen is shown again.
        List<String> filters = texts(activity.findViewById(R.id.filter_options));
        assertFalse(filters.isEmpty());
        // another screen over it, then back: the screen's view is made anew
        activity.getNavController().navigate(GlobalDirections.actionGlobalWidgetsAddChoicesFragment(false));
        settle();
        // Back through the dispatcher returns to the exposure screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();

        assertEquals(R.id.exposureStatsFragment, destination(activity));
        // Same labels in the same order once the view is rebuilt.
        assertEquals(filters, texts(activity.findViewById(R.id.filter_options)));
    }

    @Test
    public void weatherScreenShowsTheForecastAroundTheUserThenEachProgrammedTrip() throws Exception {
        WeatherTrip trip = homeToWork();
        // Added to the backend account before launch, so the weather screen loads it with the
        // rest.
        account.weatherTrips.add(trip);
        AppActivity activity = openWidget("WEATHER");

        assertEquals(R.id.weatherFragment, destination(activity));
        ViewPager2 forecasts = activity.findViewById(R.id.forecast_types);
        assertEquals(2, forecasts.getAdapter().getItemCount());
        View around = page(forecasts, 0);
        assertEquals(app.getString(R.string.widget_weather_around_you), text(around, R.id.forecast_label));
        // Optional minus, digits, then °C, e.g. "-3°C" or "21°C"; the shown text is the failure
        // message.
        assertTrue(text(around, R.id.temperature_value), text(around, R.id.temperature_value).matches("-?\\d+°C"));
        View programmed = page(forecasts, 1);
        // A trip's page is labelled with its start and end joined by " > ".
        assertEquals(trip.start + " > " + trip.end, text(programmed, R.id.forecast_label));
        // its rain bar explains the rain intensities
        click(programmed, R.id.water_intensities_container);
        assertEquals(R.id.dialogWaterIntensitiesLegend, destination(activity));
        onScreen(dialogView(ShadowDialog.getLatestDialog()).findViewById(R.id.smiley_5));
    }

    /** A programmed trip as the backend stores it. */
    private static WeatherTrip homeToWork() {
        WeatherTrip trip = new WeatherTrip();
        trip.tripKey = "home-work";
        // start and startLocation hold the same string, as do end and endLocation.
        trip.startLocation = trip.start = "5 Avenue Anatole France, 75007 Paris, France";
        trip.endLocation = trip.end = "Place Louis-Armand, 75012 Paris, France";
        trip.estimatedStartHour = "8h30";
        return trip;
    }

    @Test
    public void dashboardAirAndWeatherRowsShowTodayTomorrowAndEachForecast() throws Exception {
        WeatherTrip trip = homeToWork();
        account.weatherTrips.add(trip);
        AppActivity activity = launchWith("AIR_QUALITY", "WEATHER");
        // the dashboard names the place of the measures when it comes back to the front
        tapWidget(activity, 1);
        // Back to the dashboard, which refreshes its rows when it comes to the front again.
        activity.onBackPressed();
        settle();
        // DragListView's RecyclerView holds the rows; air quality sits at position 1 and weather
        // at 2.
        RecyclerView grid = ((DragListView) activity.findViewById(R.id.widgets)).getRecyclerView();

        ViewPager2 days = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.preview_list);
        assertEquals(2, days.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.widget_air_quality_today, "Paris"), text(page(days, 0), R.id.label));
        assertEquals(app.getString(R.string.widget_air_quality_tomorrow, "Paris"), text(page(days, 1), R.id.label));
        ViewPager2 forecasts = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.forecast_list);
        assertEquals(2, forecasts.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.widget_weather_around_you), text(page(forecasts, 0), R.id.forecast_label));
        assertEquals(trip.start + " > " + trip.end, text(page(forecasts, 1), R.id.forecast_label));
    }

    @Test
    public void aProgrammedTripHourWithoutMinutesStillShowsOnTheDashboard() throws Exception {
        WeatherTrip trip = homeToWork();
        // An hour written without minutes, as "8h".
        trip.estimatedStartHour = "8h";
        account.weatherTrips.add(trip);
        AppActivity activity = launchWith("WEATHER");
        RecyclerView grid = ((DragListView) activity.findViewById(R.id.widgets)).getRecyclerView();
        ViewPager2 forecasts = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.forecast_list);
        assertEquals(trip.start + " > " + trip.end, text(page(forecasts, 1), R.id.forecast_label));
    }

    @Test
    public void aProgrammedTripWithoutAStartAddressIsRefused() throws Exception {
        AppActivity activity = openWidget("WEATHER");
        ((ViewGroup) activity.findViewById(R.id.toolbar_actions)).getChildAt(0).performClick();
        settle();
        // Only the end address is filled; the start stays empty.
        typeAddress(activity.findViewById(R.id.bt_end_address), "gare de lyon paris");
        click(activity, R.id.bt_start_hour);
        // The activity's primary navigation fragment hosts the screens, and its own primary
        // fragment is the form shown. The time picker is a child of that form, tagged
        // "MaterialTimePicker".
        Fragment form = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        MaterialTimePicker picker = (MaterialTimePicker) form.getChildFragmentManager().findFragmentByTag("MaterialTimePicker");
        // OK on the untouched picker accepts its default time.
        picker.getDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        settle();

        click(activity, R.id.bt_validate);

        // The form stays open and the backend account has no trip.
        assertEquals(R.id.weatherAddTripFragment, destination(activity));
        assertTrue(account.weatherTrips.isEmpty());
    }

    @Test
    public void aProgrammedTripIsAddedWithPlacesSuggestionsAndGetsItsForecast() throws Exception {
        AppActivity activity = openWidget("WEATHER");
        assertEquals(R.id.weatherFragment, destination(activity));
        ViewPager2 forecasts = activity.findViewById(R.id.forecast_types);
        // One page before any trip: the forecast around the user.
        assertEquals(1, forecasts.getAdapter().getItemCount());

        ((ViewGroup) activity.findViewById(R.id.toolbar_actions)).getChildAt(0).performClick();
        settle();
        assertEquals(R.id.weatherAddTripFragment, destination(activity));
        typeAddress(activity.findViewById(R.id.bt_start_address), "tour eiffel");
        typeAddress(activity.findViewById(R.id.bt_end_address), "gare de lyon paris");
        click(activity, R.id.bt_start_hour);
        Fragment form = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        MaterialTimePicker picker = (MaterialTimePicker) form.getChildFragmentManager().findFragmentByTag("MaterialTimePicker");
        picker.getDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        settle();
        // The untouched picker gives 00:00.
        assertEquals("00:00", text(activity, R.id.bt_start_hour));
        // The bike mode is saved as "bicycle".
        click(activity, R.id.bt_transport_bike);
        click(activity, R.id.bt_validate);

        assertEquals(R.id.weatherFragment, destination(activity));
        WeatherTrip saved = account.weatherTrips.get(0);
        // The saved locations are the full suggestion texts, not what was typed.
        assertEquals("5 Avenue Anatole France, 75007 Paris, France", saved.startLocation);
        assertEquals("Place Louis-Armand, 75012 Paris, France", saved.endLocation);
        assertEquals("bicycle", saved.itineraryType);
        forecasts = activity.findViewById(R.id.forecast_types);
        assertEquals(2, forecasts.getAdapter().getItemCount());
        // The new trip's page comes second, after the forecast around the user.
        assertEquals(saved.startLocation + " > " + saved.endLocation, text(page(forecasts, 1), R.id.forecast_label));
    }

    @Test
    public void aProgrammedTripIsUpdatedThenDeleted() throws Exception {
        WeatherTrip trip = new WeatherTrip();
        trip.tripKey = "home-work";
        trip.startLocation = "5 Avenue Anatole France, 75007 Paris, France";
        trip.endLocation = "Place Louis-Armand, 75012 Paris, France";
        trip.estimatedStartHour = "8h30";
        account.weatherTrips.add(trip);
        AppActivity activity = openWidget("WEATHER");
        // Page 1 is this trip's forecast; its manage button opens the update form.
        click(page(activity.findViewById(R.id.forecast_types), 1), R.id.bt_manage_trip);
        assertEquals(R.id.weatherUpdateTripFragment, destination(activity));
        assertEquals(trip.startLocation, text(activity, R.id.bt_start_address));
        // The stored "8h30" shows as "08:30" in the form.
        assertEquals("08:30", text(activity, R.id.bt_start_hour));

        typeAddress(activity.findViewById(R.id.bt_end_address), "hotel de ville lyon");
        // a finger on Walk, the last of the six modes: the form shows them all
        touch(activity, activity.findViewById(R.id.bt_transport_walk));
        click(activity, R.id.bt_validate);
        assertEquals(R.id.weatherFragment, destination(activity));
        WeatherTrip saved = account.weatherTrips.get(0);
        // The end location is the full suggestion text for what was typed.
        assertEquals("1 Place de la Comédie, 69001 Lyon, France", saved.endLocation);
        assertEquals("walking", saved.itineraryType);
        // The hour is untouched, so it is saved back in its stored form.
        assertEquals("8h30", saved.estimatedStartHour);

        click(page(activity.findViewById(R.id.forecast_types), 1), R.id.bt_manage_trip);
        // Deleting returns to the weather screen with only the forecast around the user left.
        click(activity, R.id.bt_delete);
        assertEquals(R.id.weatherFragment, destination(activity));
        assertTrue(account.weatherTrips.isEmpty());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.forecast_types)).getAdapter().getItemCount());
    }

    @Test
    public void newsScreenListsTheNewsLatestFirst() throws Exception {
        AppActivity activity = openWidget("ACTU_NEWS");
        assertEquals(R.id.newsFragment, destination(activity));
        RecyclerView list = activity.findViewById(R.id.news_list);
        List<String> titles = new ArrayList<>();
        // Only rows currently laid out are read, here all three items.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.title));
        }
        // Newest first.
        assertEquals(Arrays.asList("Carpool lanes on the ring road", "Ozone season starts early", "Cycle lanes extended downtown"), titles);
    }

    /** Saves the commute through the app's own request: home, work, Monday to Friday. */
    private void commuteSettings(String home, String work) throws InterruptedException {
        WorkWidgetSettings settings = new WorkWidgetSettings();
        settings.startLocation = home;
        settings.endLocation = work;
        // Seven flags, Monday at index 0: five work days, then the weekend off.
        settings.workDays = new WorkWidgetSettings.WeekSelection().filled(new boolean[]{true, true, true, true, true, false, false});
        // new boolean[7] is all false: no day at home.
        settings.remoteDays = new WorkWidgetSettings.WeekSelection().filled(new boolean[7]);
        AtomicReference<Object> saved = new AtomicReference<>();
        // The callback puts the stored settings or the error into one reference, and awaitResult
        // waits for it.
        new WorkInteractor().saveSettings(app, settings, new WorkInteractor.WorkSettingsCallback() {
            @Override
            public void handleSettings(WorkWidgetSettings stored) {
                saved.set(stored);
            }

            @Override
            public void handleError(NetworkError error, String message) {
                saved.set(error);
            }
        });
        // An error instead of settings fails here.
        assertTrue(awaitResult(saved) instanceof WorkWidgetSettings);
    }

    /** A car trip of 6 km at 20 km/h from one fix to another, at the given time, uploaded by the app (which sends no addresses). */
    private void uploadCommute(LocalDateTime at, double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) throws InterruptedException {
        // The local date-time in the system zone, as epoch seconds.
        long start = at.atZone(ZoneId.systemDefault()).toEpochSecond();
        Route route = new Route();
        route.setLatitude(Arrays.asList(fromLatitude, toLatitude));
        route.setLongitude(Arrays.asList(fromLongitude, toLongitude));
        // 1080 s = 18 minutes, which is 6 km at 20 km/h (0.3 h); the trip carries the system
        // zone's id.
        upload(trip(route, "car", start, start + 1080, ZoneId.systemDefault().getId(), Itinerary.START_MODE.MANUAL));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoCommuteTripsShowInTheWeeksGraph() throws Exception {
        String home = "5 Avenue Anatole France, 75007 Paris, France";
        String work = "Place Louis-Armand, 75012 Paris, France";
        commuteSettings(home, work);
        // the last work day before today: there and back
        LocalDate day = LocalDate.now().minusDays(1);
        while (day.getDayOfWeek().getValue() > 5) {
            day = day.minusDays(1);
        }
        // recorded from a few tens of metres off the two addresses' places
        uploadCommute(day.atTime(8, 0), 48.8586, 2.2950, 48.8445, 2.3738);
        uploadCommute(day.atTime(17, 30), 48.8445, 2.3738, 48.8586, 2.2950);
        AppActivity activity = openWidget("MY_WORK");

        assertEquals(R.id.workFragment, destination(activity));
        // 36 minutes of commute that day, none on the other work days since
        View graph = activity.findViewById(R.id.tinyGraph);
        onScreen(graph);
        // With native graphics the drawn bitmap holds real pixels.
        Bitmap drawn = Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888);
        graph.draw(new Canvas(drawn));
        // Seven equal columns, Monday first. For example, width 700 gives 100-pixel columns
        // sampled at x = 50, 150 and so on, at row 2. Only the recorded day's column may have a
        // painted pixel there.
        int barWidth = graph.getWidth() / 7;
        for (int i = 0; i < 7; i++) {
            int alpha = Color.alpha(drawn.getPixel(i * barWidth + barWidth / 2, 2));
            assertEquals("bar " + i, i == day.getDayOfWeek().getValue() - 1, alpha > 0);
        }
    }

    @Test
    public void workSettingsWithoutTheWorkAddressAreRefused() throws Exception {
        AppActivity activity = openWidget("MY_WORK");
        // Home is taken from the current position; one work day is picked.
        click(activity, R.id.bt_start_address_here);
        click(activity.findViewById(R.id.week_day_selector), R.id.day1);

        // No work address has been given when the form is sent.
        click(activity, R.id.bt_validate);

        assertEquals(R.id.workSettingsFragment, destination(activity));
        // The form stays and its button is still enabled.
        assertTrue(activity.findViewById(R.id.bt_validate).isEnabled());
        AtomicReference<Object> stored = new AtomicReference<>();
        // Reads the settings back from the backend through the app's own request.
        new WorkInteractor().loadSettings(app, new WorkInteractor.WorkSettingsCallback() {
            @Override
            public void handleSettings(WorkWidgetSettings settings) {
                stored.set(settings);
            }

            @Override
            public void handleError(NetworkError error, String message) {
                stored.set(error);
            }
        });
        // No start location means nothing was saved.
        assertEquals(null, ((WorkWidgetSettings) awaitResult(stored)).startLocation);
    }

    @Test
    public void workSettingsAreAskedForThenSavedAndShownAgain() throws Exception {
        AppActivity activity = openWidget("MY_WORK");
        // no settings yet: the work screen sends the user to its settings
        assertEquals(R.id.workSettingsFragment, destination(activity));
        // home: the place around the user; work: a suggestion for what they type
        click(activity, R.id.bt_start_address_here);
        // Work is the one suggestion for the typed text.
        typeAddress(activity.findViewById(R.id.bt_end_address), "gare de lyon paris");
        View workDays = activity.findViewById(R.id.week_day_selector);
        // Monday to Friday are picked as work days.
        for (int day : new int[]{R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5}) {
            click(workDays, day);
        }
        // a day at home counts as a work day too
        click(activity.findViewById(R.id.remote_week_day_selector), R.id.day6);
        click(activity, R.id.bt_validate);
        assertEquals(R.id.workFragment, destination(activity));

        // The settings button is brought on screen before it is clicked.
        onScreen(activity.findViewById(R.id.bt_settings));
        click(activity, R.id.bt_settings);
        assertEquals(R.id.workSettingsFragment, destination(activity));
        assertEquals("5 Avenue Anatole France, 75007 Paris, France", text(activity, R.id.bt_start_address));
        assertEquals("Place Louis-Armand, 75012 Paris, France", text(activity, R.id.bt_end_address));
        List<Boolean> selected = new ArrayList<>();
        // Per day, the work flag then the remote flag: Monday to Friday give true, false; day 6
        // gives false, true; day 7 gives false, false.
        for (int day : new int[]{R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7}) {
            selected.add(activity.findViewById(R.id.week_day_selector).findViewById(day).isSelected());
            selected.add(activity.findViewById(R.id.remote_week_day_selector).findViewById(day).isSelected());
        }
        assertEquals(Arrays.asList(true, false, true, false, true, false, true, false, true, false, true, true, false, false), selected);
    }
}
