/*
 * Builds the navigation request that leads from the carpooling screen to the ongoing-trip screen,
 * carrying one integer title resource. The static factory creates an ActionToTripOngoing, which
 * keeps its argument in a map. The navigation library reads getActionId for the action and
 * getArguments for the Bundle given to the target. equals, hashCode and toString all read that
 * same stored value and action id.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;

import java.util.HashMap;

public class CarpoolingFragmentDirections {
  public static ActionToTripOngoing actionToTripOngoing(int titleRes) {
    return new ActionToTripOngoing(titleRes);
  }

  @SuppressWarnings("unchecked")
  public static class ActionToTripOngoing implements NavDirections {
    /**
     * Keyed by argument name; the only constructor is private and always stores "titleRes", so the
     * presence checks below always find it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToTripOngoing(int titleRes) {
      this.arguments.put("titleRes", titleRes);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("titleRes")) {
        int titleRes = (int) arguments.get("titleRes");
        __result.putInt("titleRes", titleRes);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_carpoolingFragment_to_tripOngoingFragment;
    }

    @SuppressWarnings("unchecked")
    public int getTitleRes() {
      // Unboxes the stored Integer, which relies on the constructor having put the key.
      return (int) arguments.get("titleRes");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionToTripOngoing that = (ActionToTripOngoing) object;
        if (arguments.containsKey("titleRes") != that.arguments.containsKey("titleRes")) {
          return false;
        }
        if (getTitleRes() != that.getTitleRes()) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines title and action id with the multiplier 31, so two actions that are equal under
      // equals give the same hash.
      result = 31 * result + getTitleRes();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCarpoolingFragmentToTripOngoingFragment(actionId=" + getActionId() + "){"
          + "titleRes=" + getTitleRes()
          + "}";
    }
  }
}
