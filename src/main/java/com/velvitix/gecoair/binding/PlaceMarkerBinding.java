/*
 * Binds a place marker view made of a circle frame, an icon and a label under a ConstraintLayout
 * root. With no inflate method, the layout must already be inflated elsewhere and its root passed
 * to bind, which checks the three ids in order and throws with the first missing one's name.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvitix.gecoair.R;

import androidx.viewbinding.ViewBinding;

public final class PlaceMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout circle;

  @NonNull
  public final ImageView placeIcon;

  @NonNull
  public final TextView placeLabel;

  private PlaceMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout circle,
      @NonNull ImageView placeIcon, @NonNull TextView placeLabel) {
    this.rootView = rootView;
    this.circle = circle;
    this.placeIcon = placeIcon;
    this.placeLabel = placeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to create this binding; rootView must be a ConstraintLayout holding circle,
   * place_icon and place_label in its subtree. If circle is absent, the error names it even when
   * the others are also missing.
   */
  @NonNull
  public static PlaceMarkerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.circle;
      FrameLayout circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.place_icon;
      ImageView placeIcon = rootView.findViewById(id);
      if (placeIcon == null) {
        break missingId;
      }

      id = R.id.place_label;
      TextView placeLabel = rootView.findViewById(id);
      if (placeLabel == null) {
        break missingId;
      }

      return new PlaceMarkerBinding((ConstraintLayout) rootView, circle, placeIcon, placeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
