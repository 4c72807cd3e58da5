/*
 * Gives typed access to the parts of an already-inflated ConstraintLayout score view: a score
 * text, a percent NoPaddingTextView, a face image and three Space views. bind looks each one up by
 * id in a fixed order. It returns the holder only when all six exist; otherwise it throws with the
 * resource name of the first absent id.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.NoPaddingTextView;

public final class ScoreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView score;

  /**
   * A Space draws nothing, yet bind still requires it, so removing any of the three Space views
   * from the layout makes bind fail.
   */
  @NonNull
  public final Space scoreBottomPosition;

  @NonNull
  public final ImageView scoreFace;

  @NonNull
  public final NoPaddingTextView scorePercent;

  @NonNull
  public final Space scorePlaceholder;

  @NonNull
  public final Space scoreTopPosition;

  private ScoreViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView score,
      @NonNull Space scoreBottomPosition, @NonNull ImageView scoreFace,
      @NonNull NoPaddingTextView scorePercent, @NonNull Space scorePlaceholder,
      @NonNull Space scoreTopPosition) {
    this.rootView = rootView;
    this.score = score;
    this.scoreBottomPosition = scoreBottomPosition;
    this.scoreFace = scoreFace;
    this.scorePercent = scorePercent;
    this.scorePlaceholder = scorePlaceholder;
    this.scoreTopPosition = scoreTopPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this block and skips the return. Because score is checked
    // first, a layout lacking every child reports score.
    missingId: {
      id = R.id.score;
      AppCompatTextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_bottom_position;
      Space scoreBottomPosition = rootView.findViewById(id);
      if (scoreBottomPosition == null) {
        break missingId;
      }

      id = R.id.score_face;
      ImageView scoreFace = rootView.findViewById(id);
      if (scoreFace == null) {
        break missingId;
      }

      id = R.id.score_percent;
      // The assignment casts to NoPaddingTextView, so a plain TextView carrying this id throws
      // ClassCastException rather than being reported as missing.
      NoPaddingTextView scorePercent = rootView.findViewById(id);
      if (scorePercent == null) {
        break missingId;
      }

      id = R.id.score_placeholder;
      Space scorePlaceholder = rootView.findViewById(id);
      if (scorePlaceholder == null) {
        break missingId;
      }

      id = R.id.score_top_position;
      Space scoreTopPosition = rootView.findViewById(id);
      if (scoreTopPosition == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; all six children are known to be present here.
      return new ScoreViewBinding((ConstraintLayout) rootView, score, scoreBottomPosition, scoreFace,
          scorePercent, scorePlaceholder, scoreTopPosition);
    }
    // id names the failed lookup, and its resource name follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
