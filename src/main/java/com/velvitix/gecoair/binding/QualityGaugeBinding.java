/*
 * Gives typed access to the gauge parts inside an already-inflated QualityGaugeView: a base
 * PieChart, a VroumGaugeChart, a centre Space with a background image, and a value image. bind
 * resolves them in a fixed order and throws, naming the first absent id.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.airquality.gauge.QualityGaugeView;
import com.velvitix.gecoair.view.widgets.airquality.gauge.VroumGaugeChart;

public final class QualityGaugeBinding implements ViewBinding {
  @NonNull
  private final QualityGaugeView rootView;

  @NonNull
  public final PieChart baseChart;

  @NonNull
  public final Space center;

  @NonNull
  public final ImageView centerBg;

  @NonNull
  public final VroumGaugeChart dataChart;

  @NonNull
  public final ImageView value;

  private QualityGaugeBinding(@NonNull QualityGaugeView rootView, @NonNull PieChart baseChart,
      @NonNull Space center, @NonNull ImageView centerBg, @NonNull VroumGaugeChart dataChart,
      @NonNull ImageView value) {
    this.rootView = rootView;
    this.baseChart = baseChart;
    this.center = center;
    this.centerBg = centerBg;
    this.dataChart = dataChart;
    this.value = value;
  }

  @Override
  @NonNull
  public QualityGaugeView getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityGaugeBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out to the exception code. With both data_chart and value absent,
    // data_chart is named because it is checked first.
    missingId: {
      id = R.id.base_chart;
      PieChart baseChart = rootView.findViewById(id);
      if (baseChart == null) {
        break missingId;
      }

      id = R.id.center;
      Space center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.center_bg;
      ImageView centerBg = rootView.findViewById(id);
      if (centerBg == null) {
        break missingId;
      }

      id = R.id.data_chart;
      // The found view is cast to VroumGaugeChart on assignment, so a different view class under
      // this id throws ClassCastException.
      VroumGaugeChart dataChart = rootView.findViewById(id);
      if (dataChart == null) {
        break missingId;
      }

      id = R.id.value;
      ImageView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The root itself must be a QualityGaugeView for this cast to succeed.
      return new QualityGaugeBinding((QualityGaugeView) rootView, baseChart, center, centerBg,
          dataChart, value);
    }
    // Only a break leads here, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
