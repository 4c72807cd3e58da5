/*
 * Binds the view_air_quality_pollutant layout, whose root is a ConstraintLayout, into three typed
 * fields. Inflate builds the layout and then calls bind. Bind finds circle, index_circle and
 * place_label in that order, throws on the first one missing, and otherwise passes all three to
 * the private constructor.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

/**
 * A view binding class for the layout <code>view_air_quality_pollutant.xml</code>
 */
public final class AirQualityPollutantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout circle;

  @NonNull
  public final ImageView indexCircle;

  @NonNull
  public final AutoFormatTextView placeLabel;

  /**
   * Called only from bind once all three views are found, so none of the fields is null.
   */
  private AirQualityPollutantBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout circle, @NonNull ImageView indexCircle,
      @NonNull AutoFormatTextView placeLabel) {
    this.rootView = rootView;
    this.circle = circle;
    this.indexCircle = indexCircle;
    this.placeLabel = placeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirQualityPollutantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand only when asked; a null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.view_air_quality_pollutant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirQualityPollutantBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.circle;
      // Looked up inside rootView's subtree; a view of a different type under this id throws
      // ClassCastException.
      FrameLayout circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.index_circle;
      ImageView indexCircle = rootView.findViewById(id);
      if (indexCircle == null) {
        break missingId;
      }

      id = R.id.place_label;
      AutoFormatTextView placeLabel = rootView.findViewById(id);
      if (placeLabel == null) {
        break missingId;
      }

      // The root cast happens last, so a root of the wrong type is reported only after all three
      // ids have been found.
      return new AirQualityPollutantBinding((ConstraintLayout) rootView, circle, indexCircle,
          placeLabel);
    }
    // id still holds the id that failed. For example, if circle and index_circle exist, the
    // message names place_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
