package com.velvitix.gecoair.view.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.velvitix.gecoair.R;

public class SummaryItineraryCard_ViewBinding implements Unbinder {
    private SummaryItineraryCard target;

    public SummaryItineraryCard_ViewBinding(SummaryItineraryCard target, View source) {
        this.target = target;

        // The ids must match the @BindView ids on the card's fields. titleArrow and tripLocations
        // are plain View fields, so they are looked up without a class argument; the rest pass
        // TextView.class.
        target.tvTitle = c_2.d(source, R.id.trip_title, "field 'tvTitle'", TextView.class);
        target.titleArrow = c_2.c(source, R.id.trip_arrow, "field 'titleArrow'");
        target.tvLabel = c_2.d(source, R.id.trip_label, "field 'tvLabel'", TextView.class);
        target.tvScore = c_2.d(source, R.id.trip_score, "field 'tvScore'", TextView.class);
        target.tvDate = c_2.d(source, R.id.trip_date, "field 'tvDate'", TextView.class);
        target.tvLocationStart = c_2.d(source, R.id.trip_location_start, "field 'tvLocationStart'", TextView.class);
        target.tvLocationEnd = c_2.d(source, R.id.trip_location_end, "field 'tvLocationEnd'", TextView.class);
        target.tripLocations = c_2.c(source, R.id.trip_locations, "field 'tripLocations'");
    }
}
