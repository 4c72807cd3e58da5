/*
 * Card layout that exposes its label, score, date, start and end locations, title and arrow views
 * as public fields for callers to fill. ButterKnife fills these fields in onFinishInflate, so they
 * stay null until the card's children have been inflated.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;

public class SummaryItineraryCard extends ConstraintLayout
{
    @BindView(R.id.trip_label) public TextView tvLabel;
    @BindView(R.id.trip_score) public TextView tvScore;
    @BindView(R.id.trip_date) public TextView tvDate;
    @BindView(R.id.trip_location_start) public TextView tvLocationStart;
    @BindView(R.id.trip_location_end) public TextView tvLocationEnd;
    @BindView(R.id.trip_locations) public View tripLocations;
    @BindView(R.id.trip_title) public TextView tvTitle;
    @BindView(R.id.trip_arrow) public View titleArrow;

    public SummaryItineraryCard(Context context, AttributeSet attrs)
    {
        // Delegates with a default style attribute of 0.
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    public SummaryItineraryCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
