/*
 * Gives typed access to the layout item_dashboard_forest_widget, which has a ConstraintLayout
 * root. inflate creates the tree from that layout and hands it to bind. bind resolves seven
 * children in order and wraps sort_view in a TripRemoveButtonBinding; getRoot returns the inflated
 * root. A missing child stops bind with a NullPointerException naming that child's resource.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class ForestWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final AutoFormatTextView line1;

  @NonNull
  public final AutoFormatTextView line2;

  /**
   * A nested binding rather than a view; the root and children of sort_view are reached through
   * TripRemoveButtonBinding.
   */
  @NonNull
  public final TripRemoveButtonBinding sortView;

  @NonNull
  public final FrameLayout widgetContent;

  @NonNull
  public final FrameLayout widgetTablet;

  private ForestWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickView, @NonNull ImageView cover,
      @NonNull AutoFormatTextView line1, @NonNull AutoFormatTextView line2,
      @NonNull TripRemoveButtonBinding sortView, @NonNull FrameLayout widgetContent,
      @NonNull FrameLayout widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.cover = cover;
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
  public static ForestWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root. Attaching by addView afterwards keeps that return
    // value, whereas inflating with true would return parent itself.
    View root = inflater.inflate(R.layout.item_dashboard_forest_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, bind runs after addView, so a missing child throws with the
    // view already added to parent.
    return bind(root);
  }

  @NonNull
  public static ForestWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickView;
      ConstraintLayout clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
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
      // Looked up as a plain View because only TripRemoveButtonBinding.bind needs it; the null
      // check still comes first, so the nested bind never receives null.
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

      // Every child is resolved before the root is cast; a root that is not a ConstraintLayout
      // throws a ClassCastException here.
      return new ForestWidgetBinding((ConstraintLayout) rootView, clickView, cover, line1, line2,
          binding_sortView, widgetContent, widgetTablet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
