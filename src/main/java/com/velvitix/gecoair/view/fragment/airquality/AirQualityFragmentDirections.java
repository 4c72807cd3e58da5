/*
 * Builds the argument-free NavDirections for the two navigation actions that leave the air quality
 * screen; each one wraps only an action id.
 */
package com.velvitix.gecoair.view.fragment.airquality;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;

public class AirQualityFragmentDirections {
    @NonNull
    public static NavDirections actionToPhysicalActivity() {
        return new ActionOnlyNavDirections(R.id.action_airQualityFragment_to_physicalActivityFragment);
    }

    @NonNull
    public static NavDirections actionToDialogAtmoIndex() {
        return new ActionOnlyNavDirections(R.id.action_to_dialogATMOIndex);
    }
}
