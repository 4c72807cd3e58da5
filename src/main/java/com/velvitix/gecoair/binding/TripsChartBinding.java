/*
 * Binds a TripsChartView root to its four required children: an info view wrapped in
 * RelativeRootBinding, two text views for the trip total and its label, and a TripsSummaryChart.
 * bind, the only factory, looks up each ID in a fixed order and throws a NullPointerException
 * naming the first one not found. No inflate method is offered, so the caller supplies a view that
 * is already inflated.
 */
package com.velvitix.gecoair.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.charts.TripsChartView;
import com.velvitix.gecoair.view.widgets.charts.TripsSummaryChart;

public final class TripsChartBinding implements ViewBinding {
  @NonNull
  private final TripsChartView rootView;

  @NonNull
  public final RelativeRootBinding infos;

  @NonNull
  public final AppCompatTextView totalTrips;

  @NonNull
  public final AppCompatTextView totalTripsLabel;

  @NonNull
  public final TripsSummaryChart tripsChart;

  private TripsChartBinding(@NonNull TripsChartView rootView, @NonNull RelativeRootBinding infos,
      @NonNull AppCompatTextView totalTrips, @NonNull AppCompatTextView totalTripsLabel,
      @NonNull TripsSummaryChart tripsChart) {
    this.rootView = rootView;
    this.infos = infos;
    this.totalTrips = totalTrips;
    this.totalTripsLabel = totalTripsLabel;
    this.tripsChart = tripsChart;
  }

  @Override
  @NonNull
  public TripsChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripsChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infos;
      // infos is looked up and bound first, so any exception from RelativeRootBinding.bind
      // propagates before total_trips is searched.
      View infos = rootView.findViewById(R.id.infos);
      if (infos == null) {
        break missingId;
      }
      RelativeRootBinding binding_infos = RelativeRootBinding.bind(infos);

      id = R.id.total_trips;
      AppCompatTextView totalTrips = rootView.findViewById(R.id.total_trips);
      if (totalTrips == null) {
        break missingId;
      }

      id = R.id.total_trips_label;
      AppCompatTextView totalTripsLabel = rootView.findViewById(R.id.total_trips_label);
      if (totalTripsLabel == null) {
        break missingId;
      }

      id = R.id.trips_chart;
      // A trips_chart view of another type throws ClassCastException here rather than a missing-ID
      // error.
      TripsSummaryChart tripsChart = rootView.findViewById(R.id.trips_chart);
      if (tripsChart == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a TripsChartView.
      return new TripsChartBinding((TripsChartView) rootView, binding_infos, totalTrips,
          totalTripsLabel, tripsChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
