/*
 * Draws each entry's icon instead of its value, centred at its slice's middle angle and scaled by
 * iconScale. setStairsEffect only forwards to the parent's setLabelRadiusFactor. The icon distance
 * comes from the parent's getLabelRadius and getDrawRadius together with the chart's hole radius.
 * The setters store plain values that the next drawValues call reads.
 */
package com.velvitix.gecoair.view.widgets.charts;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The mobility pie: MobilityPieChartRenderer's stairs, with each mode's icon in place of its value,
 * scaled by the icon scale, on the slices of at least the minimum angle.
 */
public class MobilityPieRenderer extends MobilityPieChartRenderer {

    /**
     * Factor applied to each icon's intrinsic size; 1 draws icons at their own size.
     */
    private float iconScale = 1f;
    /**
     * In degrees; 0 lets every slice with a positive value and an icon show it.
     */
    private int minAngleIconDisplay = 0;

    public MobilityPieRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setIconScale(float iconScale) {
        this.iconScale = iconScale;
    }

    public void setStairsEffect(float stairsEffect) {
        setLabelRadiusFactor(stairsEffect);
    }

    public void setMinAngleIconDisplay(int minAngleIconDisplay) {
        this.minAngleIconDisplay = minAngleIconDisplay;
    }

    /** Each icon sits halfway between the hole and the first stair, at its slice's middle angle. */
    @Override
    public void drawValues(Canvas c) {
        MPPointF center = chart.getCenterCircleBox();
        float[] drawAngles = chart.getDrawAngles();
        float[] absoluteAngles = chart.getAbsoluteAngles();
        // Average of the label radius and the hole radius in pixels. For example, a label radius
        // of 200, a draw radius of 180 and a 50 % hole (90) give (200 + 90) / 2 = 145.
        float distance = (getLabelRadius() + getDrawRadius() * chart.getHoleRadius() / 100f) / 2f;
        IPieDataSet dataSet = chart.getData().getDataSet();
        // Also bounded by the angle array, so an entry without a computed angle is skipped rather
        // than read past the array's end.
        for (int j = 0; j < dataSet.getEntryCount() && j < drawAngles.length; j++) {
            PieEntry entry = dataSet.getEntryForIndex(j);
            Drawable icon = entry.getIcon();
            // Skips entries that have no icon, a value of zero or less, or a slice narrower than
            // the minimum angle.
            if (icon == null || entry.getY() <= 0 || drawAngles[j] < minAngleIconDisplay) {
                continue;
            }
            // The slice's end angle minus half its width, scaled by the animation phase so icons
            // follow the slices as they grow. For example, rotation 270, absolute 90 and draw 90
            // give 270 + 45 = 315°.
            double middle = Math.toRadians(chart.getRotationAngle() + (absoluteAngles[j] - drawAngles[j] / 2f) * mAnimator.getPhaseY());
            int x = (int) (center.x + distance * Math.cos(middle));
            int y = (int) (center.y + distance * Math.sin(middle));
            // Half sizes are truncated to whole pixels; an intrinsic width of 48 at scale 0.75
            // gives 18.
            int halfWidth = (int) (icon.getIntrinsicWidth() * iconScale / 2f);
            int halfHeight = (int) (icon.getIntrinsicHeight() * iconScale / 2f);
            icon.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
            icon.draw(c);
        }
    }
}
