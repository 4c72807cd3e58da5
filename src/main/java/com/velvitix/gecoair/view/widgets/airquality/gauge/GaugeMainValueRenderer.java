package com.velvitix.gecoair.view.widgets.airquality.gauge;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Gauge renderer: the slices as a plain pie draws them, and the main value's slice stroked again
 * in its own colour with the main value stroke width, so it stands out past its neighbours and
 * the gauge below it.
 */
public class GaugeMainValueRenderer extends PieChartRenderer {

    /**
     * index of the main value's slice; none is stroked while it is out of the entries' range
     */
    private int mainValueIndex = -1;

    /**
     * paint the main value's slice is stroked with
     */
    protected Paint mainValuePaint;

    public GaugeMainValueRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

        this.mainValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mainValuePaint.setStyle(Paint.Style.STROKE);
        this.mainValuePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void drawData(Canvas c) {
        super.drawData(c);

        IPieDataSet dataSet = this.mChart.getData().getDataSet();
        if (this.mainValueIndex < 0 || this.mainValueIndex >= dataSet.getEntryCount()) {
            return;
        }
        float[] drawAngles = this.mChart.getDrawAngles();
        float[] absoluteAngles = this.mChart.getAbsoluteAngles();
        float startAngle = this.mChart.getRotationAngle() + (absoluteAngles[this.mainValueIndex] - drawAngles[this.mainValueIndex]) * this.mAnimator.getPhaseX();

        this.mainValuePaint.setColor(dataSet.getColor(this.mainValueIndex));
        c.drawArc(this.mChart.getCircleBox(), startAngle, drawAngles[this.mainValueIndex] * this.mAnimator.getPhaseY(), true, this.mainValuePaint);
    }

    public void setMainValueIndex(int mainValueIndex) {
        this.mainValueIndex = mainValueIndex;
    }

    /**
     * In pixels.
     */
    public void setMainValueStrokeWidth(int strokeWidth) {
        this.mainValuePaint.setStrokeWidth(strokeWidth);
    }
}
