/*
 * Binds the item_mobility_summary layout, whose root is cast to ConstraintLayout, to its single
 * MobilityPieChart child. inflate creates the view tree and optionally attaches it, then bind
 * checks for modesChart and either returns a binding or throws a NullPointerException that names
 * the missing ID.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.charts.MobilityPieChart;

public final class MobilitySummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MobilityPieChart modesChart;

  private MobilitySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobilityPieChart modesChart) {
    this.rootView = rootView;
    this.modesChart = modesChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobilitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added separately, so the value bind receives is
    // always the layout's own root. A null parent together with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_mobility_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobilitySummaryBinding bind(@NonNull View rootView) {
    // With one lookup, id can only be R.id.modesChart when the block is left by a break.
    int id;
    missingId: {
      id = R.id.modesChart;
      MobilityPieChart modesChart = rootView.findViewById(id);
      if (modesChart == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after the chart is found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new MobilitySummaryBinding((ConstraintLayout) rootView, modesChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
