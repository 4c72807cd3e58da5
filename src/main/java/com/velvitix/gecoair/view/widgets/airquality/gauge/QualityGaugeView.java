/*
 * Draws an air-quality level as a half-circle gauge built from two pie charts bound from the
 * inflated layout: a base chart with one equal slice per level, and a data chart that paints only
 * the selected level as a wider slice, plus a center smiley icon. The start level is read from a
 * styled attribute in the constructor, and onFinishInflate() binds the views, styles both charts
 * and shows that level. Subclasses change the slice count, colors and widths by overriding the
 * package-private getters, which the chart-building methods call instead of fixed values.
 */
package com.velvitix.gecoair.view.widgets.airquality.gauge;

import androidx.core.content.res.ResourcesCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.charts.PieChart;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.StyleableIds;
import com.velvitix.gecoair.binding.QualityGaugeBinding;

import java.util.ArrayList;

public class QualityGaugeView extends ConstraintLayout {
    /**
     * Null until onFinishInflate(); every chart method dereferences it, so none may run earlier.
     */
    QualityGaugeBinding binding;
    /**
     * Starting level passed to showQuality() after inflation; 3 when the attribute is absent.
     */
    int level = 3;

    public QualityGaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.AirQualityGaugeView);
        try {
            // recycle() sits in finally so the TypedArray is returned even if reading it throws.
            setUp(ta);
        } finally {
            ta.recycle();
        }
    }

    private void setUp(TypedArray ta) {
        if (null != ta) {
            // Index 0 is the first attribute of the AirQualityGaugeView styleable array.
            level = ta.getInt(0, 3);
        }
        else level = 3;
    }

    int getNbSlices() {
        return 6;
    }

    int[] getChartColors() {
        return new int[]{
                getColor(R.color.air_quality_1),
                getColor(R.color.air_quality_2),
                getColor(R.color.air_quality_3),
                getColor(R.color.air_quality_4),
                getColor(R.color.air_quality_5),
                getColor(R.color.air_quality_6),
        };
    }

    int[] getDefaultChartColors() {
        return new int[]{
                getColor(R.color.air_quality_1_grey),
                getColor(R.color.air_quality_2_grey),
                getColor(R.color.air_quality_3_grey),
                getColor(R.color.air_quality_4_grey),
                getColor(R.color.air_quality_5_grey),
                getColor(R.color.air_quality_6_grey),
        };
    }

    int[] highlightColors(int selectedIndex) {
        int transparent = getColor(android.R.color.transparent);
        int[] colors = new int[]{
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

    float getSliceWidth(int selectedIndex) {
        float[] widths = {1.5f, 1.6f, 1.7f, 1.7f, 1.6f, 1.5f};
        return widths[selectedIndex];
    }

    int[] getQualitySmiley() {
        return new int[] {
                R.drawable.ic_atmo_indice_smileys_1,
                R.drawable.ic_atmo_indice_smileys_2,
                R.drawable.ic_atmo_indice_smileys_3,
                R.drawable.ic_atmo_indice_smileys_4,
                R.drawable.ic_atmo_indice_smileys_5,
                R.drawable.ic_atmo_indice_smileys_6,
        };
    }

    ArrayList<PieEntry> getBaseChartData() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < getNbSlices(); i++)
            entries.add(new PieEntry(1, i));
        return entries;
    }

    ArrayList<PieEntry> getHighlightData(int selectedIndex) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Only the selected slice gets the extra weight; with six slices and index 2 the weights
        // are 1, 1, 1.7, 1, 1, 1, so that slice spans 1.7/6.7 of 180°, about 45.7°.
        float selectedWeight = getSliceWidth(selectedIndex);
        for (int i = 0; i < getNbSlices(); i++) {
            entries.add(new PieEntry(i == selectedIndex ? selectedWeight : 1, i));
        }
        return entries;
    }

    /**
     * A null theme resolves the color without theme attributes.
     */
    int getColor(int resId) {
        return ResourcesCompat.getColor(getResources(), resId, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must come first: updateChart(), styleMainChart() and showQuality() all read binding.
        binding = QualityGaugeBinding.bind(this);

        // Base chart settings
        updateChart(false);
        styleMainChart();

        // Quality level settings
        showQuality(level);
    }

    void updateChart(boolean isDefault) {
        PieChart chart = binding.baseChart;
        ArrayList<PieEntry> entries = getBaseChartData();
        PieDataSet dataSet = new PieDataSet(entries, "chart");
        // isDefault picks the grey palette, which hideGauge() uses when no valid level is shown.
        dataSet.setColors(isDefault ? getDefaultChartColors() : getChartColors());
        styleChart(chart);
        setChartData(chart, dataSet);
    }

    void styleChart(PieChart chart) {
        chart.setBackgroundColor(getColor(android.R.color.transparent));
        // A maximum angle of 180 with a rotation of 180 draws a half circle starting from the left
        // side.
        chart.setMaxAngle(180);
        chart.setRotationAngle(180);
        chart.setRotationEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setHoleRadius(70);
        chart.setTransparentCircleRadius(0);
        chart.setTouchEnabled(false);
        chart.setHighlightPerTapEnabled(false);
    }

    void setChartData(PieChart chart, PieDataSet dataSet) {
        dataSet.setSliceSpace(2);
        dataSet.setDrawValues(false);

        PieData data = new PieData(dataSet);

        chart.setData(data);
    }

    void styleMainChart() {
        VroumGaugeChart chart = binding.dataChart;
        styleChart(chart);
        // A hole radius of 10, against 70 on the base chart, gives the data chart a thicker ring.
        chart.setHoleRadius(10);
        chart.setMainValueStrokeWidth(dpToPx(4));
    }

    void setData(int selectedIndex) {
        VroumGaugeChart chart = binding.dataChart;
        ArrayList<PieEntry> entries = getHighlightData(selectedIndex);
        PieDataSet dataSet = new PieDataSet(entries, "chart");
        dataSet.setColors(highlightColors(selectedIndex));
        setChartData(chart, dataSet);
        // The renderer is told which slice to mark, then invalidate() forces a redraw with the new
        // data.
        chart.setMainValueIndex(selectedIndex);
        chart.invalidate();
    }

    void hideGauge() {
        binding.dataChart.setVisibility(INVISIBLE);
        binding.value.setVisibility(INVISIBLE);
        updateChart(true);
    }

    public int dpToPx(float dp) {
        // The cast truncates; for example 4 dp at a density of 2.625 gives 10.5 and returns 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @SuppressLint("SetTextI18n")
    public void showQuality(int quality) {
        // The bounds here are fixed at six levels rather than read from getNbSlices().
        if (quality > 6 || quality < 0) {
            hideGauge();
            return;
        }

        // Converts the 1-based level to a slice index: 1 gives 0, 6 gives 5, and 0 is clamped to 0
        // like level 1.
        int ticksIndex = Math.max(0, Math.min(5, quality - 1));

        // Restores the full palette in case an earlier hideGauge() left the base chart grey.
        updateChart(false);

        // Main visual gauge
        setData(ticksIndex);
        binding.dataChart.setVisibility(VISIBLE);

        // Center icon
        binding.value.setVisibility(VISIBLE);
        // ticksIndex is 0..5, matching the six smileys.
        binding.value.setImageResource(getQualitySmiley()[ticksIndex]);
    }

}
