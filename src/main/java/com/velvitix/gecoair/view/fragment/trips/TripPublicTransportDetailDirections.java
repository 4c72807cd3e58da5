/*
 * Provides the navigation action, with no arguments, that opens the trip edit dialog from the
 * public transport trip detail screen.
 */
package com.velvitix.gecoair.view.fragment.trips;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;

public class TripPublicTransportDetailDirections {
  public static NavDirections actionToTripEditDialog() {
    return new ActionOnlyNavDirections(R.id.action_tripPublicTransportDetail_to_tripEditDialog);
  }
}
