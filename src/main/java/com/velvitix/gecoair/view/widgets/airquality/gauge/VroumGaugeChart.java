package com.velvitix.gecoair.view.widgets.airquality.gauge;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

public class VroumGaugeChart extends PieChart {

    public VroumGaugeChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void s() {
        super.s();
        // The setters below cast x to GaugeMainValueRenderer, so they rely on this replacement
        // having run.
        setRenderer(new GaugeMainValueRenderer(this, A, z));
    }

    public void setMainValueIndex(int i) {
        ((GaugeMainValueRenderer) x).setMainValueIndex(i);
    }

    public void setMainValueStrokeWidth(int px) {
        ((GaugeMainValueRenderer) x).setMainValueStrokeWidth(px);
    }
}
