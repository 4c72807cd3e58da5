/*
 * Holds the row shown for a trip still in progress. It binds through the base holder, moves the
 * click from the row content to the click view, and sets the score wheel to indeterminate.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.view.View;

import butterknife.BindView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.adapter.SimpleBaseAdapter;
import com.velvitix.gecoair.view.widgets.charts.WheelProgressView;

public class DailyTripOngoingItemHolder extends SimpleBaseAdapter.BaseItemHolder<Object> {
    @BindView(R.id.clickView) View mClickView;

    public DailyTripOngoingItemHolder(View v) {
        super(v);
    }

    public void bindOngoing(Object t, SimpleBaseAdapter.OnItemClickListener<Object> onTravelClick) {
        super.bind(t, onTravelClick, null);
        // Clicks on the content are cleared so only mClickView reacts, and with a null listener
        // neither does.
        mContent.setOnClickListener(null);
        if (onTravelClick != null) {
            mClickView.setOnClickListener(v -> onTravelClick.onItemClick(t));
        }
        else {
            mClickView.setOnClickListener(null);
        }
        // The score view is looked up on each bind rather than held in a field, and must be a
        // WheelProgressView.
        WheelProgressView wpv = itemView.findViewById(R.id.score);
        wpv.setIndeterminate(true);
    }
}
