package com.velvitix.gecoair.view.widgets.challenge;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ChallengeHighlightRenderer extends LineChartRenderer {

    /**
     * A single Path is reused and reset before each draw to avoid allocating during drawing.
     */
    Path highlightPath = new Path();

    public ChallengeHighlightRenderer(LineDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawHighlightLines(Canvas c, float x, float y, com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet set) {
        // Paint mHighlightPaint is reconfigured from each data set on every call, since sets may differ.
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        // When isVerticalHighlightIndicatorEnabled() is true, only a vertical line is drawn, from (x, y) to the y given by mViewPortHandler.contentBottom().
        // Nothing else is drawn for the highlight.
        if (set.isVerticalHighlightIndicatorEnabled()) {
            // draw the vertical line
            highlightPath.reset();
            highlightPath.moveTo(x, y);
            highlightPath.lineTo(x, mViewPortHandler.contentBottom());
            c.drawPath(highlightPath, mHighlightPaint);
        }
    }
}
