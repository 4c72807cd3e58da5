/*
 * Binds the item_weather_shortcut layout, a ConstraintLayout root holding a forecast image and a
 * forecast label. inflate builds the tree and passes it to bind. bind looks up the image, then the
 * label, and returns the binding only when both exist; otherwise it throws, naming the first
 * missing id.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class ItemWeatherShortcutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView forecastIllu;

  @NonNull
  public final TextView forecastLabel;

  private ItemWeatherShortcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView forecastIllu, @NonNull TextView forecastLabel) {
    this.rootView = rootView;
    this.forecastIllu = forecastIllu;
    this.forecastLabel = forecastLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the addView below attaches the view when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_weather_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherShortcutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.forecast_illu;
      ImageView forecastIllu = rootView.findViewById(id);
      if (forecastIllu == null) {
        break missingId;
      }

      id = R.id.forecast_label;
      TextView forecastLabel = rootView.findViewById(id);
      if (forecastLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found, so a wrong root
      // type shows up as a ClassCastException and not as a missing-view error.
      return new ItemWeatherShortcutBinding((ConstraintLayout) rootView, forecastIllu,
          forecastLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
