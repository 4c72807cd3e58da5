/*
 * Maps the exposure day-score item layout onto five typed fields below a ConstraintLayout root.
 * bind resolves each required child of an existing view and throws naming the first missing one;
 * inflate builds item_exposure_day_score and passes its root to bind.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;

public final class DayScoreItemBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView dayDate;

  public final MaterialTextView dayName;

  public final ImageView dayScore;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  public final View dayScoreBg;

  public final LinearLayout itemContent;

  private DayScoreItemBinding2(ConstraintLayout rootView, MaterialTextView dayDate,
      MaterialTextView dayName, ImageView dayScore, View dayScoreBg, LinearLayout itemContent) {
    this.rootView = rootView;
    this.dayDate = dayDate;
    this.dayName = dayName;
    this.dayScore = dayScore;
    this.dayScoreBg = dayScoreBg;
    this.itemContent = itemContent;
  }

  /**
   * Lookups run from day_date to item_content and stop at the first null; the id at that point is
   * what the exception names.
   */
  public static DayScoreItemBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.day_date;
      MaterialTextView dayDate = rootView.findViewById(id);
      if (dayDate == null) {
        break missingId;
      }

      id = R.id.day_name;
      MaterialTextView dayName = rootView.findViewById(id);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.day_score;
      ImageView dayScore = rootView.findViewById(id);
      if (dayScore == null) {
        break missingId;
      }

      id = R.id.day_score_bg;
      View dayScoreBg = rootView.findViewById(id);
      if (dayScoreBg == null) {
        break missingId;
      }

      id = R.id.item_content;
      LinearLayout itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout, which is checked only after all five
      // lookups pass.
      return new DayScoreItemBinding2((ConstraintLayout) rootView, dayDate, dayName, dayScore,
          dayScoreBg, itemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DayScoreItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind gets the item root, which is added to parent only when
    // asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.item_exposure_day_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
