/*
 * Binds a trip form with start and end address fields, each an AutoCompleteTextView paired with an
 * ImageButton. inflate creates the form and passes it to bind. bind looks up the four ids, the end
 * pair before the start pair, and throws with the first missing id's name. Otherwise the
 * references are kept in final fields.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvitix.gecoair.R;

import androidx.viewbinding.ViewBinding;

public final class ViewStartEndTripFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id bt_end_address: field names drop the bt_ prefix, so search the layout for
   * the prefixed id when tracing this field.
   */
  @NonNull
  public final AutoCompleteTextView endAddress;

  @NonNull
  public final ImageButton endAddressHere;

  @NonNull
  public final AutoCompleteTextView startAddress;

  @NonNull
  public final ImageButton startAddressHere;

  private ViewStartEndTripFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView endAddress, @NonNull ImageButton endAddressHere,
      @NonNull AutoCompleteTextView startAddress, @NonNull ImageButton startAddressHere) {
    this.rootView = rootView;
    this.endAddress = endAddress;
    this.endAddressHere = endAddressHere;
    this.startAddress = startAddress;
    this.startAddressHere = startAddressHere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStartEndTripFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_start_end_trip_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Because the end fields are checked first, a layout
   * missing both bt_start_address and bt_end_address reports bt_end_address.
   */
  @NonNull
  public static ViewStartEndTripFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.bt_end_address;
      AutoCompleteTextView endAddress = rootView.findViewById(id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.bt_end_address_here;
      ImageButton endAddressHere = rootView.findViewById(id);
      if (endAddressHere == null) {
        break missingId;
      }

      id = R.id.bt_start_address;
      AutoCompleteTextView startAddress = rootView.findViewById(id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.bt_start_address_here;
      ImageButton startAddressHere = rootView.findViewById(id);
      if (startAddressHere == null) {
        break missingId;
      }

      // Arguments go end address, end button, start address, start button; the two
      // AutoCompleteTextView and two ImageButton parameters share types, so a swap would compile
      // silently.
      return new ViewStartEndTripFormBinding((ConstraintLayout) rootView, endAddress, endAddressHere,
          startAddress, startAddressHere);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
