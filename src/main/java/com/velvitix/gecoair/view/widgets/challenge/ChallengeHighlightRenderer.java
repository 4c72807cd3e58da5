package com.velvitix.gecoair.view.widgets.challenge;

import android.graphics.Canvas;
import android.graphics.Path;

import b.c.a.a.g.a.d_2;
import b.c.a.a.i.g_2;
import b.c.a.a.j.j;

public class ChallengeHighlightRenderer extends g_2 {

    /**
     * A single Path is reused and reset before each draw to avoid allocating during drawing.
     */
    Path highlightPath = new Path();

    public ChallengeHighlightRenderer(d_2 chart, b.c.a.a.a.a_2 animator, j viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void k(Canvas c, float x, float y, b.c.a.a.g.b.g_2 set) {
        // Paint d is reconfigured from each data set on every call, since sets may differ.
        d.setColor(set.d0());
        d.setStrokeWidth(set.U());
        d.setPathEffect(set.t());
        // When s0() is true, only a vertical line is drawn, from (x, y) to the y given by a_5.f().
        // Nothing else is drawn for the highlight.
        if (set.s0()) {
            // draw the vertical line
            highlightPath.reset();
            highlightPath.moveTo(x, y);
            highlightPath.lineTo(x, a_5.f());
            c.drawPath(highlightPath, d);
        }
    }
}
