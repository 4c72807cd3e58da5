/*
 * Text view that turns off font padding, sizes itself to its text height minus an extra gap, and
 * shifts its drawing upward by a sixth of that gap. onMeasure recomputes the gap into
 * additionalPadding on every pass, and onDraw reads it.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {

    /**
     * Last positive gap between a one-line TextView's height and the text size. It keeps its
     * previous value when a new measurement gives zero or less.
     */
    private int additionalPadding;

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableFontPadding();
    }

    private void disableFontPadding() {
        setIncludeFontPadding(false);
    }

    /**
     * Measures the text in a throwaway TextView that copies only this view's text size, wrapped to
     * the given width spec. A height spec of 0 is UNSPECIFIED.
     */
    private int measureTextHeight(String text, int widthSpec) {
        float fontSize  = this.getTextSize();
        TextView measureView = new TextView(getContext());
        measureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        measureView.setText(text);
        measureView.measure(widthSpec, 0);
        return measureView.getMeasuredHeight();
    }

    private int getAdditionalPadding() {
        float fontSize  = this.getTextSize();
        TextView measureView = new TextView(getContext());
        measureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        measureView.setLines(1);
        measureView.measure(0, 0);
        // For a 40px font measured at 53px tall, delta is 13, and 13 becomes the new
        // additionalPadding.
        float delta = measureView.getMeasuredHeight() - fontSize;
        if (delta > 0)
            additionalPadding = (int) delta;
        return additionalPadding;
    }

    /**
     * Integer division: a gap of 13 moves the text up by 2 pixels.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // translate canvas to remove top font padding
        canvas.translate(0, - additionalPadding / 6);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        getAdditionalPadding();

        int neededHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact height spec is passed through unchanged. Otherwise the measured text height,
        // minus the gap and plus vertical padding, is forced as an exact height.
        if (heightMode == MeasureSpec.EXACTLY) {
            neededHeight = heightMeasureSpec;
        } else {
            neededHeight = measureTextHeight(this.getText().toString(), widthMeasureSpec)
                    - additionalPadding + getPaddingTop() + getPaddingBottom();
            neededHeight = MeasureSpec.makeMeasureSpec(neededHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, neededHeight);
    }

}
