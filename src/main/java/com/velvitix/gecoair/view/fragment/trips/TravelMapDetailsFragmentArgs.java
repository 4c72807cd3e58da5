/*
 * Turns a navigation argument Bundle into a typed holder for a required trip and an optional edit
 * flag, with value-based equality. fromBundle is the only way to build an instance, since the
 * constructor is private. It validates the bundle and copies both values into a private map that
 * the getters read back. Because fromBundle always stores both keys, equals, hashCode and toString
 * can read them through the getters without finding a missing entry.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.os.Bundle;
import android.os.Parcelable;

import com.velvitix.gecoair.model.trips.TripObj;

import java.io.Serializable;
import java.util.HashMap;

public class TravelMapDetailsFragmentArgs {
  private final HashMap arguments = new HashMap();
  private TravelMapDetailsFragmentArgs() {
  }
  
  @SuppressWarnings("unchecked")
  public static TravelMapDetailsFragmentArgs fromBundle(Bundle bundle) {
    TravelMapDetailsFragmentArgs __result = new TravelMapDetailsFragmentArgs();
    // Sets the class loader before any read so the bundle can rebuild the stored trip object using
    // the app's classes.
    bundle.setClassLoader(TravelMapDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("trip")) {
      // A trip can only be carried in a bundle as a Parcelable or Serializable, so any other type
      // fails here with UnsupportedOperationException before the value is read.
      if (!Parcelable.class.isAssignableFrom(TripObj.class) && !Serializable.class.isAssignableFrom(TripObj.class)) {
        throw new UnsupportedOperationException(TripObj.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The cast throws ClassCastException if the key holds a value of some other type.
      TripObj trip = (TripObj) bundle.get("trip");
      if (trip == null) {
        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("trip", trip);
    } else {
      throw new IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("wantEdit")) {
      boolean wantEdit = bundle.getBoolean("wantEdit");
      __result.arguments.put("wantEdit", wantEdit);
    } else {
      // wantEdit is optional and defaults to false when absent, so getWantEdit never unboxes a
      // missing value.
      __result.arguments.put("wantEdit", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public TripObj getTrip() {
    return (TripObj) arguments.get("trip");
  }

  @SuppressWarnings("unchecked")
  public boolean getWantEdit() {
    return (boolean) arguments.get("wantEdit");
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
    TravelMapDetailsFragmentArgs that = (TravelMapDetailsFragmentArgs) object;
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
    return "TravelMapDetailsFragmentArgs{"
        + "trip=" + getTrip()
        + ", wantEdit=" + getWantEdit()
        + "}";
  }
}
