/*
 * Binds a LinearLayout-rooted view tree to a warning text, a progress bar, a nested gauge binding
 * and two image views. The class has no inflate method, so it only works on a view the caller
 * already holds. Bind looks up air_quality_warning, main_loader, quality_gauge,
 * verygood_quality_bg and verygood_quality_fg in that order. It throws for the first one missing
 * and otherwise passes them to the private constructor.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

/**
 * A view binding class.
 */
public final class QualityHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView airQualityWarning;

  /**
   * Filled from the view with id main_loader; the field name differs from the id.
   */
  @NonNull
  public final ProgressBar loader;

  /**
   * A nested binding created from the quality_gauge view, not the raw view itself.
   */
  @NonNull
  public final QualityGaugeBinding qualityGauge;

  @NonNull
  public final ImageView verygoodQualityBg;

  @NonNull
  public final ImageView verygoodQualityFg;

  /**
   * Called only from bind, so every field is non-null once the object exists.
   */
  private QualityHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView airQualityWarning, @NonNull ProgressBar loader,
      @NonNull QualityGaugeBinding qualityGauge, @NonNull ImageView verygoodQualityBg,
      @NonNull ImageView verygoodQualityFg) {
    this.rootView = rootView;
    this.airQualityWarning = airQualityWarning;
    this.loader = loader;
    this.qualityGauge = qualityGauge;
    this.verygoodQualityBg = verygoodQualityBg;
    this.verygoodQualityFg = verygoodQualityFg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires every listed id somewhere under rootView. The first one absent ends the lookups and
   * leads to the exception below.
   */
  @NonNull
  public static QualityHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.air_quality_warning;
      TextView airQualityWarning = rootView.findViewById(id);
      if (airQualityWarning == null) {
        break missingId;
      }

      id = R.id.main_loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.quality_gauge;
      View qualityGauge = rootView.findViewById(id);
      if (qualityGauge == null) {
        break missingId;
      }
      // Binding the gauge here means a missing id inside the gauge sub-layout is reported before
      // either image view is checked.
      QualityGaugeBinding binding_qualityGauge = QualityGaugeBinding.bind(qualityGauge);

      id = R.id.verygood_quality_bg;
      ImageView verygoodQualityBg = rootView.findViewById(id);
      if (verygoodQualityBg == null) {
        break missingId;
      }

      id = R.id.verygood_quality_fg;
      ImageView verygoodQualityFg = rootView.findViewById(id);
      if (verygoodQualityFg == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout.
      return new QualityHeaderBinding((LinearLayout) rootView, airQualityWarning, loader,
          binding_qualityGauge, verygoodQualityBg, verygoodQualityFg);
    }
    // For example, if only main_loader is missing, id is still R.id.main_loader and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
