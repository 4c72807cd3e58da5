/*
 * Navigation actions usable from the physical activity screen, each a static method that forwards
 * its arguments unchanged to the matching GlobalDirections method and returns its result. Every
 * route therefore leads to the same destination and arguments as the app-wide action of the same
 * name.
 */
package com.velvitix.gecoair.view.fragment.user;

import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

public class PhysicalActivityFragmentDirections {
  /**
   * Private because the class only exposes static factory methods.
   */
  private PhysicalActivityFragmentDirections() {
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

  public static GlobalDirections.RemoveWidgetAction actionGlobalDialogRemoveWidget(WIDGET target) {
    return GlobalDirections.actionGlobalDialogRemoveWidget(target);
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

  /**
   * Title and description are passed straight through to the global help action without checks.
   */
  public static GlobalDirections.SimpleHelpAction actionGlobalDialogSimpleHelp(int title, int description) {
    return GlobalDirections.actionGlobalDialogSimpleHelp(title, description);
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

  public static GlobalDirections.WidgetsAddChoicesAction actionGlobalWidgetsAddChoicesFragment(boolean isSignedIn) {
    return GlobalDirections.actionGlobalWidgetsAddChoicesFragment(isSignedIn);
  }
}
