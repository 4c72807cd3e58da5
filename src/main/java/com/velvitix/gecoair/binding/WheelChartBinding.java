/*
 * Binds a WheelChartView root together with a nested ScoreViewBinding for its center child. There
 * is no inflate method. bind finds the center view, wraps it, and casts the root, throwing with
 * the id name if center is absent.
 */
package com.velvitix.gecoair.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.charts.WheelChartView;

public final class WheelChartBinding implements ViewBinding {
  @NonNull
  private final WheelChartView rootView;

  @NonNull
  public final ScoreViewBinding centerBinding;

  @NonNull
  public final WheelChartView wheelChart;

  private WheelChartBinding(@NonNull WheelChartView rootView,
      @NonNull ScoreViewBinding centerBinding, @NonNull WheelChartView wheelChart) {
    this.rootView = rootView;
    this.centerBinding = centerBinding;
    this.wheelChart = wheelChart;
  }

  @Override
  @NonNull
  public WheelChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelChartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.center;
      View center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      // ScoreViewBinding.bind runs before the root cast, so any exception it raises for the center
      // subtree comes first. The wheelChart field is the root itself, the same object getRoot
      // returns.
      ScoreViewBinding binding_center = ScoreViewBinding.bind(center);
      WheelChartView wheelChart = (WheelChartView) rootView;

      return new WheelChartBinding((WheelChartView) rootView, binding_center, wheelChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
