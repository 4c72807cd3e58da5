/*
 * Builds the physical-activity fragment's view tree and exposes twenty-three typed fields. They
 * cover a goal button and NumberPicker, a comparison area, three groups of card, icon, value and
 * unit views named for bike, run and walk, a loader, a scroll container, and four included layouts
 * held through their own binding classes. inflate creates the tree and passes its root to bind.
 * bind checks every child in the same order as the fields and returns the holder only when all are
 * present; otherwise it throws, naming the first absent id.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class PhysicalActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btUpdateGoal;

  @NonNull
  public final LinearLayout cardBike;

  @NonNull
  public final LinearLayout cardRun;

  @NonNull
  public final LinearLayout cardWalk;

  @NonNull
  public final LinearLayout compareContainer;

  @NonNull
  public final AutoFormatTextView countryAverage;

  /**
   * Holds the CountryComparatorBinding built from the view with id countryComparator, not that
   * view itself.
   */
  @NonNull
  public final CountryComparatorBinding countryComparator;

  /**
   * Holds the DayPagingSelectorBinding built from the view with id day_selector, not that view.
   */
  @NonNull
  public final DayPagingSelectorBinding daySelector;

  @NonNull
  public final NumberPicker goalPicker;

  @NonNull
  public final ImageView iconBikeByDay;

  @NonNull
  public final ImageView iconRunByDay;

  @NonNull
  public final ImageView iconWalkByDay;

  @NonNull
  public final TextView info;

  @NonNull
  public final ProgressBar mainLoader;

  @NonNull
  public final ScrollView mainScrollContainer;

  /**
   * Holds the StepsWheelBinding built from the view with id progress, not that view.
   */
  @NonNull
  public final StepsWheelBinding progress;

  /**
   * Holds the ToolbarContainerBinding built from the toolbar_container view.
   */
  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  /**
   * Each of the bike, run and walk groups keeps its value and its unit in two separate TextViews,
   * so each needs its own id in the layout.
   */
  @NonNull
  public final TextView valueBikeByDay;

  @NonNull
  public final TextView valueBikeByDayUnit;

  @NonNull
  public final TextView valueRunByDay;

  @NonNull
  public final TextView valueRunByDayUnit;

  @NonNull
  public final TextView valueWalkByDay;

  @NonNull
  public final TextView valueWalkByDayUnit;

  private PhysicalActivityBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btUpdateGoal,
      @NonNull LinearLayout cardBike, @NonNull LinearLayout cardRun, @NonNull LinearLayout cardWalk,
      @NonNull LinearLayout compareContainer, @NonNull AutoFormatTextView countryAverage,
      @NonNull CountryComparatorBinding countryComparator, @NonNull DayPagingSelectorBinding daySelector,
      @NonNull NumberPicker goalPicker, @NonNull ImageView iconBikeByDay, @NonNull ImageView iconRunByDay,
      @NonNull ImageView iconWalkByDay, @NonNull TextView info, @NonNull ProgressBar mainLoader,
      @NonNull ScrollView mainScrollContainer, @NonNull StepsWheelBinding progress,
      @NonNull ToolbarContainerBinding toolbarContainer, @NonNull TextView valueBikeByDay,
      @NonNull TextView valueBikeByDayUnit, @NonNull TextView valueRunByDay,
      @NonNull TextView valueRunByDayUnit, @NonNull TextView valueWalkByDay,
      @NonNull TextView valueWalkByDayUnit) {
    this.rootView = rootView;
    this.btUpdateGoal = btUpdateGoal;
    this.cardBike = cardBike;
    this.cardRun = cardRun;
    this.cardWalk = cardWalk;
    this.compareContainer = compareContainer;
    this.countryAverage = countryAverage;
    this.countryComparator = countryComparator;
    this.daySelector = daySelector;
    this.goalPicker = goalPicker;
    this.iconBikeByDay = iconBikeByDay;
    this.iconRunByDay = iconRunByDay;
    this.iconWalkByDay = iconWalkByDay;
    this.info = info;
    this.mainLoader = mainLoader;
    this.mainScrollContainer = mainScrollContainer;
    this.progress = progress;
    this.toolbarContainer = toolbarContainer;
    this.valueBikeByDay = valueBikeByDay;
    this.valueBikeByDayUnit = valueBikeByDayUnit;
    this.valueRunByDay = valueRunByDay;
    this.valueRunByDayUnit = valueRunByDayUnit;
    this.valueWalkByDay = valueWalkByDay;
    this.valueWalkByDayUnit = valueWalkByDayUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhysicalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind, and parent still
    // supplies layout params. When attachToParent is true, parent must be non-null because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.fragment_physical_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhysicalActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block to the exception code, skipping the return.
    // Lookups follow the field order, so if both goal_picker and info were absent, goal_picker
    // would be named because it is checked first.
    missingId: {
      id = R.id.bt_update_goal;
      // Each assignment casts the found view to the declared type, so an id on a different view
      // class throws ClassCastException rather than reaching the missing-view path.
      AppCompatButton btUpdateGoal = rootView.findViewById(id);
      if (btUpdateGoal == null) {
        break missingId;
      }

      id = R.id.card_bike;
      LinearLayout cardBike = rootView.findViewById(id);
      if (cardBike == null) {
        break missingId;
      }

      id = R.id.card_run;
      LinearLayout cardRun = rootView.findViewById(id);
      if (cardRun == null) {
        break missingId;
      }

      id = R.id.card_walk;
      LinearLayout cardWalk = rootView.findViewById(id);
      if (cardWalk == null) {
        break missingId;
      }

      id = R.id.compare_container;
      LinearLayout compareContainer = rootView.findViewById(id);
      if (compareContainer == null) {
        break missingId;
      }

      id = R.id.countryAverage;
      AutoFormatTextView countryAverage = rootView.findViewById(id);
      if (countryAverage == null) {
        break missingId;
      }

      id = R.id.countryComparator;
      // Included layouts are fetched as plain View, since only their binding class needs the
      // concrete type. A missing container still takes the same break path as any other view.
      View countryComparator = rootView.findViewById(id);
      if (countryComparator == null) {
        break missingId;
      }
      // The nested bind runs at once, so a failure inside the comparator layout stops binding
      // before day_selector and every later id are looked up.
      CountryComparatorBinding binding_countryComparator = CountryComparatorBinding.bind(countryComparator);

      id = R.id.day_selector;
      View daySelector = rootView.findViewById(id);
      if (daySelector == null) {
        break missingId;
      }
      DayPagingSelectorBinding binding_daySelector = DayPagingSelectorBinding.bind(daySelector);

      id = R.id.goal_picker;
      NumberPicker goalPicker = rootView.findViewById(id);
      if (goalPicker == null) {
        break missingId;
      }

      id = R.id.icon_bike_by_day;
      ImageView iconBikeByDay = rootView.findViewById(id);
      if (iconBikeByDay == null) {
        break missingId;
      }

      id = R.id.icon_run_by_day;
      ImageView iconRunByDay = rootView.findViewById(id);
      if (iconRunByDay == null) {
        break missingId;
      }

      id = R.id.icon_walk_by_day;
      ImageView iconWalkByDay = rootView.findViewById(id);
      if (iconWalkByDay == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.main_loader;
      ProgressBar mainLoader = rootView.findViewById(id);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.main_scroll_container;
      ScrollView mainScrollContainer = rootView.findViewById(id);
      if (mainScrollContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      // The view with id progress is handed to StepsWheelBinding, so the field named progress is a
      // binding rather than a progress view.
      StepsWheelBinding binding_progress = StepsWheelBinding.bind(progress);

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar binding is built here, between the scroll container and the value text views,
      // which keeps the checks in field order.
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      id = R.id.value_bike_by_day;
      TextView valueBikeByDay = rootView.findViewById(id);
      if (valueBikeByDay == null) {
        break missingId;
      }

      id = R.id.value_bike_by_day_unit;
      TextView valueBikeByDayUnit = rootView.findViewById(id);
      if (valueBikeByDayUnit == null) {
        break missingId;
      }

      id = R.id.value_run_by_day;
      TextView valueRunByDay = rootView.findViewById(id);
      if (valueRunByDay == null) {
        break missingId;
      }

      id = R.id.value_run_by_day_unit;
      TextView valueRunByDayUnit = rootView.findViewById(id);
      if (valueRunByDayUnit == null) {
        break missingId;
      }

      id = R.id.value_walk_by_day;
      TextView valueWalkByDay = rootView.findViewById(id);
      if (valueWalkByDay == null) {
        break missingId;
      }

      id = R.id.value_walk_by_day_unit;
      TextView valueWalkByDayUnit = rootView.findViewById(id);
      if (valueWalkByDayUnit == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. The arguments follow the constructor's order,
      // with the four nested bindings in place of their container views.
      return new PhysicalActivityBinding((RelativeLayout) rootView, btUpdateGoal, cardBike, cardRun,
          cardWalk, compareContainer, countryAverage, binding_countryComparator, binding_daySelector,
          goalPicker, iconBikeByDay, iconRunByDay, iconWalkByDay, info, mainLoader,
          mainScrollContainer, binding_progress, binding_toolbarContainer, valueBikeByDay,
          valueBikeByDayUnit, valueRunByDay, valueRunByDayUnit, valueWalkByDay, valueWalkByDayUnit);
    }
    // id still holds the failed lookup, and its resource name becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
