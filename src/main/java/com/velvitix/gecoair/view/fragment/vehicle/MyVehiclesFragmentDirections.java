/*
 * Builds the navigation actions that the my-vehicles screen can trigger. Most static methods only
 * forward to GlobalDirections, so app-wide actions can also be reached through this class. The
 * last two static methods build the two nested action types defined here. Each nested type
 * implements NavDirections: it pairs a fixed action id with a Bundle made from a private argument
 * map that its setters fill. Its setters return the same instance, so calls can be chained before
 * the object is handed to navigation.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class MyVehiclesFragmentDirections {

    /**
     * Private, so the class is used only through its static methods.
     */
    private MyVehiclesFragmentDirections() {
    }

    /**
     * Forwards the widget unchanged; the returned type and its arguments come from
     * GlobalDirections.
     */
    @NonNull
    public static GlobalDirections.RemoveWidgetAction actionGlobalDialogRemoveWidget(
        @NonNull WIDGET widget
    ) {
        return GlobalDirections.actionGlobalDialogRemoveWidget(widget);
    }

    @NonNull
    public static GlobalDirections.VehicleDetailsAction actionGlobalVehicleDetailsDialog(
        @NonNull Vehicle vehicle
    ) {
        return GlobalDirections.actionGlobalVehicleDetailsDialog(vehicle);
    }

    @NonNull
    public static GlobalDirections.WidgetsAddChoicesAction actionGlobalWidgetsAddChoicesFragment(
        boolean emptyList
    ) {
        return GlobalDirections.actionGlobalWidgetsAddChoicesFragment(
            emptyList);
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
    public static NavDirections actionGlobalDialogSignIn() {
        return GlobalDirections.actionGlobalDialogSignIn();
    }

    @NonNull
    public static NavDirections actionGlobalDialogSignInForgotPassword() {
        return GlobalDirections.actionGlobalDialogSignInForgotPassword();
    }

    @NonNull
    public static NavDirections actionGlobalDialogSignUp() {
        return GlobalDirections.actionGlobalDialogSignUp();
    }

    @NonNull
    public static NavDirections actionChallenges() {
        return GlobalDirections.actionChallenges();
    }

    @NonNull
    public static NavDirections actionGlobalActivityPermissionFragment() {
        return GlobalDirections.actionGlobalActivityPermissionFragment();
    }

    @NonNull
    public static NavDirections actionGlobalDashboardFragment() {
        return GlobalDirections.actionGlobalDashboardFragment();
    }

    @NonNull
    public static NavDirections actionGlobalGPSPermissionFragment() {
        return GlobalDirections.actionGlobalGPSPermissionFragment();
    }

    @NonNull
    public static NavDirections actionGlobalWelcomeFragment() {
        return GlobalDirections.actionGlobalWelcomeFragment();
    }

    @NonNull
    public static GlobalDirections.WhatsNewAction actionGlobalDialogWhatsNew() {
        return GlobalDirections.actionGlobalDialogWhatsNew();
    }

    /**
     * Both ids are passed through as given, with no check here on what they refer to.
     */
    @NonNull
    public static GlobalDirections.SimpleHelpAction actionGlobalDialogSimpleHelp(int iconId,
                                                                                int messageId) {
        return GlobalDirections.actionGlobalDialogSimpleHelp(
            iconId,
            messageId);
    }

    /**
     * The result starts with no fromEdit entry, so the destination receives false unless
     * setFromEdit is called on it.
     */
    @NonNull
    public static ActionMyVehiclesFragmentToAddVehicleFragment actionMyVehiclesFragmentToAddVehicleFragment() {
        return new ActionMyVehiclesFragmentToAddVehicleFragment();
    }

    /**
     * A null vehicle fails here in the constructor, before any navigation happens.
     */
    @NonNull
    public static ActionToDialogDeleteVehicle actionToDialogDeleteVehicle(@NonNull Vehicle vehicle) {
        return new ActionToDialogDeleteVehicle(vehicle);
    }

    public static class ActionMyVehiclesFragmentToAddVehicleFragment
        implements NavDirections {
        /**
         * Holds only what setFromEdit stored; for equals, an absent key is not the same as a
         * stored false.
         */
        private final HashMap arguments = new HashMap();

        private ActionMyVehiclesFragmentToAddVehicleFragment() {
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMyVehiclesFragmentToAddVehicleFragment that =
                (ActionMyVehiclesFragmentToAddVehicleFragment) object;

            // An instance never given fromEdit is unequal to one given setFromEdit(false), even
            // though both send false and have the same hash.
            if (arguments.containsKey("fromEdit") != that.arguments.containsKey("fromEdit")) {
                return false;
            }
            // Reached when both or neither hold "fromEdit".
            if (getFromEdit() != that.getFromEdit()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The key is always written, so the destination sees false when it was never set.
            if (arguments.containsKey("fromEdit")) {
                boolean fromEdit = (boolean) arguments.get("fromEdit");
                result.putBoolean("fromEdit", fromEdit);
            } else {
                result.putBoolean("fromEdit", false);
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_myVehiclesFragment_to_addVehicleFragment;
        }

        /**
         * Without a prior setFromEdit, false, as getArguments() sends.
         */
        public boolean getFromEdit() {
            return arguments.containsKey("fromEdit") ? (boolean) arguments.get("fromEdit") : false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With fromEdit true this gives 31 + 1 = 32, then 31 * 32 = 992 plus the action id;
            // with false or unset it gives 31 * 31 = 961 plus the action id.
            result = 31 * result + (getFromEdit() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @NonNull
        public ActionMyVehiclesFragmentToAddVehicleFragment setFromEdit(boolean fromEdit) {
            // The value is boxed into the map, so a later call overwrites the earlier one; this
            // instance is returned for chaining.
            this.arguments.put("fromEdit", fromEdit);
            return this;
        }

        @Override
        @NonNull
        public String toString() {
            return "ActionMyVehiclesFragmentToAddVehicleFragment(actionId=" +
                getActionId() +
                "){" + "fromEdit=" +
                getFromEdit() +
                "}";
        }
    }

    public static class ActionToDialogDeleteVehicle
        implements NavDirections {
        /**
         * Always holds a "vehicle" entry, because the constructor stores one and setVehicle can
         * only replace it with another non-null value.
         */
        private final HashMap arguments = new HashMap();

        private ActionToDialogDeleteVehicle(@NonNull Vehicle vehicle) {
            if (vehicle == null) {
                throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("vehicle", vehicle);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionToDialogDeleteVehicle that = (ActionToDialogDeleteVehicle) object;

            // The constructor fills both maps, so this test passes for any two instances and the
            // result rests on the vehicle and the id.
            if (arguments.containsKey("vehicle") != that.arguments.containsKey("vehicle")) {
                return false;
            }
            // Vehicles are compared with Vehicle.equals, so actions built from equal but distinct
            // vehicle objects are equal.
            if (getVehicle() != null ? !getVehicle().equals(that.getVehicle()) : that.getVehicle() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("vehicle")) {
                Vehicle vehicle = (Vehicle) arguments.get("vehicle");
                // The choice rests on the Vehicle class, not on the runtime object. Parcelable is
                // preferred over Serializable. If Vehicle is neither, asking for the arguments
                // throws UnsupportedOperationException instead of returning a partial Bundle.
                if (Parcelable.class.isAssignableFrom(Vehicle.class) || vehicle == null) {
                    result.putParcelable("vehicle",
                        (Parcelable) Parcelable.class.cast(vehicle));
                } else if (Serializable.class.isAssignableFrom(Vehicle.class)) {
                    result.putSerializable("vehicle",
                        (Serializable) Serializable.class.cast(vehicle));
                } else {
                    throw new UnsupportedOperationException(Vehicle.class.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_dialogDeleteVehicle;
        }

        @NonNull
        public Vehicle getVehicle() {
            // The stored object is cast back; it is non-null because the constructor sets the
            // entry.
            return (Vehicle) arguments.get("vehicle");
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same 31-based scheme as the other action, with the vehicle's own hashCode in place
            // of the boolean.
            result = 31 * result + (getVehicle() != null ? getVehicle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @NonNull
        public ActionToDialogDeleteVehicle setVehicle(@NonNull Vehicle vehicle) {
            // Same null check as the constructor, so the entry can be replaced but never cleared.
            if (vehicle == null) {
                throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("vehicle", vehicle);
            return this;
        }

        @Override
        @NonNull
        public String toString() {
            // The vehicle appears through its own toString.
            return "ActionToDialogDeleteVehicle(actionId=" +
                getActionId() +
                "){" + "vehicle=" +
                getVehicle() +
                "}";
        }
    }
}
