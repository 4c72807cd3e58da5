/*
 * Maps the challenges dashboard widget layout onto typed fields: a clickable area, two
 * AutoFormatTextView lines, an empty-state image, a ViewPager2 preview list with a TabLayout of
 * dots, an included sort control, and two containers. inflate builds the view tree from
 * item_dashboard_challenges_widget and hands the root to bind. bind resolves nine IDs in
 * declaration order and either returns the binding or throws for the first missing one. The root
 * stays reachable through getRoot, typed as a ConstraintLayout.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class DashboardChallengesWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final AutoFormatTextView line1;

  @NonNull
  public final AutoFormatTextView line2;

  @NonNull
  public final ImageView noChallengeView;

  @NonNull
  public final ViewPager2 previewList;

  /**
   * This is a nested binding made from the sort_view include, not a plain View, so its own
   * children are reached through this field.
   */
  @NonNull
  public final TripRemoveButtonBinding sortView;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ConstraintLayout widgetContent;

  @NonNull
  public final FrameLayout widgetTablet;

  private DashboardChallengesWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickView, @NonNull AutoFormatTextView line1,
      @NonNull AutoFormatTextView line2, @NonNull ImageView noChallengeView,
      @NonNull ViewPager2 previewList, @NonNull TripRemoveButtonBinding sortView,
      @NonNull TabLayout tabDots, @NonNull ConstraintLayout widgetContent,
      @NonNull FrameLayout widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.line1 = line1;
    this.line2 = line2;
    this.noChallengeView = noChallengeView;
    this.previewList = previewList;
    this.sortView = sortView;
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
  public static DashboardChallengesWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout parameters suited to it.
    // Attachment is always false at this point and is done separately below. With a null parent
    // and attachToParent true, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_dashboard_challenges_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardChallengesWidgetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    // The nine checks run clickView, line1, line2, no_challenge_view, preview_list, sort_view,
    // tabDots, widget_content, widget_tablet. Because id is reassigned before each one, a break
    // on, say, tabDots reports tabDots, even though sort_view's binding was already built.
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

      id = R.id.no_challenge_view;
      ImageView noChallengeView = rootView.findViewById(id);
      if (noChallengeView == null) {
        break missingId;
      }

      id = R.id.preview_list;
      ViewPager2 previewList = rootView.findViewById(id);
      if (previewList == null) {
        break missingId;
      }

      id = R.id.sort_view;
      View sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }
      // The include is converted immediately. An exception thrown by TripRemoveButtonBinding.bind
      // propagates out and skips the three lookups that follow.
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

      // The root must be a ConstraintLayout. A root inflated from item_dashboard_challenges_widget
      // meets this only if that layout's top element is one, otherwise this cast throws
      // ClassCastException.
      return new DashboardChallengesWidgetBinding((ConstraintLayout) rootView, clickView, line1,
          line2, noChallengeView, previewList, binding_sortView, tabDots, widgetContent,
          widgetTablet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
