/*
 * Binds the item_dashboard_add_widget layout into typed references: five child views and a nested
 * TripRemoveButtonBinding. Both the root and clickView are ConstraintLayouts. inflate builds the
 * tree and delegates to bind, which checks the six ids in order and throws at the first one
 * missing. The nested binding is built from the sort_view view partway through, before
 * widget_content and widget_tablet are looked up.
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

public final class DashboardAddWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final MaterialTextView line1;

  @NonNull
  public final MaterialTextView line2;

  /**
   * The field name follows the sort_view id, but the object is a TripRemoveButtonBinding built
   * from that view, not the view itself.
   */
  @NonNull
  public final TripRemoveButtonBinding sortView;

  @NonNull
  public final ConstraintLayout widgetContent;

  @NonNull
  public final FrameLayout widgetTablet;

  /**
   * line1 and line2 share a type, as do clickView and widgetContent, so their positions here and
   * in the call from bind must stay aligned.
   */
  private DashboardAddWidgetBinding(@NonNull ConstraintLayout rootView,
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
  public static DashboardAddWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_add_widget, parent, false);
    // A null parent with attachToParent true throws at addView, and because the attach comes
    // before bind, a failing bind still leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAddWidgetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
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
      // Fetched as a plain View because only the wrapper binding built from it is stored.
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

      // The cast needs the inflated root to be a ConstraintLayout, separate from the clickView
      // found inside it.
      return new DashboardAddWidgetBinding((ConstraintLayout) rootView, clickView, line1, line2,
          binding_sortView, widgetContent, widgetTablet);
    }
    // The message carries the resource name of whichever id was set last before the break, for
    // instance "...:id/line2" when line2 is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
