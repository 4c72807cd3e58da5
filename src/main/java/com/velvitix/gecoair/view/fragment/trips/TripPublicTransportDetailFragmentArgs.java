/*
 * Reads the required trip argument from a navigation Bundle into a holder with value-based
 * equality. fromBundle is the only construction path. It rejects a missing key, a null value, or a
 * trip type that is neither Parcelable nor Serializable, so every instance holds a non-null trip.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.os.Bundle;
import android.os.Parcelable;

import com.velvitix.gecoair.model.trips.TripObj;

import java.io.Serializable;
import java.util.HashMap;

public class TripPublicTransportDetailFragmentArgs {
  private final HashMap arguments = new HashMap();
  private TripPublicTransportDetailFragmentArgs() {
  }
  
  @SuppressWarnings("unchecked")
  public static TripPublicTransportDetailFragmentArgs fromBundle(Bundle bundle) {
    TripPublicTransportDetailFragmentArgs __result = new TripPublicTransportDetailFragmentArgs();
    // Set before reading so the bundle can rebuild the trip with the app's class loader.
    bundle.setClassLoader(TripPublicTransportDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("trip")) {
      if (!Parcelable.class.isAssignableFrom(TripObj.class) && !Serializable.class.isAssignableFrom(TripObj.class)) {
        throw new UnsupportedOperationException(TripObj.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value of another type under this key makes the cast throw ClassCastException.
      TripObj trip = (TripObj) bundle.get("trip");
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("trip", trip);
    } else {
      throw new IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public TripObj getTrip() {
    return (TripObj) arguments.get("trip");
  }

  @SuppressWarnings("rawtypes")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TripPublicTransportDetailFragmentArgs that = (TripPublicTransportDetailFragmentArgs) object;
    if (arguments.containsKey("trip") != that.arguments.containsKey("trip")) {
      return false;
    }
    // Trips are compared with TripObj.equals, so two holders are equal when their trips are equal,
    // even if the trips are different objects.
    if (getTrip() != null ? !getTrip().equals(that.getTrip()) : that.getTrip() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Consistent with equals: holders with equal trips both hash to 31 * 1 + the trip's hash.
    result = 31 * result + (getTrip() != null ? getTrip().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TripPublicTransportDetailFragmentArgs{"
        + "trip=" + getTrip()
        + "}";
  }
}
