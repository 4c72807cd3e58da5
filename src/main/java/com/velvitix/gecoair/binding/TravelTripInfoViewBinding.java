/*
 * Gives typed access to the edit and more buttons and to the score, addon, name and time texts
 * inside a TravelTripInfoView. bind is the only factory and works on an existing view. It looks up
 * the six ids in order and returns a binding when all are present; otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.fragment.trips.TravelTripInfoView;

public final class TravelTripInfoViewBinding implements ViewBinding {
  @NonNull
  private final TravelTripInfoView rootView;

  /**
   * Both buttons are ImageButton, so bind's cast fails with ClassCastException if the layout uses
   * another class for bt_edit or bt_more.
   */
  @NonNull
  public final ImageButton btEdit;

  @NonNull
  public final ImageButton btMore;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView travelAddon;

  @NonNull
  public final TextView travelName;

  @NonNull
  public final TextView travelTime;

  private TravelTripInfoViewBinding(@NonNull TravelTripInfoView rootView,
      @NonNull ImageButton btEdit, @NonNull ImageButton btMore, @NonNull TextView score,
      @NonNull TextView travelAddon, @NonNull TextView travelName, @NonNull TextView travelTime) {
    this.rootView = rootView;
    this.btEdit = btEdit;
    this.btMore = btMore;
    this.score = score;
    this.travelAddon = travelAddon;
    this.travelName = travelName;
    this.travelTime = travelTime;
  }

  @Override
  @NonNull
  public TravelTripInfoView getRoot() {
    // Returns the same view given to bind, typed as TravelTripInfoView.
    return rootView;
  }

  @NonNull
  public static TravelTripInfoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_edit;
      ImageButton btEdit = (ImageButton) rootView.findViewById(id);
      if (btEdit == null) {
        break missingId;
      }

      id = R.id.bt_more;
      ImageButton btMore = (ImageButton) rootView.findViewById(id);
      if (btMore == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = (TextView) rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.travel_addon;
      TextView travelAddon = (TextView) rootView.findViewById(id);
      if (travelAddon == null) {
        break missingId;
      }

      id = R.id.travel_name;
      TextView travelName = (TextView) rootView.findViewById(id);
      if (travelName == null) {
        break missingId;
      }

      id = R.id.travel_time;
      TextView travelTime = (TextView) rootView.findViewById(id);
      if (travelTime == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, so only the root cast can still fail.
      return new TravelTripInfoViewBinding((TravelTripInfoView) rootView, btEdit, btMore, score,
          travelAddon, travelName, travelTime);
    }
    // Example: with bt_edit and bt_more present but score missing, id is R.id.score here, so the
    // message names score, and the three text lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
