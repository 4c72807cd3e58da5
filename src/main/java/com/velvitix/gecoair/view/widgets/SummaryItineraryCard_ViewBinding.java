/*
 * ButterKnife binding for SummaryItineraryCard. The constructor finds each annotated view by id in
 * the source view and stores it in the card's public fields, and unbind sets them all back to
 * null. An instance can be unbound only once.
 */
package com.velvitix.gecoair.view.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class SummaryItineraryCard_ViewBinding implements Unbinder {
    private SummaryItineraryCard target;

    public SummaryItineraryCard_ViewBinding(SummaryItineraryCard target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing, so binding fails on a layout that lacks any one
        // of the eight views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.trip_title, "field 'tvTitle'", TextView.class);
        // The arrow and the locations group are fetched as plain views, with no type check.
        target.titleArrow = Utils.findRequiredView(source, R.id.trip_arrow, "field 'titleArrow'");
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.trip_label, "field 'tvLabel'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.trip_score, "field 'tvScore'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.trip_date, "field 'tvDate'", TextView.class);
        target.tvLocationStart = Utils.findRequiredViewAsType(source, R.id.trip_location_start, "field 'tvLocationStart'", TextView.class);
        target.tvLocationEnd = Utils.findRequiredViewAsType(source, R.id.trip_location_end, "field 'tvLocationEnd'", TextView.class);
        target.tripLocations = Utils.findRequiredView(source, R.id.trip_locations, "field 'tripLocations'");
    }

    @Override
    public void unbind() {
        SummaryItineraryCard target = this.target;
        // The target is cleared before the fields, so any further unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.titleArrow = null;
        target.tvLabel = null;
        target.tvScore = null;
        target.tvDate = null;
        target.tvLocationStart = null;
        target.tvLocationEnd = null;
        target.tripLocations = null;
    }
}
