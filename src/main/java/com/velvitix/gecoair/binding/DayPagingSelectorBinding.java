/*
 * Gives typed access to the two children of a DayPagingSelector: a RecyclerView of day scores and
 * a month label. bind checks days_scores and then selected_month, returning a binding only when
 * both are present. There is no inflate method, so the root view must come from elsewhere.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.DayPagingSelector;

public final class DayPagingSelectorBinding implements ViewBinding {
  @NonNull
  private final DayPagingSelector rootView;

  @NonNull
  public final RecyclerView daysScores;

  @NonNull
  public final TextView selectedMonth;

  private DayPagingSelectorBinding(@NonNull DayPagingSelector rootView,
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
  public static DayPagingSelectorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    // If days_scores is missing, selected_month is never searched, so the message names only the
    // first gap.
    missingId: {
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

      // The root is cast to DayPagingSelector, which throws ClassCastException if a different View
      // was passed in.
      return new DayPagingSelectorBinding((DayPagingSelector) rootView, daysScores, selectedMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
