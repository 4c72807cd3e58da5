/*
 * Gives the legal terms screen access to app-wide navigation actions. Every static factory
 * forwards its arguments unchanged to GlobalDirections and returns the result, and the screen
 * declares no actions of its own. Callers hand the returned directions to the navigation
 * component, which finds the destination through the action id inside them.
 */
package com.velvitix.gecoair.view.fragment.user;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

public class CguFragmentDirections {
    /**
     * The private constructor leaves only the static factories usable.
     */
    private CguFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalDialogSignUp() {
        return GlobalDirections.actionGlobalDialogSignUp();
    }

    @NonNull
    public static NavDirections actionGlobalDialogSignInForgotPassword() {
        return GlobalDirections.actionGlobalDialogSignInForgotPassword();
    }

    @NonNull
    public static NavDirections actionGlobalDialogSignIn() {
        return GlobalDirections.actionGlobalDialogSignIn();
    }

    @NonNull
    public static GlobalDirections.SimpleHelpAction actionGlobalDialogSimpleHelp(@StringRes int title,
            @StringRes int content) {
        // Title and content are string resource ids, not text, and are passed through for the help
        // dialog to look up.
        return GlobalDirections.actionGlobalDialogSimpleHelp(title, content);
    }

    @NonNull
    public static NavDirections actionGlobalDialogDataLoss() {
        return GlobalDirections.actionGlobalDialogDataLoss();
    }

    @NonNull
    public static NavDirections actionGlobalDialogDataLossBackToDashboard() {
        return GlobalDirections.actionGlobalDialogDataLossBackToDashboard();
    }

    @NonNull
    public static GlobalDirections.RemoveWidgetAction actionGlobalDialogRemoveWidget(@NonNull WIDGET widget) {
        // The widget is forwarded as given; the annotation marks it as required.
        return GlobalDirections.actionGlobalDialogRemoveWidget(widget);
    }

    @NonNull
    public static GlobalDirections.WidgetsAddChoicesAction actionGlobalWidgetsAddChoicesFragment(
            boolean excludeChallenges) {
        // The flag is forwarded unchanged as the argument of the widget choice action.
        return GlobalDirections.actionGlobalWidgetsAddChoicesFragment(excludeChallenges);
    }

    @NonNull
    public static NavDirections actionGlobalDashboardFragment() {
        return GlobalDirections.actionGlobalDashboardFragment();
    }

    @NonNull
    public static NavDirections actionChallenges() {
        return GlobalDirections.actionChallenges();
    }

    @NonNull
    public static GlobalDirections.VehicleDetailsAction actionGlobalVehicleDetailsDialog(
            @NonNull Vehicle selectedVehicle) {
        // The selected vehicle is forwarded as given to the vehicle details action; the annotation
        // marks it as required.
        return GlobalDirections.actionGlobalVehicleDetailsDialog(selectedVehicle);
    }

    @NonNull
    public static NavDirections actionGlobalWelcomeFragment() {
        return GlobalDirections.actionGlobalWelcomeFragment();
    }

    @NonNull
    public static NavDirections actionGlobalGPSPermissionFragment() {
        return GlobalDirections.actionGlobalGPSPermissionFragment();
    }

    @NonNull
    public static NavDirections actionGlobalActivityPermissionFragment() {
        return GlobalDirections.actionGlobalActivityPermissionFragment();
    }

    @NonNull
    public static GlobalDirections.WhatsNewAction actionGlobalDialogWhatsNew() {
        // Returns GlobalDirections' own WhatsNewAction type, so whatever that type offers is open
        // to callers here.
        return GlobalDirections.actionGlobalDialogWhatsNew();
    }
}
