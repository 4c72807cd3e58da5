/*
 * Binds one carpooling item layout for the dashboard list. The layout has a ConstraintLayout root
 * containing a clickable ConstraintLayout, two AutoFormatTextViews, a text view, two containers
 * and an included layout held as a TripRemoveButtonBinding. inflate builds
 * item_dashboard_carpooling_widget and forwards it to bind. bind checks seven ids in a fixed order
 * and throws with the first missing id's resource name.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class ItemDashboardCarpoolingWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same class as the root and distinct from it; only the clickView id separates the two.
   */
  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final AutoFormatTextView line1;

  @NonNull
  public final AutoFormatTextView line2;

  /**
   * Named after its sort_view id but holds a TripRemoveButtonBinding for the included layout at
   * that id, not a View.
   */
  @NonNull
  public final TripRemoveButtonBinding sortView;

  @NonNull
  public final TextView tripOngoing;

  @NonNull
  public final RelativeLayout widgetContent;

  @NonNull
  public final FrameLayout widgetTablet;

  /**
   * Reached only through bind once every lookup is non-null.
   */
  private ItemDashboardCarpoolingWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickView, @NonNull AutoFormatTextView line1,
      @NonNull AutoFormatTextView line2, @NonNull TripRemoveButtonBinding sortView,
      @NonNull TextView tripOngoing, @NonNull RelativeLayout widgetContent,
      @NonNull FrameLayout widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.line1 = line1;
    this.line2 = line2;
    this.sortView = sortView;
    this.tripOngoing = tripOngoing;
    this.widgetContent = widgetContent;
    this.widgetTablet = widgetTablet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the root receives layout params from the parent, then attaches it only
   * when asked. A null parent with attachToParent set to true throws at addView.
   */
  @NonNull
  public static ItemDashboardCarpoolingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_carpooling_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardCarpoolingWidgetBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.sort_view;
      View sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }
      // Runs between the sort_view and trip_ongoing lookups. An exception from this nested bind
      // ends the method before trip_ongoing is checked.
      TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

      id = R.id.trip_ongoing;
      TextView tripOngoing = rootView.findViewById(id);
      if (tripOngoing == null) {
        break missingId;
      }

      id = R.id.widget_content;
      RelativeLayout widgetContent = rootView.findViewById(id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_tablet;
      FrameLayout widgetTablet = rootView.findViewById(id);
      if (widgetTablet == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the passed view is a
      // ConstraintLayout.
      return new ItemDashboardCarpoolingWidgetBinding((ConstraintLayout) rootView, clickView, line1,
          line2, binding_sortView, tripOngoing, widgetContent, widgetTablet);
    }
    // A layout missing widget_tablet, the last id checked, produces a message ending in
    // id/widget_tablet only after all the earlier lookups pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
