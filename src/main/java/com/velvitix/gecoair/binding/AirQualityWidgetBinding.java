/*
 * Maps the dashboard air-quality widget layout onto typed fields. Instances come only from bind,
 * which finds each required child of an existing root, or from inflate, which builds
 * item_dashboard_air_quality_widget and passes it to bind. The children under default_view and
 * sort_view are wrapped in their own bindings, so their inner views are reached through
 * defaultView and sortView.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class AirQualityWidgetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clickView;

  /**
   * Wraps the view found under default_view; its inner views are read through this object, not
   * through rootView.
   */
  public final QualityGaugeBinding defaultView;

  public final AutoFormatTextView line1;

  public final AutoFormatTextView line2;

  public final ViewPager2 previewList;

  public final TripRemoveButtonBinding sortView;

  public final TabLayout tabDots;

  public final ConstraintLayout widgetContent;

  public final FrameLayout widgetTablet;

  private AirQualityWidgetBinding(ConstraintLayout rootView, ConstraintLayout clickView,
      QualityGaugeBinding defaultView, AutoFormatTextView line1, AutoFormatTextView line2,
      ViewPager2 previewList, TripRemoveButtonBinding sortView, TabLayout tabDots,
      ConstraintLayout widgetContent, FrameLayout widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.defaultView = defaultView;
    this.line1 = line1;
    this.line2 = line2;
    this.previewList = previewList;
    this.sortView = sortView;
    this.tabDots = tabDots;
    this.widgetContent = widgetContent;
    this.widgetTablet = widgetTablet;
  }

  /**
   * Looks up the nine children in a fixed order and stops at the first one that is missing, so the
   * reported id is the earliest absent one in that order: if both line1 and line2 are absent, the
   * message names line1.
   */
  public static AirQualityWidgetBinding bind(View rootView) {
    int id;
    // Every failed check breaks out of this block with id still set to the lookup that failed;
    // only a full pass reaches the return.
    missingId: {
      id = R.id.clickView;
      ConstraintLayout clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.default_view;
      View defaultView = rootView.findViewById(id);
      QualityGaugeBinding defaultView_binding;
      if (defaultView != null) {
        defaultView_binding = QualityGaugeBinding.bind(defaultView);
      } else {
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

      id = R.id.preview_list;
      ViewPager2 previewList = rootView.findViewById(id);
      if (previewList == null) {
        break missingId;
      }

      id = R.id.sort_view;
      View sortView = rootView.findViewById(id);
      TripRemoveButtonBinding sortView_binding;
      if (sortView != null) {
        sortView_binding = TripRemoveButtonBinding.bind(sortView);
      } else {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = rootView.findViewById(id);
      if (tabDots == null) {
        break missingId;
      }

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

      // The cast runs only after every lookup has succeeded, and it requires the root itself to be
      // a ConstraintLayout.
      return new AirQualityWidgetBinding((ConstraintLayout) rootView, clickView, defaultView_binding,
          line1, line2, previewList, sortView_binding, tabDots, widgetContent, widgetTablet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AirQualityWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater take layout params from parent,
    // and adding the view manually afterwards means bind always receives the inflated root; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_dashboard_air_quality_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
