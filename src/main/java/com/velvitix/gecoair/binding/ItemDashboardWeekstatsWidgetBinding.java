/*
 * Binds the item_dashboard_weekstats_widget layout, a ConstraintLayout with text lines, a week
 * score, a small graph, a placeholder image and a sort view held as a nested
 * TripRemoveButtonBinding. inflate creates the layout with parent used only for layout params, and
 * bind checks each required ID in a fixed order inside a labeled block. The first lookup that
 * finds nothing breaks out with id left at that ID, and the code after the block throws a
 * NullPointerException carrying its resource name. The IDs clickView, line1, line2, sort_view,
 * widget_content and widget_tablet are also looked up by ItemDashboardWorkWidgetBinding.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;
import com.velvitix.gecoair.view.widgets.charts.TinyGraphView;

public final class ItemDashboardWeekstatsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final TextView legendPlaceholder;

  @NonNull
  public final AutoFormatTextView line1;

  @NonNull
  public final AutoFormatTextView line2;

  @NonNull
  public final ImageView noStats;

  /**
   * Named sortView but typed as TripRemoveButtonBinding, built from the view found under
   * sort_view.
   */
  @NonNull
  public final TripRemoveButtonBinding sortView;

  @NonNull
  public final TinyGraphView tinyGraph;

  @NonNull
  public final TextView weekScore;

  /**
   * widgetContent and widgetTablet are both required, so a layout lacking either one fails in
   * bind.
   */
  @NonNull
  public final ConstraintLayout widgetContent;

  @NonNull
  public final FrameLayout widgetTablet;

  private ItemDashboardWeekstatsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickView, @NonNull TextView legendPlaceholder,
      @NonNull AutoFormatTextView line1, @NonNull AutoFormatTextView line2,
      @NonNull ImageView noStats, @NonNull TripRemoveButtonBinding sortView,
      @NonNull TinyGraphView tinyGraph, @NonNull TextView weekScore,
      @NonNull ConstraintLayout widgetContent, @NonNull FrameLayout widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.legendPlaceholder = legendPlaceholder;
    this.line1 = line1;
    this.line2 = line2;
    this.noStats = noStats;
    this.sortView = sortView;
    this.tinyGraph = tinyGraph;
    this.weekScore = weekScore;
    this.widgetContent = widgetContent;
    this.widgetTablet = widgetTablet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardWeekstatsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // leaving the attach to the step below.
    View root = inflater.inflate(R.layout.item_dashboard_weekstats_widget, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardWeekstatsWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clickView is checked first; a layout without it breaks immediately and the message ends in
      // id/clickView.
      id = R.id.clickView;
      ConstraintLayout clickView = rootView.findViewById(R.id.clickView);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.legend_placeholder;
      TextView legendPlaceholder = rootView.findViewById(R.id.legend_placeholder);
      if (legendPlaceholder == null) {
        break missingId;
      }

      id = R.id.line1;
      AutoFormatTextView line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      AutoFormatTextView line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.no_stats;
      ImageView noStats = rootView.findViewById(R.id.no_stats);
      if (noStats == null) {
        break missingId;
      }

      // sort_view is an included layout. It is found as a plain View and bound separately, and
      // TripRemoveButtonBinding.bind can throw for its own children before the later views here are
      // checked.
      id = R.id.sort_view;
      View sortView = rootView.findViewById(R.id.sort_view);
      if (sortView == null) {
        break missingId;
      }
      TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

      id = R.id.tinyGraph;
      // A view under tinyGraph that is not a TinyGraphView throws ClassCastException at this
      // assignment rather than being reported as missing.
      TinyGraphView tinyGraph = rootView.findViewById(R.id.tinyGraph);
      if (tinyGraph == null) {
        break missingId;
      }

      id = R.id.weekScore;
      TextView weekScore = rootView.findViewById(R.id.weekScore);
      if (weekScore == null) {
        break missingId;
      }

      id = R.id.widget_content;
      ConstraintLayout widgetContent = rootView.findViewById(R.id.widget_content);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_tablet;
      FrameLayout widgetTablet = rootView.findViewById(R.id.widget_tablet);
      if (widgetTablet == null) {
        break missingId;
      }

      // Reached only after all ten IDs resolved; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemDashboardWeekstatsWidgetBinding((ConstraintLayout) rootView, clickView,
          legendPlaceholder, line1, line2, noStats, binding_sortView, tinyGraph, weekScore,
          widgetContent, widgetTablet);
    }
    // getResourceName yields the package:type/entry form, so a missing weekScore gives a message
    // ending in id/weekScore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
