/*
 * ConstraintLayout that clips its drawing to a rounded rectangle whose four corner radii come from
 * XML attributes. The radii are read once in the constructor into the per-corner array Path
 * expects, and the clip path is rebuilt at the current size on every draw.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvitix.gecoair.StyleableIds;

public class CorneredConstraintLayout extends ConstraintLayout {

    float topLeftRadius;
    float topRightRadius;
    float bottomLeftRadius;
    float bottomRightRadius;

    final RectF bounds = new RectF();
    final Path path = new Path();

    /**
     * Path.addRoundRect reads x and y radius pairs clockwise from top left, so bottom right comes
     * before bottom left.
     */
    final float[] radii = new float[]{
            0.0f, 0.0f,// Top left radius in px
            0.0f, 0.0f,// Top right radius in px
            0.0f, 0.0f,// Bottom right radius in px
            0.0f, 0.0f // Bottom left radius in px
    };

    public CorneredConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CorneredConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.CorneredConstraintLayout);
        try {
            // Attribute indices are 0 bottom left, 1 bottom right, 2 top left, 3 top right; a
            // missing one gives 0, a square corner.
            topLeftRadius = array.getDimensionPixelSize(2, 0);
            topRightRadius = array.getDimensionPixelSize(3, 0);
            bottomLeftRadius = array.getDimensionPixelSize(0, 0);
            bottomRightRadius = array.getDimensionPixelSize(1, 0);
        } finally {
            array.recycle();
        }

        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;
        // A view group skips onDraw unless told it draws, and onDraw sets the clip.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth(), h = getHeight();
        bounds.set(0f, 0f, w, h);

        path.reset();
        path.addRoundRect(bounds, radii, Path.Direction.CW);

        // View.draw calls onDraw before dispatchDraw, so the clip set here also cuts the children
        // drawn afterwards.
        canvas.clipPath(path);
    }
}
