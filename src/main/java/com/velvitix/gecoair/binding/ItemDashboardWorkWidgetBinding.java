/*
 * Binds the item_dashboard_work_widget layout, a ConstraintLayout with a clickable container, two
 * formatted text lines, a no-challenge image and a sort view bound through
 * TripRemoveButtonBinding. inflate creates the layout and passes it to bind, which resolves the
 * seven required IDs in a fixed order and builds the binding only when all are found. The first ID
 * that finds nothing ends the lookups and is reported by resource name in a NullPointerException.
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

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class ItemDashboardWorkWidgetBinding implements ViewBinding {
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
  public final TripRemoveButtonBinding sortView;

  @NonNull
  public final ConstraintLayout widgetContent;

  /**
   * widgetTablet is a required FrameLayout; bind fails if the layout has no widget_tablet.
   */
  @NonNull
  public final FrameLayout widgetTablet;

  private ItemDashboardWorkWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickView, @NonNull AutoFormatTextView line1,
      @NonNull AutoFormatTextView line2, @NonNull ImageView noChallengeView,
      @NonNull TripRemoveButtonBinding sortView, @NonNull ConstraintLayout widgetContent,
      @NonNull FrameLayout widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.line1 = line1;
    this.line2 = line2;
    this.noChallengeView = noChallengeView;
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
  public static ItemDashboardWorkWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_dashboard_work_widget, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardWorkWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickView;
      // If clickView is missing, id stays R.id.clickView and no later ID is searched.
      ConstraintLayout clickView = rootView.findViewById(R.id.clickView);
      if (clickView == null) {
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

      // A view with ID no_challenge_view that is not an ImageView throws ClassCastException at
      // this assignment instead of being reported as missing.
      id = R.id.no_challenge_view;
      ImageView noChallengeView = rootView.findViewById(R.id.no_challenge_view);
      if (noChallengeView == null) {
        break missingId;
      }

      // sort_view is an include bound through TripRemoveButtonBinding. Its bind may throw for its own
      // children before widget_content and widget_tablet are checked.
      id = R.id.sort_view;
      View sortView = rootView.findViewById(R.id.sort_view);
      if (sortView == null) {
        break missingId;
      }
      TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

      id = R.id.widget_content;
      ConstraintLayout widgetContent = rootView.findViewById(R.id.widget_content);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_tablet;
      // widget_tablet is checked last, so it is reported only when every earlier ID was found.
      FrameLayout widgetTablet = rootView.findViewById(R.id.widget_tablet);
      if (widgetTablet == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new ItemDashboardWorkWidgetBinding((ConstraintLayout) rootView, clickView, line1, line2,
          noChallengeView, binding_sortView, widgetContent, widgetTablet);
    }
    // The message ends in the entry name of the failed ID, for example id/line2 when line2 is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
