/*
 * Holds the views of a LinearLayout-rooted retry screen: a retry button, two image views and a
 * quality gauge held as a nested QualityGaugeBinding. The static bind method resolves each child
 * by ID in a fixed order, stops at the first one missing, and throws with that ID's resource name.
 * The class has no inflate method, so callers must supply an already inflated view.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvitix.gecoair.R;

public final class AirQualityRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final QualityGaugeBinding qualityGauge;

  @NonNull
  public final ImageView verygoodQualityBg;

  @NonNull
  public final ImageView verygoodQualityFg;

  private AirQualityRetryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton retryButton, @NonNull QualityGaugeBinding qualityGauge,
      @NonNull ImageView verygoodQualityBg, @NonNull ImageView verygoodQualityFg) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.qualityGauge = qualityGauge;
    this.verygoodQualityBg = verygoodQualityBg;
    this.verygoodQualityFg = verygoodQualityFg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirQualityRetryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named retryButton but is looked up under bt_retry; checks run in this order
      // and only the first missing ID is reported.
      id = R.id.bt_retry;
      MaterialButton retryButton = rootView.findViewById(R.id.bt_retry);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.quality_gauge;
      View qualityGauge = rootView.findViewById(R.id.quality_gauge);
      if (qualityGauge == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, before the two image views
      // below are looked up.
      QualityGaugeBinding binding_qualityGauge = QualityGaugeBinding.bind(qualityGauge);

      id = R.id.verygood_quality_bg;
      ImageView verygoodQualityBg = rootView.findViewById(R.id.verygood_quality_bg);
      if (verygoodQualityBg == null) {
        break missingId;
      }

      id = R.id.verygood_quality_fg;
      ImageView verygoodQualityFg = rootView.findViewById(R.id.verygood_quality_fg);
      if (verygoodQualityFg == null) {
        break missingId;
      }

      return new AirQualityRetryBinding((LinearLayout) rootView, retryButton, binding_qualityGauge,
          verygoodQualityBg, verygoodQualityFg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
