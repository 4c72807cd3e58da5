/*
 * Custom view drawing a vertical line with a filled dot at each end, centred horizontally within
 * the padding. Color, dot radius and line width come from styled attributes. onMeasure uses them
 * to size the view, and onDraw uses them to keep both dots inside the padding.
 */
package com.velvitix.gecoair.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velvitix.gecoair.StyleableIds;

public class TripLineView extends View {
  Paint fillPaint;
  Paint strokePaint;
  /**
   * Dot radius in pixels. It sets both the minimum size and how far the dots sit from the top and
   * bottom padding.
   */
  int radius;
  int strokeWidth;

  public TripLineView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TripLineView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaints(context, attrs);
  }

  private void initPaints(Context context, AttributeSet attrs) {
    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setStyle(Paint.Style.FILL);

    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    strokePaint.setStyle(Paint.Style.STROKE);
    TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.TripLineView);
    try {
      // attribute indexes: color, radius, line width
      int color = array.getColor(0, Color.parseColor("#787878"));
      // The defaults 4 and 2 are raw pixels, not dp, because getDimensionPixelSize returns its
      // default unchanged.
      radius = array.getDimensionPixelSize(1, 4);
      strokeWidth = array.getDimensionPixelSize(2, 2);
      strokePaint.setStrokeWidth(strokeWidth);
      fillPaint.setColor(color);
      strokePaint.setColor(color);
    } finally {
      array.recycle();
    }
  }

  /**
   * Honours the parent's constraint. EXACTLY uses the given size, and AT_MOST caps the wanted size
   * at the limit (wanted 16, limit 10 gives 10). Any other mode returns the wanted size.
   */
  private int measureDimension(int defaultSize, int measureSpec) {
    int measureMode = MeasureSpec.getMode(measureSpec);
    int measureSize = MeasureSpec.getSize(measureSpec);
    switch (measureMode) {
      case MeasureSpec.EXACTLY:
        return measureSize;
      case MeasureSpec.AT_MOST:
        return Math.min(defaultSize, measureSize);
      default:
        return defaultSize;
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    // Centre of the content area: width 20, start padding 2, end padding 4 gives (20 - 4 - 2) *
    // 0.5 + 2 = 9.
    int centerX = (int) (((width - getPaddingEnd() - getPaddingStart()) * 0.5f) + getPaddingStart());
    int topY = getPaddingTop() + radius;
    int lowerY = height - getPaddingBottom() - radius;
    canvas.drawLine(centerX, topY, centerX, lowerY, strokePaint);
    canvas.drawCircle(centerX, topY, radius, fillPaint);
    canvas.drawCircle(centerX, lowerY, radius, fillPaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int neededWidth = (radius * 2) + getPaddingLeft() + getPaddingRight();
    // Height fits the two dots plus a line one diameter long, e.g. radius 4 with no padding
    // measures 8 by 16.
    int neededHeight = (radius * 4) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(measureDimension(neededWidth, widthMeasureSpec), measureDimension(neededHeight, heightMeasureSpec));
  }
}
