/*
 * Binds a view tree whose root is a LinearLayout to two image buttons and two AutoFormatTextView
 * fields. The class has no inflate method, so callers must pass an existing view to bind. Bind
 * looks up bt_validate_prediction, bt_wrong_prediction, explanation_text and text in that order,
 * and throws as soon as one is missing.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

/**
 * A view binding class.
 */
public final class PredictionFeedbackBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton validatePredictionButton;

  @NonNull
  public final ImageButton wrongPredictionButton;

  @NonNull
  public final AutoFormatTextView explanationText;

  @NonNull
  public final AutoFormatTextView text;

  /**
   * Only bind constructs this, after every lookup has succeeded.
   */
  private PredictionFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton validatePredictionButton, @NonNull ImageButton wrongPredictionButton,
      @NonNull AutoFormatTextView explanationText, @NonNull AutoFormatTextView text) {
    this.rootView = rootView;
    this.validatePredictionButton = validatePredictionButton;
    this.wrongPredictionButton = wrongPredictionButton;
    this.explanationText = explanationText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must already contain all four ids. Lookups search rootView and its
   * descendants.
   */
  @NonNull
  public static PredictionFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.bt_validate_prediction;
      ImageButton validatePredictionButton = rootView.findViewById(id);
      if (validatePredictionButton == null) {
        break missingId;
      }

      id = R.id.bt_wrong_prediction;
      ImageButton wrongPredictionButton = rootView.findViewById(id);
      if (wrongPredictionButton == null) {
        break missingId;
      }

      id = R.id.explanation_text;
      AutoFormatTextView explanationText = rootView.findViewById(id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.text;
      AutoFormatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout; this check comes only after all four
      // ids have been found.
      return new PredictionFeedbackBinding((LinearLayout) rootView, validatePredictionButton,
          wrongPredictionButton, explanationText, text);
    }
    // Reached only through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
