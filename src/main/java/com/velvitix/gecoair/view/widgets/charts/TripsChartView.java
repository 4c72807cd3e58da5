/*
 * Shows a trip-count pie chart, a total-trips text and an optional info button in one layout.
 * After inflation, ButterKnife binds the child views, then configureChart styles the
 * TripsSummaryChart and shows the no-data placeholder. Each updateTrips or updateTripsView call
 * rebuilds the pie from the given counts, one slice per array element, or shows the placeholder
 * when the total is zero, and it also refreshes the total text and the info button listener.
 */
package com.velvitix.gecoair.view.widgets.charts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TripsChartView extends ConstraintLayout {

	@BindView(R.id.trips_chart)
	TripsSummaryChart mPieChart;

	@BindView(R.id.total_trips)
	TextView mTotalTripsTv;

	@BindView(R.id.infos)
	View mInfoButton;

	private Resources resources;
	private Typeface titleTypeface;

	public TripsChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TripsChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Resources and the title font are loaded in the constructor, before onFinishInflate,
		// because configureChart and applyChartData read them.
		loadResources(context);
	}

	private void updatePie(int[] data_trips, boolean mNoData) {
		ArrayList<PieEntry> pieData;
		if (mNoData) {
			pieData = getDefaultPieData();
		} else {
			pieData = buildPieEntries(data_trips);
		}
		// Values are drawn only for real data, so the placeholder slice stays unlabelled.
		applyChartData(pieData, !mNoData);
	}

	private ArrayList<PieEntry> buildPieEntries(int[] data_trips) {
		ArrayList<PieEntry> pieData = new ArrayList<>();
		for (int data_trip : data_trips) {
			PieEntry pieEntry = new PieEntry(data_trip);
			pieData.add(pieEntry);
		}
		return pieData;
	}

	private void loadResources(Context context) {
		this.resources = context.getResources();
		this.titleTypeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.titilliumweb_black);
	}

	private void configureChart() {
		this.mPieChart.getDescription().setEnabled(false);
		this.mPieChart.setTouchEnabled(false);
		this.mPieChart.getLegend().setEnabled(false);
		this.mPieChart.setTransparentCircleRadius(0.0f);
		this.mPieChart.setHoleColor(Color.WHITE);
		this.mPieChart.setHoleRadius(30.0f);
		this.mPieChart.setHoleSize(resources.getDimensionPixelSize(R.dimen.summary_chart_hole_size));
		this.mPieChart.setValueYOffset(resources.getDimensionPixelSize(R.dimen.summary_chart_value_y_offset));
		this.mPieChart.setMinAngleContentDisplay(getResources().getInteger(R.integer.minAngleToDisplayChartValue));
		this.mPieChart.setMinAngleOneDigitDisplay(getResources().getInteger(R.integer.minAngleToDisplayChartOneDigitValue));
		// Starts in the no-data state, so the chart shows a full placeholder pie before any trips
		// arrive.
		updatePie(new int[] {}, true);
	}

	private ArrayList<PieEntry> getDefaultPieData() {
		ArrayList<PieEntry> pieData = new ArrayList<>(1);
		// A single entry of 1 fills the whole pie and takes the first color, the no-data one.
		PieEntry defEntry = new PieEntry(1);
		pieData.add(defEntry);
		return pieData;
	}

	private void applyChartData(List<PieEntry> pieData, boolean withValues) {
		PieDataSet dataSet = new PieDataSet(pieData, "Trips");
		dataSet.setSliceSpace(2.0f);
		dataSet.setSelectionShift(0);
		// Colors go by entry index and repeat after six, so data_trips[0] gets the no-data color,
		// [1] very low, and so on, while a seventh element wraps back to the no-data color.
		dataSet.setColors(this.resources.getColor(R.color.pollution_rate_none) // No data
				, this.resources.getColor(R.color.pollution_rate_very_low) // Very low
				, this.resources.getColor(R.color.pollution_rate_low) // Low
				, this.resources.getColor(R.color.pollution_rate_average) // Average
				, this.resources.getColor(R.color.pollution_rate_high) // High
				, this.resources.getColor(R.color.pollution_rate_very_high) // Very high
		);
		dataSet.setValueFormatter(new WholeNumberFormatter());
		PieData pieData1 = new PieData(dataSet);
		pieData1.setDrawValues(withValues);
		if (withValues) {
			pieData1.setValueTextSize(30f);
			pieData1.setValueTextColor(Color.WHITE);
			pieData1.setValueTypeface(this.titleTypeface);
		}
		mPieChart.setData(pieData1);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding comes first because configureChart dereferences mPieChart, which is null until
		// ButterKnife assigns it.
		ButterKnife.bind(this);
		configureChart();
	}

	public void updateTrips(int[] data_trips, int totalTrips, OnClickListener onClickListener) {
		updateTripsView(data_trips, totalTrips, onClickListener, false);
	}

	public void updateTripsView(int[] data_trips, int totalTrips, OnClickListener onClickListener, boolean invisibleInfoButton) {
		// A total of zero shows the placeholder whatever the array holds.
		updatePie(data_trips, totalTrips == 0);
		mTotalTripsTv.setText(String.valueOf(totalTrips));
		// The info button is bound as optional and may be absent; passing true only hides it, and
		// nothing here makes it visible again.
		if (mInfoButton != null) {
			mInfoButton.setOnClickListener(onClickListener);
			if (invisibleInfoButton) {
				mInfoButton.setVisibility(View.GONE);
			}
		}
	}

	public static class WholeNumberFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {

		private DecimalFormat decimalFormat;

		public WholeNumberFormatter() {
			// The "#" pattern prints no fraction digits, so 3.0 becomes "3" and 2.6 is rounded to
			// "3".
			decimalFormat = new DecimalFormat("#");
		}

		@Override
		public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
			// Zero or negative slices get an empty label, so empty categories print nothing.
			if (value <= 0) {
				return "";
			}
			return decimalFormat.format(value);
		}

	}
}
