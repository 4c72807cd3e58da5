/*
 * Shows bicycle usage statistics: totals and averages for distance, time, calories, elevation and
 * speed, plus favourite day and saved CO2. It also shows a row of filter buttons and a paging
 * selector of per-day scores. Data comes from BicycleUsageViewModel, fetched in onAttach, through
 * observers registered once in onFragmentReady. Day scores feed the selector, pairs of filter key
 * and BicycleUsage feed showUsage, and the filter list builds the buttons. Tapping a filter loads
 * usage for its key, pull-to-refresh reloads usage and day scores, and tapping a day opens daily
 * trips with that date in epoch milliseconds. Most show methods hide their row when handed -1.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;

import common.android.toolkit.nav.util.SafeNavigation;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentBicycleStatsBinding;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.userdata.BicycleUsage;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.AnimalIcons;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.util.DateUtils;
import com.velvitix.gecoair.view.AuthUtils;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.adapter.BicycleDayScoreAdapter;
import com.velvitix.gecoair.view.base.NavigationHelper;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.modelviews.DayBicycleScore;
import com.velvitix.gecoair.view.modelviews.StatsFilter;
import com.velvitix.gecoair.view.widgets.DayPagingSelector;
import com.velvitix.gecoair.viewmodels.BicycleUsageViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class BicycleStatsFragment extends WidgetFragment<FragmentBicycleStatsBinding> implements DayPagingSelector.ScoreProvider {

  /**
   * "0.#" keeps at most one decimal and drops a trailing zero, for example 0.34 becomes "0.3" and
   * 0.0 becomes "0".
   */
  private static final DecimalFormat SHORT_DEC_VALUE_FORMATTER = new DecimalFormat("0.#");
  /**
   * Whole-number pattern with DecimalFormat's default half-even rounding, for example 12.6 becomes
   * "13" and 2.5 becomes "2".
   */
  private static final DecimalFormat SHORT_VALUE_FORMATTER = new DecimalFormat("0");

  /**
   * Set only in onAttach, and only when the context is an AppActivity. Later methods dereference
   * it without a null check, so this fragment must be attached to that activity.
   */
  BicycleUsageViewModel mBicycleUsageViewModel;
  /**
   * Created on the first ready call and reused, so the same adapter is bound to the day selector
   * each time the view is rebuilt.
   */
  private BicycleDayScoreAdapter mDaysAdapter;
  /**
   * Last non-empty filter list received. It lets the buttons be rebuilt in a new view without
   * waiting for another emission.
   */
  private List<StatsFilter> mStatsFilters = null;

  /**
   * Becomes true once the first onFragmentReady has registered observers and built the adapter.
   * Later ready calls take the refresh branch instead.
   */
  boolean mIsInit = false;
  /**
   * Filter keys in button order, so a key's index equals its button position. onUsageData uses
   * this to select the button for the loaded data.
   */
  private final List<String> filterOptions = new ArrayList<>();
  /**
   * Stops displayFilterOption from rebuilding the buttons until onFragmentReady clears it.
   */
  private boolean filterOptionsInit = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Only an AppActivity host supplies the view model, which is fetched with the activity as
    // owner.
    if(context instanceof AppActivity) {
      mBicycleUsageViewModel = ViewModelFactory.get((FragmentActivity) context, BicycleUsageViewModel.class);
    }
  }

  @Override
  protected void onFragmentReady() {
    var context = getContext();
    if (context == null) {
      return;
    }

    var views = getViews();
    if (views == null) {
      return;
    }

    // Starts the pollution scale at weight 0, using the icon scale computed for 0, before any data
    // arrives.
    int initScale = AnimalIcons.scaleIconForWeight(0);
    views.pollutionScale.getRoot().setWeight(0,initScale);

    views.daySelector.getRoot().setProvider(this);
    // The loader stays visible until onUsageData or handleNetworkError(NetworkError, String) hides
    // it.
    getViews().mainLoader.setVisibility(View.VISIBLE);
    views.refreshContainer.setRefreshing(false);


    // On the first ready call this shows the empty state, builds the adapter, registers observers
    // and requests data. Later calls only redraw the filters and refresh.
    if(!mIsInit) {
      // showUsage(null) shows zeros for distance, time, calories, average speed and CO2. It hides
      // positive drop, max speed and favourite day, because those receive -1 or null.
      showUsage(null);

      mDaysAdapter = new BicycleDayScoreAdapter(context);
      mDaysAdapter.setShowDetails(false);
      // A day tap passes only the score's date on to onDayClicked.
      mDaysAdapter.setListener(score -> onDayClicked(score.date));

      // These observers are registered only on the first ready call, with this fragment rather
      // than a view as owner.
      mBicycleUsageViewModel.getDayScores(context, this).observe(this, this::onDayScores);
      mBicycleUsageViewModel
          .getUsageData()
          .observe(this, usagePair ->
            onUsageData((String) usagePair.first, (BicycleUsage) usagePair.second));

      mBicycleUsageViewModel.getStatsFilter().observe(this, this::displayFilterOption);
      // The load is requested after all three observers are registered.
      mBicycleUsageViewModel.getData(context, this);


      views.refreshContainer.setOnRefreshListener(this::onRefresh);

      mIsInit = true;
    } else {
      // Clearing the flag lets displayFilterOption rebuild the buttons from mStatsFilters. That
      // list is already non-empty, so no button is auto-selected and nothing reloads; onRefresh
      // reloads instead. If no filters were ever received, the null list is ignored.
      filterOptionsInit = false;
      displayFilterOption(mStatsFilters);
      onRefresh();
    }

    // Each ready call binds the reused adapter to the current day selector.
    views.daySelector.getRoot().setAdapter(mDaysAdapter);

    // Set on every ready call, so the refresh branch also gives the current view a refresh
    // listener.
    views.refreshContainer.setOnRefreshListener(this::onRefresh);
  }

  @Override
  public boolean hasReachFirstDate() {
    // The selector is told the first date is reached once the view model reports it cannot load
    // more.
    return !mBicycleUsageViewModel.canLoadMore();
  }

  @Override
  public void loadNextWeekScores() {
    var context = getContext();
    if (context == null) {
      return;
    }
    mBicycleUsageViewModel.loadNextWeekDayScores(context, this);
  }

  @Override
  public boolean isLoadingDaysScore() {
    // Always false, so this provider never reports a day-score load in progress.
    return false;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    var views = getViews();
    if (views == null) {
      return;
    }

    views.toolbarContainer.getRoot().setTitleRes(R.string.bicycle_usage_title, this);
    // Back here pops to the previous destination, unlike the permission screen, which finishes its
    // activity.
    onBackPress(this, () -> popBack(this));
  }

  @Override
  protected WIDGET getRelatedWidget() {
    return WIDGET.BICYCLE;
  }

  private void onDayClicked(LocalDate date) {
    // The day becomes the daily-trips destination's date argument in epoch milliseconds, converted
    // by DateUtils.
    NavDirections directions = BicycleStatsFragmentDirections
        .actionBicycleStatsFragmentToDailyTripsFragment()
        .setDate(DateUtils.toEpochMillis(date));
    safeNavigateTo(directions, this);
  }

  void onDayScores(List<DayBicycleScore> scores) {
    if (getViews() == null) {
      return;
    }
    getViews().daySelector.getRoot().handleDays(scores);
  }

  void onUsageData(String type, BicycleUsage usage) {
    var views = getViews();
    if (views == null) {
      return;
    }

    views.mainLoader.setVisibility(View.GONE);
    views.refreshContainer.setRefreshing(false);

    // The usage's key is looked up among the button keys. An unknown key gives -1 and leaves the
    // current selection as it is.
    int position = filterOptions.indexOf(type);
    if (position != -1) {
      views.filterOptions.setSelectedPosition(position);
    }

    showUsage(usage);
  }

  void onFilterOptionClicked(String option) {
    var context = getContext();
    if (context == null) {
      return;
    }
    // The view model receives the filter key, not the button label.
    mBicycleUsageViewModel.loadUsageData(option, context, this);

  }

  void showUsage(BicycleUsage usage) {
    if(usage==null) {
      showTotalDistance(0);
      showAverageDistance(0, 0);
      showTotalCalories(0);
      showTotalTime(0);
      showAverageTime(0, 0);
      showPositiveDrop(-1);
      showAverageSpeed(0);
      showMaxSpeed(-1);
      showFavoriteDay(null);
      showSavedCO2(0);
    } else {
      showTotalDistance(usage.distanceKm);
      showAverageDistance(usage.distanceKm, usage.nbTrips);
      showTotalCalories(usage.kcal);
      showTotalTime(usage.durationS);
      showAverageTime(usage.durationS, usage.nbTrips);
      showPositiveDrop(usage.elevationM);
      showAverageSpeed(usage.meanSpeed);
      showMaxSpeed(usage.maxSpeed);
      showFavoriteDay(usage.bicycleDay);
      showSavedCO2(usage.savedCO2Kg);
    }
  }

  void displayFilterOption(List<StatsFilter> statsFilter) {

    // Computed before mStatsFilters is replaced, so it is true only while no non-empty list has
    // been stored yet.
    boolean firstInit = (mStatsFilters == null || mStatsFilters.size() <= 0);
    // Null or empty lists are ignored and leave the existing buttons in place. So is any list that
    // arrives while filterOptionsInit is set.
    if (statsFilter == null || statsFilter.size() <= 0 || filterOptionsInit) {
      return;
    }

    // The cache is a copy, so later changes to the emitted list do not alter it.
    mStatsFilters = new ArrayList<>(statsFilter);
    var views = getViews();
    if (views == null) {
      return;
    }

    // Buttons and keys are cleared together so button positions stay aligned with indexes in
    // filterOptions.
    views.filterOptions.clearButtons();

    filterOptions.clear();

    for  (StatsFilter filter: statsFilter) {
      // Each button's click sends its own filter key. The label is only displayed, and isActive is
      // passed as the button's state.
      views.filterOptions.addButtonText(filter.label, filter.isActive, () -> {
        onFilterOptionClicked(filter.key);
      });

      filterOptions.add(filter.key);
    }

    // For example, the first list with keys A and B selects button 0 and loads usage for A. A
    // later rebuild only redraws the buttons.
    if (firstInit) {
      views.filterOptions.setSelectedPosition(0);
      onFilterOptionClicked(statsFilter.get(0).key);
    }

    filterOptionsInit = true;
  }

  void onRefresh() {
    var context = getContext();
    if (context == null) {
      return;
    }
    // Both usage and day scores are reloaded. The spinner is cleared when usage data or a network
    // error arrives.
    mBicycleUsageViewModel.refreshUsageData(context, this);
    mBicycleUsageViewModel.refreshDayScores(context, this);
  }

  void showMaxSpeed(double meanSpeed) {
    var views = getViews();
    if (views == null) {
      return;
    }

    // -1 hides the row. For example, 27.4 shows "27 km/h" and 0.5 shows "0.5 km/h".
    boolean hasValue = meanSpeed != -1;
    views.maxSpeed.setVisibility(hasValue ? View.VISIBLE : View.GONE);
    if (hasValue) {
      String formatted = simpleValueFormat(meanSpeed, "km/h");
      views.maxSpeedValue.setText(formatted);
    }
  }

  void showAverageSpeed(double meanSpeed) {
    var views = getViews();
    if (views == null) {
      return;
    }

    boolean hasValue = meanSpeed != -1;
    views.averageSpeed.setVisibility(hasValue ? View.VISIBLE : View.GONE);
    if (hasValue) {
      String formatted = simpleValueFormat(meanSpeed, "km/h");
      views.averageSpeedValue.setText(formatted);
    }
  }

  void showFavoriteDay(String day) {
    var views = getViews();
    if (views == null) {
      return;
    }

    boolean hasValue = day != null;
    views.favoriteDay.setVisibility(hasValue ? View.VISIBLE : View.GONE);
    if (hasValue) {
      views.favoriteDayValue.setText(day);
    }
  }

  void showAverageTime(long durationS, long nbTrips) {
    var views = getViews();
    if (views == null) {
      return;
    }

    // -1 hides the row. Otherwise the average uses integer division, for example 3700 s over 3
    // trips gives 1233 s.
    boolean hasValue = durationS != -1;
    boolean hasAverageTime = hasValue;

    views.averageTime.setVisibility(hasAverageTime ? View.VISIBLE : View.GONE);
    if (hasValue) {
      var context = getContext();
      if (context == null) {
        return;
      }
      // With zero trips a formatted zero is shown instead of dividing by zero.
      if(nbTrips > 0) {
        long averageTime = durationS / nbTrips;
        String formatted = AppUtils.formatDurationWithDays(context.getResources(), averageTime);
        views.averageTimeValue.setText(formatted);
      } else {
        views.averageTimeValue.setText(
            AppUtils.formatDurationWithDays(context.getResources(), 0.0));
      }
    }


  }

  void showTotalTime(long durationS) {
    var views = getViews();
    if (views == null) {
      return;
    }

    boolean hasValue = durationS != -1;
    views.totalTime.setVisibility(hasValue ? View.VISIBLE : View.GONE);
    if (hasValue) {
      var context = getContext();
      if (context == null) {
        return;
      }
      String formatted = AppUtils.formatDurationWithDays(context.getResources(), durationS);
      views.totalTimeValue.setText(formatted);
    }
  }

  void showTotalCalories(double kcal) {
    var views = getViews();
    if (views == null) {
      return;
    }
    // The value and its description follow the same -1 rule and are shown or hidden together.
    boolean hasValue = kcal != -1;
    views.totalCalories.setVisibility(hasValue ? View.VISIBLE : View.GONE);
    views.totalCaloriesDesc.setVisibility(hasValue ? View.VISIBLE : View.GONE);
    if (hasValue) {
      String formatted = simpleValueFormat(kcal, "kcal");
      views.totalCalories.setText(formatted);
    }
  }

  void showSavedCO2(double savedCO2) {
    var views = getViews();
    if (views == null) {
      return;
    }
    // Unlike the other rows, CO2 has no -1 marker. The scale always receives the value and the
    // icon scale derived from it.
    views
        .pollutionScale
        .getRoot()
        .setWeight(savedCO2, AnimalIcons.scaleIconForWeight(savedCO2));

    // Twice savedCO2, rounded by the whole-number pattern, for example 1.3 gives 2.6, shown as
    // "3".
    double treesCount = savedCO2 * 2;

    views.treesCount.setText(SHORT_VALUE_FORMATTER.format(treesCount));

  }

  void showPositiveDrop(double elevationM) {
    var views = getViews();
    if (views == null) {
      return;
    }

    boolean hasValue = elevationM != -1;
    views.totalPositiveDrop.setVisibility(hasValue ? View.VISIBLE : View.GONE);
    if (hasValue) {
      String formatted = simpleValueFormat(elevationM, "m");
      views.totalPositiveDropValue.setText(formatted);
    }
  }

  void showAverageDistance(double distanceKm, long nbTrips) {
    var views = getViews();
    if (views == null) {
      return;
    }

    boolean hasValue = distanceKm != -1;
    boolean hasAverageDistance = hasValue;

    views.averageDistance.setVisibility(hasAverageDistance ? View.VISIBLE : View.GONE);
    if (hasValue) {

      // For example, 12.5 km over 4 trips gives 3.125 km before formatDistanceKm. Zero trips shows
      // a formatted 0.
      if(nbTrips > 0) {
        double averageDistance = distanceKm / nbTrips;
        String formatted = AppUtils.formatDistanceKm(averageDistance);
        views.averageDistanceValue.setText(formatted);
      } else {
        views.averageDistanceValue.setText(AppUtils.formatDistanceKm(0));
      }

    }
  }

  void showTotalDistance(double distanceKm) {
    var views = getViews();
    if (views == null) {
      return;
    }
    boolean hasValue = distanceKm != -1;
    views.totalDistance.setVisibility(hasValue ? View.VISIBLE : View.GONE);
    // The description is hidden along with the value, so a -1 distance removes both.
    views.totalDistanceDesc.setVisibility(hasValue ? View.VISIBLE : View.GONE);
    if (hasValue) {
      views.totalDistance.setText(AppUtils.formatDistanceKm(distanceKm));
    }
  }

  /* UTILS */
  String simpleValueFormat(double value, String unit) {
    String formatted;
    // Values below 1, negatives included, keep one decimal so small amounts do not collapse to a
    // whole number. For example, 0.34 kcal gives "0.3 kcal" and 150.6 kcal gives "151 kcal".
    if (value < 1) {
      formatted = SHORT_DEC_VALUE_FORMATTER.format(value) + " " + unit;
    } else {
      formatted = SHORT_VALUE_FORMATTER.format(value) + " " + unit;
    }
    return formatted;
  }

  /* BASE CLASS METHODS */

  @Override
  public FragmentBicycleStatsBinding initView(LayoutInflater layoutInflater,
      ViewGroup viewGroup) {
    return FragmentBicycleStatsBinding.inflate(layoutInflater, viewGroup, false);
  }

  @Override
  public void updateToken() {
    // The methods from here pass this fragment as the first argument to shared static helpers.
    NetworkErrors.updateToken(this);
  }

  @Override
  public boolean hasDeeplink(Bundle args) {
    return NavigationHelper.hasDeepLink(this, args);
  }

  @Override
  public boolean checkAuth(Driver driver, boolean forLocalUsage, boolean launchLogin) {
    return AuthUtils.checkAuth(this, driver, forLocalUsage, launchLogin);
  }

  @Override
  public Driver createDemoUser(Context context) {
    return AuthUtils.createDemoUser(this, context);
  }

  @Override
  public boolean isGuest(Driver driver) {
    return AuthUtils.isGuest(this, driver);
  }

  @Override
  public void handleNetworkError(NetworkError response, String errorMsg) {
    // The base class handles the error first. Then the loader and spinner are hidden so the screen
    // leaves its loading state.
    super.handleNetworkError(response, errorMsg);
    FragmentBicycleStatsBinding views = getViews();
    if (views == null) {
      return;
    }
    views.mainLoader.setVisibility(View.GONE);
    views.refreshContainer.setRefreshing(false);
  }

  @Override
  public void handleNetworkError(Context context, NetworkError response, String errorMsg) {
    // This overload, which takes a Context, goes to NetworkErrors instead of the base class and
    // leaves the loader and spinner untouched.
    NetworkErrors.handleNetworkError(this, context, response, errorMsg);
  }

  @Override
  public Intent getDeepLinkIntent(Bundle args) {
    return NavigationHelper.resolveDeepLinkIntent(this, args);
  }

  @Override
  public Uri getDeepLink(Bundle args) {
    return NavigationHelper.resolveDeepLink(this, args);
  }

  @Override
  public void onBackPress(Fragment fragment, SafeNavigation.BackPressCallback callback) {
    NavigationHelper.handleBackPress(this, fragment, callback);
  }

  @Override
  public void navigateUp(Fragment fragment) {
    NavigationHelper.navigateUpSafely(this, fragment);
  }

  @Override
  public void popBack(Fragment fragment) {
    NavigationHelper.popBackSafely(this, fragment);
  }

  public void postNavigateUp(Fragment fragment) {
    NavigationHelper.postNavigateUp(this, fragment);
  }

  @Override
  public void postPopBack(Fragment fragment) {
    NavigationHelper.postPopBack(this, fragment);
  }

  @Override
  public void safeNavigateTo(NavDirections directions, Fragment fragment) {
    NavigationHelper.safeNavigateToDirection(this, directions, fragment);
  }

  @Override
  public void safeNavigateTo(int resId, Fragment fragment) {
    NavigationHelper.safeNavigateToId(this, resId, fragment);
  }
}
