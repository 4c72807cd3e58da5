/*
 * Pie chart whose renderer is replaced with GaugeMainValueRenderer, so the gauge can mark one
 * slice and set that mark's stroke width through two setters that forward to the renderer.
 */
package com.velvitix.gecoair.view.widgets.airquality.gauge;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

public class VroumGaugeChart extends PieChart {

    public VroumGaugeChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // super.init() runs first so the renderer it installs is the one overwritten below.
        super.init();
        // The setters below cast mRenderer to GaugeMainValueRenderer, so they rely on this replacement
        // having run.
        setRenderer(new GaugeMainValueRenderer(this, mAnimator, mViewPortHandler));
    }

    public void setMainValueIndex(int i) {
        ((GaugeMainValueRenderer) mRenderer).setMainValueIndex(i);
    }

    public void setMainValueStrokeWidth(int px) {
        ((GaugeMainValueRenderer) mRenderer).setMainValueStrokeWidth(px);
    }
}
