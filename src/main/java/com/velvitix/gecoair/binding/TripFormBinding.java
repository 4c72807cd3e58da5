/*
 * Wraps an already built trip form, rooted in a ConstraintLayout, in an object holding two address
 * inputs with a button beside each, a start hour button, a recurrence switch, six transport
 * buttons and two labels. There is only bind and no inflate, so instances come from a view that
 * already exists; WeatherAddTripBinding gets one by passing the view it finds under trip_form.
 * bind checks each child by id in a fixed order, throws at the first missing one with that id's
 * resource name, and otherwise returns an instance whose child fields are all non-null.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.velvitix.gecoair.R;

public final class TripFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed AutoCompleteTextView, so the view under bt_end_address must be one; the id alone does
   * not set the type, and a mismatch throws ClassCastException in bind.
   */
  @NonNull
  public final AutoCompleteTextView endAddressInput;

  @NonNull
  public final ImageButton endAddressHereButton;

  @NonNull
  public final AutoCompleteTextView startAddressInput;

  @NonNull
  public final ImageButton startAddressHereButton;

  @NonNull
  public final AppCompatButton startHourButton;

  /**
   * A SwitchMaterial, so the view under bt_switch_recurrent must be that Material switch class or
   * a subclass of it.
   */
  @NonNull
  public final SwitchMaterial recurrentSwitch;

  /**
   * One of six ImageButton fields, one per transport id; each is looked up and null-checked on its
   * own, so a missing one names its own id.
   */
  @NonNull
  public final ImageButton bikeButton;

  @NonNull
  public final ImageButton carButton;

  @NonNull
  public final ImageButton commonsButton;

  @NonNull
  public final ImageButton kickScooterButton;

  @NonNull
  public final ImageButton motoButton;

  @NonNull
  public final ImageButton walkButton;

  @NonNull
  public final TextView startHourLabel;

  @NonNull
  public final TextView transportSelectionLabel;

  /**
   * Private, so only bind creates instances, after every argument has been found.
   */
  private TripFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView endAddressInput, @NonNull ImageButton endAddressHereButton,
      @NonNull AutoCompleteTextView startAddressInput, @NonNull ImageButton startAddressHereButton,
      @NonNull AppCompatButton startHourButton, @NonNull SwitchMaterial recurrentSwitch,
      @NonNull ImageButton bikeButton, @NonNull ImageButton carButton,
      @NonNull ImageButton commonsButton, @NonNull ImageButton kickScooterButton,
      @NonNull ImageButton motoButton, @NonNull ImageButton walkButton,
      @NonNull TextView startHourLabel, @NonNull TextView transportSelectionLabel) {
    this.rootView = rootView;
    this.endAddressInput = endAddressInput;
    this.endAddressHereButton = endAddressHereButton;
    this.startAddressInput = startAddressInput;
    this.startAddressHereButton = startAddressHereButton;
    this.startHourButton = startHourButton;
    this.recurrentSwitch = recurrentSwitch;
    this.bikeButton = bikeButton;
    this.carButton = carButton;
    this.commonsButton = commonsButton;
    this.kickScooterButton = kickScooterButton;
    this.motoButton = motoButton;
    this.walkButton = walkButton;
    this.startHourLabel = startHourLabel;
    this.transportSelectionLabel = transportSelectionLabel;
  }

  /**
   * Returns the ConstraintLayout that bind cast the root to; WeatherAddTripBinding passes its
   * trip_form view as that root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Needs rootView to be a ConstraintLayout, since the return casts it; a root of another type
   * fails there after all fourteen lookups pass.
   */
  @NonNull
  public static TripFormBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_end_address;
      // Lookups run in this order and the first miss ends them, so a form missing several views
      // reports only the earliest in this sequence.
      AutoCompleteTextView endAddressInput = rootView.findViewById(id);
      if (endAddressInput == null) {
        break missingId;
      }

      id = R.id.bt_end_address_here;
      ImageButton endAddressHereButton = rootView.findViewById(id);
      if (endAddressHereButton == null) {
        break missingId;
      }

      id = R.id.bt_start_address;
      AutoCompleteTextView startAddressInput = rootView.findViewById(id);
      if (startAddressInput == null) {
        break missingId;
      }

      id = R.id.bt_start_address_here;
      ImageButton startAddressHereButton = rootView.findViewById(id);
      if (startAddressHereButton == null) {
        break missingId;
      }

      id = R.id.bt_start_hour;
      AppCompatButton startHourButton = rootView.findViewById(id);
      if (startHourButton == null) {
        break missingId;
      }

      id = R.id.bt_switch_recurrent;
      SwitchMaterial recurrentSwitch = rootView.findViewById(id);
      if (recurrentSwitch == null) {
        break missingId;
      }

      id = R.id.bt_transport_bike;
      ImageButton bikeButton = rootView.findViewById(id);
      if (bikeButton == null) {
        break missingId;
      }

      id = R.id.bt_transport_car;
      ImageButton carButton = rootView.findViewById(id);
      if (carButton == null) {
        break missingId;
      }

      id = R.id.bt_transport_commons;
      ImageButton commonsButton = rootView.findViewById(id);
      if (commonsButton == null) {
        break missingId;
      }

      id = R.id.bt_transport_kickscooter;
      ImageButton kickScooterButton = rootView.findViewById(id);
      if (kickScooterButton == null) {
        break missingId;
      }

      id = R.id.bt_transport_moto;
      ImageButton motoButton = rootView.findViewById(id);
      if (motoButton == null) {
        break missingId;
      }

      id = R.id.bt_transport_walk;
      ImageButton walkButton = rootView.findViewById(id);
      if (walkButton == null) {
        break missingId;
      }

      id = R.id.start_hour_label;
      TextView startHourLabel = rootView.findViewById(id);
      if (startHourLabel == null) {
        break missingId;
      }

      id = R.id.transport_selection_label;
      TextView transportSelectionLabel = rootView.findViewById(id);
      if (transportSelectionLabel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the instance is built from those
      // locals plus the cast root.
      return new TripFormBinding((ConstraintLayout) rootView, endAddressInput, endAddressHereButton,
          startAddressInput, startAddressHereButton, startHourButton, recurrentSwitch, bikeButton,
          carButton, commonsButton, kickScooterButton, motoButton, walkButton, startHourLabel,
          transportSelectionLabel);
    }
    // If bt_transport_car is missing, the six earlier lookups succeed, id stays
    // R.id.bt_transport_car and the message ends in package:id/bt_transport_car.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
