/*
 * Reads the arguments of the daily trips screen from a navigation Bundle. fromBundle copies the
 * long "date" into a map, and getDate, equals, hashCode and toString read that value.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.os.Bundle;

import java.util.HashMap;

public class DailyTripsFragmentArgs {
  private final HashMap arguments = new HashMap();

  private DailyTripsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static DailyTripsFragmentArgs fromBundle(Bundle bundle) {
    DailyTripsFragmentArgs __result = new DailyTripsFragmentArgs();
    bundle.setClassLoader(DailyTripsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("date")) {
      long date = bundle.getLong("date");
      __result.arguments.put("date", date);
    } else {
      // A missing date is stored as -1, so getDate can always unbox it.
      __result.arguments.put("date", -1L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getDate() {
    return (long) arguments.get("date");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      DailyTripsFragmentArgs that = (DailyTripsFragmentArgs) object;
      if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
        return false;
      }
      if (getDate() != that.getDate()) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit date into an int by XOR of its high and low 32 bits, as Long.hashCode does.
    result = 31 * result + (int)(getDate() ^ (getDate() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "DailyTripsFragmentArgs{"
        + "date=" + getDate()
        + "}";
  }
}
