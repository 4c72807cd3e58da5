/*
 * Builds the navigation actions that can be taken from the account screen. Most factories forward
 * to GlobalDirections, and actionToDialogEditUserName wraps a bare action id. The nested action
 * type carries an optional isFirstChoice flag to the mode-choice screen. The class cannot be
 * instantiated; AccountFragment uses its static factories for the edit-name dialog and for the
 * avatar tap.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

import java.util.HashMap;

public class AccountFragmentDirections {
  private AccountFragmentDirections() {
  }

  public static ActionAccountFragmentToModeFirstChoiceFragment actionAccountFragmentToModeFirstChoiceFragment() {
    return new ActionAccountFragmentToModeFirstChoiceFragment();
  }

  public static NavDirections actionChallenges() {
    return GlobalDirections.actionChallenges();
  }

  public static NavDirections actionGlobalActivityPermissionFragment() {
    return GlobalDirections.actionGlobalActivityPermissionFragment();
  }

  public static NavDirections actionGlobalDashboardFragment() {
    return GlobalDirections.actionGlobalDashboardFragment();
  }

  public static NavDirections actionGlobalDialogDataLoss() {
    return GlobalDirections.actionGlobalDialogDataLoss();
  }

  public static NavDirections actionGlobalDialogDataLossBackToDashboard() {
    return GlobalDirections.actionGlobalDialogDataLossBackToDashboard();
  }

  public static GlobalDirections.RemoveWidgetAction actionGlobalDialogRemoveWidget(WIDGET widget) {
    return GlobalDirections.actionGlobalDialogRemoveWidget(widget);
  }

  public static NavDirections actionGlobalDialogSignIn() {
    return GlobalDirections.actionGlobalDialogSignIn();
  }

  public static NavDirections actionGlobalDialogSignInForgotPassword() {
    return GlobalDirections.actionGlobalDialogSignInForgotPassword();
  }

  public static NavDirections actionGlobalDialogSignUp() {
    return GlobalDirections.actionGlobalDialogSignUp();
  }

  public static GlobalDirections.SimpleHelpAction actionGlobalDialogSimpleHelp(int title, int content) {
    return GlobalDirections.actionGlobalDialogSimpleHelp(title, content);
  }

  public static GlobalDirections.WhatsNewAction actionGlobalDialogWhatsNew() {
    return GlobalDirections.actionGlobalDialogWhatsNew();
  }

  public static NavDirections actionGlobalGPSPermissionFragment() {
    return GlobalDirections.actionGlobalGPSPermissionFragment();
  }

  public static GlobalDirections.VehicleDetailsAction actionGlobalVehicleDetailsDialog(Vehicle vehicle) {
    return GlobalDirections.actionGlobalVehicleDetailsDialog(vehicle);
  }

  public static NavDirections actionGlobalWelcomeFragment() {
    return GlobalDirections.actionGlobalWelcomeFragment();
  }

  public static GlobalDirections.WidgetsAddChoicesAction actionGlobalWidgetsAddChoicesFragment(boolean displayWidgetsInfoDialog) {
    return GlobalDirections.actionGlobalWidgetsAddChoicesFragment(displayWidgetsInfoDialog);
  }

  public static NavDirections actionToDialogEditUserName() {
    return new ActionOnlyNavDirections(R.id.action_to_dialogEditUserName);
  }

  /**
   * The arguments map holds only keys set through setIsFirstChoice; a missing key reads as false
   * in both getIsFirstChoice and getArguments.
   */
  public static class ActionAccountFragmentToModeFirstChoiceFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionAccountFragmentToModeFirstChoiceFragment.
     */
    private ActionAccountFragmentToModeFirstChoiceFragment() {
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionAccountFragmentToModeFirstChoiceFragment that = (ActionAccountFragmentToModeFirstChoiceFragment) object;
      // Equality also compares whether the flag was set, so a fresh action and one with
      // setIsFirstChoice(false) are unequal, even though they give the same bundle and the same
      // hashCode.
      if (arguments.containsKey("isFirstChoice") != that.arguments.containsKey("isFirstChoice")) {
          return false;
      }
      if (getIsFirstChoice() != that.getIsFirstChoice()) {
          return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int getActionId() {
      return R.id.action_accountFragment_to_modeFirstChoiceFragment;
    }

    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // The bundle always contains isFirstChoice, defaulting to false when it was never set.
      if (arguments.containsKey("isFirstChoice")) {
        boolean tempIsFirstChoice = (boolean) (boolean) arguments.get("isFirstChoice");
        bundle.putBoolean("isFirstChoice", tempIsFirstChoice);
      } else {
        bundle.putBoolean("isFirstChoice", false);
      }
      return bundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFirstChoice() {
      return arguments.containsKey("isFirstChoice") && (boolean) arguments.get("isFirstChoice");
    }

    @Override
    public int hashCode() {
      // Combines the flag and the action id; with the flag true: 31*1+1 = 32, then 31*32 + id =
      // 992 + id, and with it false: 961 + id.
      int result = 1;
      result = 31 * result + (getIsFirstChoice()? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    public ActionAccountFragmentToModeFirstChoiceFragment setIsFirstChoice(boolean isFirstChoice) {
      // Returns this so that calls can be chained onto the factory.
      this.arguments.put("isFirstChoice", isFirstChoice);
      return this;
    }

    @Override
    public String toString() {
      // Reports the effective flag, so an unset flag prints as false.
      return "ActionAccountFragmentToModeFirstChoiceFragment(actionId=" + getActionId() + "){"
          + "isFirstChoice=" + getIsFirstChoice()
          + "}";
    }
  }
}
