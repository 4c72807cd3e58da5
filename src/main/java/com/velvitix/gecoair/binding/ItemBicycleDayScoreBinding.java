/*
 * Binds the item_bicycle_day_score layout, a ConstraintLayout row holding a day name, a date, a
 * score image, a score background view and an inner content container. All five children are
 * direct lookups with no nested bindings, resolved by bind in a fixed order after inflate creates
 * the layout. A binding exists only when all five are found; otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;

public final class ItemBicycleDayScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dayDate;

  @NonNull
  public final MaterialTextView dayName;

  @NonNull
  public final ImageView dayScore;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dayScoreBg;

  @NonNull
  public final LinearLayout itemContent;

  private ItemBicycleDayScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dayDate, @NonNull MaterialTextView dayName,
      @NonNull ImageView dayScore, @NonNull View dayScoreBg, @NonNull LinearLayout itemContent) {
    this.rootView = rootView;
    this.dayDate = dayDate;
    this.dayName = dayName;
    this.dayScore = dayScore;
    this.dayScoreBg = dayScoreBg;
    this.itemContent = itemContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBicycleDayScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params; the addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.item_bicycle_day_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBicycleDayScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow this order; if both day_date and day_score are missing, only day_date is
      // reported.
      id = R.id.day_date;
      MaterialTextView dayDate = rootView.findViewById(R.id.day_date);
      if (dayDate == null) {
        break missingId;
      }

      id = R.id.day_name;
      MaterialTextView dayName = rootView.findViewById(R.id.day_name);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.day_score;
      // If the view with ID day_score is not an ImageView, the generic findViewById assignment
      // throws ClassCastException instead of breaking out.
      ImageView dayScore = rootView.findViewById(R.id.day_score);
      if (dayScore == null) {
        break missingId;
      }

      id = R.id.day_score_bg;
      View dayScoreBg = rootView.findViewById(R.id.day_score_bg);
      if (dayScoreBg == null) {
        break missingId;
      }

      id = R.id.item_content;
      LinearLayout itemContent = rootView.findViewById(R.id.item_content);
      if (itemContent == null) {
        break missingId;
      }

      return new ItemBicycleDayScoreBinding((ConstraintLayout) rootView, dayDate, dayName, dayScore,
          dayScoreBg, itemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
