/*
 * Shows the user's mobility statistics: overall totals, a list of mobility elements that can be
 * ordered by trip count, distance or duration, a pie chart of transport shares matching that
 * ordering, and cards for the best and worst overall and recurrent trips. Three view models,
 * fetched in onAttach, feed it through observers registered once in onFragmentReady. Mobility data
 * goes to handleData, which fills the totals, list and trip cards. Dashboard user data goes to
 * handleUserData, which caches three summaries and redraws the chart, and a vehicles change
 * triggers a mobility refresh. Which sort button is selected is the shared state: the chart
 * summary and icon are read from it, and mDefaultSummaryType remembers it so sortTrips can reapply
 * it after each reload.
 */
package com.velvitix.gecoair.view.fragment.user;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.PieEntry;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.MobilityFragmentBinding;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.WidgetsList.Mobility.MobilitySummary;
import com.velvitix.gecoair.model.WidgetsList.Mobility.MobilitySummaryType;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.model.userdata.MobilityData;
import com.velvitix.gecoair.model.userdata.MobilityData.MobilityElement;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.util.DateUtils;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.fragment.vehicle.MobilityElementsAdapter;
import com.velvitix.gecoair.view.modelviews.Score;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.view.widgets.SummaryItineraryCard;
import com.velvitix.gecoair.view.widgets.charts.MobilityPieChart;
import com.velvitix.gecoair.view.widgets.charts.MobilityPieValueProvider;
import com.velvitix.gecoair.viewmodels.DashboardViewModel;
import com.velvitix.gecoair.viewmodels.MobilityViewModel;
import com.velvitix.gecoair.viewmodels.VehiclesViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Class that manages the mobility data
 */
public class MobilityFragment extends WidgetFragment<MobilityFragmentBinding> implements MobilityPieValueProvider {

    /**
     * Observers use the fragment itself as lifecycle owner, so this flag keeps repeated
     * onFragmentReady calls from registering the same observers a second time.
     */
    private boolean mIsObserversInit = false;

    /**
     * The three view models are set in onAttach, and only when the host is an AppActivity.
     * onFragmentReady and onResume call them without null checks.
     */
    private DashboardViewModel mDashboardViewModel;

    private MobilityViewModel mMobilityViewModel;

    private VehiclesViewModel mVehiclesViewModel;

    /**
     * Created in onFragmentReady. displayList and the sort methods dereference it without a check,
     * so they rely on onFragmentReady having run first.
     */
    private MobilityElementsAdapter mElementsAdapter;

    /**
     * UNKNOWN means not resolved yet; onFragmentReady replaces it with the navigation argument or
     * TRIP. Each sort method overwrites it, so sortTrips reapplies the user's last choice after
     * new data arrives.
     */
    private MobilitySummaryType mDefaultSummaryType = MobilitySummaryType.UNKNOWN;

    /**
     * Summaries cached from the latest user data by prepareMobilitySummaries. Each stays null
     * until a summary of its type arrives, and the chart then draws default data.
     */
    private MobilitySummary mDurationDistribution;

    private MobilitySummary mDistanceDistribution;

    private MobilitySummary mTripDistribution;

    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.MOBILITY;
    }

    /**
     * Set the driving score of the given trip
     *
     * @param trip trip
     * @param tvScore the score text view
     */
    private void displayScore(final Itinerary trip, @NonNull TextView tvScore) {
        if (trip == null) {
            tvScore.setText(R.string.placeholder_text);
        } else {
            // The score is truncated to an int, so 73.9 shows as "73". The same truncated value
            // picks the Score band whose colour tints the background through SRC_ATOP, which keeps
            // the drawable's shape and recolours it.
            tvScore.setText(String.valueOf((int) trip.getImpactNoteOver100()));

            Score score = Score.from((int) trip.getImpactNoteOver100());

            tvScore.getBackground().setColorFilter(ContextCompat.getColor(tvScore.getContext(), score.getColorRes()), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Set the start location of the given trip
     *
     * @param trip trip
     * @param tvLocationStart the start location text view
     */
    private void displayLocationStart(final Itinerary trip, @NonNull TextView tvLocationStart) {
        if (trip == null) {
            tvLocationStart.setText(R.string.placeholder_text);
        } else {
            tvLocationStart.setText(trip.getStartLocation());
        }
    }

    /**
     * Set the end location of the given trip
     *
     * @param trip trip
     * @param tvLocationEnd the end location text view
     */
    private void displayLocationEnd(final Itinerary trip, @NonNull TextView tvLocationEnd) {
        if (trip == null) {
            tvLocationEnd.setText(R.string.placeholder_text);
        } else {
            tvLocationEnd.setText(trip.getEndLocation());
        }
    }

    /**
     * Set the label of the given card
     *
     * @param trip trip
     * @param tvLabel the label text view
     */
    private void displayLabel(Itinerary trip, @NonNull TextView tvLabel) {
        // Unlike the other display helpers, a null trip leaves the label as it was instead of
        // showing a placeholder.
        if (trip == null) {
            return;
        }

        // An unrecognised itinerary type falls back to CAR. A car trip with an attached vehicle
        // then shows that vehicle's short title, and anything else shows the mode's name.
        VehicleType vehicleType = VehicleType.getEnumBy(trip.getItineraryType());
        if (vehicleType == null) {
            vehicleType = VehicleType.CAR;
        }

        if (vehicleType == VehicleType.CAR && trip.getVehicle() != null) {
            tvLabel.setText(trip.getVehicle().getCellTitleShort(tvLabel.getContext()));
        } else {
            tvLabel.setText(tvLabel.getResources().getString(vehicleType.getNameRes()));
        }
    }

    /**
     * Set the date text of given trip
     *
     * @param trip  trip
     * @param tvDate the date text view
     */
    private void displayDate(Itinerary trip, @NonNull TextView tvDate) {
        if (trip == null) {
            tvDate.setText(R.string.placeholder_text);
        } else {
            // The start date is taken as seconds and scaled by 1000L into milliseconds for Date;
            // for example, 90 becomes 90,000 ms.
            tvDate.setText(formatDate(tvDate.getContext(), new Date((long) trip.getTripStartDate() * 1000L)));
        }
    }

    /**
     * Built lazily from the first caller's format string and the default locale, then shared by
     * every instance for the rest of the process.
     */
    private static SimpleDateFormat sDateFormatter;

    private static String formatDate(Context context, Date tripDate) {
        if (sDateFormatter == null) {
            sDateFormatter = new SimpleDateFormat(context.getString(R.string.summary_number_date_format), Locale.getDefault());
        }

        long dateMillis = tripDate.getTime();

        return DateUtils.formatRelativeToNow(context.getResources(), dateMillis, sDateFormatter);
    }

    /**
     * Display the favourite trip (score and date) in the given card
     *
     * @param favTrip trip
     * @param card    the view section of the given trip
     */
    private void displayFav(final Itinerary favTrip, SummaryItineraryCard card) {
        // Favourite cards hide their title, arrow, label and locations because the shared start
        // and end are shown once, in locationA and locationB, by displayFavTripLocations.
        card.tvTitle.setVisibility(View.GONE);
        card.titleArrow.setVisibility(View.GONE);
        card.tvLabel.setVisibility(View.GONE);

        displayScore(favTrip, card.tvScore);
        displayDate(favTrip, card.tvDate);

        card.tripLocations.setVisibility(View.GONE);

        // The listener is cleared for a null trip so the card cannot open a trip it showed
        // earlier.
        if (favTrip != null) {
            card.setOnClickListener(view -> onTripClick(new TripObj(favTrip)));
        } else {
            card.setOnClickListener(null);
        }
    }

    /**
     * Display the given trip in the given card
     *
     * @param trip trip
     * @param card the view section of the given trip
     * @param best indicate if the given trip should be considered as best or worst
     */
    void display(final Itinerary trip, SummaryItineraryCard card, boolean best) {
        Context context = card.tvTitle.getContext();

        // A best trip gets the "none" pollution colour for its title and a worst trip the "very
        // high" one, so the two cards differ even when their scores are close.
        if (best) {
            card.tvTitle.setText(R.string.summary_best_driving);
            card.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.pollution_rate_none));
        } else {
            card.tvTitle.setText(R.string.summary_worst_driving);
            card.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.pollution_rate_very_high));
        }

        displayLabel(trip, card.tvLabel);
        displayScore(trip, card.tvScore);
        displayDate(trip, card.tvDate);
        displayLocationStart(trip, card.tvLocationStart);
        displayLocationEnd(trip, card.tvLocationEnd);

        if (trip != null) {
            card.setOnClickListener(view -> onTripClick(new TripObj(trip)));
        } else {
            card.setOnClickListener(null);
        }
    }

    /**
     * Keeps the last summary of each of the three types and ignores any other type. The fields are
     * not reset when userData or its list is null, so earlier summaries stay in use.
     */
    void prepareMobilitySummaries(UserDataV3 userData) {
        if (userData != null && userData.widgetList != null && userData.widgetList.MOBILITY != null && userData.widgetList.MOBILITY.summaries != null) {
            for (MobilitySummary summary : userData.widgetList.MOBILITY.summaries) {
                if (summary.getType() == MobilitySummaryType.TRIP) {
                    mTripDistribution = summary;
                } else if (summary.getType() == MobilitySummaryType.DISTANCE) {
                    mDistanceDistribution = summary;
                } else if (summary.getType() == MobilitySummaryType.DURATION) {
                    mDurationDistribution = summary;
                }
            }
        }
    }

    @Override
    protected void onFragmentReady() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        if (getViews() == null) {
            return;
        }

        // On the first call the adapter does not exist yet, so showLoader picks the full-size
        // progress indicator.
        showLoader();

        // Resolved only once, so when the view is recreated the user's last sort wins over the
        // navigation argument.
        if (mDefaultSummaryType == MobilitySummaryType.UNKNOWN) {
            if (getArguments() != null) {
                MobilityFragmentArgs args = MobilityFragmentArgs.fromBundle(getArguments());
                mDefaultSummaryType = args.getDefaultSummary();
            } else {
                mDefaultSummaryType = MobilitySummaryType.TRIP;
            }
        }

        RecyclerView.LayoutManager lm = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
        getViews().elementsList.setLayoutManager(lm);
        getViews().elementsList.addItemDecoration(new DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL));
        mElementsAdapter = new MobilityElementsAdapter(getActivity());
        mElementsAdapter.setOnItemClickListener(this::onItemClick);
        getViews().elementsList.setAdapter(mElementsAdapter);

        MobilityPieChart modeChart = getViews().modesChart;
        initModesChart(ctx, modeChart);
        modeChart.setIconScale(1f);
        modeChart.setHoleRadius(15f);
        // The cast selects the UserDataV3 overload. With null it keeps any cached summaries and
        // draws the one for the current button. displayTrips(null) hides both trip containers
        // until data arrives.
        displayChart((UserDataV3) null);
        displayTrips(null);

        getViews().btSortTrips.setOnClickListener(v -> sortByTrips());
        getViews().btSortDistance.setOnClickListener(v -> sortByDistance());
        getViews().btSortTime.setOnClickListener(v -> sortByTime());

        // The observers outlive the view, so they stay registered until the fragment is destroyed,
        // and this block runs once per fragment.
        if (!mIsObserversInit) {
            mMobilityViewModel.getMobilityData().observe(this, this::handleData);

            mVehiclesViewModel.getVehicles().observe(this, vehicles -> {
                // A vehicle change only matters once elements are listed; with an empty list no
                // refresh is requested.
                if (mElementsAdapter == null || mElementsAdapter.getItemCount() <= 0) {
                    return;
                }

                Context context = getContext();
                if (context == null) {
                    return;
                }

                mMobilityViewModel.refreshMobilityData(context, this);
            });

            mDashboardViewModel.getData(ctx, this).observe(this, this::handleUserData);
            mIsObserversInit = true;
        }

        // Applies the remembered sort, which also sets the selected button and draws the matching
        // chart before any data has arrived.
        sortTrips();
    }

    @Override
    public void onResume() {
        super.onResume();

        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        showLoader();

        // Both sources are refreshed on every resume. The observers registered in onFragmentReady
        // deliver the results, and handleData hides the loader.
        mMobilityViewModel.refreshMobilityData(ctx, this);
        mDashboardViewModel.refreshData(ctx, this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getViews() == null) {
            return;
        }

        getViews().toolbarContainer.getRoot().setTitleRes(R.string.mobility_stats_title, this);
        onBackPress(this, () -> popBack(this));
    }

    @Override
    public MobilityFragmentBinding initView(LayoutInflater inflater, ViewGroup container) {
        return MobilityFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);

        // The context is cast to FragmentActivity only after the AppActivity check. With any other
        // host the view models stay null.
        if (ctx instanceof AppActivity) {
            FragmentActivity fa = (FragmentActivity) ctx;
            mDashboardViewModel = ViewModelFactory.get(fa, DashboardViewModel.class);
            mMobilityViewModel = ViewModelFactory.get(fa, MobilityViewModel.class);
            mVehiclesViewModel = ViewModelFactory.get(fa, VehiclesViewModel.class);
        }
    }

    /**
     * Both cards are bound even when one trip is null; that card then shows placeholders and has
     * no click action.
     */
    void bindGlobal(Itinerary best, Itinerary worst) {

        if (getViews() == null) {
            return;
        }

        display(best, getViews().bestTrip.getRoot(), true);
        display(worst, getViews().worstTrip.getRoot(), false);
    }

    void bindFav(Itinerary bestFav, Itinerary worstFav) {

        if (getViews() == null) {
            return;
        }

        displayFav(bestFav, getViews().bestFavTrip.getRoot());

        displayFav(worstFav, getViews().worstFavTrip.getRoot());

        displayFavTripLocations(bestFav, worstFav);
    }

    void displayFavTripLocations(Itinerary bestFav, Itinerary worstFav) {

        if (getViews() == null) {
            return;
        }

        // When there is no best recurrent trip, the worst one supplies the start and end;
        // placeholders appear only when both are missing.
        if (bestFav == null) {
            bestFav = worstFav;
        }

        if (bestFav != null) {
            getViews().locationA.setText(bestFav.getStartLocation());
            getViews().locationB.setText(bestFav.getEndLocation());
        } else {
            getViews().locationA.setText(R.string.placeholder_text);
            getViews().locationB.setText(R.string.placeholder_text);
        }
    }

    /**
     * Get the duration of the trip
     *
     * @param resources applications resources
     * @param durationS duration of the trip
     * @return text
     */
    public String getDurationText(Resources resources, double durationS) {
        return AppUtils.formatDurationWithDays(resources, durationS);
    }

    /**
     * Get the traveled distance
     *
     * @param distanceKm distance
     * @return text
     */
    public String getDistanceText(double distanceKm) {
        return AppUtils.formatDistanceKm(distanceKm);
    }

    /**
     * Fills the totals row and the list. The totals passed to setGlobalData are handed to the
     * adapter with the elements.
     */
    void displayList(MobilityData mobilityData) {
        if (getViews() == null) {
            return;
        }

        if (mobilityData != null) {
            getViews().valueRoute.setText(String.valueOf(mobilityData.totalTrips));
            getViews().valueDistance.setText(getDistanceText(mobilityData.totalDistanceKm));
            getViews().valueTime.setText(getDurationText(getResources(), mobilityData.totalTimeS));

            mElementsAdapter.setGlobalData(mobilityData.totalTrips, mobilityData.totalDistanceKm, mobilityData.totalTimeS, mobilityData.totalCo2Kg);
            // A new ArrayList is passed, so mobilityData.mobilities itself is never the list given
            // to the adapter. The sort that follows reorders the adapter's items in place.
            mElementsAdapter.setItems(new ArrayList<>(mobilityData.mobilities));

            sortTrips();
        } else {
            // Without data the totals show zero and the list is emptied, but setGlobalData is not
            // called, so the adapter keeps its previous totals.
            getViews().valueRoute.setText("0");
            getViews().valueDistance.setText(AppUtils.formatDistanceKm(0));
            getViews().valueTime.setText(AppUtils.formatDurationWithDays(getResources(), 0));
            mElementsAdapter.setItems(new ArrayList<>(0));
        }
    }

    public void displayTrips(MobilityData mobilityData) {
        if (getViews() == null) {
            return;
        }

        // With no data all four trips are null, so both containers are hidden below.
        Itinerary bestGlobal = mobilityData == null ? null : mobilityData.bestItinerary;
        Itinerary worstGlobal = mobilityData == null ? null : mobilityData.worstItinerary;
        Itinerary bestFav = mobilityData == null ? null : mobilityData.bestRecurrentItinerary;
        Itinerary worstFav = mobilityData == null ? null : mobilityData.worstRecurrentItinerary;

        // A container is hidden only when both of its trips are missing. If just one is present,
        // the other card shows placeholders.
        if (bestGlobal == null && worstGlobal == null) {
            getViews().globalContainer.setVisibility(View.GONE);
        } else {
            getViews().globalContainer.setVisibility(View.VISIBLE);
            bindGlobal(bestGlobal, worstGlobal);
        }

        if (bestFav == null && worstFav == null) {
            getViews().favoriteContainer.setVisibility(View.GONE);
        } else {
            getViews().favoriteContainer.setVisibility(View.VISIBLE);
            bindFav(bestFav, worstFav);
        }
    }

    /**
     * When rows are already shown, the small refresh indicator is used so the list stays visible.
     * With an empty list, the full-size progress is shown instead.
     */
    private void showLoader() {
        if (getViews() == null) {
            return;
        }

        if (mElementsAdapter != null && mElementsAdapter.getItemCount() > 0) {
            getViews().elementsRefreshProgress.setVisibility(View.VISIBLE);
        } else {
            getViews().elementsProgress.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoader() {
        if (getViews() == null) {
            return;
        }

        // Both indicators are hidden because either one may have been shown by showLoader.
        getViews().elementsRefreshProgress.setVisibility(View.GONE);
        getViews().elementsProgress.setVisibility(View.GONE);
    }

    public void handleData(MobilityData mobilityData) {
        if (getViews() == null) {
            return;
        }

        // The loader is hidden first, then the list and totals, then the trip cards. A null result
        // still clears the loader and shows zeroed totals.
        hideLoader();
        displayList(mobilityData);
        displayTrips(mobilityData);
    }

    @Override
    public void handleNetworkError(NetworkError err, String error) {
        // The loader is hidden before the base class handles the error, so a failed refresh does
        // not leave a spinner on screen.
        hideLoader();
        super.handleNetworkError(err, error);
    }

    public void handleUserData(UserDataV3 userData) {
        displayChart(userData);
    }

    /**
     * Entry point for dashboard data. It caches the three summaries, then draws whichever one the
     * selected sort button asks for.
     */
    void displayChart(UserDataV3 userData) {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        if (getViews() == null) {
            return;
        }

        prepareMobilitySummaries(userData);

        displayChart(getCurrentMobilitySummary());
    }

    /**
     * Set the pie chart which displays the mobilities percentages
     *
     * @param summary summary
     */
    void displayChart(MobilitySummary summary) {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        if (getViews() == null) {
            return;
        }

        // A null summary means default data: all three shares are zero and the flag tells
        // setModesData and getPieEntries to draw the placeholder form.
        boolean isDefaultData = summary == null;

        List<PieEntry> modesData = convertModesData(ctx, summary, isDefaultData);

        setModesData(ctx, getViews().modesChart, modesData, isDefaultData);

        getViews().chartIcon.setImageResource(getCurrentMobilitySummaryIcon());
    }

    List<PieEntry> convertModesData(Context context, MobilitySummary summary, boolean isDefaultData) {
        // For a summary with motorised 50, public 30 and green 20, those three values go to
        // getPieEntries in that order. Default data passes zeros instead.
        if (isDefaultData || summary == null) {
            return getPieEntries(context, 0, 0, 0, isDefaultData);
        } else {
            return getPieEntries(context, summary.motorisedTransport, summary.publicTransport, summary.greenTransport, isDefaultData);
        }
    }

    /**
     * The button states decide the summary. When neither the time nor the trips button is
     * selected, including before any sort has run, the distance summary is used.
     */
    MobilitySummary getCurrentMobilitySummary() {
        if (getViews() == null) {
            return null;
        }

        MobilitySummary currentMobilitySummary;

        if (getViews().btSortTime.isSelected()) {
            currentMobilitySummary = mDurationDistribution;
        } else if (getViews().btSortTrips.isSelected()) {
            currentMobilitySummary = mTripDistribution;
        } else {
            currentMobilitySummary = mDistanceDistribution;
        }

        return currentMobilitySummary;
    }

    /**
     * Mirrors getCurrentMobilitySummary, so the icon always matches the summary drawn. Without
     * views it returns the route icon.
     */
    int getCurrentMobilitySummaryIcon() {
        if (getViews() == null) {
            return R.drawable.ic_blue_route;
        }

        int iconRes;

        if (getViews().btSortTime.isSelected()) {
            iconRes = R.drawable.ic_blue_time;
        } else if (getViews().btSortTrips.isSelected()) {
            iconRes = R.drawable.ic_blue_route;
        } else {
            iconRes = R.drawable.ic_blue_distance;
        }

        return iconRes;
    }

    private void sortTrips() {
        // UNKNOWN, like TRIP, falls to the default branch and sorts by trip count.
        switch (mDefaultSummaryType) {
            case DISTANCE:
                sortByDistance();
                break;
            case DURATION:
                sortByTime();
                break;
            default:
                sortByTrips();
                break;
        }
    }

    /**
     * Sort the mobility elements by number of trips
     */
    private void sortByTrips() {
        if (getViews() == null) {
            return;
        }

        mDefaultSummaryType = MobilitySummaryType.TRIP;
        // Comparing m2 with m1 gives descending order, so counts 3, 7, 5 become 7, 5, 3. The
        // adapter's own list is sorted in place, so it must be notified afterwards.
        Collections.sort(mElementsAdapter.getItems(), (m1, m2) -> Integer.compare(m2.count, m1.count));
        mElementsAdapter.notifyDataSetChanged();
        // Exactly one button ends up selected, since getCurrentMobilitySummary and
        // getCurrentMobilitySummaryIcon read that state.
        getViews().btSortTime.setSelected(false);
        getViews().btSortTrips.setSelected(true);
        getViews().btSortDistance.setSelected(false);

        // The cached summary is drawn directly, so it may be null and show default data until user
        // data arrives.
        displayChart(mTripDistribution);
    }

    /**
     * Sort the mobility elements by total time
     */
    private void sortByTime() {
        if (getViews() == null) {
            return;
        }

        mDefaultSummaryType = MobilitySummaryType.DURATION;
        // Descending by total duration; Double.compare also orders NaN values consistently.
        Collections.sort(mElementsAdapter.getItems(), (m1, m2) -> Double.compare(m2.durationS, m1.durationS));
        mElementsAdapter.notifyDataSetChanged();
        getViews().btSortTime.setSelected(true);
        getViews().btSortTrips.setSelected(false);
        getViews().btSortDistance.setSelected(false);

        displayChart(mDurationDistribution);
    }

    /**
     * Sort the mobility elements by total distance
     */
    private void sortByDistance() {
        if (getViews() == null) {
            return;
        }

        mDefaultSummaryType = MobilitySummaryType.DISTANCE;
        // Descending by total distance, the same pattern as the other two sorts.
        Collections.sort(mElementsAdapter.getItems(), (m1, m2) -> Double.compare(m2.distanceKm, m1.distanceKm));
        mElementsAdapter.notifyDataSetChanged();
        getViews().btSortTime.setSelected(false);
        getViews().btSortTrips.setSelected(false);
        getViews().btSortDistance.setSelected(true);

        displayChart(mDistanceDistribution);
    }

    private void onItemClick(MobilityElement mobility) {
        MobilityFragmentDirections.ActionMobilityFragmentToMyVehiclesFragment directions = MobilityFragmentDirections.actionMobilityFragmentToMyVehiclesFragment();

        String vehicleId = mobility.vehicleId;
        String vehicleType = mobility.type;

        // A vehicle id takes priority, and the type is passed only when there is no id. When both
        // are null, the vehicles screen opens with no selection.
        if (vehicleId != null) {
            directions.setSelectedVehicleId(vehicleId);
        } else if (vehicleType != null) {
            directions.setSelectedVehicleType(vehicleType);
        }

        safeNavigateTo(directions, this);
    }

    private void onTripClick(TripObj trip) {
        // The whole trip is wrapped in a TripObj and passed as a navigation argument to the travel
        // details screen.
        NavDirections directions = MobilityFragmentDirections.actionMobilityFragmentToTravelDetailsFragment(trip);
        safeNavigateTo(directions, this);
    }
}
