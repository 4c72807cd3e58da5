/*
 * Holds typed references to the views of the vehicle dashboard widget, including both a no-vehicle
 * view and a vehicles view with its pager and tab dots. inflate builds the layout and then calls
 * bind, so both entry points share one set of lookups and one failure path. As in the mobility
 * widget binding, sort_view is wrapped in a TripRemoveButtonBinding instead of being stored as a
 * view.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class DashboardMyvehicleWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final AutoFormatTextView line1;

  @NonNull
  public final AutoFormatTextView line2;

  @NonNull
  public final LinearLayout noVehicleView;

  @NonNull
  public final TripRemoveButtonBinding sortView;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ViewPager2 vehiclesList;

  @NonNull
  public final LinearLayout vehiclesView;

  /**
   * Typed as FrameLayout here, while the mobility widget binding types the same widget_content id
   * as LinearLayout; each binding only matches its own layout.
   */
  @NonNull
  public final FrameLayout widgetContent;

  @NonNull
  public final FrameLayout widgetTablet;

  private DashboardMyvehicleWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickView, @NonNull AutoFormatTextView line1,
      @NonNull AutoFormatTextView line2, @NonNull LinearLayout noVehicleView,
      @NonNull TripRemoveButtonBinding sortView, @NonNull TabLayout tabDots,
      @NonNull ViewPager2 vehiclesList, @NonNull LinearLayout vehiclesView,
      @NonNull FrameLayout widgetContent, @NonNull FrameLayout widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.line1 = line1;
    this.line2 = line2;
    this.noVehicleView = noVehicleView;
    this.sortView = sortView;
    this.tabDots = tabDots;
    this.vehiclesList = vehiclesList;
    this.vehiclesView = vehiclesView;
    this.widgetContent = widgetContent;
    this.widgetTablet = widgetTablet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardMyvehicleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below so the attachToParent flag is honoured exactly once.
    View root = inflater.inflate(R.layout.item_dashboard_myvehicle_widget, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardMyvehicleWidgetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in this fixed order and stop at the first missing view; id then names that view
    // for the exception thrown after the block, so a layout missing several views reports only the
    // earliest one.
    missingId: {
      id = R.id.clickView;
      ConstraintLayout clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.line1;
      AutoFormatTextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      AutoFormatTextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.no_vehicle_view;
      LinearLayout noVehicleView = rootView.findViewById(id);
      if (noVehicleView == null) {
        break missingId;
      }

      id = R.id.sort_view;
      View sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }
      // Done right after the null check so the nested binding never sees a missing view; any
      // exception it throws is not caught here and propagates to the caller.
      TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

      id = R.id.tabDots;
      TabLayout tabDots = rootView.findViewById(id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.vehicles_list;
      ViewPager2 vehiclesList = rootView.findViewById(id);
      if (vehiclesList == null) {
        break missingId;
      }

      id = R.id.vehicles_view;
      LinearLayout vehiclesView = rootView.findViewById(id);
      if (vehiclesView == null) {
        break missingId;
      }

      id = R.id.widget_content;
      FrameLayout widgetContent = rootView.findViewById(id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_tablet;
      FrameLayout widgetTablet = rootView.findViewById(id);
      if (widgetTablet == null) {
        break missingId;
      }

      // Reached only when all ten children exist; the root cast to ConstraintLayout throws
      // ClassCastException if the layout's root has another type.
      return new DashboardMyvehicleWidgetBinding((ConstraintLayout) rootView, clickView, line1,
          line2, noVehicleView, binding_sortView, tabDots, vehiclesList, vehiclesView, widgetContent,
          widgetTablet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
