/*
 * Wraps the view_water_intensities_legend layout, rooted in a NestedScrollView, in an object
 * holding five image views. inflate builds the layout and passes its root to bind, which looks up
 * each image by id in order, throws at the first missing one with its resource name, and otherwise
 * returns a fully filled instance.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class WaterIntensitiesLegendBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The smiley_1 to smiley_5 ids also appear in AtmoIndexViewBinding, which reads a sixth; each
   * bind searches only its own root, so the two layouts do not clash.
   */
  @NonNull
  public final ImageView smiley1;

  @NonNull
  public final ImageView smiley2;

  @NonNull
  public final ImageView smiley3;

  @NonNull
  public final ImageView smiley4;

  @NonNull
  public final ImageView smiley5;

  /**
   * Private, so only bind creates instances, after all five lookups succeed.
   */
  private WaterIntensitiesLegendBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView smiley1, @NonNull ImageView smiley2, @NonNull ImageView smiley3,
      @NonNull ImageView smiley4, @NonNull ImageView smiley5) {
    this.rootView = rootView;
    this.smiley1 = smiley1;
    this.smiley2 = smiley2;
    this.smiley3 = smiley3;
    this.smiley4 = smiley4;
    this.smiley5 = smiley5;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterIntensitiesLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than parent.
    View root = inflater.inflate(R.layout.view_water_intensities_legend, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterIntensitiesLegendBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.smiley_1;
      ImageView smiley1 = rootView.findViewById(id);
      if (smiley1 == null) {
        break missingId;
      }

      id = R.id.smiley_2;
      ImageView smiley2 = rootView.findViewById(id);
      if (smiley2 == null) {
        break missingId;
      }

      id = R.id.smiley_3;
      ImageView smiley3 = rootView.findViewById(id);
      if (smiley3 == null) {
        break missingId;
      }

      id = R.id.smiley_4;
      ImageView smiley4 = rootView.findViewById(id);
      if (smiley4 == null) {
        break missingId;
      }

      id = R.id.smiley_5;
      ImageView smiley5 = rootView.findViewById(id);
      if (smiley5 == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new WaterIntensitiesLegendBinding((NestedScrollView) rootView, smiley1, smiley2,
          smiley3, smiley4, smiley5);
    }
    // If smiley_4 is missing, the first three lookups succeed and the message ends in
    // package:id/smiley_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
