/*
 * Static helpers behind the default methods of MobilityPieValueProvider, each taking that provider
 * as its first argument. setupChart styles a MobilityPieChart once. createDefaultEntries builds
 * three entries, each with a drawable icon, in motor, public-transport, soft order. updateChart
 * asks the provider whether the entries are all zero, normalises them through the provider and
 * binds them with a three-colour palette whose order matches those entries. When every value is
 * zero, the entries are drawn as equal slices in a separate default palette.
 */
package com.velvitix.gecoair.view.widgets.charts;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.velvitix.gecoair.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MobilityPieChartHelper {

    /**
     * Also true for an empty list; any positive getValue() makes it false.
     */
    public static boolean isAllZero(MobilityPieValueProvider mode, List entries) {
        for (PieEntry entry : (List<PieEntry>) entries) {
            if (entry.getValue() > 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Copies each entry with the same label and icon and clamps negative values to 0; when allZero
     * is true every value becomes 1 instead. Example: values 3, -2, 0 give 3, 0, 0 with allZero
     * false and 1, 1, 1 with it true, so an all-zero dataset still renders as equal slices.
     */
    public static List normalizeValues(MobilityPieValueProvider mode, List entries, boolean allZero) {
        List newPieEntries = new ArrayList<>(entries.size());
        for (PieEntry entry : (List<PieEntry>) entries) {
            float value = allZero ? 1f : entry.getValue();
            if (value <= 0) {
                value = 0f;
            }
            PieEntry newEntry = new PieEntry(value, entry.getLabel(), entry.getIcon());
            newPieEntries.add(newEntry);
        }

        return newPieEntries;
    }

    public static List createDefaultEntries(MobilityPieValueProvider mode, Context context, double motorValue, double commonsValue, double softValue, boolean allZero) {
        // Setting all three to 1 gives equal shares, so the chart shows three 120-degree slices
        // instead of nothing.
        if (allZero) {
            motorValue = 1;
            commonsValue = 1;
            softValue = 1;
        }


        // Built through the provider, so an override of getPieEntry changes how these entries are
        // made.
        PieEntry motor = mode.getPieEntry(context, R.drawable.ic_mobility_motor_transport_mode, motorValue);
        PieEntry commons = mode.getPieEntry(context, R.drawable.ic_mobility_public_transport_mode, commonsValue);
        PieEntry soft = mode.getPieEntry(context, R.drawable.ic_mobility_soft_transport_mode, softValue);

        return Arrays.asList(motor, commons, soft);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static PieEntry createPieEntry(MobilityPieValueProvider mode, Context context, int idRessourceDrawable, double value) {
        Resources resources = context.getResources();
        Drawable icon = resources.getDrawable(idRessourceDrawable);
        // The label is the drawable id as text, and the renderer draws this label under each
        // positive value.
        return new PieEntry((float) value, String.valueOf(idRessourceDrawable), icon);
    }

    public static void setupChart(MobilityPieValueProvider mode, Context context, MobilityPieChart pieChart) {
        com.github.mikephil.charting.utils.Utils.init(context);

        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        // Percent of the draw radius; the renderer derives both the hole and the inner edge of
        // every slice from it, e.g. 20 on a 130px draw radius gives 26px.
        pieChart.setHoleRadius(20);
        // 0 is never above the hole radius of 20, so the renderer's translucent ring is not drawn.
        pieChart.setTransparentCircleRadius(0);

        Legend legend = pieChart.getLegend();
        legend.setDrawInside(false);
        legend.setEnabled(false);

        pieChart.setStairsEffect(0.80f);
        pieChart.setIconScale(.65f);
        pieChart.setNoDataText("");

        pieChart.setMinAngleIconDisplay(context.getResources().getInteger(R.integer.minAngleToDisplayChartLargeValue));
    }

    public static void updateChart(MobilityPieValueProvider mode, Context context, MobilityPieChart pieChart,
                                                       List entries, boolean allZero) {
        // An empty list hides the chart but keeps its layout space; the data is still bound below.
        if (entries.size() == 0) {
            pieChart.setVisibility(View.INVISIBLE);
        } else {
            pieChart.setVisibility(View.VISIBLE);
        }

        // The provider's own test can force the default style; with the default isAllZero an empty
        // list also counts as all zero.
        allZero = allZero || mode.allDefault(entries);

        entries = mode.fixValues(entries, allZero);
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF());
        List colors;
        // Colours apply by entry index, so their order must follow the motor, commons, soft order
        // of the entries.
        if (allZero) {
            colors = Arrays.asList(ContextCompat.getColor(context, R.color.mobilily_chart_motor_default), ContextCompat.getColor(context, R.color.mobilily_chart_commons_default), ContextCompat.getColor(context, R.color.mobilily_chart_soft_default));
        } else {
            colors = Arrays.asList(ContextCompat.getColor(context, R.color.mobilily_chart_motor), ContextCompat.getColor(context, R.color.mobilily_chart_commons), ContextCompat.getColor(context, R.color.mobilily_chart_soft));
        }
        dataSet.setColors(colors);

        PieData pieData = new PieData(dataSet);
        pieChart.setData(pieData);
        // Clears any highlight before the redraw.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

}
