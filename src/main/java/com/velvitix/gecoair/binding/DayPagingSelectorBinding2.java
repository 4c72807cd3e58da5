/*
 * Wraps an existing DayPagingSelector view and exposes its day-score list and month label. There
 * is no inflate method, so the caller supplies a built view, and bind requires that view to
 * contain both ids and to be a DayPagingSelector itself.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.DayPagingSelector;

public final class DayPagingSelectorBinding2 implements ViewBinding {
    @NonNull
    private final DayPagingSelector rootView;

    @NonNull
    public final RecyclerView daysScores;

    @NonNull
    public final TextView selectedMonth;

    private DayPagingSelectorBinding2(@NonNull DayPagingSelector rootView,
                                      @NonNull RecyclerView daysScores, @NonNull TextView selectedMonth) {
        this.rootView = rootView;
        this.daysScores = daysScores;
        this.selectedMonth = selectedMonth;
    }

    @Override
    @NonNull
    public DayPagingSelector getRoot() {
        return rootView;
    }

    @NonNull
    public static DayPagingSelectorBinding2 bind(@NonNull View rootView) {
        // If days_scores is absent, id still holds it when the break leaves the block.
        // selected_month is then never searched, and the message names days_scores.
        int id;
        missingId:
        {
            id = R.id.days_scores;
            RecyclerView daysScores = rootView.findViewById(id);
            if (daysScores == null) {
                break missingId;
            }

            id = R.id.selected_month;
            TextView selectedMonth = rootView.findViewById(id);
            if (selectedMonth == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if bind is given any view type other than
            // DayPagingSelector, even when both children exist.
            return new DayPagingSelectorBinding2((DayPagingSelector) rootView, daysScores, selectedMonth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
