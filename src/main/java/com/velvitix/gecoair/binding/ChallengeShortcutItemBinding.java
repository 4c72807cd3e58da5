/*
 * Wraps the item_challenge_shortcuts layout so callers reach its name text, wheel progress widget
 * and label as typed fields instead of repeated findViewById calls. inflate builds the view tree
 * and hands it straight to bind. bind can also be called on a tree inflated elsewhere, and it
 * looks up the three children in a fixed order, throwing on the first one it does not find.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.charts.WheelProgressView;

public final class ChallengeShortcutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView challengeName;

  @NonNull
  public final WheelProgressView progress;

  @NonNull
  public final TextView label;

  private ChallengeShortcutItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView challengeName, @NonNull WheelProgressView progress,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.challengeName = challengeName;
    this.progress = progress;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_challenge_shortcuts, parent, false);
    // The inflater always gets attach false, so it can use parent to build layout params while the
    // attach is done here by hand; attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeShortcutItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.challenge_name;
      TextView challengeName = rootView.findViewById(id);
      if (challengeName == null) {
        break missingId;
      }

      id = R.id.progress;
      WheelProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The label is found by the platform id android.R.id.text1, not by an id from the app's own
      // R, so the layout must give the label that framework id.
      id = android.R.id.text1;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all three children were found.
      return new ChallengeShortcutItemBinding((LinearLayout) rootView, challengeName, progress,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
