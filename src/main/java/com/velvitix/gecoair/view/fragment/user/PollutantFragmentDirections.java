/*
 * Builds navigation directions that are reachable from the pollutant screen. Every method except
 * the last returns the matching GlobalDirections action unchanged, passing through any arguments.
 * Only actionToDialogHelpPollutantScale builds its own argument-free action, and the pollutant
 * fragment uses it when its scale is tapped.
 */
package com.velvitix.gecoair.view.fragment.user;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

public class PollutantFragmentDirections {
    /**
     * Holds only static factories, so the constructor is private and the class is never
     * instantiated.
     */
    private PollutantFragmentDirections() {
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

    public static GlobalDirections.SimpleHelpAction actionGlobalDialogSimpleHelp(int title, int message) {
        return GlobalDirections.actionGlobalDialogSimpleHelp(title, message);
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

    public static GlobalDirections.WidgetsAddChoicesAction actionGlobalWidgetsAddChoicesFragment(
            boolean fromAddBtn) {
        return GlobalDirections.actionGlobalWidgetsAddChoicesFragment(fromAddBtn);
    }

    /**
     * Wraps the help-dialog action id in ActionOnlyNavDirections, which carries the destination
     * action and no arguments.
     */
    public static NavDirections actionToDialogHelpPollutantScale() {
        return new ActionOnlyNavDirections(R.id.action_to_dialogHelpPollutantScale);
    }
}
