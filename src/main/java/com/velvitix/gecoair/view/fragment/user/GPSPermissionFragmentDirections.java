/*
 * Provides the navigation actions available from the location permission screen. Each one is
 * returned straight from GlobalDirections, with any argument passed through, and the screen has no
 * destinations of its own. Since the set includes actionGlobalGPSPermissionFragment and
 * actionGlobalActivityPermissionFragment, code here can reopen this screen or move on to the
 * activity permission screen through the same global actions other screens use.
 */
package com.velvitix.gecoair.view.fragment.user;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

public class GPSPermissionFragmentDirections {
    /**
     * The private constructor leaves only the static factories usable.
     */
    private GPSPermissionFragmentDirections() {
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
        // Title and content are string resource ids, passed through for the help dialog to look
        // up.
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
        return GlobalDirections.actionGlobalWidgetsAddChoicesFragment(excludeChallenges);
    }

    @NonNull
    public static NavDirections actionGlobalDashboardFragment() {
        // Factories typed as plain NavDirections carry no arguments, while typed results such as
        // RemoveWidgetAction hold the values passed in.
        return GlobalDirections.actionGlobalDashboardFragment();
    }

    @NonNull
    public static NavDirections actionChallenges() {
        return GlobalDirections.actionChallenges();
    }

    @NonNull
    public static GlobalDirections.VehicleDetailsAction actionGlobalVehicleDetailsDialog(
            @NonNull Vehicle selectedVehicle) {
        // The vehicle is forwarded unchanged; the annotation marks it as required.
        return GlobalDirections.actionGlobalVehicleDetailsDialog(selectedVehicle);
    }

    @NonNull
    public static NavDirections actionGlobalWelcomeFragment() {
        return GlobalDirections.actionGlobalWelcomeFragment();
    }

    @NonNull
    public static NavDirections actionGlobalGPSPermissionFragment() {
        // Points back at this same screen through the global action, so navigating with it from
        // here targets the permission screen again.
        return GlobalDirections.actionGlobalGPSPermissionFragment();
    }

    @NonNull
    public static NavDirections actionGlobalActivityPermissionFragment() {
        return GlobalDirections.actionGlobalActivityPermissionFragment();
    }

    @NonNull
    public static GlobalDirections.WhatsNewAction actionGlobalDialogWhatsNew() {
        // Returns the typed WhatsNewAction rather than plain NavDirections, so callers keep access
        // to its own members.
        return GlobalDirections.actionGlobalDialogWhatsNew();
    }
}
