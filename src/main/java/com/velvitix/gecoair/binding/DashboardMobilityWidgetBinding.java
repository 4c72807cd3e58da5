/*
 * Holds typed references to the views of the mobility dashboard widget, either inflating that
 * layout itself or binding to a view tree the caller already has. inflate always defers to bind,
 * so both paths run the same lookups and the same missing-view check. The sort_view child is not
 * kept as a plain view but wrapped in its own TripRemoveButtonBinding, so callers reach its
 * children through that nested binding.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class DashboardMobilityWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final AutoFormatTextView line1;

  @NonNull
  public final AutoFormatTextView line2;

  @NonNull
  public final TripRemoveButtonBinding sortView;

  @NonNull
  public final ViewPager2 summaryList;

  @NonNull
  public final ImageView summaryTypeIcon;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final FrameLayout widgetTablet;

  private DashboardMobilityWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickView, @NonNull AutoFormatTextView line1,
      @NonNull AutoFormatTextView line2, @NonNull TripRemoveButtonBinding sortView,
      @NonNull ViewPager2 summaryList, @NonNull ImageView summaryTypeIcon,
      @NonNull TabLayout tabDots, @NonNull LinearLayout widgetContent,
      @NonNull FrameLayout widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.line1 = line1;
    this.line2 = line2;
    this.sortView = sortView;
    this.summaryList = summaryList;
    this.summaryTypeIcon = summaryTypeIcon;
    this.tabDots = tabDots;
    this.widgetContent = widgetContent;
    this.widgetTablet = widgetTablet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardMobilityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still passing the parent lets the inflater build
    // layout params from the parent when one is given, and leaves the attach decision to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_dashboard_mobility_widget, parent, false);
    // A null parent with attachToParent true throws NullPointerException on the addView call
    // below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardMobilityWidgetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Each required id is looked up in the order listed; the first null breaks out of this block
    // with id still set to that view's id, which the code after the block turns into a resource
    // name for the exception.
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
      // Only reached once sort_view is known to exist, so the nested bind always receives a
      // non-null view.
      TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

      id = R.id.summary_list;
      ViewPager2 summaryList = rootView.findViewById(id);
      if (summaryList == null) {
        break missingId;
      }

      id = R.id.summary_type_icon;
      ImageView summaryTypeIcon = rootView.findViewById(id);
      if (summaryTypeIcon == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = rootView.findViewById(id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.widget_content;
      LinearLayout widgetContent = rootView.findViewById(id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_tablet;
      FrameLayout widgetTablet = rootView.findViewById(id);
      if (widgetTablet == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; if it is not, this cast throws
      // ClassCastException even though every child was found.
      return new DashboardMobilityWidgetBinding((ConstraintLayout) rootView, clickView, line1, line2,
          binding_sortView, summaryList, summaryTypeIcon, tabDots, widgetContent, widgetTablet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
