package com.velvitix.gecoair.view.widgets.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.velvitix.gecoair.R;

/**
 * Every setter below casts the renderer to MobilityPieChartRenderer, so installing any other
 * renderer makes them throw ClassCastException.
 */
public class ExposurePieChart extends PieChart {

	public ExposurePieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void s() {
		super.s();

		// Set after super.s() returns, so this renderer is the one left in place.
		setRenderer(new MobilityPieChartRenderer(this, this.A, this.z));

	}

	@Override
	public void setHoleColor(int holeColor) {
		((MobilityPieChartRenderer) this.x).getHolePaint().setColor(holeColor);
	}

	public void setValueOffset(float valueOffsetDp) {
		((MobilityPieChartRenderer) this.x).setLabelOffset(valueOffsetDp);
	}

	public void setEntryLabelTypeFace(Typeface tf) {
		((MobilityPieChartRenderer) this.x).getValuePaint().setTypeface(tf);
	}

	public void setStairsEffect(float stairsEffect) {
		((MobilityPieChartRenderer) this.x).setLabelRadiusFactor(stairsEffect);
	}

	public void setMaxRadiusScale(float maxRadiusScale) {
		((MobilityPieChartRenderer) this.x).setLabelOffset(maxRadiusScale);
	}


	public void setMinAngleIconDisplay(int minAngleIconDisplay) {
	}

	public void applyMinAngleFromResources(Context innerContext) {
		setMinAngleIconDisplay(innerContext.getResources().getInteger(R.integer.minAngleToDisplayChartValue));
	}

	@Override
	public void setEntryLabelColor(int color) {
		((MobilityPieChartRenderer) this.x).getValuePaint().setColor(color);
	}

	@Override
	public void setEntryLabelTextSize(float size) {
		((MobilityPieChartRenderer) this.x).getValuePaint().setTextSize(b.c.a.a.j.i.e(size));
	}

}
