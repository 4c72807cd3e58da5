package com.velvitix.gecoair.view.widgets.charts;

import a.g.e.a_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import b.c.a.a.c.e_2;
import b.c.a.a.d.n;
import b.c.a.a.d.o;
import b.c.a.a.d.p;

import com.velvitix.gecoair.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers that build and style the three-slice mobility chart; the mode argument supplies
 * per-screen value handling.
 */
public final class MobilityPieChartHelper {

    /**
     * Also true for an empty list; any positive h() makes it false.
     */
    public static boolean isAllZero(MobilityPieValueProvider mode, List entries) {
        for (p entry : (List<p>) entries) {
            if (entry.h() > 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * With allZero every slice gets 1, so the slices split the circle evenly. Otherwise negatives
     * become 0, which draws no value text.
     */
    public static List normalizeValues(MobilityPieValueProvider mode, List entries, boolean allZero) {
        List newPieEntries = new ArrayList<>(entries.size());
        for (p entry : (List<p>) entries) {
            float value = allZero ? 1f : entry.h();
            if (value <= 0) {
                value = 0f;
            }
            // New entries are built, so the caller's list is left unchanged.
            p newEntry = new p(value, entry.g(), entry.b());
            newPieEntries.add(newEntry);
        }

        return newPieEntries;
    }

    public static List createDefaultEntries(MobilityPieValueProvider mode, Context context, double motorValue, double commonsValue, double softValue, boolean allZero) {
        if (allZero) {
            motorValue = 1;
            commonsValue = 1;
            softValue = 1;
        }


        p motor = mode.getPieEntry(context, R.drawable.ic_mobility_motor_transport_mode, motorValue);
        p commons = mode.getPieEntry(context, R.drawable.ic_mobility_public_transport_mode, commonsValue);
        p soft = mode.getPieEntry(context, R.drawable.ic_mobility_soft_transport_mode, softValue);

        // The order motor, commons, soft matches the color order in updateChart. Arrays.asList
        // returns a fixed-size list.
        return Arrays.asList(motor, commons, soft);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static p createPieEntry(MobilityPieValueProvider mode, Context context, int idRessourceDrawable, double value) {
        Resources resources = context.getResources();
        Drawable icon = resources.getDrawable(idRessourceDrawable);
        // The entry label is the drawable id written as a string.
        return new p((float) value, String.valueOf(idRessourceDrawable), icon);
    }

    public static void setupChart(MobilityPieValueProvider mode, Context context, MobilityPieChart pieChart) {
        com.velvitix.gecoair.R(context);

        pieChart.getDescription().g(false);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        // The hole is 20 percent of the draw radius. With the transparent circle at 0, the
        // renderer's ring condition is false, so no ring is drawn.
        pieChart.setHoleRadius(20);
        pieChart.setTransparentCircleRadius(0);

        e_2 legend = pieChart.getLegend();
        legend.E(false);
        legend.g(false);

        pieChart.setStairsEffect(0.80f);
        pieChart.setIconScale(.65f);
        pieChart.setNoDataText("");

        pieChart.setMinAngleIconDisplay(context.getResources().getInteger(R.integer.minAngleToDisplayChartLargeValue));
    }

    public static void updateChart(MobilityPieValueProvider mode, Context context, MobilityPieChart pieChart,
                                                       List entries, boolean allZero) {
        // An empty list hides the chart but still replaces its data below.
        if (entries.size() == 0) {
            pieChart.setVisibility(View.INVISIBLE);
        } else {
            pieChart.setVisibility(View.VISIBLE);
        }

        // Entries the mode reports as default are styled like all-zero data.
        allZero = allZero || mode.allDefault(entries);

        entries = mode.fixValues(entries, allZero);
        o dataSet = new o(entries, "");
        dataSet.U0(0f);
        dataSet.T0(0);
        dataSet.L0(new b.c.a.a.j.e_2());
        List colors;
        // Colors apply to the entries by index, in the motor, commons, soft order.
        if (allZero) {
            colors = Arrays.asList(a_2.d(context, R.color.mobilily_chart_motor_default), a_2.d(context, R.color.mobilily_chart_commons_default), a_2.d(context, R.color.mobilily_chart_soft_default));
        } else {
            colors = Arrays.asList(a_2.d(context, R.color.mobilily_chart_motor), a_2.d(context, R.color.mobilily_chart_commons), a_2.d(context, R.color.mobilily_chart_soft));
        }
        dataSet.I0(colors);

        n pieData = new n(dataSet);
        pieChart.setData(pieData);
        pieChart.r(null);
        pieChart.invalidate();
    }

}
