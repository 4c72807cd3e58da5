/*
 * Lists the navigation actions the forest screen can start, each one delegating to the
 * GlobalDirections method of the same name and returning its object unchanged. The class is never
 * instantiated and has no actions of its own, so every destination and argument rule comes from
 * GlobalDirections. Callers pass the result to the navigation component to move to a shared
 * destination such as the sign-in dialog or the dashboard.
 */
package com.velvitix.gecoair.view.fragment.user;

import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

public class MyForestFragmentDirections {
    private MyForestFragmentDirections() {
    }

    /**
     * Each static method below is one direct call, with no added checks, defaults or state.
     */
    public static NavDirections actionChallenges() {
        return GlobalDirections.actionChallenges();
    }

    /**
     * The target widget goes to GlobalDirections unchanged; any null handling belongs there.
     */
    public static GlobalDirections.RemoveWidgetAction actionGlobalDialogRemoveWidget(WIDGET targetWidget) {
        return GlobalDirections.actionGlobalDialogRemoveWidget(targetWidget);
    }

    /**
     * Both ints are forwarded unchanged as the dialog's title and message references.
     */
    public static GlobalDirections.SimpleHelpAction actionGlobalDialogSimpleHelp(
            int titleRef,
            int messageRef) {
        return GlobalDirections.actionGlobalDialogSimpleHelp(titleRef, messageRef);
    }

    public static NavDirections actionGlobalDialogSignInForgotPassword() {
        return GlobalDirections.actionGlobalDialogSignInForgotPassword();
    }

    /**
     * The vehicle is forwarded unchanged into the vehicle-details action.
     */
    public static GlobalDirections.VehicleDetailsAction actionGlobalVehicleDetailsDialog(Vehicle vehicle) {
        return GlobalDirections.actionGlobalVehicleDetailsDialog(vehicle);
    }

    public static NavDirections actionGlobalDialogDataLossBackToDashboard() {
        return GlobalDirections.actionGlobalDialogDataLossBackToDashboard();
    }

    public static NavDirections actionGlobalWelcomeFragment() {
        return GlobalDirections.actionGlobalWelcomeFragment();
    }

    /**
     * The flag is forwarded unchanged to the widget-choice destination.
     */
    public static GlobalDirections.WidgetsAddChoicesAction actionGlobalWidgetsAddChoicesFragment(
            boolean fromWidgetManagement) {
        return GlobalDirections.actionGlobalWidgetsAddChoicesFragment(fromWidgetManagement);
    }

    public static NavDirections actionGlobalActivityPermissionFragment() {
        return GlobalDirections.actionGlobalActivityPermissionFragment();
    }

    public static NavDirections actionGlobalDialogSignIn() {
        return GlobalDirections.actionGlobalDialogSignIn();
    }

    public static NavDirections actionGlobalDialogSignUp() {
        return GlobalDirections.actionGlobalDialogSignUp();
    }

    public static NavDirections actionGlobalDialogDataLoss() {
        return GlobalDirections.actionGlobalDialogDataLoss();
    }

    public static NavDirections actionGlobalDashboardFragment() {
        return GlobalDirections.actionGlobalDashboardFragment();
    }

    public static GlobalDirections.WhatsNewAction actionGlobalDialogWhatsNew() {
        return GlobalDirections.actionGlobalDialogWhatsNew();
    }

    public static NavDirections actionGlobalGPSPermissionFragment() {
        return GlobalDirections.actionGlobalGPSPermissionFragment();
    }
}
