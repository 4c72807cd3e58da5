/*
 * Wraps the item_day_score layout, rooted in a ConstraintLayout, in an object holding two text
 * views, two plain views and a LinearLayout. inflate builds the layout and passes its root to
 * bind, which looks up each child by id, stops at the first missing one and throws with its
 * resource name, or else builds the instance.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;

public final class DayScoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dayDate;

  @NonNull
  public final MaterialTextView dayName;

  /**
   * Held as a plain View, as is dayScoreBackground, so any view type under day_score or
   * day_score_bg is accepted.
   */
  @NonNull
  public final View dayScore;

  @NonNull
  public final View dayScoreBackground;

  @NonNull
  public final LinearLayout itemContent;

  /**
   * Private, so only bind, after its null checks, creates instances.
   */
  private DayScoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dayDate, @NonNull MaterialTextView dayName,
      @NonNull View dayScore, @NonNull View dayScoreBackground,
      @NonNull LinearLayout itemContent) {
    this.rootView = rootView;
    this.dayDate = dayDate;
    this.dayName = dayName;
    this.dayScore = dayScore;
    this.dayScoreBackground = dayScoreBackground;
    this.itemContent = itemContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind then casts.
    View root = inflater.inflate(R.layout.item_day_score, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayScoreItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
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
      View dayScore = rootView.findViewById(id);
      if (dayScore == null) {
        break missingId;
      }

      id = R.id.day_score_bg;
      View dayScoreBackground = rootView.findViewById(id);
      if (dayScoreBackground == null) {
        break missingId;
      }

      id = R.id.item_content;
      LinearLayout itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      // The root given to bind must be a ConstraintLayout or this cast throws ClassCastException.
      return new DayScoreItemBinding((ConstraintLayout) rootView, dayDate, dayName,
          dayScore, dayScoreBackground, itemContent);
    }
    // If item_content is the missing one, the four earlier lookups succeed, id stays
    // R.id.item_content and the message ends in package:id/item_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
