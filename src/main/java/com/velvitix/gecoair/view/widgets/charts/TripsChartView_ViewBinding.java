/*
 * Binds the three view fields of a TripsChartView from an inflated view and clears them again on
 * unbind. The chart and the total text are required, so a missing or wrongly typed view throws
 * during binding, while the info button may stay null.
 */
package com.velvitix.gecoair.view.widgets.charts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class TripsChartView_ViewBinding implements Unbinder {

	private TripsChartView target;

	public TripsChartView_ViewBinding(TripsChartView target, View source) {
		this.target = target;

		target.mPieChart = Utils.findRequiredViewAsType(source, R.id.trips_chart, "field 'mPieChart'", TripsSummaryChart.class);
		target.mTotalTripsTv = Utils.findRequiredViewAsType(source, R.id.total_trips, "field 'mTotalTripsTv'", TextView.class);
		target.mInfoButton = source.findViewById(R.id.infos);
	}

	@Override
	public void unbind() {
		TripsChartView target = this.target;
		// A second unbind throws, since the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPieChart = null;
		target.mTotalTripsTv = null;
		target.mInfoButton = null;
	}
}
