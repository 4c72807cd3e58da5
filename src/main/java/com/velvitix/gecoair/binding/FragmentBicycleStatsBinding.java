/*
 * Holds typed references to every view of the bicycle statistics layout, so callers reach each one
 * without their own lookups. A caller gets an instance from inflate, which creates the layout and
 * hands its root to bind, or calls bind directly on a view tree that already holds the layout.
 * bind looks up each required id under the root in a fixed order and throws at the first one that
 * is absent, naming that id. Only when all ids are found does it call the private constructor,
 * which stores each reference in a final field. Three fields are themselves binding objects built
 * from sub-views.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.NoPaddingTextView;
import com.velvitix.gecoair.view.widgets.SelectionButtonsContainer;

import androidx.viewbinding.ViewBinding;

public final class FragmentBicycleStatsBinding implements ViewBinding {
  /**
   * The view that bind received, kept as a RelativeLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout averageDistance;

  @NonNull
  public final TextView averageDistanceValue;

  @NonNull
  public final LinearLayout averageSpeed;

  @NonNull
  public final TextView averageSpeedValue;

  @NonNull
  public final LinearLayout averageTime;

  @NonNull
  public final TextView averageTimeValue;

  @NonNull
  public final Space bottomSpace;

  /**
   * Wraps the view found under day_selector; its own fields come from
   * DayPagingSelectorBinding.bind, not from lookups in this class, so changes inside that part of
   * the layout affect that class.
   */
  @NonNull
  public final DayPagingSelectorBinding daySelector;

  @NonNull
  public final LinearLayout favoriteDay;

  @NonNull
  public final TextView favoriteDayValue;

  @NonNull
  public final SelectionButtonsContainer filterOptions;

  @NonNull
  public final ImageView foreground;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineH;

  @NonNull
  public final ProgressBar mainLoader;

  @NonNull
  public final NestedScrollView mainScrollContainer;

  @NonNull
  public final LinearLayout maxSpeed;

  @NonNull
  public final TextView maxSpeedValue;

  /**
   * Like daySelector, a nested binding built from the view under pollution_scale rather than a
   * view reference.
   */
  @NonNull
  public final PollutionScaleViewBinding pollutionScale;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  /**
   * Nested binding over the view under toolbar_container; the same id is also bound this way in
   * the travel map binding.
   */
  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  @NonNull
  public final TextView totalCalories;

  @NonNull
  public final TextView totalCaloriesDesc;

  @NonNull
  public final TextView totalDistance;

  @NonNull
  public final TextView totalDistanceDesc;

  @NonNull
  public final LinearLayout totalPositiveDrop;

  @NonNull
  public final TextView totalPositiveDropValue;

  @NonNull
  public final LinearLayout totalTime;

  @NonNull
  public final TextView totalTimeValue;

  @NonNull
  public final RelativeLayout trees;

  @NonNull
  public final NoPaddingTextView treesCount;

  /**
   * Only bind calls this, after every lookup has returned non-null. The argument order must match
   * the call in bind exactly, because many neighbouring parameters share a type, for example
   * several TextView values in a row, and a swap would still compile but put views in the wrong
   * fields.
   */
  private FragmentBicycleStatsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout averageDistance, @NonNull TextView averageDistanceValue,
      @NonNull LinearLayout averageSpeed, @NonNull TextView averageSpeedValue,
      @NonNull LinearLayout averageTime, @NonNull TextView averageTimeValue,
      @NonNull Space bottomSpace, @NonNull DayPagingSelectorBinding daySelector,
      @NonNull LinearLayout favoriteDay, @NonNull TextView favoriteDayValue,
      @NonNull SelectionButtonsContainer filterOptions, @NonNull ImageView foreground,
      @NonNull Guideline guideline, @NonNull Guideline guidelineH, @NonNull ProgressBar mainLoader,
      @NonNull NestedScrollView mainScrollContainer, @NonNull LinearLayout maxSpeed,
      @NonNull TextView maxSpeedValue, @NonNull PollutionScaleViewBinding pollutionScale,
      @NonNull SwipeRefreshLayout refreshContainer, @NonNull ToolbarContainerBinding toolbarContainer,
      @NonNull TextView totalCalories, @NonNull TextView totalCaloriesDesc,
      @NonNull TextView totalDistance, @NonNull TextView totalDistanceDesc,
      @NonNull LinearLayout totalPositiveDrop, @NonNull TextView totalPositiveDropValue,
      @NonNull LinearLayout totalTime, @NonNull TextView totalTimeValue,
      @NonNull RelativeLayout trees, @NonNull NoPaddingTextView treesCount) {
    this.rootView = rootView;
    this.averageDistance = averageDistance;
    this.averageDistanceValue = averageDistanceValue;
    this.averageSpeed = averageSpeed;
    this.averageSpeedValue = averageSpeedValue;
    this.averageTime = averageTime;
    this.averageTimeValue = averageTimeValue;
    this.bottomSpace = bottomSpace;
    this.daySelector = daySelector;
    this.favoriteDay = favoriteDay;
    this.favoriteDayValue = favoriteDayValue;
    this.filterOptions = filterOptions;
    this.foreground = foreground;
    this.guideline = guideline;
    this.guidelineH = guidelineH;
    this.mainLoader = mainLoader;
    this.mainScrollContainer = mainScrollContainer;
    this.maxSpeed = maxSpeed;
    this.maxSpeedValue = maxSpeedValue;
    this.pollutionScale = pollutionScale;
    this.refreshContainer = refreshContainer;
    this.toolbarContainer = toolbarContainer;
    this.totalCalories = totalCalories;
    this.totalCaloriesDesc = totalCaloriesDesc;
    this.totalDistance = totalDistance;
    this.totalDistanceDesc = totalDistanceDesc;
    this.totalPositiveDrop = totalPositiveDrop;
    this.totalPositiveDropValue = totalPositiveDropValue;
    this.totalTime = totalTime;
    this.totalTimeValue = totalTimeValue;
    this.trees = trees;
    this.treesCount = treesCount;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBicycleStatsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent is used only to build layout parameters for the
    // root. If attach were true, LayoutInflater would return the parent instead of the inflated
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_bicycle_stats, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. This runs before bind, so if bind throws, the
      // inflated view is already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout whose subtree holds every id below, since
   * findViewById searches the view and its descendants and the final cast requires that type. A
   * root of another type passes every lookup and then fails with a ClassCastException at the cast.
   */
  @NonNull
  public static FragmentBicycleStatsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // Each step assigns id before its lookup, so an early exit leaves id naming the first missing
    // view in this order. For example, if both average_speed and trees are absent, the error
    // reports average_speed, because it is checked earlier.
    missingId: {
      id = R.id.average_distance;
      LinearLayout averageDistance = rootView.findViewById(id);
      if (averageDistance == null) {
        break missingId;
      }

      id = R.id.average_distance_value;
      TextView averageDistanceValue = rootView.findViewById(id);
      if (averageDistanceValue == null) {
        break missingId;
      }

      id = R.id.average_speed;
      LinearLayout averageSpeed = rootView.findViewById(id);
      if (averageSpeed == null) {
        break missingId;
      }

      id = R.id.average_speed_value;
      TextView averageSpeedValue = rootView.findViewById(id);
      if (averageSpeedValue == null) {
        break missingId;
      }

      id = R.id.average_time;
      LinearLayout averageTime = rootView.findViewById(id);
      if (averageTime == null) {
        break missingId;
      }

      id = R.id.average_time_value;
      TextView averageTimeValue = rootView.findViewById(id);
      if (averageTimeValue == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.day_selector;
      // Looked up as a plain View because it is handed on to DayPagingSelectorBinding.bind rather
      // than stored as is.
      View daySelector = rootView.findViewById(id);
      if (daySelector == null) {
        break missingId;
      }
      // Built as soon as its view is found, so an exception from this call leaves bind before any
      // later id is checked.
      DayPagingSelectorBinding binding_daySelector = DayPagingSelectorBinding.bind(daySelector);

      id = R.id.favorite_day;
      LinearLayout favoriteDay = rootView.findViewById(id);
      if (favoriteDay == null) {
        break missingId;
      }

      id = R.id.favorite_day_value;
      TextView favoriteDayValue = rootView.findViewById(id);
      if (favoriteDayValue == null) {
        break missingId;
      }

      id = R.id.filter_options;
      SelectionButtonsContainer filterOptions = rootView.findViewById(id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.foreground;
      ImageView foreground = rootView.findViewById(id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_h;
      Guideline guidelineH = rootView.findViewById(id);
      if (guidelineH == null) {
        break missingId;
      }

      id = R.id.main_loader;
      ProgressBar mainLoader = rootView.findViewById(id);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.main_scroll_container;
      NestedScrollView mainScrollContainer = rootView.findViewById(id);
      if (mainScrollContainer == null) {
        break missingId;
      }

      id = R.id.max_speed;
      LinearLayout maxSpeed = rootView.findViewById(id);
      if (maxSpeed == null) {
        break missingId;
      }

      id = R.id.max_speed_value;
      TextView maxSpeedValue = rootView.findViewById(id);
      if (maxSpeedValue == null) {
        break missingId;
      }

      id = R.id.pollution_scale;
      // Also kept as a plain View, to be wrapped by PollutionScaleViewBinding.bind on the next
      // step.
      View pollutionScale = rootView.findViewById(id);
      if (pollutionScale == null) {
        break missingId;
      }
      PollutionScaleViewBinding binding_pollutionScale = PollutionScaleViewBinding.bind(pollutionScale);

      id = R.id.refresh_container;
      SwipeRefreshLayout refreshContainer = rootView.findViewById(id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // Plain View for the same reason; ToolbarContainerBinding.bind turns it into the nested
      // binding that gets stored.
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      id = R.id.total_calories;
      TextView totalCalories = rootView.findViewById(id);
      if (totalCalories == null) {
        break missingId;
      }

      id = R.id.total_calories_desc;
      TextView totalCaloriesDesc = rootView.findViewById(id);
      if (totalCaloriesDesc == null) {
        break missingId;
      }

      id = R.id.total_distance;
      TextView totalDistance = rootView.findViewById(id);
      if (totalDistance == null) {
        break missingId;
      }

      id = R.id.total_distance_desc;
      TextView totalDistanceDesc = rootView.findViewById(id);
      if (totalDistanceDesc == null) {
        break missingId;
      }

      id = R.id.total_positive_drop;
      LinearLayout totalPositiveDrop = rootView.findViewById(id);
      if (totalPositiveDrop == null) {
        break missingId;
      }

      id = R.id.total_positive_drop_value;
      TextView totalPositiveDropValue = rootView.findViewById(id);
      if (totalPositiveDropValue == null) {
        break missingId;
      }

      id = R.id.total_time;
      LinearLayout totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.total_time_value;
      TextView totalTimeValue = rootView.findViewById(id);
      if (totalTimeValue == null) {
        break missingId;
      }

      id = R.id.trees;
      RelativeLayout trees = rootView.findViewById(id);
      if (trees == null) {
        break missingId;
      }

      id = R.id.trees_count;
      NoPaddingTextView treesCount = rootView.findViewById(id);
      if (treesCount == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The nested bindings, not the raw views,
      // are what get passed for daySelector, pollutionScale and toolbarContainer.
      return new FragmentBicycleStatsBinding((RelativeLayout) rootView, averageDistance,
          averageDistanceValue, averageSpeed, averageSpeedValue, averageTime, averageTimeValue,
          bottomSpace, binding_daySelector, favoriteDay, favoriteDayValue, filterOptions, foreground,
          guideline, guidelineH, mainLoader, mainScrollContainer, maxSpeed, maxSpeedValue,
          binding_pollutionScale, refreshContainer, binding_toolbarContainer, totalCalories,
          totalCaloriesDesc, totalDistance, totalDistanceDesc, totalPositiveDrop,
          totalPositiveDropValue, totalTime, totalTimeValue, trees, treesCount);
    }
    // Turns the integer id left by the block into its full resource name in package:type/entry
    // form, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding object with a missing view is ever returned. Callers see an
    // unchecked NullPointerException at bind time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
