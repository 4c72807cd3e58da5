/*
 * Binds the item_air_quality_preview layout, a ConstraintLayout with a label and a quality gauge
 * wrapped in a QualityGaugeBinding, and fails in bind on the first required ID not found.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class ItemAirQualityPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * Built from the view found under quality_gauge, which is looked up as a plain View and passed
   * to QualityGaugeBinding.bind.
   */
  @NonNull
  public final QualityGaugeBinding qualityGauge;

  private ItemAirQualityPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull QualityGaugeBinding qualityGauge) {
    this.rootView = rootView;
    this.label = label;
    this.qualityGauge = qualityGauge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirQualityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_air_quality_preview, parent, false);
    if (attachToParent) {
      // Only reached with a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirQualityPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      // If label is missing, the break leaves id = R.id.label and quality_gauge is never searched.
      TextView label = rootView.findViewById(R.id.label);
      if (label == null) {
        break missingId;
      }

      id = R.id.quality_gauge;
      View qualityGauge = rootView.findViewById(R.id.quality_gauge);
      if (qualityGauge == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate unchanged and are not turned into this class's
      // missing-ID message.
      QualityGaugeBinding binding_qualityGauge = QualityGaugeBinding.bind(qualityGauge);

      return new ItemAirQualityPreviewBinding((ConstraintLayout) rootView, label,
          binding_qualityGauge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
