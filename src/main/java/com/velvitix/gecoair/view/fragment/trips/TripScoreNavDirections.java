/*
 * Supplies two navigation actions with no arguments, one to the trip edit dialog and one to the
 * trip score help dialog, each wrapping only its action id.
 */
package com.velvitix.gecoair.view.fragment.trips;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;

public class TripScoreNavDirections {
  @NonNull
  public static NavDirections actionToTripEditDialog() {
    return new ActionOnlyNavDirections(R.id.action_to_tripEditDialog);
  }

  @NonNull
  public static NavDirections actionToDialogHelpTripScore() {
    return new ActionOnlyNavDirections(R.id.action_to_dialogHelpTripScore);
  }
}
