/*
 * Wraps an already inflated layout whose root is a LinearLayout and exposes its image and three
 * text children as typed fields. Callers get an instance only through bind, which looks each child
 * up once, so the fields need no further findViewById calls and are never null afterwards.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class CityPeaksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cityImage;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView cityNbPeaks;

  @NonNull
  public final TextView peaksUnit;

  private CityPeaksBinding(@NonNull LinearLayout rootView, @NonNull ImageView cityImage,
      @NonNull TextView cityName, @NonNull TextView cityNbPeaks, @NonNull TextView peaksUnit) {
    this.rootView = rootView;
    this.cityImage = cityImage;
    this.cityName = cityName;
    this.cityNbPeaks = cityNbPeaks;
    this.peaksUnit = peaksUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityPeaksBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Children are checked in a fixed order and the first missing one leaves this block, so only
    // that one is named in the exception even if others are missing too.
    missingId: {
      id = R.id.city_image;
      ImageView cityImage = rootView.findViewById(id);
      if (cityImage == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = rootView.findViewById(id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.city_nb_peaks;
      TextView cityNbPeaks = rootView.findViewById(id);
      if (cityNbPeaks == null) {
        break missingId;
      }

      id = R.id.peaks_unit;
      TextView peaksUnit = rootView.findViewById(id);
      if (peaksUnit == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new CityPeaksBinding((LinearLayout) rootView, cityImage, cityName, cityNbPeaks,
          peaksUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
