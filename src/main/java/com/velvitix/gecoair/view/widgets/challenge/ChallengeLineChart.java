package com.velvitix.gecoair.view.widgets.challenge;

import android.content.Context;
import android.util.AttributeSet;

import b.c.a.a.d.j;
import b.c.a.a.g.a.d_2;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class ChallengeLineChart extends BarLineChartBase<j> implements d_2 {
    public ChallengeLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public j getLineData() {
        return h;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the ChallengeHighlightRenderer installed in s() gets w() called. Any other value of
        // x is skipped.
        b.c.a.a.i.d_2 r = x;
        if (r != null && r instanceof ChallengeHighlightRenderer) {
            ((ChallengeHighlightRenderer) r).w();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void s() {
        super.s();
        // Assigned after super.s() so this renderer replaces the one set there.
        x = new ChallengeHighlightRenderer(this, A, z);
    }
}
