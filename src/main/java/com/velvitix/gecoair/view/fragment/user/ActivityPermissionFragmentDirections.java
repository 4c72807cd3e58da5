/*
 * Lists the navigation actions reachable from the activity permission screen. Each is a static
 * method that returns the matching action built by GlobalDirections, with the same arguments. No
 * destination or argument is added here, so a change to a global action changes what these return.
 */
package com.velvitix.gecoair.view.fragment.user;

import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

public class ActivityPermissionFragmentDirections {
  /**
   * Private and empty, so the class is only used through its static methods and is never
   * instantiated.
   */
  private ActivityPermissionFragmentDirections() {
  }

  public static NavDirections actionGlobalWelcomeFragment() {
    return GlobalDirections.actionGlobalWelcomeFragment();
  }

  public static NavDirections actionGlobalGPSPermissionFragment() {
    return GlobalDirections.actionGlobalGPSPermissionFragment();
  }

  public static NavDirections actionGlobalActivityPermissionFragment() {
    return GlobalDirections.actionGlobalActivityPermissionFragment();
  }

  public static NavDirections actionGlobalDashboardFragment() {
    return GlobalDirections.actionGlobalDashboardFragment();
  }

  public static NavDirections actionGlobalDialogSignIn() {
    return GlobalDirections.actionGlobalDialogSignIn();
  }

  public static NavDirections actionGlobalDialogSignUp() {
    return GlobalDirections.actionGlobalDialogSignUp();
  }

  public static NavDirections actionGlobalDialogSignInForgotPassword(
      ) {
    return GlobalDirections.actionGlobalDialogSignInForgotPassword();
  }

  /**
   * Both ints pass through unchanged as title and description. The return type is
   * GlobalDirections' own action type rather than plain NavDirections, so callers keep access to
   * whatever that type offers.
   */
  public static GlobalDirections.SimpleHelpAction actionGlobalDialogSimpleHelp(int title, int description) {
    return GlobalDirections.actionGlobalDialogSimpleHelp(title, description);
  }

  public static NavDirections actionGlobalDialogDataLoss() {
    return GlobalDirections.actionGlobalDialogDataLoss();
  }

  public static NavDirections actionGlobalDialogDataLossBackToDashboard(
      ) {
    return GlobalDirections.actionGlobalDialogDataLossBackToDashboard();
  }

  /**
   * skipChoices is forwarded exactly as given. No default is applied here.
   */
  public static GlobalDirections.WidgetsAddChoicesAction actionGlobalWidgetsAddChoicesFragment(
      boolean skipChoices) {
    return GlobalDirections.actionGlobalWidgetsAddChoicesFragment(skipChoices);
  }

  public static GlobalDirections.WhatsNewAction actionGlobalDialogWhatsNew() {
    return GlobalDirections.actionGlobalDialogWhatsNew();
  }

  /**
   * The widget value is handed to GlobalDirections unchanged and becomes the action's argument.
   */
  public static GlobalDirections.RemoveWidgetAction actionGlobalDialogRemoveWidget(WIDGET widget) {
    return GlobalDirections.actionGlobalDialogRemoveWidget(widget);
  }

  /**
   * Like the widget action, the Vehicle object is passed straight through as the action's
   * argument.
   */
  public static GlobalDirections.VehicleDetailsAction actionGlobalVehicleDetailsDialog(
      Vehicle vehicle) {
    return GlobalDirections.actionGlobalVehicleDetailsDialog(vehicle);
  }

  /**
   * Unlike the others, this name has no Global prefix, yet it is still built by GlobalDirections.
   */
  public static NavDirections actionChallenges() {
    return GlobalDirections.actionChallenges();
  }
}
