/*
 * Builds the dashboard reset widget item and exposes its click area, two text lines, content and
 * tablet containers, and one included layout as typed fields. inflate creates the tree from the
 * item layout and hands its root to bind. bind finds each child by id in a fixed order and wraps
 * the view with id sort_view in a TripRemoveButtonBinding.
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

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;

public final class DashboardResetWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final MaterialTextView line1;

  @NonNull
  public final MaterialTextView line2;

  /**
   * Holds the binding built from the sort_view container, not the container view itself.
   */
  @NonNull
  public final TripRemoveButtonBinding sortView;

  @NonNull
  public final ConstraintLayout widgetContent;

  @NonNull
  public final FrameLayout widgetTablet;

  private DashboardResetWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickView, @NonNull MaterialTextView line1,
      @NonNull MaterialTextView line2, @NonNull TripRemoveButtonBinding sortView,
      @NonNull ConstraintLayout widgetContent, @NonNull FrameLayout widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.line1 = line1;
    this.line2 = line2;
    this.sortView = sortView;
    this.widgetContent = widgetContent;
    this.widgetTablet = widgetTablet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardResetWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes inflate return the item's own root for bind, while
    // parent still supplies matching layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_reset_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardResetWidgetBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clickView;
      // Each assignment casts the found view to the declared type. An id placed on a different
      // view class therefore throws ClassCastException instead of reaching the missing-view path.
      ConstraintLayout clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.line1;
      MaterialTextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      MaterialTextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.sort_view;
      View sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }
      TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

      id = R.id.widget_content;
      ConstraintLayout widgetContent = rootView.findViewById(id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_tablet;
      FrameLayout widgetTablet = rootView.findViewById(id);
      if (widgetTablet == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. All six children, including the nested
      // binding, are in hand by this point.
      return new DashboardResetWidgetBinding((ConstraintLayout) rootView, clickView, line1, line2,
          binding_sortView, widgetContent, widgetTablet);
    }
    // Only a break leads here, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
