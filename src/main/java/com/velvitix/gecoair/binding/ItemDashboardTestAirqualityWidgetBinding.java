/*
 * Binds the dashboard air quality widget item: a clickable ConstraintLayout, two text lines, a
 * content area, a tablet frame and a nested binding over the view under sort_view. inflate creates
 * the layout and passes its root to bind. bind finds each id in order, builds the nested binding
 * as soon as its view is found, and throws with the first missing id's name. Otherwise the private
 * constructor keeps all the references.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDashboardTestAirqualityWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout inside the root, distinct from rootView, so click handling set
   * here does not cover the whole root.
   */
  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final MaterialTextView line1;

  @NonNull
  public final MaterialTextView line2;

  /**
   * Typed as TripRemoveButtonBinding rather than a view, so callers reach its parts through that
   * binding's own fields.
   */
  @NonNull
  public final TripRemoveButtonBinding sortView;

  @NonNull
  public final ConstraintLayout widgetContent;

  @NonNull
  public final FrameLayout widgetTablet;

  private ItemDashboardTestAirqualityWidgetBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemDashboardTestAirqualityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_test_airquality_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Checks run clickView, line1, line2, sort_view,
   * widget_content, then widget_tablet, so with line2 and widget_tablet both absent, the error
   * names line2.
   */
  @NonNull
  public static ItemDashboardTestAirqualityWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.clickView;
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
      // An exception from this call leaves bind before widget_content and widget_tablet are looked
      // up.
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

      return new ItemDashboardTestAirqualityWidgetBinding((ConstraintLayout) rootView, clickView,
          line1, line2, binding_sortView, widgetContent, widgetTablet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
