/*
 * Binds the item_dashboard_physical_activity_widget layout: a ConstraintLayout root with a click
 * area, two text lines, two FrameLayout containers and two nested bindings, StepsWheelBinding for
 * progress and TripRemoveButtonBinding for sort_view. inflate builds the tree and calls bind. bind
 * checks each id in turn, delegates the two subtrees to their own bind methods, and throws naming
 * the first id that is absent.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class ItemDashboardPhysicalActivityWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final AutoFormatTextView line1;

  @NonNull
  public final AutoFormatTextView line2;

  @NonNull
  public final StepsWheelBinding progressBinding;

  @NonNull
  public final TripRemoveButtonBinding sortViewBinding;

  @NonNull
  public final FrameLayout widgetContent;

  @NonNull
  public final FrameLayout widgetTablet;

  private ItemDashboardPhysicalActivityWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickView, @NonNull AutoFormatTextView line1,
      @NonNull AutoFormatTextView line2, @NonNull StepsWheelBinding progressBinding,
      @NonNull TripRemoveButtonBinding sortViewBinding, @NonNull FrameLayout widgetContent,
      @NonNull FrameLayout widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.line1 = line1;
    this.line2 = line2;
    this.progressBinding = progressBinding;
    this.sortViewBinding = sortViewBinding;
    this.widgetContent = widgetContent;
    this.widgetTablet = widgetTablet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardPhysicalActivityWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the view detached while parent supplies layout
    // params; attaching is done by the explicit addView below, and that path requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_dashboard_physical_activity_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardPhysicalActivityWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups proceed clickView, line1, line2, progress, sort_view, widget_content, widget_tablet
    // and stop at the first null. If, for example, line2 and widget_tablet are both missing, only
    // line2 is reported.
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

      id = R.id.progress;
      // The progress subtree is bound by StepsWheelBinding.bind, which runs before the remaining
      // lookups; any exception it throws for its own children therefore pre-empts checks of
      // sort_view and later ids.
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      StepsWheelBinding binding_progress = StepsWheelBinding.bind(progress);

      id = R.id.sort_view;
      // The same pattern applies to sort_view: it is found as a plain View, and
      // TripRemoveButtonBinding.bind is left to validate and type its inner views.
      View sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }
      TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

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

      // The root must be a ConstraintLayout for this cast; otherwise a ClassCastException is
      // thrown after all lookups have succeeded.
      return new ItemDashboardPhysicalActivityWidgetBinding((ConstraintLayout) rootView, clickView,
          line1, line2, binding_progress, binding_sortView, widgetContent, widgetTablet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
