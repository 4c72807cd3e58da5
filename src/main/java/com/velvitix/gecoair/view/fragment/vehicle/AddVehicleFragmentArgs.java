/*
 * Holds the fromEdit navigation argument in a map and converts it to and from a Bundle. A key
 * missing from the bundle or the map reads as false, so getFromEdit returns a value in every case.
 * Builder copies an existing instance's map or starts empty, and build() creates a new instance
 * from a copy of its own map.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class AddVehicleFragmentArgs {
  private final HashMap arguments = new HashMap();

  private AddVehicleFragmentArgs() {
  }

  private AddVehicleFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  public static AddVehicleFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddVehicleFragmentArgs __result = new AddVehicleFragmentArgs();
    // The class loader is set before any value is read from the bundle.
    bundle.setClassLoader(AddVehicleFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fromEdit")) {
      boolean fromEdit;
      fromEdit = bundle.getBoolean("fromEdit");
      __result.arguments.put("fromEdit", fromEdit);
    } else {
      // A missing key is stored as an explicit false, so instances made by fromBundle always
      // contain the key.
      __result.arguments.put("fromEdit", false);
    }
    return __result;
  }

  public boolean getFromEdit() {
    return arguments.containsKey("fromEdit") ? (boolean) arguments.get("fromEdit") : false;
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
    AddVehicleFragmentArgs that = (AddVehicleFragmentArgs) object;
    // Both the key's presence and its value must match. For example, a Builder-built instance
    // without setFromEdit lacks the key, while one from a bundle without it holds false, so the
    // two are unequal even though both report false.
    if (arguments.containsKey("fromEdit") != that.arguments.containsKey("fromEdit")) {
      return false;
    }
    if (getFromEdit() != that.getFromEdit()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash uses only the value, which stays consistent with equals because equal instances
    // have equal getFromEdit results.
    result = 31 * result + (getFromEdit() ? 1 : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("fromEdit")) {
      boolean fromEdit = (boolean) arguments.get("fromEdit");
      __result.putBoolean("fromEdit", fromEdit);
    } else {
      // A missing key is written as false, so passing the result of toBundle to fromBundle gives
      // an instance that contains the key.
      __result.putBoolean("fromEdit", false);
    }
    return __result;
  }

  @Override
  public String toString() {
    return "AddVehicleFragmentArgs{"
        + "fromEdit=" + getFromEdit()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(AddVehicleFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public AddVehicleFragmentArgs build() {
      // The constructor copies the map with putAll, so later setter calls on this Builder do not
      // change instances it has already built.
      AddVehicleFragmentArgs result = new AddVehicleFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFromEdit(boolean fromEdit) {
      this.arguments.put("fromEdit", fromEdit);
      return this;
    }

    public boolean getFromEdit() {
      return arguments.containsKey("fromEdit") ? (boolean) arguments.get("fromEdit") : false;
    }
  }
}
