/*
 * Turns a view tree rooted at a ConfidentialityWhereView into eleven typed child references: ten
 * plain views plus the header, which is wrapped in a HeaderInfoBinding. bind is the only way to
 * build an instance. It resolves the ids one by one, in the same order as the constructor
 * parameters, and stops at the first one that is absent. The fields are final and set once in the
 * private constructor, so a binding stays tied to the tree it was bound to, and a rebuilt tree
 * needs a new bind call.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.confidentiality.ConfidentialityWhereView;

public final class ConfidentialityWhereBinding implements ViewBinding {
  @NonNull
  private final ConfidentialityWhereView rootView;

  @NonNull
  public final ImageView endTripIcon;

  @NonNull
  public final HeaderInfoBinding header;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final TextView shareTripStatus;

  @NonNull
  public final Switch shareTripSwitch;

  @NonNull
  public final ImageView startTripIcon;

  @NonNull
  public final TextView tripEndPlace;

  @NonNull
  public final ConstraintLayout tripForm;

  @NonNull
  public final ImageView tripIcon;

  @NonNull
  public final LinearLayout tripStartEndBloc;

  @NonNull
  public final TextView tripStartPlace;

  private ConfidentialityWhereBinding(@NonNull ConfidentialityWhereView rootView,
      @NonNull ImageView endTripIcon, @NonNull HeaderInfoBinding header,
      @NonNull LinearLayout itemContent, @NonNull TextView shareTripStatus,
      @NonNull Switch shareTripSwitch, @NonNull ImageView startTripIcon,
      @NonNull TextView tripEndPlace, @NonNull ConstraintLayout tripForm,
      @NonNull ImageView tripIcon, @NonNull LinearLayout tripStartEndBloc,
      @NonNull TextView tripStartPlace) {
    this.rootView = rootView;
    this.endTripIcon = endTripIcon;
    this.header = header;
    this.itemContent = itemContent;
    this.shareTripStatus = shareTripStatus;
    this.shareTripSwitch = shareTripSwitch;
    this.startTripIcon = startTripIcon;
    this.tripEndPlace = tripEndPlace;
    this.tripForm = tripForm;
    this.tripIcon = tripIcon;
    this.tripStartEndBloc = tripStartEndBloc;
    this.tripStartPlace = tripStartPlace;
  }

  @Override
  @NonNull
  public ConfidentialityWhereView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfidentialityWhereBinding bind(@NonNull View rootView) {
    // Always set just before its lookup, so that when a null check breaks out it still holds the
    // id that failed and feeds the message below.
    int id;
    missingId: {
      id = R.id.end_trip_icon;
      ImageView endTripIcon = rootView.findViewById(id);
      if (endTripIcon == null) {
        break missingId;
      }

      // Kept as a plain View because it is only handed on to HeaderInfoBinding.bind, which
      // resolves the header's own children from it.
      View header;
      id = R.id.header;
      header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderInfoBinding binding_header = HeaderInfoBinding.bind(header);

      id = R.id.item_content;
      LinearLayout itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.shareTripStatus;
      TextView shareTripStatus = rootView.findViewById(id);
      if (shareTripStatus == null) {
        break missingId;
      }

      id = R.id.shareTripSwitch;
      // Typed as the platform android.widget.Switch, so a layout that puts a different switch
      // class under this id fails this assignment with a ClassCastException.
      Switch shareTripSwitch = rootView.findViewById(id);
      if (shareTripSwitch == null) {
        break missingId;
      }

      id = R.id.start_trip_icon;
      ImageView startTripIcon = rootView.findViewById(id);
      if (startTripIcon == null) {
        break missingId;
      }

      id = R.id.trip_end_place;
      TextView tripEndPlace = rootView.findViewById(id);
      if (tripEndPlace == null) {
        break missingId;
      }

      id = R.id.trip_form;
      ConstraintLayout tripForm = rootView.findViewById(id);
      if (tripForm == null) {
        break missingId;
      }

      id = R.id.trip_icon;
      ImageView tripIcon = rootView.findViewById(id);
      if (tripIcon == null) {
        break missingId;
      }

      id = R.id.trip_start_end_bloc;
      LinearLayout tripStartEndBloc = rootView.findViewById(id);
      if (tripStartEndBloc == null) {
        break missingId;
      }

      id = R.id.trip_start_place;
      TextView tripStartPlace = rootView.findViewById(id);
      if (tripStartPlace == null) {
        break missingId;
      }

      // Worked case: if trip_form were absent, the lookups from end_trip_icon through
      // trip_end_place succeed, id is set to R.id.trip_form, the null check breaks, and the
      // message names that resource. trip_icon and the later ids are never tried.
      return new ConfidentialityWhereBinding((ConfidentialityWhereView) rootView, endTripIcon,
          binding_header, itemContent, shareTripStatus, shareTripSwitch, startTripIcon,
          tripEndPlace, tripForm, tripIcon, tripStartEndBloc, tripStartPlace);
    }
    // getResourceName returns the package-qualified name in the form package:type/entry, so the
    // message shows a readable id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
