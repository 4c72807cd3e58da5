package com.velvitix.gecoair.view.widgets.charts;

import android.annotation.SuppressLint;
import android.content.Context;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * allDefault lets updateChart treat entries as all zero; fixValues returns the entries to chart.
 */
public interface MobilityPieValueProvider {

    boolean allDefault(List<PieEntry> entries);

    List<PieEntry> fixValues(List<PieEntry> entries, boolean allZero);

    @SuppressLint("UseCompatLoadingForDrawables")
    PieEntry getPieEntry(Context context, int idRessourceDrawable, double value);
}
