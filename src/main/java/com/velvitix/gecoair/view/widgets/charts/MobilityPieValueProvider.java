/*
 * Default methods delegate to MobilityPieChartHelper and pass the implementing object along. The
 * helper calls allDefault, fixValues and getPieEntry back through that object. An implementer can
 * therefore override any of them to change the all-zero test, value normalisation or entry
 * creation used by getPieEntries and setModesData. initModesChart styles the chart, and
 * setModesData binds the values to it.
 */
package com.velvitix.gecoair.view.widgets.charts;

import android.annotation.SuppressLint;
import android.content.Context;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public interface MobilityPieValueProvider {

    default boolean allDefault(List<PieEntry> entries) {
        return MobilityPieChartHelper.isAllZero(this, entries);
    }

    default List<PieEntry> fixValues(List<PieEntry> entries, boolean allZero) {
        return MobilityPieChartHelper.normalizeValues(this, entries, allZero);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    default PieEntry getPieEntry(Context context, int idRessourceDrawable, double value) {
        return MobilityPieChartHelper.createPieEntry(this, context, idRessourceDrawable, value);
    }

    /**
     * Entries come back in motor, public, soft order, which the helper's colour lists follow.
     */
    default List<PieEntry> getPieEntries(Context context, double motorValue, double commonsValue, double softValue, boolean allZero) {
        return MobilityPieChartHelper.createDefaultEntries(this, context, motorValue, commonsValue, softValue, allZero);
    }

    default void initModesChart(Context context, MobilityPieChart pieChart) {
        MobilityPieChartHelper.setupChart(this, context, pieChart);
    }

    default void setModesData(Context context, MobilityPieChart pieChart, List<PieEntry> entries, boolean allZero) {
        MobilityPieChartHelper.updateChart(this, context, pieChart, entries, allZero);
    }
}
