// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x axis labels above or below the content area, and its vertical grid lines. */
public class XAxisRenderer extends Renderer {
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler);
        mXAxis = xAxis;
        mTrans = trans;

        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setTextSize(xAxis.getTextSize());

        mGridPaint = new Paint();
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setAlpha(90);
        mGridPaint.setStrokeWidth(1f);
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    /**
     * Label values, from the first multiple of the interval within the axis range to its end.
     * The interval spreads the label count over the range and, with granularity on, is a whole
     * number of granularity steps; e.g. range 0..4 with 5 labels gives 0, 1, 2, 3, 4.
     */
    protected float[] computeAxisValues() {
        float min = mXAxis.mAxisMinimum;
        float max = mXAxis.mAxisMaximum;
        float interval = (max - min) / Math.max(1, mXAxis.getLabelCount() - 1);
        if (mXAxis.isGranularityEnabled() && mXAxis.getGranularity() > 0f) {
            // The library also rounds the interval to significant digits and supports forced label
            // counts and centred labels, which this computation lacks.
            interval = (float) Math.ceil(interval / mXAxis.getGranularity()) * mXAxis.getGranularity();
        }
        if (interval <= 0f) {
            return new float[]{min};
        }
        float first = (float) Math.ceil(min / interval) * interval;
        int count = (int) Math.floor((max - first) / interval + 1e-4) + 1;
        float[] values = new float[Math.max(0, count)];
        for (int i = 0; i < values.length; i++) {
            values[i] = first + i * interval;
        }
        return values;
    }

    /** x pixel position of each label value. */
    private float[] positions(float[] values) {
        float[] pts = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            pts[i * 2] = values[i];
        }
        mTrans.pointValuesToPixel(pts);
        return pts;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        // Any position other than BOTTOM is drawn at the top here; the library also handles inside
        // and both-sided positions and label rotation.
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? mViewPortHandler.contentBottom() + mXAxis.getYOffset() : mViewPortHandler.contentTop() - mXAxis.getYOffset();
        MPPointF anchor = new MPPointF(0.5f, bottom ? 0f : 1f);
        float[] values = computeAxisValues();
        float[] pts = positions(values);
        for (int i = 0; i < values.length; i++) {
            drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(values[i], mXAxis), pts[i * 2], y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        // Grid lines use a fixed gray paint here rather than the axis's grid colour and width.
        float[] pts = positions(computeAxisValues());
        for (int i = 0; i < pts.length; i += 2) {
            c.drawLine(pts[i], mViewPortHandler.contentTop(), pts[i], mViewPortHandler.contentBottom(), mGridPaint);
        }
    }
}
