/*
 * Binds the item_dashboard_weather_widget layout, whose root is a CardView. It holds a click area,
 * a pager, two text lines, a tab strip, two containers and a nested binding for sort_view. Inflate
 * builds the layout and defers to bind. Bind looks up clickView, forecast_list, line1, line2,
 * sort_view, tabDots, widget_content and widget_tablet in that order. It throws for the first id
 * absent, and otherwise hands all eight to the private constructor.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

/**
 * A view binding class for the layout <code>item_dashboard_weather_widget.xml</code>
 */
public final class DashboardWeatherWidgetBinding implements ViewBinding {
  /**
   * The CardView at the top of the layout, returned by getRoot with that type so card methods need
   * no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final ViewPager2 forecastList;

  @NonNull
  public final AutoFormatTextView line1;

  @NonNull
  public final AutoFormatTextView line2;

  /**
   * Typed as the nested TripRemoveButtonBinding, built from whatever view carries the sort_view id
   * in this layout.
   */
  @NonNull
  public final TripRemoveButtonBinding sortView;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ConstraintLayout widgetContent;

  @NonNull
  public final FrameLayout widgetTablet;

  /**
   * Only reached from bind once all eight lookups succeed, so every field set here is non-null.
   */
  private DashboardWeatherWidgetBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clickView, @NonNull ViewPager2 forecastList,
      @NonNull AutoFormatTextView line1, @NonNull AutoFormatTextView line2,
      @NonNull TripRemoveButtonBinding sortView, @NonNull TabLayout tabDots,
      @NonNull ConstraintLayout widgetContent, @NonNull FrameLayout widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.forecastList = forecastList;
    this.line1 = line1;
    this.line2 = line2;
    this.sortView = sortView;
    this.tabDots = tabDots;
    this.widgetContent = widgetContent;
    this.widgetTablet = widgetTablet;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardWeatherWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached explicitly when requested; attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.item_dashboard_weather_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardWeatherWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Ids are checked in this fixed order, which decides which one the exception names when
      // several are missing.
      id = R.id.clickView;
      ConstraintLayout clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.forecast_list;
      // The generic findViewById casts to ViewPager2, so a different view class under
      // forecast_list throws ClassCastException rather than breaking.
      ViewPager2 forecastList = rootView.findViewById(id);
      if (forecastList == null) {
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
      // The nested bind runs immediately, so a failure inside the sort_view sub-layout is reported
      // before tabDots is checked.
      TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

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

      // Casting to CardView throws ClassCastException if bind was given a differently typed root.
      return new DashboardWeatherWidgetBinding((CardView) rootView, clickView, forecastList, line1,
          line2, binding_sortView, tabDots, widgetContent, widgetTablet);
    }
    // id holds the first missing id. For example, with only tabDots missing, the message names
    // tabDots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
