/*
 * Draws a horizontal pill-shaped bar split into equal-width colored segments with an outline
 * stroke. setIntensities turns levels into colors. The segment width comes from the measured width
 * and the segment count. onMeasure sets the corner radii, and onDraw clips the segments to the
 * rounded outline before stroking it.
 */
package com.velvitix.gecoair.view.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.StyleableIds;

import java.util.Arrays;

public class WaterBar extends View {

    /**
     * Holds resolved color ints, not raw levels, and setIntensities always leaves at least one
     * entry.
     */
    int[] intensities;

    float barWidth = 0;
    Paint fillPaint = new Paint(), strokePaint = new Paint();
    final RectF bounds = new RectF();
    final Path clipPath = new Path();

    final float[] cornerRadii = new float[] {
            0, 0,        // top left radius in px
            0, 0,       // top right radius in px
            0, 0,     // bottom right radius in px
            0, 0     // bottom left radius in px
    };


    float strokeWidth = 0;

    public WaterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Levels 1 to 4 each map to their own color, while 0, negatives and anything above 4 fall back
     * to water_0.
     */
    int colorForIntensity(int intensity) {
        final int colorRes;
        switch (intensity) {
            case 1:
                colorRes = R.color.water_1;
                break;
            case 2:
                colorRes = R.color.water_2;
                break;
            case 3:
                colorRes = R.color.water_3;
                break;
            case 4:
                colorRes = R.color.water_4;
                break;
            default:
                colorRes = R.color.water_0;
                break;
        }
        return ContextCompat.getColor(getContext(), colorRes);
    }

    void setUpPaints(int strokeColor) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        // The layout editor shows five sample segments (levels 0 to 4), while at runtime the bar
        // starts as one water_0 segment.
        if (isInEditMode()) {
            setIntensities(new int[] {0, 1, 2, 3, 4});
        } else {
            setIntensities(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float w = getWidth(), h = getMeasuredHeight();

        canvas.save();
        // Insets the shape by the stroke width so the outline drawn later stays inside the view.
        bounds.set(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        canvas.clipPath(clipPath);

        float pos = 0;

        for (final int intensity : intensities) {
            fillPaint.setColor(intensity);
            canvas.drawRect(pos, 0, pos + barWidth, h, fillPaint);
            pos += barWidth;
        }

        // Restoring first lifts the clip, so the stroke, which is centered on the path, is not cut
        // in half.
        canvas.restore();
        canvas.drawPath(clipPath, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, 300 px wide with 5 segments gives 60 px each.
        barWidth = ((float) getMeasuredWidth()) / Math.max(1, intensities.length);
        // Half the height minus the inset makes the ends full semicircles: height 40 and stroke 4
        // give radius 16 on a 32 px tall inner shape.
        final int radius = (int)(getMeasuredHeight() / 2 - strokeWidth);
        Arrays.fill(cornerRadii, radius);
    }

    public void setIntensities(int[] intensities) {
        if (intensities == null || intensities.length == 0) {
            this.intensities = new int[] { colorForIntensity(0) };
        } else {
            this.intensities = new int[intensities.length];
            for (int i = 0; i < intensities.length; i++) {
                this.intensities[i] = colorForIntensity(intensities[i]);
            }
        }
        // Recomputed here because invalidate redraws without measuring again. Before the first
        // measure this is 0.
        barWidth = ((float) getMeasuredWidth()) / Math.max(1, this.intensities.length);
        invalidate();
    }

    public WaterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int strokeColor;

        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.waterBarAttrs);
        try {
            // Attribute 0 is the stroke color (gray by default) and attribute 1 is the stroke
            // width in pixels (4 by default).
            strokeColor = a.getColor(0, Color.GRAY);
            strokeWidth = a.getDimensionPixelSize(1, 4);
        } finally {
            a.recycle();
        }

        setUpPaints(strokeColor);
    }
}
