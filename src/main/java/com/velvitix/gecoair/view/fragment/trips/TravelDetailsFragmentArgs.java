/*
 * Reads the travel details screen's arguments back out of a navigation Bundle, reversing
 * ActionToTravelDetailsFragment.getArguments. The constructor is private, so fromBundle is the
 * only way to get an instance. fromBundle validates the values and copies them into a map, which
 * the getters, equals, hashCode and toString all read.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.velvitix.gecoair.model.trips.TripObj;

import java.io.Serializable;
import java.util.HashMap;

public class TravelDetailsFragmentArgs {
  private final HashMap arguments = new HashMap();

  private TravelDetailsFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TravelDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TravelDetailsFragmentArgs __result = new TravelDetailsFragmentArgs();
    // The class loader is set before reading so that a TripObj stored as a Parcelable or
    // Serializable can be rebuilt with this app's classes.
    bundle.setClassLoader(TravelDetailsFragmentArgs.class.getClassLoader());
    // The trip is required: a missing key or a null value each throws IllegalArgumentException, so
    // every built instance holds a non-null trip.
    if (bundle.containsKey("trip")) {
      if (!Parcelable.class.isAssignableFrom(TripObj.class) &&
          !Serializable.class.isAssignableFrom(TripObj.class)) {
        throw new UnsupportedOperationException(TripObj.class.getName() +
            " must implement Parcelable or Serializable or must be an Enum.");
      }
      TripObj trip = (TripObj) bundle.get("trip");
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("trip", trip);
    } else {
      throw new IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue");
    }
    // A missing flag is stored as false, so "wantEdit" is always present and getWantEdit can unbox
    // it without a null check.
    if (bundle.containsKey("wantEdit")) {
      boolean wantEdit = bundle.getBoolean("wantEdit");
      __result.arguments.put("wantEdit", wantEdit);
    } else {
      __result.arguments.put("wantEdit", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TripObj getTrip() {
    return (TripObj) arguments.get("trip");
  }

  public boolean getWantEdit() {
    return (boolean) arguments.get("wantEdit");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TravelDetailsFragmentArgs that = (TravelDetailsFragmentArgs) object;
    if (arguments.containsKey("trip") != that.arguments.containsKey("trip")) {
      return false;
    }
    // Trips are compared with TripObj.equals, and hashCode folds in the same two values, so equal
    // instances hash alike.
    if (getTrip() != null ? !getTrip().equals(that.getTrip()) : that.getTrip() != null) {
      return false;
    }
    if (arguments.containsKey("wantEdit") != that.arguments.containsKey("wantEdit")) {
      return false;
    }
    if (getWantEdit() != that.getWantEdit()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getTrip() != null ? getTrip().hashCode() : 0);
    result = 31 * result + (getWantEdit() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TravelDetailsFragmentArgs{"
        + "trip=" + getTrip()
        + ", wantEdit=" + getWantEdit()
        + "}";
  }
}
