/*
 * Builds the navigation actions available from the fuel eco-coach screen. All but one static
 * factory forward to the GlobalDirections method of the same name. The remaining factory creates a
 * local action leading to the my-vehicles screen. That action keeps two optional string arguments,
 * selectedVehicleId and selectedVehicleType, in a map filled by chained setters. Its equals,
 * hashCode, toString and getArguments all read that map together with a fixed action id.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

import java.util.HashMap;

public class ConsumptionFuelCoachFragmentDirections {

  /**
   * Private, so only the static factories are used.
   */
  private ConsumptionFuelCoachFragmentDirections() {}

  public static GlobalDirections.WidgetsAddChoicesAction actionGlobalWidgetsAddChoicesFragment(
      boolean fromDashboard) {
    return GlobalDirections.actionGlobalWidgetsAddChoicesFragment(fromDashboard);
  }

  public static GlobalDirections.VehicleDetailsAction actionGlobalVehicleDetailsDialog(Vehicle vehicle) {
    return GlobalDirections.actionGlobalVehicleDetailsDialog(vehicle);
  }

  public static NavDirections actionGlobalDialogSignInForgotPassword() {
    return GlobalDirections.actionGlobalDialogSignInForgotPassword();
  }

  public static NavDirections actionGlobalGPSPermissionFragment() {
    return GlobalDirections.actionGlobalGPSPermissionFragment();
  }

  public static NavDirections actionGlobalDialogSignUp() {
    return GlobalDirections.actionGlobalDialogSignUp();
  }

  public static NavDirections actionGlobalDialogDataLoss() {
    return GlobalDirections.actionGlobalDialogDataLoss();
  }

  public static NavDirections actionGlobalActivityPermissionFragment() {
    return GlobalDirections.actionGlobalActivityPermissionFragment();
  }

  public static NavDirections actionGlobalDialogDataLossBackToDashboard() {
    return GlobalDirections.actionGlobalDialogDataLossBackToDashboard();
  }

  public static NavDirections actionGlobalDialogSignIn() {
    return GlobalDirections.actionGlobalDialogSignIn();
  }

  public static NavDirections actionGlobalWelcomeFragment() {
    return GlobalDirections.actionGlobalWelcomeFragment();
  }

  public static NavDirections actionGlobalDashboardFragment() {
    return GlobalDirections.actionGlobalDashboardFragment();
  }

  public static GlobalDirections.SimpleHelpAction actionGlobalDialogSimpleHelp(int title, int message) {
    return GlobalDirections.actionGlobalDialogSimpleHelp(
        title, message);
  }

  public static GlobalDirections.RemoveWidgetAction actionGlobalDialogRemoveWidget(WIDGET typeWidget) {
    return GlobalDirections.actionGlobalDialogRemoveWidget(typeWidget);
  }

  public static NavDirections actionChallenges() {
    return GlobalDirections.actionChallenges();
  }

  public static GlobalDirections.WhatsNewAction actionGlobalDialogWhatsNew() {
    return GlobalDirections.actionGlobalDialogWhatsNew();
  }

  /**
   * Returns a new action with neither argument set; getArguments then sends both as null.
   */
  public static ActionConsumptionFuelCoachFragmentToMyVehiclesFragment
      actionConsumptionFuelCoachFragmentToMyVehiclesFragment() {
    return new ActionConsumptionFuelCoachFragmentToMyVehiclesFragment();
  }

  public static class ActionConsumptionFuelCoachFragmentToMyVehiclesFragment implements NavDirections {
    /**
     * Raw map from argument name to value; only the two String setters write it, which is what
     * keeps the getters' casts valid.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the factory in the enclosing class.
     */
    private ActionConsumptionFuelCoachFragmentToMyVehiclesFragment() {}

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionConsumptionFuelCoachFragmentToMyVehiclesFragment that =
          (ActionConsumptionFuelCoachFragmentToMyVehiclesFragment) object;
      // Presence is compared before value, so an argument set to null differs from one never set.
      // For example, calling setSelectedVehicleId(null) on one action and nothing on another makes
      // both getters return null, yet equals is false.
      if (arguments.containsKey("selectedVehicleId")
          != that.arguments.containsKey("selectedVehicleId")) {
        return false;
      }
      if (getSelectedVehicleId() != null
          ? !getSelectedVehicleId().equals(that.getSelectedVehicleId())
          : that.getSelectedVehicleId() != null) {
        return false;
      }
      if (arguments.containsKey("selectedVehicleType")
          != that.arguments.containsKey("selectedVehicleType")) {
        return false;
      }
      if (getSelectedVehicleType() != null
          ? !getSelectedVehicleType().equals(that.getSelectedVehicleType())
          : that.getSelectedVehicleType() != null) {
        return false;
      }
      // The id is a constant resource, so two instances can only differ by their arguments.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Absent and null arguments both add 0, so equal actions always hash the same. With neither
      // argument set, the result is 31*(31*(31*1+0)+0)+actionId = 29791 + actionId.
      int result = 1;
      result = 31 * result + (getSelectedVehicleId() != null ? getSelectedVehicleId().hashCode() : 0);
      result = 31 * result + (getSelectedVehicleType() != null ? getSelectedVehicleType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConsumptionFuelCoachFragmentToMyVehiclesFragment(actionId=" + getActionId() + "){"
          + "selectedVehicleId=" + getSelectedVehicleId()
          + ", selectedVehicleType=" + getSelectedVehicleType()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_consumptionFuelCoachFragment_to_myVehiclesFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is written even when unset, so the destination always finds both names in the
      // Bundle, with null for any not given.
      if (arguments.containsKey("selectedVehicleId")) {
        __result.putString("selectedVehicleId", (String) arguments.get("selectedVehicleId"));        
      } else {
        __result.putString("selectedVehicleId", null);
      }
      if (arguments.containsKey("selectedVehicleType")) {
        __result.putString("selectedVehicleType", (String) arguments.get("selectedVehicleType"));        
      } else {
        __result.putString("selectedVehicleType", null);
      }
      return __result;
    }

    /**
     * Returns null both when unset and when set to null; only equals tells the two apart, via
     * containsKey.
     */
    public String getSelectedVehicleId() {
      return (String) arguments.get("selectedVehicleId");
    }

    public String getSelectedVehicleType() {
      return (String) arguments.get("selectedVehicleType");
    }

    /**
     * Returns this so setters can be chained after the factory call; a null value still marks the
     * key as present for equals.
     */
    public ActionConsumptionFuelCoachFragmentToMyVehiclesFragment setSelectedVehicleId(
        String selectedVehicleId) {
      arguments.put("selectedVehicleId", selectedVehicleId);
      return this;
    }

    public ActionConsumptionFuelCoachFragmentToMyVehiclesFragment setSelectedVehicleType(
        String selectedVehicleType) {
      arguments.put("selectedVehicleType", selectedVehicleType);
      return this;
    }
  }
}
