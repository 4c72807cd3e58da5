/*
 * Wraps the fragment_weather_add_trip layout, rooted in a LinearLayout, in an object holding a
 * validate button, a label, a progress bar and two nested bindings. bind looks up each child by id
 * in order; for toolbar_container and trip_form it passes the found view to
 * ToolbarContainerBinding.bind or TripFormBinding.bind and stores the resulting binding. The first
 * missing id breaks to a single throw, while failures inside the nested binds leave this method
 * directly.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class WeatherAddTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton validateButton;

  @NonNull
  public final TextView mainLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  /**
   * Holds the TripFormBinding built from the trip_form view, so form fields are reached through
   * it, for example tripForm.recurrentSwitch.
   */
  @NonNull
  public final TripFormBinding tripForm;

  private WeatherAddTripBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton validateButton, @NonNull TextView mainLabel,
      @NonNull ProgressBar progressBar, @NonNull ToolbarContainerBinding toolbarContainer,
      @NonNull TripFormBinding tripForm) {
    this.rootView = rootView;
    this.validateButton = validateButton;
    this.mainLabel = mainLabel;
    this.progressBar = progressBar;
    this.toolbarContainer = toolbarContainer;
    this.tripForm = tripForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAddTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's root; parent, if non-null, only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_weather_add_trip, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAddTripBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_validate;
      AppCompatButton validateButton = rootView.findViewById(id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.main_label;
      TextView mainLabel = rootView.findViewById(id);
      if (mainLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs only after the null check; anything this call throws skips the trip_form lookup
      // below.
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      id = R.id.trip_form;
      View tripForm = rootView.findViewById(id);
      if (tripForm == null) {
        break missingId;
      }
      // TripFormBinding.bind casts this view to ConstraintLayout and checks its fourteen children,
      // so a fault inside the form surfaces here with the missing form id, not trip_form.
      TripFormBinding binding_tripForm = TripFormBinding.bind(tripForm);

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new WeatherAddTripBinding((LinearLayout) rootView, validateButton, mainLabel,
          progressBar, binding_toolbarContainer, binding_tripForm);
    }
    // id holds the failed lookup; if progressBar is missing, the two earlier lookups succeed and
    // the message ends in package:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
