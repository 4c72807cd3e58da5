package com.velvitix.gecoair.view.widgets.charts;

import android.annotation.SuppressLint;
import android.content.Context;

import b.c.a.a.d.p;

import java.util.List;

/**
 * allDefault lets updateChart treat entries as all zero; fixValues returns the entries to chart.
 */
public interface MobilityPieValueProvider {

    boolean allDefault(List<p> entries);

    List<p> fixValues(List<p> entries, boolean allZero);

    @SuppressLint("UseCompatLoadingForDrawables")
    p getPieEntry(Context context, int idRessourceDrawable, double value);
}
