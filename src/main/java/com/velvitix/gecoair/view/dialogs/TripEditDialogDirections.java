/*
 * Builds the navigation action from the trip-edit dialog to the add-vehicle fragment. The action
 * carries one optional boolean, fromEdit. When fromEdit is absent from the map, both getArguments
 * and getFromEdit fall back to true. equals and hashCode combine the flag with the action id.
 */
package com.velvitix.gecoair.view.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;

import java.util.HashMap;

public class TripEditDialogDirections {
  @NonNull
  public static ActionToAddVehicle actionToAddVehicle() {
    return new ActionToAddVehicle();
  }

  /**
   * Its constructor is private, so instances come only from actionToAddVehicle.
   */
  public static class ActionToAddVehicle implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToAddVehicle() {
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The default is still written, as true, so the destination always receives a fromEdit
      // value.
      if (arguments.containsKey("fromEdit")) {
        boolean fromEdit = (boolean) arguments.get("fromEdit");
        __result.putBoolean("fromEdit", fromEdit);
      } else {
        __result.putBoolean("fromEdit", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_tripEditDialog_to_addVehicleFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromEdit() {
      // Same true default as getArguments, so the getter and the bundle agree.
      return arguments.containsKey("fromEdit") ? (boolean) arguments.get("fromEdit") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToAddVehicle that = (ActionToAddVehicle) object;
      if (arguments.containsKey("fromEdit") != that.arguments.containsKey("fromEdit")) {
        return false;
      }
      if (getFromEdit() != that.getFromEdit()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With fromEdit true: 31*1+1 = 32, then 32*31 plus the action id.
      result = 31 * result + (getFromEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTripEditDialogToAddVehicleFragment(actionId=" + getActionId() + "){"
          + "fromEdit=" + getFromEdit()
          + "}";
    }
  }
}
