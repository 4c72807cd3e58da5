package com.velvitix.gecoair.view.widgets.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * The setters below cast the renderer to TripsSummaryRenderer and depend on s() having installed
 * it. Another renderer makes them throw ClassCastException.
 */
public class TripsSummaryChart extends PieChart {

	public TripsSummaryChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void s() {
		super.s();

		// Installed after super.s() returns, so this renderer is the one left in place.
		setRenderer(new TripsSummaryRenderer(this, this.A, this.z));
	}

	@Override
	public void setHoleColor(int holeColor) {
		((TripsSummaryRenderer) x).getHolePaint().setColor(holeColor);
	}

	public void setHoleSize(int holeSize) {
		((TripsSummaryRenderer) x).setHoleSize(holeSize);
	}
	public void setMinAngleOneDigitDisplay(int minAngleOneDigitDisplay) {
		((TripsSummaryRenderer) x).setMinAngleOneDigitDisplay(minAngleOneDigitDisplay);
	}

	public void setMinAngleContentDisplay(int minAngleContentDisplay) {
		((TripsSummaryRenderer) x).setMinAngleContentDisplay(minAngleContentDisplay);
	}

	public void setValueYOffset(int valueYoffset) {
		((TripsSummaryRenderer) x).setValueYOffset(valueYoffset);
	}

	public void setValueXOffset(int valueXoffset) {
		((TripsSummaryRenderer) x).setValueXOffset(valueXoffset);
	}

}
