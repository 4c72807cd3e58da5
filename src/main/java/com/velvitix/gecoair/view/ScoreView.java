/*
 * Text view that shows a numeric score and tints its background drawable with the color that
 * Score.from assigns to that number.
 */
package com.velvitix.gecoair.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.velvitix.gecoair.view.modelviews.Score;

public class ScoreView extends AppCompatTextView {
  public ScoreView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void showScore(Score score, int scoreInt) {
    setText(String.valueOf(scoreInt));
    // SRC_ATOP keeps the background's shape and alpha while replacing its color, so the view needs
    // a background drawable to tint.
    int colorInt = ContextCompat.getColor(getContext(), score.getColorRes());
    getBackground().setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
  }

  public void setScore(int score) {
    Score scoreObj = Score.from(score);
    showScore(scoreObj, score);
  }
}
