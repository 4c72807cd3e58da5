/*
 * Reads the required string argument tripId from a navigation Bundle into a holder with
 * value-based equality; fromBundle is the only way to build one.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.os.Bundle;

import java.util.HashMap;

public class UnknownTripDetailsFragmentArgs {
  private final HashMap arguments = new HashMap();
  private UnknownTripDetailsFragmentArgs() {
  }
  
  @SuppressWarnings("unchecked")
  public static UnknownTripDetailsFragmentArgs fromBundle(Bundle bundle) {
    UnknownTripDetailsFragmentArgs __result = new UnknownTripDetailsFragmentArgs();
    bundle.setClassLoader(UnknownTripDetailsFragmentArgs.class.getClassLoader());
    // A missing key and a null value are rejected with different messages, so the exception shows
    // which case occurred.
    if (bundle.containsKey("tripId")) {
      String tripId = bundle.getString("tripId");
      if (tripId == null) {
        throw new IllegalArgumentException("Argument \"tripId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tripId", tripId);
    } else {
      throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getTripId() {
    return (String) arguments.get("tripId");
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
    UnknownTripDetailsFragmentArgs that = (UnknownTripDetailsFragmentArgs) object;
    if (arguments.containsKey("tripId") != that.arguments.containsKey("tripId")) {
      return false;
    }
    // Ids are compared by content with String.equals, so two holders built from separate bundles
    // with the same id are equal.
    if (getTripId() != null ? !getTripId().equals(that.getTripId()) : that.getTripId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Matches equals: the hash is 31 * 1 plus the id's String hash, so equal ids give equal
    // hashes.
    result = 31 * result + (getTripId() != null ? getTripId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UnknownTripDetailsFragmentArgs{"
        + "tripId=" + getTripId()
        + "}";
  }
}
