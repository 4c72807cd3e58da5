/*
 * Day score adapter for exposure scores: each BaseDayScore row binds through ExposureDayScoreItem
 * with its selected state and a click handler, while other items get the placeholder row.
 */
package com.velvitix.gecoair.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.view.items.ExposureDayScoreItem;
import com.velvitix.gecoair.view.modelviews.BaseDayScore;

/**
 * Adaptateur simple pour les scores journalier.
 */
public class ExposureDayScoreAdapter extends DayScoreAdapter{

    public ExposureDayScoreAdapter(Context context) {
        super(context);
    }

    /**
     * Mirrors the parent's private handler, out of reach here; the click goes nowhere when no
     * listener is set.
     */
    private void onScoreClicked(BaseDayScore score, View view) {
        if (listener != null) {
            listener.onScoreSelected(score);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Placeholder holders are left unbound.
        if (vh instanceof ExposureDayScoreItem) {
            BaseDayScore score = (BaseDayScore)items.get(position);
            ((ExposureDayScoreItem)vh).bind(score, position == selectedPosition, (view) -> onScoreClicked(score, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from a BaseDayScore in DayScoreAdapter.getItemViewType; every other type
        // falls back to the placeholder.
        switch (viewType) {
            case 1:
                return ExposureDayScoreItem.create(inflater, parent);
            default:
                return PlaceholderViewHolder.create(inflater, parent);
        }
    }
}
