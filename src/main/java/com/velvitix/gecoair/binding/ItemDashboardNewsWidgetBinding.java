/*
 * Binds the item_dashboard_news_widget layout: a ConstraintLayout root with a click area, two text
 * lines, a content container, an image and a nested TripRemoveButtonBinding for the sort_view
 * subtree. inflate passes the new tree to bind. bind resolves the ids in a fixed order and throws
 * on the first that is absent, so it either returns a complete binding or none at all.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class ItemDashboardNewsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final AutoFormatTextView line1;

  @NonNull
  public final AutoFormatTextView line2;

  @NonNull
  public final TripRemoveButtonBinding sortViewBinding;

  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final ImageView widgetTablet;

  private ItemDashboardNewsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickView, @NonNull AutoFormatTextView line1,
      @NonNull AutoFormatTextView line2, @NonNull TripRemoveButtonBinding sortViewBinding,
      @NonNull LinearLayout widgetContent, @NonNull ImageView widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.line1 = line1;
    this.line2 = line2;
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
  public static ItemDashboardNewsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to resolve layout params at this step; the view is attached afterwards by
    // addView and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_news_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardNewsWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order matters for diagnostics: when several views are missing, only the first one in this
    // sequence (clickView, line1, line2, sort_view, widget_content, widget_tablet) is named in the
    // exception.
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
      // sort_view is looked up as a generic View and wrapped by TripRemoveButtonBinding.bind. That
      // nested bind runs before widget_content and widget_tablet are checked, so any failure of
      // its own surfaces first.
      View sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }
      TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

      id = R.id.widget_content;
      LinearLayout widgetContent = rootView.findViewById(id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_tablet;
      ImageView widgetTablet = rootView.findViewById(id);
      if (widgetTablet == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a different root type throws
      // a ClassCastException even when every child was found.
      return new ItemDashboardNewsWidgetBinding((ConstraintLayout) rootView, clickView, line1,
          line2, binding_sortView, widgetContent, widgetTablet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
