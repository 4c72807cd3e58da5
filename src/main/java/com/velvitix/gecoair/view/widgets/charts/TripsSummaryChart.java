package com.velvitix.gecoair.view.widgets.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * The setters below cast the renderer to TripsSummaryRenderer and depend on init() having installed
 * it. Another renderer makes them throw ClassCastException.
 */
public class TripsSummaryChart extends PieChart {

	public TripsSummaryChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init();

		// Installed after super.init() returns, so this renderer is the one left in place.
		setRenderer(new TripsSummaryRenderer(this, this.mAnimator, this.mViewPortHandler));
	}

	@Override
	public void setHoleColor(int holeColor) {
		((TripsSummaryRenderer) mRenderer).getHolePaint().setColor(holeColor);
	}

	public void setHoleSize(int holeSize) {
		((TripsSummaryRenderer) mRenderer).setHoleSize(holeSize);
	}
	public void setMinAngleOneDigitDisplay(int minAngleOneDigitDisplay) {
		((TripsSummaryRenderer) mRenderer).setMinAngleOneDigitDisplay(minAngleOneDigitDisplay);
	}

	public void setMinAngleContentDisplay(int minAngleContentDisplay) {
		((TripsSummaryRenderer) mRenderer).setMinAngleContentDisplay(minAngleContentDisplay);
	}

	public void setValueYOffset(int valueYoffset) {
		((TripsSummaryRenderer) mRenderer).setValueYOffset(valueYoffset);
	}

	public void setValueXOffset(int valueXoffset) {
		((TripsSummaryRenderer) mRenderer).setValueXOffset(valueXoffset);
	}

}
