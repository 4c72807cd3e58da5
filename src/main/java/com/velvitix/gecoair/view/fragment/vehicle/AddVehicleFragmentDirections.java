/*
 * Supplies navigation actions for the add-vehicle screen by forwarding each static factory to the
 * GlobalDirections method of the same name. Callers can therefore reach app-wide destinations
 * through this screen's own directions class. No state is kept: every call returns whatever
 * GlobalDirections builds. The typed results for remove-widget, simple-help, widget choices,
 * vehicle details and what's-new carry exactly the values passed in here.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

public class AddVehicleFragmentDirections {
  /**
   * Private, so the class is never instantiated and only serves as a holder of static factories.
   */
  private AddVehicleFragmentDirections() {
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

  public static NavDirections actionGlobalDialogSignUp() {
    return GlobalDirections.actionGlobalDialogSignUp();
  }

  /**
   * The widget type goes straight to GlobalDirections unchanged, and any handling of it happens
   * there.
   */
  public static GlobalDirections.RemoveWidgetAction actionGlobalDialogRemoveWidget(WIDGET typeWidget) {
    return GlobalDirections.actionGlobalDialogRemoveWidget(typeWidget);
  }

  public static NavDirections actionGlobalGPSPermissionFragment() {
    return GlobalDirections.actionGlobalGPSPermissionFragment();
  }

  public static NavDirections actionGlobalDialogDataLoss() {
    return GlobalDirections.actionGlobalDialogDataLoss();
  }

  public static NavDirections actionGlobalDialogDataLossBackToDashboard() {
    return GlobalDirections.actionGlobalDialogDataLossBackToDashboard();
  }

  /**
   * Both ints are forwarded as given; nothing here checks or transforms them.
   */
  public static GlobalDirections.SimpleHelpAction actionGlobalDialogSimpleHelp(int title, int message) {
    return GlobalDirections.actionGlobalDialogSimpleHelp(title, message);
  }

  public static NavDirections actionGlobalActivityPermissionFragment() {
    return GlobalDirections.actionGlobalActivityPermissionFragment();
  }

  public static NavDirections actionChallenges() {
    return GlobalDirections.actionChallenges();
  }

  public static GlobalDirections.WidgetsAddChoicesAction actionGlobalWidgetsAddChoicesFragment(
      boolean fromDashboard) {
    return GlobalDirections.actionGlobalWidgetsAddChoicesFragment(fromDashboard);
  }

  /**
   * The vehicle is handed on untouched, so whatever GlobalDirections stores is this same
   * reference.
   */
  public static GlobalDirections.VehicleDetailsAction actionGlobalVehicleDetailsDialog(Vehicle vehicle) {
    return GlobalDirections.actionGlobalVehicleDetailsDialog(vehicle);
  }

  public static NavDirections actionGlobalDialogSignInForgotPassword() {
    return GlobalDirections.actionGlobalDialogSignInForgotPassword();
  }

  public static GlobalDirections.WhatsNewAction actionGlobalDialogWhatsNew() {
    return GlobalDirections.actionGlobalDialogWhatsNew();
  }
}
