package com.velvitix.gecoair.view.widgets.charts;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renderer of the trips summary pie: plain slices around a hole of a fixed size, and each slice's
 * value centred halfway between the hole and the edge, moved by the value offsets. A value shows
 * on slices of at least minAngleContentDisplay degrees, a one-digit value already on slices of at
 * least minAngleOneDigitDisplay degrees.
 */
public class TripsSummaryRenderer extends PieChartRenderer {

    /**
     * Hole diameter in pixels; while 0 the chart's hole radius percentage applies.
     */
    private int holeSize = 0;
    private int minAngleOneDigitDisplay = 0;
    private int minAngleContentDisplay = 0;
    private int valueXOffset = 0;
    private int valueYOffset = 0;

    public TripsSummaryRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    private float getHoleRadiusPx() {
        if (!this.mChart.isDrawHoleEnabled()) {
            return 0f;
        }
        return this.holeSize > 0 ? this.holeSize / 2f : this.mChart.getRadius() * this.mChart.getHoleRadius() / 100f;
    }

    @Override
    protected void drawHole(Canvas c) {
        if (this.holeSize <= 0) {
            super.drawHole(c);
        } else if (this.mChart.isDrawHoleEnabled()) {
            MPPointF center = this.mChart.getCenterCircleBox();
            c.drawCircle(center.x, center.y, getHoleRadiusPx(), this.mHolePaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        IPieDataSet dataSet = this.mChart.getData().getDataSet();
        if (!dataSet.isDrawValuesEnabled()) {
            return;
        }
        applyValueTextStyle(dataSet);

        MPPointF center = this.mChart.getCenterCircleBox();
        float distance = (getHoleRadiusPx() + this.mChart.getRadius()) / 2f;
        float[] drawAngles = this.mChart.getDrawAngles();
        float[] absoluteAngles = this.mChart.getAbsoluteAngles();
        IValueFormatter formatter = dataSet.getValueFormatter();

        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            PieEntry entry = dataSet.getEntryForIndex(j);
            String text = formatter.getFormattedValue(entry.getY(), entry, 0, this.mViewPortHandler);
            boolean fits = drawAngles[j] >= this.minAngleContentDisplay
                    || (text.length() <= 1 && drawAngles[j] >= this.minAngleOneDigitDisplay);
            if (!fits) {
                continue;
            }
            double middle = Math.toRadians(this.mChart.getRotationAngle() + (absoluteAngles[j] - drawAngles[j] / 2f) * this.mAnimator.getPhaseY());
            float x = center.x + distance * (float) Math.cos(middle) + this.valueXOffset;
            float y = center.y + distance * (float) Math.sin(middle) + Utils.calcTextHeight(this.mValuePaint, "0") / 2f + this.valueYOffset;
            drawValue(c, formatter, entry.getY(), entry, 0, x, y, dataSet.getValueTextColor(j));
        }
    }

    public Paint getHolePaint() {
        return this.mHolePaint;
    }

    /**
     * Hole diameter in pixels.
     */
    public void setHoleSize(int holeSize) {
        this.holeSize = holeSize;
    }

    /**
     * In degrees.
     */
    public void setMinAngleOneDigitDisplay(int minAngleOneDigitDisplay) {
        this.minAngleOneDigitDisplay = minAngleOneDigitDisplay;
    }

    /**
     * In degrees.
     */
    public void setMinAngleContentDisplay(int minAngleContentDisplay) {
        this.minAngleContentDisplay = minAngleContentDisplay;
    }

    /**
     * In pixels, downwards.
     */
    public void setValueYOffset(int valueYOffset) {
        this.valueYOffset = valueYOffset;
    }

    /**
     * In pixels, to the right.
     */
    public void setValueXOffset(int valueXOffset) {
        this.valueXOffset = valueXOffset;
    }
}
