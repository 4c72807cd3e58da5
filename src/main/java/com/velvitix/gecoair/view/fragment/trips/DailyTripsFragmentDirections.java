/*
 * Builds the navigation actions that leave the daily trips screen. Each action pairs a fixed
 * action id from R.id with the arguments its destination needs. The static factory methods are the
 * only way to create the argument-bearing action classes, because their constructors are private.
 * Those constructors reject null references and store the values in a per-instance map. When the
 * navigation library calls getArguments, each action copies that map into a Bundle under the
 * string keys the destination reads back, for example through
 * TravelDetailsFragmentArgs.fromBundle. The edit dialog action carries no arguments, so a plain
 * ActionOnlyNavDirections is enough for it.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.trips.TripObj;

import java.io.Serializable;
import java.util.HashMap;

public class DailyTripsFragmentDirections {
  @NonNull
  public static NavDirections actionDailyTripsFragmentToTripEditDialog() {
    return new ActionOnlyNavDirections(R.id.action_dailyTripsFragment_to_tripEditDialog);
  }

  @NonNull
  public static ActionDailyTripsFragmentToTravelMapFragment actionDailyTripsFragmentToTravelMapFragment(
      @NonNull TripObj trip) {
    return new ActionDailyTripsFragmentToTravelMapFragment(trip);
  }

  @NonNull
  public static ActionToTripPublicTransportDetail actionToTripPublicTransportDetail(
      @NonNull TripObj trip) {
    return new ActionToTripPublicTransportDetail(trip);
  }

  @NonNull
  public static ActionToTravelDetailsFragment actionToTravelDetailsFragment(
      @NonNull TripObj trip) {
    return new ActionToTravelDetailsFragment(trip);
  }

  @NonNull
  public static ActionToTripWalkingDetailFragment actionToTripWalkingDetailFragment(
      float savedCO2Kg, @NonNull String distance, @NonNull String duration,
      @NonNull String steps) {
    return new ActionToTripWalkingDetailFragment(savedCO2Kg, distance, duration, steps);
  }

  public static class ActionDailyTripsFragmentToTravelMapFragment implements NavDirections {
    /**
     * Holds argument values by their bundle key. The map is raw-typed, so each getter casts the
     * stored Object back to its declared type.
     */
    private final HashMap arguments = new HashMap();

    private ActionDailyTripsFragmentToTravelMapFragment(@NonNull TripObj trip) {
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("trip", trip);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // The trip is written as a Parcelable when TripObj implements Parcelable, and otherwise as a
      // Serializable. If it is neither, an UnsupportedOperationException is thrown. The test is on
      // the class, not the instance, so every trip takes the same branch.
      Bundle __result = new Bundle();
      if (arguments.containsKey("trip")) {
        TripObj trip = (TripObj) arguments.get("trip");
        if (Parcelable.class.isAssignableFrom(TripObj.class) || trip == null) {
          __result.putParcelable("trip", Parcelable.class.cast(trip));
        } else if (Serializable.class.isAssignableFrom(TripObj.class)) {
          __result.putSerializable("trip", Serializable.class.cast(trip));
        } else {
          throw new UnsupportedOperationException(TripObj.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // A missing flag is still written, as false, so the destination always finds a "wantEdit"
      // key in the bundle.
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
      return R.id.action_dailyTripsFragment_to_travelMapFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TripObj getTrip() {
      return (TripObj) arguments.get("trip");
    }

    public boolean getWantEdit() {
      // No setter puts the flag, so an unset one reads false, as in getArguments.
      return arguments.containsKey("wantEdit") && (boolean) arguments.get("wantEdit");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDailyTripsFragmentToTravelMapFragment that = (ActionDailyTripsFragmentToTravelMapFragment) object;
      // Two actions match only when they hold the same keys with equal values and the same action
      // id. Key presence is compared before the values, so an absent entry is not treated like a
      // stored one.
      if (arguments.containsKey("trip") != that.arguments.containsKey("trip")) {
        return false;
      }
      if (getTrip() != null ? !getTrip().equals(that.getTrip()) : that.getTrip() != null) {
        return false;
      }
      if (arguments.containsKey("wantEdit") != that.arguments.containsKey("wantEdit")) {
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
      // Folds each field into a 31-based running hash, in the same order that equals checks them.
      // For example, a trip hash h, a false flag and action id a give ((31 + h) * 31 + 0) * 31 +
      // a, and int overflow wraps silently.
      result = 31 * result + (getTrip() != null ? getTrip().hashCode() : 0);
      result = 31 * result + (getWantEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDailyTripsFragmentToTravelMapFragment(actionId=" + getActionId() + "){"
          + "trip=" + getTrip()
          + ", wantEdit=" + getWantEdit()
          + "}";
    }
  }

  public static class ActionToTripPublicTransportDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToTripPublicTransportDetail(@NonNull TripObj trip) {
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("trip", trip);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Uses the same Parcelable-then-Serializable choice as the travel map action, but adds no
      // wantEdit entry, so this bundle holds only the trip.
      Bundle __result = new Bundle();
      if (arguments.containsKey("trip")) {
        TripObj trip = (TripObj) arguments.get("trip");
        if (Parcelable.class.isAssignableFrom(TripObj.class) || trip == null) {
          __result.putParcelable("trip", Parcelable.class.cast(trip));
        } else if (Serializable.class.isAssignableFrom(TripObj.class)) {
          __result.putSerializable("trip", Serializable.class.cast(trip));
        } else {
          throw new UnsupportedOperationException(TripObj.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_tripPublicTransportDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TripObj getTrip() {
      return (TripObj) arguments.get("trip");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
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

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTrip() != null ? getTrip().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToTripPublicTransportDetail(actionId=" + getActionId() + "){"
          + "trip=" + getTrip()
          + "}";
    }
  }

  public static class ActionToTravelDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToTravelDetailsFragment(@NonNull TripObj trip) {
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("trip", trip);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Matches the layout that TravelDetailsFragmentArgs.fromBundle reads: a required trip plus a
      // wantEdit flag that falls back to false.
      Bundle __result = new Bundle();
      if (arguments.containsKey("trip")) {
        TripObj trip = (TripObj) arguments.get("trip");
        if (Parcelable.class.isAssignableFrom(TripObj.class) || trip == null) {
          __result.putParcelable("trip", Parcelable.class.cast(trip));
        } else if (Serializable.class.isAssignableFrom(TripObj.class)) {
          __result.putSerializable("trip", Serializable.class.cast(trip));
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
      return R.id.action_to_travelDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TripObj getTrip() {
      return (TripObj) arguments.get("trip");
    }

    public boolean getWantEdit() {
      // No setter puts the flag, so an unset one reads false, as in getArguments.
      return arguments.containsKey("wantEdit") && (boolean) arguments.get("wantEdit");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToTravelDetailsFragment that = (ActionToTravelDetailsFragment) object;
      if (arguments.containsKey("trip") != that.arguments.containsKey("trip")) {
        return false;
      }
      if (getTrip() != null ? !getTrip().equals(that.getTrip()) : that.getTrip() != null) {
        return false;
      }
      if (arguments.containsKey("wantEdit") != that.arguments.containsKey("wantEdit")) {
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
      result = 31 * result + (getWantEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToTravelDetailsFragment(actionId=" + getActionId() + "){"
          + "trip=" + getTrip()
          + ", wantEdit=" + getWantEdit()
          + "}";
    }
  }

  public static class ActionToTripWalkingDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToTripWalkingDetailFragment(float savedCO2Kg, @NonNull String distance,
        @NonNull String duration, @NonNull String steps) {
      this.arguments.put("savedCO2Kg", savedCO2Kg);
      if (distance == null) {
        throw new IllegalArgumentException("Argument \"distance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("distance", distance);
      if (duration == null) {
        throw new IllegalArgumentException("Argument \"duration\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("duration", duration);
      if (steps == null) {
        throw new IllegalArgumentException("Argument \"steps\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("steps", steps);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor puts every key, so each branch runs and the bundle carries all four
      // values: the float through putFloat and the strings through putString.
      if (arguments.containsKey("savedCO2Kg")) {
        float savedCO2Kg = (float) arguments.get("savedCO2Kg");
        __result.putFloat("savedCO2Kg", savedCO2Kg);
      }
      if (arguments.containsKey("distance")) {
        String distance = (String) arguments.get("distance");
        __result.putString("distance", distance);
      }
      if (arguments.containsKey("duration")) {
        String duration = (String) arguments.get("duration");
        __result.putString("duration", duration);
      }
      if (arguments.containsKey("steps")) {
        String steps = (String) arguments.get("steps");
        __result.putString("steps", steps);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_TripWalkingDetailFragment;
    }

    @SuppressWarnings("unchecked")
    public float getSavedCO2Kg() {
      // Unboxes the stored Float; because the constructor always stores it, the cast never meets
      // null.
      return (float) arguments.get("savedCO2Kg");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDistance() {
      return (String) arguments.get("distance");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDuration() {
      return (String) arguments.get("duration");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSteps() {
      return (String) arguments.get("steps");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToTripWalkingDetailFragment that = (ActionToTripWalkingDetailFragment) object;
      if (arguments.containsKey("savedCO2Kg") != that.arguments.containsKey("savedCO2Kg")) {
        return false;
      }
      // Float.compare is used instead of == so that two NaN values count as equal and 0.0f and
      // -0.0f count as different. This agrees with Float.floatToIntBits in hashCode.
      if (Float.compare(that.getSavedCO2Kg(), getSavedCO2Kg()) != 0) {
        return false;
      }
      if (arguments.containsKey("distance") != that.arguments.containsKey("distance")) {
        return false;
      }
      if (getDistance() != null ? !getDistance().equals(that.getDistance()) : that.getDistance() != null) {
        return false;
      }
      if (arguments.containsKey("duration") != that.arguments.containsKey("duration")) {
        return false;
      }
      if (getDuration() != null ? !getDuration().equals(that.getDuration()) : that.getDuration() != null) {
        return false;
      }
      if (arguments.containsKey("steps") != that.arguments.containsKey("steps")) {
        return false;
      }
      if (getSteps() != null ? !getSteps().equals(that.getSteps()) : that.getSteps() != null) {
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
      // floatToIntBits turns the float into its bit pattern, so values that Float.compare treats
      // as equal give the same hash contribution.
      result = 31 * result + Float.floatToIntBits(getSavedCO2Kg());
      result = 31 * result + (getDistance() != null ? getDistance().hashCode() : 0);
      result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
      result = 31 * result + (getSteps() != null ? getSteps().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToTripWalkingDetailFragment(actionId=" + getActionId() + "){"
          + "savedCO2Kg=" + getSavedCO2Kg()
          + ", distance=" + getDistance()
          + ", duration=" + getDuration()
          + ", steps=" + getSteps()
          + "}";
    }
  }
}
