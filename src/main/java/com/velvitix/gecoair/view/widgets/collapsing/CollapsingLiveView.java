/*
 * Resizes a wheel chart as the collapsing toolbar changes height, on top of the show-and-hide
 * logic it inherits. Each ratio from the parent's onRatio2 is mapped linearly to an outer ring
 * size, an inner ring size and an icon scale. The collapse and expand callbacks turn the chart's
 * icons off and on. The chart is attached later through setWheelChartView, and every chart call is
 * skipped while it is unset.
 */
package com.velvitix.gecoair.view.widgets.collapsing;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.velvitix.gecoair.StyleableIds;
import com.velvitix.gecoair.view.behaviors.CollapsingWithToolbarBehavior;
import com.velvitix.gecoair.view.widgets.charts.WheelChartView;

@CoordinatorLayout.DefaultBehavior(CollapsingWithToolbarBehavior.class)
public class CollapsingLiveView extends CollapsingOptionalLayout {

    private static final String TAG2 = CollapsingLiveView.class.getSimpleName();

    /**
     * The icon scale runs from this value at ratio 0 to maxScale at ratio 1.
     */
    private double minScale = 1;
    private double maxScale = 1.5;
    private int outerMaxSize, outerMinSize;
    private int innerMaxSize, innerMinSize;
    private WheelChartView wheelChart;

    public CollapsingLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Linear blend in which ratio 0 gives a and ratio 1 gives b; for example, a=1, b=1.5 and ratio
     * 0.5 give 1.25.
     */
    private double interpolateDouble(double a, double b, float ratio) {
        return a + ratio * (b - a);
    }

    private int interpolateInt(int a, int b, float ratio) {
        // The cast truncates toward zero; for example, 50 to 20 at ratio 0.5 gives (int) 35.0 =
        // 35.
        return (int) (a + ratio * (b - a));
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initAttributes(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.attrIdsGroup37);

        try {
            // Attribute indices 3 down to 0 fill outer max, outer min, inner max and inner min,
            // and the fallback values are in pixels.
            outerMaxSize = a.getDimensionPixelSize(3, 50);
            outerMinSize = a.getDimensionPixelSize(2, 20);
            innerMaxSize = a.getDimensionPixelSize(1, 16);
            innerMinSize = a.getDimensionPixelSize(0, 4);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onRatio2(float ratio) {
        super.onRatio2(ratio);

        // The parent caps the ratio at 1 but not below 0, which happens when the height drops
        // under the minimum, so clamping here keeps every size inside its range. With the default
        // sizes, ratio 0.5 gives outer 35, inner 10 and scale 1.25, while ratio 0 gives 50, 16 and
        // 1.
        float safeRatio = Math.max(0, ratio);
        int outer = interpolateInt(outerMaxSize, outerMinSize, safeRatio);
        int inner = interpolateInt(innerMaxSize, innerMinSize, safeRatio);
        double scale = interpolateDouble(minScale, maxScale, safeRatio);

        if (wheelChart != null) {
            wheelChart.setIconScale(scale, false);
        }
        if (wheelChart != null) {
            wheelChart.setRingSize(outer, inner);
        }
    }

    @Override
    protected void onCollapsed() {
        super.onCollapsed();
        // The icons follow the threshold crossing decided in the parent, not the continuous ratio.
        if (wheelChart != null) {
            wheelChart.setDisplayIcons(false);
        }
    }

    @Override
    protected void onExpanded() {
        super.onExpanded();
        if (wheelChart != null) {
            wheelChart.setDisplayIcons(true);
        }
    }

    public void setWheelChartView(WheelChartView view) {
        wheelChart = view;
    }
}
