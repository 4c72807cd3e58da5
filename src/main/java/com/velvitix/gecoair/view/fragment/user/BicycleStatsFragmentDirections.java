/*
 * Supplies navigation actions for the bicycle statistics screen. Most static factories forward to
 * GlobalDirections so the screen can reach app-wide destinations. One factory builds a local
 * action toward the daily trips screen. That action keeps an optional "date" argument in a private
 * map, which setDate fills before navigation, and turns it into a Bundle when the navigation
 * component asks for arguments. When no date was set, both the Bundle and getDate report -1, so
 * the caller and the receiving screen see the same default.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

import java.util.HashMap;

public class BicycleStatsFragmentDirections {
    /**
     * The private constructor leaves only the static factories usable, so no instance of this
     * holder is ever built.
     */
    private BicycleStatsFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalDialogSignUp() {
        // Each global factory below returns whatever GlobalDirections builds and passes its
        // arguments through unchanged, so a change to a global action shows up here too.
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
        return GlobalDirections.actionGlobalDialogRemoveWidget(widget);
    }

    @NonNull
    public static GlobalDirections.WidgetsAddChoicesAction actionGlobalWidgetsAddChoicesFragment(
            boolean excludeChallenges) {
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
        return GlobalDirections.actionGlobalDialogWhatsNew();
    }

    @NonNull
    public static ActionBicycleStatsFragmentToDailyTripsFragment actionBicycleStatsFragmentToDailyTripsFragment(
            ) {
        // Returns a fresh action with no date. Call setDate on it before navigating to send a
        // specific value; otherwise the receiving screen gets the default -1.
        return new ActionBicycleStatsFragmentToDailyTripsFragment();
    }

    public static class ActionBicycleStatsFragmentToDailyTripsFragment implements NavDirections {
        /**
         * Raw map holding only the arguments set so far. A missing key, not a stored value, is
         * what makes getArguments and getDate fall back to -1.
         */
        private final HashMap arguments = new HashMap();

        private ActionBicycleStatsFragmentToDailyTripsFragment() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionBicycleStatsFragmentToDailyTripsFragment setDate(long date) {
            this.arguments.put("date", date);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            if (arguments.containsKey("date")) {
                // The unboxing cast holds because setDate is the only writer of this key and it
                // always stores a long.
                long date = (long) arguments.get("date");
                __outArguments.putLong("date", date);
            }
            else {
                // The key is always written, so the receiving screen finds "date" even when none
                // was chosen, with -1 marking that case.
                __outArguments.putLong("date", -1);
            }
            return __outArguments;
        }

        @Override
        public int getActionId() {
            // Generated resource id of the action; the navigation graph maps it to the daily trips
            // destination.
            return R.id.action_bicycleStatsFragment_to_dailyTripsFragment;
        }

        @SuppressWarnings("unchecked")
        public long getDate() {
            // Uses the same -1 default as getArguments, so reading an unset action agrees with
            // what would be sent.
            if (!arguments.containsKey("date")) {
                return -1;
            }
            return (long) arguments.get("date");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionBicycleStatsFragmentToDailyTripsFragment that = (ActionBicycleStatsFragmentToDailyTripsFragment) object;
            // An unset date and a date explicitly set to -1 both read as -1 through getDate, so
            // this presence check is what tells them apart.
            if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
                return false;
            }
            if (getDate() != that.getDate()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds the 64-bit date into 32 bits by XOR-ing its high and low halves. For example,
            // -1 has all bits set, so the halves cancel to 0 and the result becomes 31*31 +
            // actionId, which is 961 + actionId. An unset action hashes the same way, which is
            // consistent with equals.
            result = 31 * result + (int) (getDate() ^ (getDate() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints through getDate, so an unset date appears as -1.
            return "ActionBicycleStatsFragmentToDailyTripsFragment(actionId=" + getActionId() + "){"
                    + "date=" + getDate()
                + "}";
        }
    }
}
