/*
 * Binds a dashboard statistics item with three label and value pairs, for distances, pollutant and
 * trips, plus a view under sort_view. inflate creates the item from its layout and hands the root
 * to bind. bind looks up the seven ids in order and throws at the first one that is absent.
 * Otherwise it builds the instance, whose final fields keep those references.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemDashboardStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View with no narrower type; the dashboard air quality item uses the same id
   * name but wraps it in a nested binding.
   */
  @NonNull
  public final View sortView;

  /**
   * Labels are AutoFormatTextView while the matching values are MaterialTextView, so a layout
   * change that swaps the widget type of either one makes bind fail with a ClassCastException at
   * the lookup assignment.
   */
  @NonNull
  public final AutoFormatTextView statsDistancesLabel;

  @NonNull
  public final MaterialTextView statsDistancesValue;

  @NonNull
  public final AutoFormatTextView statsPollutantLabel;

  @NonNull
  public final MaterialTextView statsPollutantValue;

  @NonNull
  public final AutoFormatTextView statsTripsLabel;

  @NonNull
  public final MaterialTextView statsTripsValue;

  private ItemDashboardStatsBinding(@NonNull ConstraintLayout rootView, @NonNull View sortView,
      @NonNull AutoFormatTextView statsDistancesLabel,
      @NonNull MaterialTextView statsDistancesValue,
      @NonNull AutoFormatTextView statsPollutantLabel,
      @NonNull MaterialTextView statsPollutantValue, @NonNull AutoFormatTextView statsTripsLabel,
      @NonNull MaterialTextView statsTripsValue) {
    this.rootView = rootView;
    this.sortView = sortView;
    this.statsDistancesLabel = statsDistancesLabel;
    this.statsDistancesValue = statsDistancesValue;
    this.statsPollutantLabel = statsPollutantLabel;
    this.statsPollutantValue = statsPollutantValue;
    this.statsTripsLabel = statsTripsLabel;
    this.statsTripsValue = statsTripsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardStatsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned binding wraps the item itself; attachToParent
    // only adds it to parent after inflation.
    View root = inflater.inflate(R.layout.item_dashboard_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root whose subtree holds all seven ids. Lookups run sort_view
   * first and stats_trips_value last, so, for example, with both stats_pollutant_label and
   * stats_trips_value absent, the error names stats_pollutant_label.
   */
  @NonNull
  public static ItemDashboardStatsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.sort_view;
      View sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.stats_distances_label;
      AutoFormatTextView statsDistancesLabel = rootView.findViewById(id);
      if (statsDistancesLabel == null) {
        break missingId;
      }

      id = R.id.stats_distances_value;
      MaterialTextView statsDistancesValue = rootView.findViewById(id);
      if (statsDistancesValue == null) {
        break missingId;
      }

      id = R.id.stats_pollutant_label;
      AutoFormatTextView statsPollutantLabel = rootView.findViewById(id);
      if (statsPollutantLabel == null) {
        break missingId;
      }

      id = R.id.stats_pollutant_value;
      MaterialTextView statsPollutantValue = rootView.findViewById(id);
      if (statsPollutantValue == null) {
        break missingId;
      }

      id = R.id.stats_trips_label;
      AutoFormatTextView statsTripsLabel = rootView.findViewById(id);
      if (statsTripsLabel == null) {
        break missingId;
      }

      id = R.id.stats_trips_value;
      MaterialTextView statsTripsValue = rootView.findViewById(id);
      if (statsTripsValue == null) {
        break missingId;
      }

      // Only reached once all seven lookups returned non-null; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ItemDashboardStatsBinding((ConstraintLayout) rootView, sortView,
          statsDistancesLabel, statsDistancesValue, statsPollutantLabel, statsPollutantValue,
          statsTripsLabel, statsTripsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
