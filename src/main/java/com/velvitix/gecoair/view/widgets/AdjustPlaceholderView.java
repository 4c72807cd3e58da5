/*
 * Reports this empty view's measured size to a listener whenever a measure pass changes it, so
 * other code can size its content to the space this view takes. The last measured size is kept in
 * a rect anchored at the origin and replayed to any listener set later.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class AdjustPlaceholderView extends View {
    private final Rect bounds = new Rect(0,0,0,0);
    OnMeasureChangeListener measureListener;

    public AdjustPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only a change is reported: a first pass at 300x120 sets right to 300 and bottom to 120
        // and calls back, while a repeat 300x120 pass calls nothing.
        if(bounds.height() != getMeasuredHeight() || bounds.width() != getMeasuredWidth()) {
            bounds.right = getMeasuredWidth();
            bounds.bottom = getMeasuredHeight();

            if(measureListener != null)
                measureListener.onMeasured(bounds.width(), bounds.height());
        }
    }

    public void setMeasureChangeListener(OnMeasureChangeListener listener){
        this.measureListener = listener;
        // Replays the stored size at once, which is 0x0 if no measure pass has run yet.
        if(listener != null)
            listener.onMeasured(bounds.width(), bounds.height());
    }

    public interface OnMeasureChangeListener {
        void onMeasured(int width, int height);
    }
}
