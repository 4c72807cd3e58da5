/*
 * Binds one pollutant widget item whose ConstraintLayout root holds a clickable ConstraintLayout,
 * two AutoFormatTextView lines, a picto image, a value text, a content LinearLayout, a FrameLayout
 * with the id widget_tablet, and an included sort view. inflate creates the item layout and
 * forwards its root to bind. bind resolves the eight ids in order, binds sort_view as a
 * TripRemoveButtonBinding, and throws at the first id that is absent.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class ItemDashboardPollutantWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final AutoFormatTextView line1;

  @NonNull
  public final AutoFormatTextView line2;

  @NonNull
  public final ImageView picto;

  /**
   * Holds the binding of the included sort_view layout, typed TripRemoveButtonBinding, rather than
   * the view itself; its children are reached through this field.
   */
  @NonNull
  public final TripRemoveButtonBinding sortView;

  @NonNull
  public final TextView value;

  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final FrameLayout widgetTablet;

  private ItemDashboardPollutantWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickView, @NonNull AutoFormatTextView line1,
      @NonNull AutoFormatTextView line2, @NonNull ImageView picto,
      @NonNull TripRemoveButtonBinding sortView, @NonNull TextView value,
      @NonNull LinearLayout widgetContent, @NonNull FrameLayout widgetTablet) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.line1 = line1;
    this.line2 = line2;
    this.picto = picto;
    this.sortView = sortView;
    this.value = value;
    this.widgetContent = widgetContent;
    this.widgetTablet = widgetTablet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardPollutantWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is called on it
    // directly; the root is bound only after any add.
    View root = inflater.inflate(R.layout.item_dashboard_pollutant_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardPollutantWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickView;
      ConstraintLayout clickView = (ConstraintLayout) rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.line1;
      AutoFormatTextView line1 = (AutoFormatTextView) rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      AutoFormatTextView line2 = (AutoFormatTextView) rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.picto;
      ImageView picto = (ImageView) rootView.findViewById(id);
      if (picto == null) {
        break missingId;
      }

      id = R.id.sort_view;
      View sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }
      // The nested bind is called as soon as sort_view is found, so a view missing inside it
      // throws there, before value, widget_content and widget_tablet are searched.
      TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

      id = R.id.value;
      TextView value = (TextView) rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      id = R.id.widget_content;
      LinearLayout widgetContent = (LinearLayout) rootView.findViewById(id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_tablet;
      FrameLayout widgetTablet = (FrameLayout) rootView.findViewById(id);
      if (widgetTablet == null) {
        break missingId;
      }

      // This return is reached only when all seven plain lookups and the nested bind succeed.
      return new ItemDashboardPollutantWidgetBinding((ConstraintLayout) rootView, clickView, line1,
          line2, picto, binding_sortView, value, widgetContent, widgetTablet);
    }
    // Example: a layout without widget_tablet passes the first seven checks, leaves id at
    // R.id.widget_tablet and throws with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
