/*
 * Holds typed references to the parts of a PollutionScaleView: a center Guideline, the scale image
 * and its picto, the value and unit texts, and a placeholder view. Only bind is offered, so it
 * must be given an existing view whose root is a PollutionScaleView. bind looks up six ids in
 * order and throws on the first missing one.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.PollutionScaleView;

public final class PollutionScaleViewBinding implements ViewBinding {
  @NonNull
  private final PollutionScaleView rootView;

  /**
   * A Guideline is a View subclass, so bind finds and requires it the same way as the visible
   * children.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView scale;

  @NonNull
  public final ImageView scalePicto;

  @NonNull
  public final TextView scaleValue;

  @NonNull
  public final TextView scaleValueUnit;

  @NonNull
  public final View valuePlaceholder;

  private PollutionScaleViewBinding(@NonNull PollutionScaleView rootView,
      @NonNull Guideline guidelineCenter, @NonNull ImageView scale, @NonNull ImageView scalePicto,
      @NonNull TextView scaleValue, @NonNull TextView scaleValueUnit,
      @NonNull View valuePlaceholder) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.scale = scale;
    this.scalePicto = scalePicto;
    this.scaleValue = scaleValue;
    this.scaleValueUnit = scaleValueUnit;
    this.valuePlaceholder = valuePlaceholder;
  }

  @Override
  @NonNull
  public PollutionScaleView getRoot() {
    return rootView;
  }

  @NonNull
  public static PollutionScaleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline_center;
      Guideline guidelineCenter = (Guideline) rootView.findViewById(id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.scale;
      ImageView scale = (ImageView) rootView.findViewById(id);
      if (scale == null) {
        break missingId;
      }

      id = R.id.scale_picto;
      ImageView scalePicto = (ImageView) rootView.findViewById(id);
      if (scalePicto == null) {
        break missingId;
      }

      id = R.id.scale_value;
      TextView scaleValue = (TextView) rootView.findViewById(id);
      if (scaleValue == null) {
        break missingId;
      }

      id = R.id.scale_value_unit;
      TextView scaleValueUnit = (TextView) rootView.findViewById(id);
      if (scaleValueUnit == null) {
        break missingId;
      }

      id = R.id.value_placeholder;
      // No cast is made here, so a view of any class with this id is accepted.
      View valuePlaceholder = rootView.findViewById(id);
      if (valuePlaceholder == null) {
        break missingId;
      }

      // The root cast to PollutionScaleView comes after all six children were found; a root of
      // another type throws ClassCastException here.
      return new PollutionScaleViewBinding((PollutionScaleView) rootView, guidelineCenter, scale,
          scalePicto, scaleValue, scaleValueUnit, valuePlaceholder);
    }
    // Example: with scale_value present and scale_value_unit missing, the exception names
    // scale_value_unit, and value_placeholder is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
