/*
 * Reads the single required integer argument titleRes from a navigation Bundle into a holder with
 * value-based equality. fromBundle is the only way to build one, and it throws
 * IllegalArgumentException if the key is absent.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.os.Bundle;

import java.util.HashMap;

public class TripOngoingFragmentArgs {
  private final HashMap arguments = new HashMap();
  private TripOngoingFragmentArgs() {
  }
  
  @SuppressWarnings("unchecked")
  public static TripOngoingFragmentArgs fromBundle(Bundle bundle) {
    TripOngoingFragmentArgs __result = new TripOngoingFragmentArgs();
    bundle.setClassLoader(TripOngoingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("titleRes")) {
      int titleRes = bundle.getInt("titleRes");
      __result.arguments.put("titleRes", titleRes);
    } else {
      throw new IllegalArgumentException("Required argument \"titleRes\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getTitleRes() {
    // The stored Integer is unboxed here. fromBundle always stores it, so for its instances the
    // map lookup never returns null.
    return (int) arguments.get("titleRes");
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
    TripOngoingFragmentArgs that = (TripOngoingFragmentArgs) object;
    if (arguments.containsKey("titleRes") != that.arguments.containsKey("titleRes")) {
      return false;
    }
    if (getTitleRes() != that.getTitleRes()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For titleRes 5 the hash is 31 * 1 + 5 = 36. Large ids wrap around in int arithmetic without
    // error.
    result = 31 * result + getTitleRes();
    return result;
  }

  @Override
  public String toString() {
    return "TripOngoingFragmentArgs{"
        + "titleRes=" + getTitleRes()
        + "}";
  }
}
