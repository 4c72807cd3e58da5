/*
 * Builds three navigation requests that leave the unknown-trip-details screen with a TripObj: to
 * travel details, to the travel map, and to the public transport detail. Each static factory calls
 * a private constructor that rejects a null trip and stores it in a per-instance map. The first
 * two also take an optional wantEdit flag through a chainable setter. When the navigation library
 * asks for getArguments, the trip is written as a Parcelable or a Serializable depending on
 * TripObj's class, and for the first two wantEdit is always written, defaulting to false.
 * getActionId names the target action, and equals and hashCode cover the stored arguments and that
 * id.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.trips.TripObj;

import java.io.Serializable;
import java.util.HashMap;

public class TripFragmentDirections {
  public static ActionToTravelDetails actionToTravelDetails(TripObj trip) {
    return new ActionToTravelDetails(trip);
  }

  public static ActionToTravelMap actionToTravelMap(TripObj trip) {
    return new ActionToTravelMap(trip);
  }

  public static ActionToTripPublicTransportDetail actionToTripPublicTransportDetail(TripObj trip) {
    return new ActionToTripPublicTransportDetail(trip);
  }

  @SuppressWarnings("unchecked")
  public static class ActionToTravelDetails implements NavDirections {
    /**
     * Holds "trip" from construction and "wantEdit" only after setWantEdit; equals checks that
     * difference in key presence.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToTravelDetails(TripObj trip) {
      // Failing here reports a null trip when the action is built, rather than later when the
      // Bundle is written.
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("trip", trip);
    }

    @SuppressWarnings("unchecked")
    public ActionToTravelDetails setWantEdit(boolean wantEdit) {
      this.arguments.put("wantEdit", wantEdit);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("trip")) {
        TripObj trip = (TripObj) arguments.get("trip");
        // The check is on the TripObj class, not on the instance. If TripObj implements Parcelable
        // it goes through putParcelable, otherwise if it is Serializable it goes through
        // putSerializable, and otherwise building the Bundle throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(TripObj.class) || trip == null) {
          __result.putParcelable("trip", (Parcelable) Parcelable.class.cast(trip));
        } else if (Serializable.class.isAssignableFrom(TripObj.class)) {
          __result.putSerializable("trip", (Serializable) Serializable.class.cast(trip));
        } else {
          throw new UnsupportedOperationException(TripObj.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("wantEdit")) {
        boolean wantEdit = (boolean) arguments.get("wantEdit");
        __result.putBoolean("wantEdit", wantEdit);
      } else {
        // Writing false when the flag was never set means the target always finds a "wantEdit"
        // entry.
        __result.putBoolean("wantEdit", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_unknownTripDetailsFragment_to_travelDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public TripObj getTrip() {
      return (TripObj) arguments.get("trip");
    }

    @SuppressWarnings("unchecked")
    public boolean isWantEdit() {
      // Reads as false when setWantEdit was never called.
      return arguments.containsKey("wantEdit") && (boolean) arguments.get("wantEdit");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionToTravelDetails that = (ActionToTravelDetails) object;
        if (arguments.containsKey("trip") != that.arguments.containsKey("trip")) {
          return false;
        }
        if (getTrip() != null ? !getTrip().equals(that.getTrip()) : that.getTrip() != null) {
          return false;
        }
        // Presence is compared on its own, so an action with setWantEdit(false) is not equal to
        // one where the flag was never set, although isWantEdit and hashCode agree for both.
        if (arguments.containsKey("wantEdit") != that.arguments.containsKey("wantEdit")) {
          return false;
        }
        if (isWantEdit() != that.isWantEdit()) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the trip's own hashCode to match equals, which compares trips with equals; a missing
      // trip adds 0.
      result = 31 * result + (getTrip() != null ? getTrip().hashCode() : 0);
      result = 31 * result + (isWantEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionUnknownTripDetailsFragmentToTravelDetailsFragment(actionId=" + getActionId() + "){"
          + "trip=" + getTrip()
          + ", wantEdit=" + isWantEdit()
          + "}";
    }
  }

  @SuppressWarnings("unchecked")
  public static class ActionToTravelMap implements NavDirections {
    /**
     * Same layout as in ActionToTravelDetails: "trip" from construction, "wantEdit" only after
     * setWantEdit.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToTravelMap(TripObj trip) {
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("trip", trip);
    }

    @SuppressWarnings("unchecked")
    public ActionToTravelMap setWantEdit(boolean wantEdit) {
      this.arguments.put("wantEdit", wantEdit);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("trip")) {
        TripObj trip = (TripObj) arguments.get("trip");
        // As for travel details, the TripObj class decides between Parcelable and Serializable; a
        // class implementing neither makes this throw UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(TripObj.class) || trip == null) {
          __result.putParcelable("trip", (Parcelable) Parcelable.class.cast(trip));
        } else if (Serializable.class.isAssignableFrom(TripObj.class)) {
          __result.putSerializable("trip", (Serializable) Serializable.class.cast(trip));
        } else {
          throw new UnsupportedOperationException(TripObj.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("wantEdit")) {
        boolean wantEdit = (boolean) arguments.get("wantEdit");
        __result.putBoolean("wantEdit", wantEdit);
      } else {
        __result.putBoolean("wantEdit", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Apart from toString, this action id is the only difference from ActionToTravelDetails, and
      // it selects the map destination.
      return R.id.action_unknownTripDetailsFragment_to_travelMapFragment;
    }

    @SuppressWarnings("unchecked")
    public TripObj getTrip() {
      return (TripObj) arguments.get("trip");
    }

    @SuppressWarnings("unchecked")
    public boolean isWantEdit() {
      return arguments.containsKey("wantEdit") && (boolean) arguments.get("wantEdit");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionToTravelMap that = (ActionToTravelMap) object;
        if (arguments.containsKey("trip") != that.arguments.containsKey("trip")) {
          return false;
        }
        if (getTrip() != null ? !getTrip().equals(that.getTrip()) : that.getTrip() != null) {
          return false;
        }
        if (arguments.containsKey("wantEdit") != that.arguments.containsKey("wantEdit")) {
          // As in ActionToTravelDetails, an explicit false wantEdit and an unset one compare
          // unequal.
          return false;
        }
        if (isWantEdit() != that.isWantEdit()) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTrip() != null ? getTrip().hashCode() : 0);
      result = 31 * result + (isWantEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionUnknownTripDetailsFragmentToTravelMapFragment(actionId=" + getActionId() + "){"
          + "trip=" + getTrip()
          + ", wantEdit=" + isWantEdit()
          + "}";
    }
  }

  @SuppressWarnings("unchecked")
  public static class ActionToTripPublicTransportDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToTripPublicTransportDetail(TripObj trip) {
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("trip", trip);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("trip")) {
        TripObj trip = (TripObj) arguments.get("trip");
        // Same class-based choice between Parcelable and Serializable as in the other two actions.
        if (Parcelable.class.isAssignableFrom(TripObj.class) || trip == null) {
          __result.putParcelable("trip", (Parcelable) Parcelable.class.cast(trip));
        } else if (Serializable.class.isAssignableFrom(TripObj.class)) {
          __result.putSerializable("trip", (Serializable) Serializable.class.cast(trip));
        } else {
          throw new UnsupportedOperationException(TripObj.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_unknownTripDetailsFragment_to_tripPublicTransportDetail;
    }

    @SuppressWarnings("unchecked")
    public TripObj getTrip() {
      return (TripObj) arguments.get("trip");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionToTripPublicTransportDetail that = (ActionToTripPublicTransportDetail) object;
        if (arguments.containsKey("trip") != that.arguments.containsKey("trip")) {
          return false;
        }
        if (getTrip() != null ? !getTrip().equals(that.getTrip()) : that.getTrip() != null) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash covers the trip and the action id, the same fields that equals compares.
      result = 31 * result + (getTrip() != null ? getTrip().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionUnknownTripDetailsFragmentToTripPublicTransportDetail(actionId=" + getActionId() + "){"
          + "trip=" + getTrip()
          + "}";
    }
  }
}
