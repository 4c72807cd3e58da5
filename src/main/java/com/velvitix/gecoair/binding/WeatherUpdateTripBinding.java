/*
 * Binds the fragment_weather_update_trip layout into typed references: two buttons, a label, a
 * progress bar and two nested bindings, one for the toolbar and one for the trip form. inflate
 * creates the tree and delegates to bind. bind looks up each id in order and throws, naming the
 * id, at the first one absent. The toolbar's binding is built before the trip_form view is even
 * looked up.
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

public final class WeatherUpdateTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final AppCompatButton validateButton;

  @NonNull
  public final TextView mainLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarContainerBinding toolbar;

  /**
   * Holds a TripFormBinding built from the view under R.id.trip_form, so the form's own children
   * are reached through it.
   */
  @NonNull
  public final TripFormBinding tripForm;

  /**
   * deleteButton and validateButton share a type, so swapping their order here or in the call from
   * bind would compile but bind each field to the other button.
   */
  private WeatherUpdateTripBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton deleteButton, @NonNull AppCompatButton validateButton,
      @NonNull TextView mainLabel, @NonNull ProgressBar progressBar,
      @NonNull ToolbarContainerBinding toolbar, @NonNull TripFormBinding tripForm) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.validateButton = validateButton;
    this.mainLabel = mainLabel;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tripForm = tripForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherUpdateTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather_update_trip, parent, false);
    // A null parent with attachToParent true throws here, and since the attach precedes bind, a
    // later failure leaves the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherUpdateTripBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.bt_delete;
      AppCompatButton deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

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
      // Only the binding built from this view is stored, so it is fetched as a plain View.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarContainerBinding binding_toolbar = ToolbarContainerBinding.bind(toolbar);

      id = R.id.trip_form;
      View tripForm = rootView.findViewById(id);
      if (tripForm == null) {
        break missingId;
      }
      // This is the last lookup, so a missing trip_form is reported only when every earlier view
      // was found.
      TripFormBinding binding_tripForm = TripFormBinding.bind(tripForm);

      // The root must be a LinearLayout, or this cast throws after all six lookups have passed.
      return new WeatherUpdateTripBinding((LinearLayout) rootView, deleteButton, validateButton,
          mainLabel, progressBar, binding_toolbar, binding_tripForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
