/*
 * Reads four required navigation arguments from a Bundle into a holder with value-based equality:
 * a saved CO2 amount in kilograms as a float, and distance, duration and steps as strings.
 * fromBundle checks the keys in a fixed order and throws IllegalArgumentException at the first one
 * that is missing or, for the strings, null. An instance therefore always holds all four values.
 * The string values are kept as given and are not parsed as numbers here.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.os.Bundle;

import java.util.HashMap;

public class TripWalkingDetailFragmentArgs {
  private final HashMap arguments = new HashMap();
  private TripWalkingDetailFragmentArgs() {
  }
  
  @SuppressWarnings("unchecked")
  public static TripWalkingDetailFragmentArgs fromBundle(Bundle bundle) {
    TripWalkingDetailFragmentArgs __result = new TripWalkingDetailFragmentArgs();
    bundle.setClassLoader(TripWalkingDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("savedCO2Kg")) {
      // The float is boxed into the map here and unboxed again by getSavedCO2Kg.
      float savedCO2Kg = bundle.getFloat("savedCO2Kg");
      __result.arguments.put("savedCO2Kg", savedCO2Kg);
    } else {
      throw new IllegalArgumentException("Required argument \"savedCO2Kg\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("distance")) {
      String distance = bundle.getString("distance");
      // Only the string arguments are null-checked; a float read from the bundle is a primitive
      // and cannot be null.
      if (distance == null) {
        throw new IllegalArgumentException("Argument \"distance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("distance", distance);
    } else {
      throw new IllegalArgumentException("Required argument \"distance\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("duration")) {
      String duration = bundle.getString("duration");
      if (duration == null) {
        throw new IllegalArgumentException("Argument \"duration\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("duration", duration);
    } else {
      throw new IllegalArgumentException("Required argument \"duration\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("steps")) {
      String steps = bundle.getString("steps");
      if (steps == null) {
        throw new IllegalArgumentException("Argument \"steps\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("steps", steps);
    } else {
      throw new IllegalArgumentException("Required argument \"steps\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getDistance() {
    return (String) arguments.get("distance");
  }

  @SuppressWarnings("unchecked")
  public String getDuration() {
    return (String) arguments.get("duration");
  }

  @SuppressWarnings("unchecked")
  public float getSavedCO2Kg() {
    // For instances from fromBundle this never unboxes null, because the key is always stored.
    return (float) arguments.get("savedCO2Kg");
  }

  @SuppressWarnings("unchecked")
  public String getSteps() {
    return (String) arguments.get("steps");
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
    TripWalkingDetailFragmentArgs that = (TripWalkingDetailFragmentArgs) object;
    if (arguments.containsKey("savedCO2Kg") != that.arguments.containsKey("savedCO2Kg")) {
      return false;
    }
    // Uses Float.compare rather than ==, so two NaN values count as equal and 0.0f and -0.0f count
    // as different. This matches the bit-based hash below.
    if (Float.compare(that.getSavedCO2Kg(), getSavedCO2Kg()) != 0) {
      return false;
    }
    if (arguments.containsKey("distance") != that.arguments.containsKey("distance")) {
      return false;
    }
    // The strings are compared by content; a key present in only one holder was already rejected
    // by the check above.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // floatToIntBits keeps the hash consistent with Float.compare: 0.0f and -0.0f get different
    // hashes, and every NaN gets the same one.
    result = 31 * result + Float.floatToIntBits(getSavedCO2Kg());
    result = 31 * result + (getDistance() != null ? getDistance().hashCode() : 0);
    result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
    result = 31 * result + (getSteps() != null ? getSteps().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TripWalkingDetailFragmentArgs{"
        + "savedCO2Kg=" + getSavedCO2Kg()
        + ", distance=" + getDistance()
        + ", duration=" + getDuration()
        + ", steps=" + getSteps()
        + "}";
  }
}
