/*
 * Lists the navigation actions the mobility screen can start, each as a NavDirections factory.
 * Most methods pass their parameters to GlobalDirections and return its object unchanged, so those
 * destinations are defined in one place and shared with other screens. Two actions belong to this
 * screen: opening the vehicle list with an optional selected vehicle id and type, and opening trip
 * details with a required trip and an optional edit flag. Each of those keeps its arguments in a
 * private map until the navigation component asks for getActionId and getArguments, then turns
 * them into a Bundle with defaults for what was never set.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.trips.TripObj;

import java.io.Serializable;
import java.util.HashMap;

public class MobilityFragmentDirections {
    private MobilityFragmentDirections() {
    }

    /**
     * Each factory from here through actionGlobalDashboardFragment is a direct call to the
     * GlobalDirections method of the same name and adds no checks of its own.
     */
    public static NavDirections actionChallenges() {
        return GlobalDirections.actionChallenges();
    }

    /**
     * The target widget is passed on as is; any null handling belongs to GlobalDirections.
     */
    public static GlobalDirections.RemoveWidgetAction actionGlobalDialogRemoveWidget(WIDGET targetWidget) {
        return GlobalDirections.actionGlobalDialogRemoveWidget(targetWidget);
    }

    /**
     * Both ints are passed on unchanged as the dialog's title and message references.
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
     * The vehicle is passed on unchanged to build the vehicle-details action.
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

    public static GlobalDirections.WhatsNewAction actionGlobalDialogWhatsNew() {
        return GlobalDirections.actionGlobalDialogWhatsNew();
    }

    public static NavDirections actionGlobalGPSPermissionFragment() {
        return GlobalDirections.actionGlobalGPSPermissionFragment();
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

    /**
     * The action starts with no arguments; getArguments then sends both vehicle fields as null
     * unless a setter was called.
     */
    public static ActionMobilityFragmentToMyVehiclesFragment actionMobilityFragmentToMyVehiclesFragment() {
        return new ActionMobilityFragmentToMyVehiclesFragment();
    }

    /**
     * The trip is required: the constructor throws IllegalArgumentException on null, so the caller
     * must have a trip before asking for this action.
     */
    public static ActionMobilityFragmentToTravelDetailsFragment actionMobilityFragmentToTravelDetailsFragment(
            TripObj trip) {
        return new ActionMobilityFragmentToTravelDetailsFragment(trip);
    }

    /**
     * Action to the vehicle list whose two optional string arguments can be filled in by chained
     * setters before navigating.
     */
    public static class ActionMobilityFragmentToMyVehiclesFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionMobilityFragmentToMyVehiclesFragment() {
        }

        @SuppressWarnings("unchecked")
        public ActionMobilityFragmentToMyVehiclesFragment setSelectedVehicleId(
                String selectedVehicleId) {
            // Unlike setTrip on the other action, null is accepted and stored, which makes the key
            // present with a null value.
            this.arguments.put("selectedVehicleId", selectedVehicleId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionMobilityFragmentToMyVehiclesFragment setSelectedVehicleType(
                String selectedVehicleType) {
            this.arguments.put("selectedVehicleType", selectedVehicleType);
            return this;
        }

        @Override
        public int getActionId() {
            // The navigation graph uses this resource id to pick the destination when this object
            // is passed to navigate.
            return R.id.action_mobilityFragment_to_myVehiclesFragment;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // Both keys are always written, so the destination always finds them in its Bundle,
            // with null for a value never set.
            Bundle __result = new Bundle();
            if (arguments.containsKey("selectedVehicleId")) {
                __result.putString("selectedVehicleId", (String) arguments.get("selectedVehicleId"));
            } else {
                __result.putString("selectedVehicleId", null);
            }
            if (arguments.containsKey("selectedVehicleType")) {
                __result.putString("selectedVehicleType", (String) arguments.get("selectedVehicleType"));
            } else {
                __result.putString("selectedVehicleType", null);
            }
            return __result;
        }

        public String getSelectedVehicleId() {
            return (String) arguments.get("selectedVehicleId");
        }

        public String getSelectedVehicleType() {
            return (String) arguments.get("selectedVehicleType");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionMobilityFragmentToMyVehiclesFragment that =
                    (ActionMobilityFragmentToMyVehiclesFragment) object;
            // Presence counts as well as value: an action given setSelectedVehicleId(null) is not
            // equal to one never given it, although getArguments produces the same Bundle for
            // both.
            if (arguments.containsKey("selectedVehicleId")
                    != that.arguments.containsKey("selectedVehicleId")) {
                return false;
            }
            if (getSelectedVehicleId() != null ? !getSelectedVehicleId()
                    .equals(that.getSelectedVehicleId()) : that.getSelectedVehicleId() != null) {
                return false;
            }
            if (arguments.containsKey("selectedVehicleType")
                    != that.arguments.containsKey("selectedVehicleType")) {
                return false;
            }
            // The type is compared the same way as the id, presence first, then a null-safe value
            // check.
            if (getSelectedVehicleType() != null ? !getSelectedVehicleType()
                    .equals(that.getSelectedVehicleType()) : that.getSelectedVehicleType() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With both strings unset this gives 31 after the id, 961 after the type, then 29791
            // plus the action id.
            int result = 1;
            result = 31 * result + (getSelectedVehicleId() != null ? getSelectedVehicleId()
                    .hashCode() : 0);
            result = 31 * result + (getSelectedVehicleType() != null ? getSelectedVehicleType()
                    .hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMobilityFragmentToMyVehiclesFragment(actionId=" +
                    getActionId() +
                    "){" +
                    "selectedVehicleId=" + getSelectedVehicleId() +
                    ", selectedVehicleType=" + getSelectedVehicleType() +
                    "}";
        }
    }

    /**
     * Action to trip details; the trip is set on construction and can be replaced later, while the
     * edit flag stays optional.
     */
    public static class ActionMobilityFragmentToTravelDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionMobilityFragmentToTravelDetailsFragment(
                TripObj trip) {
            // The constructor and setTrip both reject null, so the map always holds a non-null
            // trip from the start.
            if (trip == null) {
                throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("trip", trip);
        }

        @SuppressWarnings("unchecked")
        public ActionMobilityFragmentToTravelDetailsFragment setTrip(TripObj trip) {
            if (trip == null) {
                throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("trip", trip);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionMobilityFragmentToTravelDetailsFragment setWantEdit(boolean wantEdit) {
            // The boolean is boxed to Boolean in the map, which lets an unset flag be told apart
            // from false by presence.
            this.arguments.put("wantEdit", wantEdit);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_mobilityFragment_to_travelDetailsFragment;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // This is always true, since the constructor puts the trip; there is no default
            // written for it.
            if (arguments.containsKey("trip")) {
                TripObj trip = (TripObj) arguments.get("trip");
                // Whether the trip goes in as Parcelable or Serializable depends only on the
                // TripObj type, because the value is never null here.
                if (Parcelable.class.isAssignableFrom(TripObj.class) || trip == null) {
                    __result.putParcelable("trip", (Parcelable) Parcelable.class.cast(trip));
                } else if (Serializable.class.isAssignableFrom(TripObj.class)) {
                    __result.putSerializable("trip", (Serializable) Serializable.class.cast(trip));
                } else {
                    throw new UnsupportedOperationException(TripObj.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("wantEdit")) {
                // The cast unboxes the stored Boolean; it is safe because setWantEdit only stores
                // non-null boxed values.
                boolean wantEdit = (boolean) arguments.get("wantEdit");
                __result.putBoolean("wantEdit", wantEdit);
            } else {
                // The destination always receives a wantEdit entry, false when the caller did not
                // set it.
                __result.putBoolean("wantEdit", false);
            }
            return __result;
        }

        public TripObj getTrip() {
            return (TripObj) arguments.get("trip");
        }

        @SuppressWarnings("unchecked")
        public boolean getWantEdit() {
            // Falls back to the default (false) when never set
            Boolean wantEdit = (Boolean) arguments.get("wantEdit");
            // Checking for null first avoids the NullPointerException that unboxing a missing
            // value would throw.
            return wantEdit != null && wantEdit;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionMobilityFragmentToTravelDetailsFragment that =
                    (ActionMobilityFragmentToTravelDetailsFragment) object;
            if (arguments.containsKey("trip") != that.arguments.containsKey("trip")) {
                return false;
            }
            if (getTrip() != null ? !getTrip().equals(that.getTrip()) : that.getTrip() != null) {
                return false;
            }
            // Presence is compared before value, so setWantEdit(false) makes an action unequal to
            // one that never set the flag, even though both report false.
            if (arguments.containsKey("wantEdit")
                    != that.arguments.containsKey("wantEdit")) {
                return false;
            }
            if (getWantEdit() != that.getWantEdit()) {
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
            result = 31 * result + (getTrip() != null ? getTrip().hashCode() : 0);
            // The flag adds 1 or 0; both unset and false add 0, so those two still hash the same.
            result = 31 * result + (getWantEdit() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMobilityFragmentToTravelDetailsFragment(actionId=" +
                    getActionId() +
                    "){" +
                    "trip=" + getTrip() +
                    ", wantEdit=" + getWantEdit() +
                    "}";
        }
    }
}
