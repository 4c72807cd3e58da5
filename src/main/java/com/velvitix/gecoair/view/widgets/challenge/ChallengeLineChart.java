package com.velvitix.gecoair.view.widgets.challenge;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class ChallengeLineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public ChallengeLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the ChallengeHighlightRenderer installed in init() gets releaseBitmap() called. Any other value of
        // mRenderer is skipped.
        com.github.mikephil.charting.renderer.DataRenderer r = mRenderer;
        if (r != null && r instanceof ChallengeHighlightRenderer) {
            ((ChallengeHighlightRenderer) r).releaseBitmap();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void init() {
        super.init();
        // Assigned after super.init() so this renderer replaces the one set there.
        mRenderer = new ChallengeHighlightRenderer(this, mAnimator, mViewPortHandler);
    }
}
