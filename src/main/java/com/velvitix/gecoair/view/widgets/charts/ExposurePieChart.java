/*
 * A pie chart that installs a MobilityPieChartRenderer once the base initialisation has run, then
 * routes its styling calls to that renderer: hole color, label offset, label radius factor, and
 * the typeface, color and size of the value paint. Every forwarding setter casts mRenderer, so
 * replacing the renderer afterwards makes those calls throw ClassCastException.
 */
package com.velvitix.gecoair.view.widgets.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.velvitix.gecoair.R;

public class ExposurePieChart extends PieChart {

	public ExposurePieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init();

		// Set after super.init() returns, so this renderer is the one left in place.
		setRenderer(new MobilityPieChartRenderer(this, this.mAnimator, this.mViewPortHandler));

	}

	/**
	 * Colors the renderer's own hole paint directly, without calling the base implementation.
	 */
	@Override
	public void setHoleColor(int holeColor) {
		((MobilityPieChartRenderer) this.mRenderer).getHolePaint().setColor(holeColor);
	}

	public void setValueOffset(float valueOffsetDp) {
		((MobilityPieChartRenderer) this.mRenderer).setLabelOffset(valueOffsetDp);
	}

	public void setEntryLabelTypeFace(Typeface tf) {
		((MobilityPieChartRenderer) this.mRenderer).getValuePaint().setTypeface(tf);
	}

	public void setStairsEffect(float stairsEffect) {
		((MobilityPieChartRenderer) this.mRenderer).setLabelRadiusFactor(stairsEffect);
	}

	public void setMaxRadiusScale(float maxRadiusScale) {
		((MobilityPieChartRenderer) this.mRenderer).setLabelOffset(maxRadiusScale);
	}


	public void setMinAngleIconDisplay(int minAngleIconDisplay) {
	}

	public void applyMinAngleFromResources(Context innerContext) {
		setMinAngleIconDisplay(innerContext.getResources().getInteger(R.integer.minAngleToDisplayChartValue));
	}

	@Override
	public void setEntryLabelColor(int color) {
		((MobilityPieChartRenderer) this.mRenderer).getValuePaint().setColor(color);
	}

	/**
	 * Size is taken in dp and converted to pixels with the screen density, so 12 becomes 24 px at
	 * density 2; the other label setters pass their values through unchanged.
	 */
	@Override
	public void setEntryLabelTextSize(float size) {
		((MobilityPieChartRenderer) this.mRenderer).getValuePaint().setTextSize(com.github.mikephil.charting.utils.Utils.convertDpToPixel(size));
	}

}
