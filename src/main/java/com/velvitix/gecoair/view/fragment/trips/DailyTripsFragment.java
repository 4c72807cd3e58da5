/*
 * Shows one day of trips: a wheel chart header with the day score, a list of travels, a day
 * selector and a collapsible live toolbar section. TripViewModel LiveData drives it: day scores
 * feed the selector, and day data passes through loadDayData into TripsPresenterHelper, whose
 * callback calls showEmptyState, setHeader or onDayDataLoaded. Merging is two taps: startMerge
 * stores the first travel in tripViewModel.mergeItem, the next tap calls mergeWith, and
 * cancelMerge clears the state and reloads the day. The livePartHidden and liveCollapsed flags
 * record the toolbar state and pick what a header click does. The TripsContract methods at the end
 * hand their work to helper classes, passing this fragment.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DailyTripsBinding;
import com.velvitix.gecoair.binding.ScoreViewBinding;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.model.userdata.UserDayData;
import com.velvitix.gecoair.services.GPSRecorder;
import com.velvitix.gecoair.util.DateUtils;
import com.velvitix.gecoair.util.ToolbarUtils;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.adapter.DayScoreAdapter;
import com.velvitix.gecoair.view.base.CollapsingToolbarFragment;
import com.velvitix.gecoair.view.behaviors.CustomAppBarLayoutBehavior;
import com.velvitix.gecoair.view.modelviews.BaseDayScore;
import com.velvitix.gecoair.view.modelviews.DayScore;
import com.velvitix.gecoair.view.modelviews.Travel;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.view.widgets.AdjustPlaceholderView;
import com.velvitix.gecoair.view.widgets.DayPagingSelector;
import com.velvitix.gecoair.view.widgets.charts.WheelChartView;
import com.velvitix.gecoair.view.widgets.collapsing.CollapsingLiveView;
import com.velvitix.gecoair.view.widgets.collapsing.CollapsingOptionalLayout;
import com.velvitix.gecoair.viewmodels.GPSRecordingViewModel;
import com.velvitix.gecoair.viewmodels.TripViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DailyTripsFragment extends CollapsingToolbarFragment<DailyTripsBinding> implements TripsContract, DayPagingSelector.ScoreProvider {

    /**
     * Set in onAttach only when the host is an AppActivity; most methods use it without a null
     * check, so they rely on that host.
     */
    TripViewModel tripViewModel;

    private GPSRecordingViewModel gpsViewModel;
    private DailyTripsAdapter tripsAdapter;
    private DayScoreAdapter dayScoresAdapter;

    /**
     * The day's user travel from the last load; openTravel uses it for any walking tap instead of
     * the tapped travel.
     */
    private Travel selectedTravel = null;
    /**
     * Day to show, in epoch seconds (callers divide milliseconds by 1000). -1 means not chosen
     * yet, and readArguments fills it only in that case.
     */
    private long selectedTimestamp = -1;

    /**
     * Marks that the second merge step is pending, so mergeWith ignores further taps until
     * cancelMerge clears it.
     */
    private boolean mergeInProgress = false;
    /**
     * True after expandLive has stretched the toolbar to the header height; setToolbarOffset and
     * expandLiveSection check it to undo or keep that state.
     */
    private boolean livePartHidden = false;
    /**
     * Set by expandLive and cleared by expandLiveSection; onLiveButtonClick branches on it before
     * looking at livePartHidden.
     */
    private boolean liveCollapsed = false;
    /**
     * Lets onFragmentReady register the data observers only once; later calls just refresh the
     * current day.
     */
    private boolean dataLoaded = false;

    /**
     * Compact toolbar height set by getMinToolbarHeight, e.g. a 56 px action bar gives (int) 36.4
     * = 36.
     */
    private int liveHeight = 0;
    int cachedHeaderHeight = 0;

    /**
     * Header height is the wheel container's top offset plus the header's height, e.g. y 120 and
     * height 300 give 420. It is cached on the first non-zero result; before layout both are 0, so
     * it is computed again on the next call. With no views it returns the cached value, which may
     * be 0.
     */
    private int getCollapseHeight() {
        if (getViews() == null) {
            return cachedHeaderHeight;
        }

        if (cachedHeaderHeight == 0) {
            cachedHeaderHeight = (int) getViews().wheelContainer.getY() +
                    getViews().headerFullSize.getHeight();
        }

        return cachedHeaderHeight;
    }

    /**
     * Casts the live view from getCollapsingToolbar, so that view must be a CollapsingLiveView.
     */
    private CollapsingLiveView getCollapsingView() {
        return (CollapsingLiveView) getCollapsingToolbar();
    }

    /**
     * Wired to the adapter's edit listener; it starts merge mode with this travel while the
     * fragment is attached.
     */
    private void onTravelSelected(Travel travel) {
        if (getContext() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        startMerge(travel);
    }

    private WheelChartView<Travel> getWheelChartView() {
        if (getViews() == null) {
            return null;
        }

        return getViews().wheelchart.getRoot();
    }

    /**
     * Observer for the day data LiveData. It loads the view model's current day; an empty day
     * shows the welcome state, a score fills the header, and travels go to onDayDataLoaded.
     */
    private void loadDayData(UserDayData dayData) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        loadDayData(context, dayData, tripViewModel.getCurrentDayTimestamp(), new TripsContract.TripsLoadCallback() {

            @Override
            public void onNoData() {
                showEmptyState(true);
            }

            @Override
            public void onScoreLoaded(int score, int faceResLarge, int message) {
                setHeader(score, faceResLarge, message);
            }

            @Override
            public void onTravelsLoaded(List<Travel> travels, List<Travel> travels2, Travel userTravel, long pickedTimestamp) {
                onDayDataLoaded(travels, travels2, userTravel, pickedTimestamp);
            }
        });
    }

    /**
     * Header click cycle: after expandLive both flags are true, so a click runs collapseLive. That
     * clears livePartHidden but keeps liveCollapsed, so the next click runs expandLiveSection. In
     * merge mode a click only cancels the merge.
     */
    private void onLiveButtonClick() {
        if (isMerging()) {
            cancelMerge();
        } else if (liveCollapsed) {
            if (livePartHidden) {
                collapseLive(true);
            } else {
                expandLiveSection();
            }
        } else {
            if (!getCollapsingView().isCollapsed()) {
                hideLive();
            } else {
                expandLive();
            }
        }
    }

    /**
     * Second merge step. It needs the first item stored by startMerge, and it sets mergeInProgress
     * before asking the view model so that a second tap cannot start another merge.
     */
    private void mergeWith(final Travel secondItem) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        final Travel mergeItem = tripViewModel.mergeItem;
        if (mergeInProgress || mergeItem == null) {
            return;
        }

        mergeInProgress = true;

        tripViewModel.onWantMerge(context, mergeItem, secondItem, createMergeCallback(secondItem), this);
    }

    /**
     * Does nothing outside merge mode. Because mergeItem is cleared before refreshDayData, any
     * later call made during the reload returns at once.
     */
    private void cancelMerge() {
        if (isMerging()) {
            mergeInProgress = false;
            tripViewModel.mergeItem = null;
            tripsAdapter.clearHighlights();
            collapseAppBar();
            refreshDayData();
        }
    }

    /**
     * First merge step: it keeps the item, expands the header, and asks the view model for
     * candidates among the current list items. The callback's handleMerge leads to onMergeHandled,
     * which highlights them or cancels.
     */
    private void startMerge(Travel mergeItem) {
        tripViewModel.mergeItem = mergeItem;
        expandLive();

        tripViewModel.onWantMerge(mergeItem, tripsAdapter.getItems(), createMergeCallback(mergeItem));
    }

    /**
     * Reloads the day that contains the trip's start date rather than the selected day.
     */
    private void refreshDay(TripObj newTrip) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        if (getViews() == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        tripViewModel.refreshDayData(context, newTrip.getStartTripDate(), this);
    }

    /**
     * If the ongoing trip row is enabled and visible, it shows empty lists with a full score
     * instead, so the row stays on screen. Otherwise it clears the wheel and list, hides the score
     * and shows the empty layout. withWelcome (no data at all) hides the day selector on a white,
     * flat sheet, while false keeps the selector and the normal sheet styling.
     */
    private void showEmptyState(boolean withWelcome) {
        if (getViews() == null) {
            return;
        }

        if (tripsAdapter.isOngoingEnabled() && tripsAdapter.isOngoingVisible()) {
            showNoTrips();
            return;
        }

        disableAppBarDrag();

        if (getWheelChartView() != null) {
            getWheelChartView().setModels(new ArrayList<>(0));
        }
        // Posted, so the clear runs after pending view work, like setTravels in showTrips.
        getViews().trips.post(() -> clearItems());

        final ScoreViewBinding scoreBinding = getViews().wheelchart.centerBinding;
        scoreBinding.score.setVisibility(View.INVISIBLE);
        scoreBinding.scoreFace.setVisibility(View.INVISIBLE);
        scoreBinding.scorePercent.setVisibility(View.INVISIBLE);

        getViews().headerFullSize.setVisibility(View.INVISIBLE);

        getViews().noTrips.setVisibility(View.VISIBLE);

        if (withWelcome) {
            getViews().noTripText.setVisibility(View.GONE);
            getViews().daySelector.getRoot().setVisibility(View.GONE);
            getViews().noTripWelcome.getRoot().setVisibility(View.VISIBLE);
            getViews().sheetContainer.setBackgroundColor(Color.WHITE);
            ViewCompat.setElevation(getViews().sheetContainer, 0f);
            getViews().content.setBackgroundColor(Color.WHITE);
        } else {
            getViews().noTripText.setVisibility(View.VISIBLE);
            getViews().daySelector.getRoot().setVisibility(View.VISIBLE);
            getViews().noTripWelcome.getRoot().setVisibility(View.GONE);
            getViews().sheetContainer.setBackgroundResource(R.drawable.bg_sheet);
            ViewCompat.setElevation(getViews().sheetContainer, getResources().getDimension(R.dimen.trip_item_elevation));
            getViews().content.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.deep_sky_blue));
        }
        // The header click is removed while empty; showTrips and onFragmentReady attach it again.
        getViews().headerFullSize.setOnClickListener(null);

        // Posted so the app bar expands after this layout pass.
        getCollapsingView().post(() -> expandLiveSection());
    }

    /**
     * Same guards as refreshDay, but reloads whichever day the view model currently holds.
     */
    private void refreshDayData() {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        if (getViews() == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        tripViewModel.refreshDayData(context, this);
    }

    /**
     * Empty lists with a fixed score of 100 and message id 0, which setHeader turns into blank
     * congratulation text.
     */
    private void showNoTrips() {
        showTrips(new ArrayList<>(), new ArrayList<>());
        setHeader(100, R.drawable.smiley_happy, 0);
    }

    private void collapseAppBar() {
        collapseLive(false);
    }

    /**
     * Shrinks the toolbar to liveHeight, collapses the app bar at once and allows dragging again.
     * liveCollapsed is left as it is.
     */
    private void collapseLive(boolean withAnim) {
        if (getActivity() != null && getAppBarLayout() != null && getToolbar() != null) {
            ToolbarUtils.setHeight(getToolbar(), liveHeight);
            getAppBarLayout().setExpanded(false, false);
            enableAppBarDrag();
            livePartHidden = false;
        }
    }

    /**
     * The wheel takes wheelTravels in the given order, while the list gets a reversed copy, so the
     * caller's list is unchanged: [A, B, C] is shown as [C, B, A]. It also restores the sheet
     * styling, score views and header click that showEmptyState may have changed.
     */
    private void showTrips(List<Travel> wheelTravels, List<Travel> travelsList) {
        if (getViews() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        enableAppBarDrag();
        if (getWheelChartView() != null) {
            getWheelChartView().setModels(wheelTravels);
        }

        final List<Travel> reversedTravels = new ArrayList<>(travelsList);
        Collections.reverse(reversedTravels);
        getViews().getRoot().post(() -> setTravels(reversedTravels));

        getViews().sheetContainer.setBackgroundResource(R.drawable.bg_sheet);
        ViewCompat.setElevation(getViews().sheetContainer, getResources().getDimension(R.dimen.trip_item_elevation));
        getViews().content.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.deep_sky_blue));

        final ScoreViewBinding scoreBinding = getViews().wheelchart.centerBinding;
        scoreBinding.score.setVisibility(View.VISIBLE);
        scoreBinding.scoreFace.setVisibility(View.VISIBLE);
        scoreBinding.scorePercent.setVisibility(View.VISIBLE);

        getViews().headerFullSize.setVisibility(View.VISIBLE);

        getViews().noTrips.setVisibility(View.GONE);
        getViews().noTripText.setVisibility(View.GONE);
        getViews().headerFullSize.setOnClickListener(this::onHeaderClick);
    }

    /**
     * Stops only a running recorder, marking the stop as manual.
     */
    private void stopRecording() {
        if (getActivity() != null && GPSRecorder.isRunning()) {
            GPSRecorder.getInstance().stopTrip(Itinerary.STOP_MODE.MANUAL);
        }
    }

    private void expandLive() {
        expandLive(true);
    }

    /**
     * Sets the toolbar to the full header height and collapses the app bar, so the toolbar itself
     * shows the header. Dragging is turned off and both live flags are set.
     */
    private void expandLive(boolean withAnim) {
        if (getAppBarLayout() != null && getToolbar() != null && getActivity() != null) {
            ToolbarUtils.setHeight(getToolbar(), getCollapseHeight());
            getAppBarLayout().setExpanded(false, withAnim);
            disableAppBarDrag();
            livePartHidden = true;
            liveCollapsed = true;
        }
    }

    /**
     * The adapters are created once and reused when the view is recreated, but their listeners are
     * bound again to this view each time. The mapping is click to onTravelEdited, edit to
     * onTravelSelected, details to onTravelTap, delete to onMergeCancel and ongoing row to
     * onGpsClick.
     */
    private void setupAdapters(FragmentActivity activity) {
        if (getViews() == null) {
            return;
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        getViews().trips.setLayoutManager(layoutManager);
        if (tripsAdapter == null) {
            tripsAdapter = new DailyTripsAdapter(activity);
        }

        tripsAdapter.setOnTravelClickListener(this::onTravelEdited);
        tripsAdapter.setOnTravelEditListener(this::onTravelSelected);
        tripsAdapter.setOnTravelDetailsListener(this::onTravelTap);
        tripsAdapter.setOnTravelDeleteListener(this::onMergeCancel);
        tripsAdapter.setOnOngoingTripClickListener(this::onGpsClick);
        getViews().trips.setAdapter(tripsAdapter);

        if (dayScoresAdapter == null) {
            dayScoresAdapter = new DayScoreAdapter(activity);
        }
        dayScoresAdapter.setListener(this::onDayScoreClick);
        getViews().daySelector.getRoot().setProvider(this);
        getViews().daySelector.getRoot().setAdapter(dayScoresAdapter);
        // This may still be -1 (or 0, from the -1 date argument) when neither saved state nor
        // arguments supplied a day: both stand for today.
        getViews().daySelector.getRoot().selectDateMillis(selectedTimestamp > 0 ? selectedTimestamp * 1000 : -1);
    }

    /**
     * Merge mode depends only on mergeItem; mergeInProgress only marks a pending second step.
     */
    private boolean isMerging() {
        return tripViewModel.mergeItem != null;
    }

    private void clearItems() {
        tripsAdapter.setItems(new ArrayList<>(0));
    }

    private void onHeaderClick(View v) {
        onLiveButtonClick();
    }

    private void setTravels(List<Travel> travelList) {
        tripsAdapter.setItems(travelList);
    }

    /**
     * An upload start calls the empty onRecordingChangedNoop; an upload end does nothing.
     */
    private void onUploadStateChanged(Boolean isUploadingTrip) {
        if (isUploadingTrip) {
            onRecordingChangedNoop();
        }
    }

    /**
     * In merge mode a tap picks the second travel; otherwise it opens the travel's details.
     */
    private void onTravelTap(Travel travel) {
        if (isMerging()) {
            mergeWith(travel);
        } else {
            openTravel(travel);
        }
    }

    private void onMergeCancel(Travel travel) {
        cancelMerge();
    }

    private void onGpsClick(View v) {
        stopRecording();
    }

    private void onDayScoreClick(BaseDayScore dayScore) {
        selectDay(dayScore.date);
    }

    /**
     * Animates the app bar closed without changing the toolbar height; liveCollapsed stays false.
     */
    private void hideLive() {
        if (getAppBarLayout() == null) {
            return;
        }

        livePartHidden = false;
        getAppBarLayout().setExpanded(false, true);
    }

    /**
     * The behavior must be a CustomAppBarLayoutBehavior; with no behavior set, nothing changes.
     */
    private void disableAppBarDrag() {
        if (getAppBarLayout() == null) {
            return;
        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getAppBarLayout().getLayoutParams();
        if (layoutParams.getBehavior() != null) {
            ((CustomAppBarLayoutBehavior) layoutParams.getBehavior()).setScrollEnabled(false);
        }
    }

    /**
     * While merging, up and back only leave merge mode, so the first press stays on this screen.
     */
    private void onNavigateUp() {
        if (isMerging()) {
            cancelMerge();
        } else {
            navigateUp(this);
        }
    }

    private void navigateToNewTrip() {
        safeNavigateTo(GlobalDirections.actionGlobalDialogDataLoss(), this);
    }

    /**
     * The selector is marked before the context check, so the highlight moves even when the load
     * is skipped.
     */
    private void selectDay(LocalDate localDate) {
        dayScoresAdapter.setSelectedDate(localDate);

        final Context context = getContext();
        if (context == null) {
            return;
        }

        tripViewModel.getDayData(context, localDate, this);
    }

    private void onBackPressed() {
        if (isMerging()) {
            cancelMerge();
        } else {
            popBack(this);
        }
    }

    /**
     * Routing rules. A trip where the user drives opens its details when its map is visible, or
     * the data-loss notice when it is not. Any other trip opens the map only in an active travel
     * mode with a visible map and an itinerary; otherwise it opens the public transport detail.
     */
    private void navigateToTrip(TripObj trip) {
        if (getActivity() == null) {
            return;
        }

        if (trip.isUserAsDriver()) {
            if (!trip.isVisibleMap()) {
                navigateToNewTrip();
            } else {
                safeNavigateTo(DailyTripsFragmentDirections.actionToTravelDetailsFragment(trip), this);
            }
        } else {
            if (TravelMapDetailsFragment.isActiveTravelMode(trip)) {
                if (!trip.isVisibleMap() || trip.iti == null) {
                    safeNavigateTo(DailyTripsFragmentDirections.actionToTripPublicTransportDetail(trip), this);
                } else {
                    safeNavigateTo(DailyTripsFragmentDirections.actionDailyTripsFragmentToTravelMapFragment(trip), this);
                }
            } else {
                safeNavigateTo(DailyTripsFragmentDirections.actionToTripPublicTransportDetail(trip), this);
            }
        }
    }

    /**
     * Walking travels open the walking detail from selectedTravel and do nothing if no user travel
     * was loaded. Wheel clicks and list taps both come here.
     */
    private void openTravel(Travel travel) {
        if (travel.getMode().equals(VehicleType.WALKING)) {
            if (selectedTravel != null) {
                navigateToWalk(selectedTravel);
            }
        } else {
            navigateToTrip(travel.getTripObj());
        }
    }

    private void navigateToWalk(Travel travel) {
        safeNavigateTo(DailyTripsFragmentDirections
                .actionToTripWalkingDetailFragment(
                        travel.getSavedCO2Kg(),
                        travel.getDistance(),
                        travel.getDuration(),
                        travel.getMessage()), this);
    }

    /**
     * Observer for the view model's trip; a null value is ignored.
     */
    private void onTripUpdated(TripObj obj) {
        if (obj != null) {
            refreshDay(obj);
        }
    }

    /**
     * Stores the trip in the view model before opening the edit dialog; onFragmentReady opens it
     * again while isEditPending is set.
     */
    private void saveTrip(TripObj obj) {
        if (getContext() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        tripViewModel.updateTripObj(obj);
        navigateToTripAdd();
    }

    private void onTravelEdited(Travel travel) {
        saveTrip(travel.getTripObj());
    }

    /**
     * Shows the wheel progress bar while the view model reports loading.
     */
    private void setLoading(Boolean loading) {
        getViews().wheelProgressbar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void enableAppBarDrag() {
        if (getAppBarLayout() == null) {
            return;
        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getAppBarLayout().getLayoutParams();
        if (layoutParams.getBehavior() != null) {
            ((CustomAppBarLayoutBehavior) layoutParams.getBehavior()).setScrollEnabled(true);
        }
    }

    /**
     * Restores the compact height only when expandLive had stretched the toolbar, then animates
     * the app bar fully open.
     */
    private void expandLiveSection() {
        if (getAppBarLayout() == null) {
            return;
        }
        if (getToolbar() == null) {
            return;
        }

        liveCollapsed = false;
        if (livePartHidden) {
            if (getActivity() != null) {
                ToolbarUtils.setHeight(getToolbar(), liveHeight);
                enableAppBarDrag();
            }
            livePartHidden = false;
        }

        getAppBarLayout().setExpanded(true, true);
    }

    /**
     * Unanimated version of expandLive, used when setToolbarOffset reapplies the header height.
     */
    private void showLiveCollapsed() {
        expandLive(false);
    }

    /**
     * handleMerge's first argument is dropped; onMergeHandled gets the travel given here, then
     * after and merged.
     */
    public TripViewModel.MergeTripsCallback createMergeCallback(final Travel userData) {
        return new TripViewModel.MergeTripsCallback() {

            @Override
            public void handleMerge(Travel before, Travel after, Travel merged) {
                onMergeHandled(userData, after, merged);
            }

            @Override
            public void handleMergeEnd(boolean merged) {
                onMergeEnd(merged);
            }
        };
    }

    @Override
    public DailyTripsBinding initView(LayoutInflater inflater, ViewGroup root) {
        return DailyTripsBinding.inflate(inflater, root, false);
    }

    @Override
    protected AppBarLayout getAppBarLayout() {
        return getViews() == null ? null : getViews().toolbarContainer;
    }

    /**
     * Also caches the result in liveHeight for the collapse and expand paths.
     */
    @Override
    protected int getMinToolbarHeight(int actionBarSize) {
        liveHeight = (int) (actionBarSize * 0.65f);
        return liveHeight;
    }

    @Override
    protected CollapsingOptionalLayout getCollapsingToolbar() {
        return getViews() == null ? null : getViews().live;
    }

    @Override
    protected AdjustPlaceholderView getPlaceholder() {
        return getViews() == null ? null : getViews().contentPlaceholder;
    }

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return getViews() == null ? null : getViews().content;
    }

    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.WEEK_STATS;
    }

    @Override
    protected Toolbar getToolbar() {
        return getViews() == null ? null : getViews().toolbar;
    }

    /**
     * True once the view model has no older days to load.
     */
    @Override
    public boolean hasReachFirstDate() {
        return !tripViewModel.canLoadMore();
    }

    @Override
    protected View getToolbarContainer() {
        return getViews() == null ? null : getViews().toolbarContainer;
    }

    @Override
    public boolean isLoadingDaysScore() {
        return tripViewModel.isDaysLoading();
    }

    @Override
    public void loadNextWeekScores() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        tripViewModel.loadNextWeekDayScores(context, this);
    }

    /**
     * While the header fills the toolbar, offset updates from the base class are not applied;
     * instead the unanimated header state is posted again.
     */
    @Override
    protected void setToolbarOffset(int offset) {
        if (livePartHidden) {
            if (getViews() != null) {
                getViews().getRoot().post(() -> showLiveCollapsed());
            }
        } else {
            super.setToolbarOffset(offset);
        }
    }

    /**
     * Runs only on a fresh creation with no day set. The first deep link path segment "today"
     * gives now in seconds, and "yesterday" gives the start of the previous local date. Any other
     * link, or none, uses the date argument, e.g. 86400000 ms gives 86400 s.
     */
    void readArguments(Bundle arguments) {
        final DailyTripsFragmentArgs args = DailyTripsFragmentArgs.fromBundle(arguments);

        final Uri deepLink = getDeepLink(arguments);

        if (selectedTimestamp == -1) {
            if (deepLink != null && deepLink.getPathSegments().size() >= 1) {
                if (deepLink.getPathSegments().get(0).equals("today")) {
                    selectedTimestamp = new Date().getTime() / 1000;
                } else if (deepLink.getPathSegments().get(0).equals("yesterday")) {
                    final LocalDate now = LocalDate.now();
                    selectedTimestamp = DateUtils.toEpochSeconds(now.minusDays(1));
                } else {
                    selectedTimestamp = args.getDate() / 1000l;
                }
            } else {
                selectedTimestamp = args.getDate() / 1000l;
            }
        }
    }

    /**
     * A message id of 0 or less clears the congratulation text instead of setting a resource.
     */
    public void setHeader(int dayScore, int faceResLarge, int messageId) {
        if (getViews() == null) {
            return;
        }
        final ScoreViewBinding scoreBinding = getViews().wheelchart.centerBinding;
        scoreBinding.score.setText(String.valueOf(dayScore));
        scoreBinding.scoreFace.setImageResource(faceResLarge);

        if (messageId > 0) {
            getViews().congratsText.setText(messageId);
        } else {
            getViews().congratsText.setText("");
        }
    }

    void onRecordingChanged(boolean recording) {
        if (recording) {
            showRecordingState();
        } else {
            hideRecordingState();
        }
    }

    /**
     * Observer for the day scores; the values go to the day selector.
     */
    public void setDayScores(List<DayScore> scores) {
        if (getViews() == null) {
            return;
        }
        getViews().daySelector.getRoot().handleDays(scores);
    }

    /**
     * Both view models come from the host activity, so they outlive this fragment's view; other
     * hosts leave them unset.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppActivity) {
            final FragmentActivity appActivity = (FragmentActivity) context;
            gpsViewModel = new ViewModelProvider(appActivity).get(GPSRecordingViewModel.class);
            tripViewModel = ViewModelFactory.get(appActivity, TripViewModel.class);
        }
    }

    /**
     * Saved state takes priority over arguments. A missing timestamp key keeps the current value,
     * and a missing hidden flag gives false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectedTimestamp = savedInstanceState.getLong("EXTRA_SELECTED_TIMESTAMP", selectedTimestamp);
            livePartHidden = savedInstanceState.getBoolean("EXTRA_LIVE_PART_HIDDEN", false);
        } else {
            if (getArguments() != null) {
                readArguments(getArguments());
            }
        }
    }

    /**
     * Removes any observers this fragment holds on the activity's connection monitor before the
     * context goes away.
     */
    @Override
    public void onDetach() {
        final Context context = getContext();
        if (context instanceof AppActivity) {
            ((AppActivity) context).getConnectionMonitor().removeObservers(this);
        }
        super.onDetach();
    }

    /**
     * hadOngoing is true when the adapter holds no items. In that case, on a day where the ongoing
     * row is allowed, the empty header with score 100 is shown so the row appears.
     */
    void showRecordingState() {
        boolean hadOngoing = tripsAdapter.getItemCount() == 0;
        tripsAdapter.setOngoingVisible(true);

        if (hadOngoing && tripsAdapter.isOngoingEnabled()) {
            showNoTrips();
        }
    }

    /**
     * Hides the ongoing row and reloads the day so finished trips appear.
     */
    void hideRecordingState() {
        tripsAdapter.setOngoingVisible(false);
        refreshDayData();
    }

    /**
     * If the adapter cannot highlight the candidates, merge mode is left.
     */
    public void onMergeHandled(Travel mergeItem, Travel before, Travel after) {
        if (!tripsAdapter.highlightTravels(mergeItem, before, after)) {
            cancelMerge();
        }
    }

    /**
     * cancelMerge always clears the merge state and reloads; a completed merge also refreshes the
     * current day through the view model.
     */
    public void onMergeEnd(boolean merged) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        cancelMerge();
        if (merged) {
            tripViewModel.refreshCurDayData(context, this);
        }
    }

    void navigateToTripAdd() {
        safeNavigateTo(DailyTripsFragmentDirections.actionDailyTripsFragmentToTripEditDialog(), this);
    }

    /**
     * pickedTimestamp is in milliseconds and is stored as seconds, e.g. 172800000 becomes 172800.
     * Any pending merge is dropped first. The ongoing trip row is allowed only when the picked day
     * is today, and the day counts as empty only if both lists are empty.
     */
    void onDayDataLoaded(List<Travel> wheelTravels, List<Travel> travels, Travel userTravel, long pickedTimestamp) {
        if (getViews() == null) {
            return;
        }

        cancelMerge();

        selectedTimestamp = pickedTimestamp / 1000;
        selectedTravel = userTravel;

        getViews().noTripWelcome.getRoot().setVisibility(View.GONE);
        getViews().daySelector.getRoot().setVisibility(View.VISIBLE);
        getViews().daySelector.getRoot().selectDateMillis(pickedTimestamp);

        final int daysSinceNow = DateUtils.daysSinceNow(pickedTimestamp);
        final boolean isToday = daysSinceNow == 0;
        tripsAdapter.setOngoingEnabled(isToday);

        if (travels.size() > 0 || wheelTravels.size() > 0) {
            showTrips(wheelTravels, travels);
        } else {
            showEmptyState(false);
        }
    }

    /**
     * Removing before observing keeps one observer per LiveData when onFragmentReady runs again.
     */
    void observeLiveData() {
        // Reset live data
        gpsViewModel.isRecording().removeObservers(this);
        gpsViewModel.isRecording().observe(this, this::onRecordingChanged);
        gpsViewModel.isTripUploading().removeObservers(this);
        gpsViewModel.isTripUploading().observe(this, this::onUploadStateChanged);
    }

    /**
     * Adapters are set up before observers are registered, because the recording observer reads
     * tripsAdapter. The first call registers loading, scores and day data for selectedTimestamp;
     * later calls refresh the current day instead.
     */
    @Override
    protected void onFragmentReady() {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        if (getViews() == null) {
            return;
        }

        getViews().mainToolbar.getRoot().setTitleResWithBack(R.string.all_trips_title, this, this::onNavigateUp);
        onBackPress(this, this::onBackPressed);

        if (getWheelChartView() != null) {
            getCollapsingView().setWheelChartView(getWheelChartView());
            getWheelChartView().setOnWheelClickListener(this::openTravel);
        }
        getCollapsingView().addOptionalView(getViews().congratsText, true);
        getCollapsingView().setCollapseIndicator(getViews().collapseIndicator);

        getViews().headerFullSize.setOnClickListener(this::onHeaderClick);

        // Adapters setup
        setupAdapters(getActivity());
        observeLiveData();

        // View Model stuff
        tripViewModel.getTripObj().observe(this, this::onTripUpdated);
        if (tripViewModel.isEditPending) {
            navigateToTripAdd();
        }

        if (!dataLoaded) {
            tripViewModel.getIsLoading().observe(this, this::setLoading);
            tripViewModel.getDayScores(context, this).observe(this, this::setDayScores);
            tripViewModel.getDayData(context, selectedTimestamp, this).observe(this, this::loadDayData);
            dataLoaded = true;
        } else {
            tripViewModel.refreshCurDayData(context, this);
        }
    }

    /**
     * The content is hidden while paused and shown again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getViews() == null) {
            return;
        }

        getViews().content.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getViews() == null) {
            return;
        }

        getViews().content.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the view model's current day rather than the field, and onCreate restores it into
     * selectedTimestamp.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("EXTRA_SELECTED_TIMESTAMP", tripViewModel.getCurrentDayTimestamp());
        outState.putBoolean("EXTRA_LIVE_PART_HIDDEN", livePartHidden);
        super.onSaveInstanceState(outState);
    }

    /**
     * The contract methods from here down hand their work to TripsPresenterHelper or
     * TravelMergeUtils, passing this fragment as the contract.
     */
    @Override
    public Travel createTravel(Context context, TripObj trip) {
        return TripsPresenterHelper.createTravelFromTrip(this, context, trip);
    }

    /**
     * Called by loadDayData(UserDayData) with the callback that routes results back into this
     * fragment.
     */
    @Override
    public void loadDayData(Context context, UserDayData dayData, long timestamp, TripsContract.TripsLoadCallback callback) {
        TripsPresenterHelper.loadDay(this, context, dayData, timestamp, callback);
    }

    @Override
    public Travel createTripTravel(TripObj trip, Context context) {
        return TripsPresenterHelper.buildTravel(this, trip, context);
    }

    /**
     * Called by onUploadStateChanged when an upload starts; it does nothing.
     */
    void onRecordingChangedNoop() {
    }

    @Override
    public String formatTime(long timestamp, String timeFormat) {
        return TripsPresenterHelper.formatTime(this, timestamp, timeFormat);
    }

    @Override
    public void prepareTravelList(List travels) {
        TripsPresenterHelper.removeWalkingTravels(this, travels);
    }

    @Override
    public String formatStepsMessage(int steps, Context context) {
        return TripsPresenterHelper.formatStepsCount(this, steps, context);
    }

    @Override
    public List createTravelsFromTrips(Context context, List list) {
        return TripsPresenterHelper.createTravelList(this, context, list);
    }

    /**
     * Returns the helper's array of merge neighbours for the given travel within the list.
     */
    @Override
    public Travel[] getAvailableMergeTravels(Travel travel, List list) {
        return TravelMergeUtils.findMergeNeighbours(this, travel, list);
    }

    @Override
    public void loadScore(Context context, UserDayData dayData, TripsContract.TripsLoadCallback callback) {
        TripsPresenterHelper.updateScore(this, context, dayData, callback);
    }

    /**
     * Decides whether two trips may merge by delegating to TravelMergeUtils.
     */
    @Override
    public boolean isValidMerge(TripObj trip1, TripObj trip2) {
        return TravelMergeUtils.canMergeTrips(this, trip1, trip2);
    }

    @Override
    public void updateMergeStatus(List travels) {
        TravelMergeUtils.refreshMergeAvailability(this, travels);
    }

    @Override
    public Travel createWalkingTravel(Context context, UserDayData.DaySteps steps) {
        return TripsPresenterHelper.createWalkingTravel(this, context, steps);
    }

    @Override
    public int getDayAverageMessageRes(int dayScore, Context context) {
        return TripsPresenterHelper.getDayAverageMessageRes(this, dayScore, context);
    }

}
