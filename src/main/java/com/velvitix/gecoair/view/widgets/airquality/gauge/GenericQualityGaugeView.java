/*
 * Ten-slice variant of the quality gauge: it overrides the slice count, colors, grey colors,
 * highlight colors and slice widths, and the inherited chart-building methods pick these up
 * through getNbSlices() and the other getters. showQuality() follows the parent's logic but also
 * records the color of the shown level in selectedColor, which getCurSelectedColor() returns, and
 * setValueInRange() maps a raw reading onto a level before calling it.
 */
package com.velvitix.gecoair.view.widgets.airquality.gauge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.velvitix.gecoair.R;

public class GenericQualityGaugeView extends QualityGaugeView {

    /**
     * Stays black until showQuality() runs; the parent's onFinishInflate() calls this class's
     * showQuality(), so an inflated view has it set.
     */
    private int selectedColor = Color.BLACK;

    public GenericQualityGaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getNbSlices() {
        return 10;
    }

    @Override
    int[] getChartColors() {
        return new int[]{
                getColor(R.color.generic_quality_1),
                getColor(R.color.generic_quality_2),
                getColor(R.color.generic_quality_3),
                getColor(R.color.generic_quality_4),
                getColor(R.color.generic_quality_5),
                getColor(R.color.generic_quality_6),
                getColor(R.color.generic_quality_7),
                getColor(R.color.generic_quality_8),
                getColor(R.color.generic_quality_9),
                getColor(R.color.generic_quality_10),
        };
    }

    public int getCurSelectedColor() {
        return selectedColor;
    }

    @Override
    int[] getDefaultChartColors() {
        return new int[]{
                getColor(R.color.generic_quality_1_grey),
                getColor(R.color.generic_quality_2_grey),
                getColor(R.color.generic_quality_3_grey),
                getColor(R.color.generic_quality_4_grey),
                getColor(R.color.generic_quality_5_grey),
                getColor(R.color.generic_quality_6_grey),
                getColor(R.color.generic_quality_7_grey),
                getColor(R.color.generic_quality_8_grey),
                getColor(R.color.generic_quality_9_grey),
                getColor(R.color.generic_quality_10_grey),
        };
    }

    /**
     * The array length must equal getNbSlices(), and selectedIndex must be 0 to 9, or the
     * assignment below throws.
     */
    @Override
    int[] highlightColors(int selectedIndex) {
        int transparent = getColor(android.R.color.transparent);
        int[] colors = new int[]{
                transparent,
                transparent,
                transparent,
                transparent,
                transparent,
                transparent,
                transparent,
                transparent,
                transparent,
                transparent,
        };
        colors[selectedIndex] = getChartColors()[selectedIndex];
        return colors;
    }

    @Override
    float getSliceWidth(int selectedIndex) {
        float[] widths = {1.5f, 1.5f, 1.6f, 1.6f, 1.7f, 1.7f, 1.6f, 1.6f, 1.5f, 1.5f};
        return widths[selectedIndex];
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showQuality(int quality) {
        if (quality > getNbSlices() || quality < 0) {
            hideGauge();
            // Out of range, the recorded color is the grey of the last slice.
            selectedColor = getDefaultChartColors()[getNbSlices() - 1];
            return;
        }

        // Levels are 1-based: 1 maps to index 0 and 10 to index 9, while 0 is clamped to index 0
        // like level 1.
        int ticksIndex = Math.max(0, Math.min(getNbSlices() - 1, quality - 1));

        updateChart(false);

        // Main visual gauge
        setData(ticksIndex);
        // Unlike the parent, this path neither shows the center icon nor sets a smiley.
        binding.dataChart.setVisibility(VISIBLE);
        selectedColor = getChartColors()[ticksIndex];
    }

    public void setValueInRange(double value, double min, double max) {
        int[] levelsRange = new int[]{0, getNbSlices()};
        // Splits [min, max] into ten equal steps; for example value 7.3 with min 0 and max 10
        // gives a step of 1.0 and ceil(7.3) = 8, shown as level 8 at index 7.
        double rangeStep = (max - min) / levelsRange[1];
        int idx = (int) Math.ceil((value - min) / rangeStep);

        // Clamped to 0..10 so a value outside [min, max] still yields a level that showQuality()
        // accepts instead of hiding the gauge.
        showQuality(Math.min(Math.max(levelsRange[0], idx), levelsRange[1]));
    }

}
