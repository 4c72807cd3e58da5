/*
 * A pie chart that installs a MobilityPieRenderer after the base initialisation and forwards hole
 * color, icon scale, stairs effect and the minimum icon angle to it. Each setter casts mRenderer,
 * so any other renderer makes them throw ClassCastException.
 */
package com.velvitix.gecoair.view.widgets.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.velvitix.gecoair.R;

public class MobilityPieChart extends PieChart {

	public MobilityPieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init();

		setRenderer(new MobilityPieRenderer(this, this.mAnimator, this.mViewPortHandler));

	}

	@Override
	public void setHoleColor(int holeColor) {
		((MobilityPieRenderer) this.mRenderer).getHolePaint().setColor(holeColor);
	}

	public void setIconScale(float iconScale) {
		((MobilityPieRenderer) this.mRenderer).setIconScale(iconScale);
	}

	public void setStairsEffect(float stairsEffect) {
		((MobilityPieRenderer) this.mRenderer).setStairsEffect(stairsEffect);
	}

	public void setMinAngleIconDisplay(int minAngleIconDisplay) {
		((MobilityPieRenderer) this.mRenderer).setMinAngleIconDisplay(minAngleIconDisplay);
	}

	/**
	 * Reads the angle from an integer resource of the given context, so it can differ by
	 * configuration.
	 */
	public void applyMinAngleFromResources(Context innerContext) {
		setMinAngleIconDisplay(innerContext.getResources().getInteger(R.integer.minAngleToDisplayChartValue));
	}

}
