/*
 * Turns the Bundle handed to the vehicle-details dialog into a typed object with a required
 * Vehicle and an optional newVehicle flag. fromBundle is the only way in. It throws when the
 * vehicle is missing or null, and stores true when newVehicle is absent. Because of that default,
 * the map always holds both keys for every instance it builds. equals, hashCode and toString read
 * both values through their getters.
 */
package com.velvitix.gecoair.view.dialogs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvitix.gecoair.model.Vehicle;

import java.io.Serializable;
import java.util.HashMap;

public class VehicleDetailsDialogArgs {
  private final HashMap arguments = new HashMap();

  private VehicleDetailsDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static VehicleDetailsDialogArgs fromBundle(@NonNull Bundle bundle) {
    VehicleDetailsDialogArgs __result = new VehicleDetailsDialogArgs();
    // The class loader must be set before get so the Bundle can unmarshal Vehicle.
    bundle.setClassLoader(VehicleDetailsDialogArgs.class.getClassLoader());
    if (bundle.containsKey("vehicle")) {
      // Checked against the class, so every call takes the same branch; Vehicle must be Parcelable
      // or Serializable.
      if (Parcelable.class.isAssignableFrom(Vehicle.class) || Serializable.class.isAssignableFrom(Vehicle.class)) {
        Vehicle vehicle = (Vehicle) bundle.get("vehicle");
        if (vehicle == null) {
          throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("vehicle", vehicle);
      } else {
        throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // The vehicle has no default value, so a bundle without it is rejected.
      throw new IllegalArgumentException("Required argument \"vehicle\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("newVehicle")) {
      // getBoolean is used only when the key is present, so an explicit false is kept.
      boolean newVehicle = bundle.getBoolean("newVehicle");
      __result.arguments.put("newVehicle", newVehicle);
    } else {
      // An absent flag defaults to true; a bundle with only "vehicle" therefore yields
      // getNewVehicle() == true.
      __result.arguments.put("newVehicle", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getNewVehicle() {
    // The unboxing cast is safe only because fromBundle always stores this key.
    return (boolean) arguments.get("newVehicle");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Vehicle getVehicle() {
    return (Vehicle) arguments.get("vehicle");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    VehicleDetailsDialogArgs that = (VehicleDetailsDialogArgs) object;
    if (arguments.containsKey("vehicle") != that.arguments.containsKey("vehicle")) {
      return false;
    }
    if (getVehicle() != null ? !getVehicle().equals(that.getVehicle()) : that.getVehicle() != null) {
      return false;
    }
    // fromBundle always stores both keys, so these presence checks pass for any two instances it
    // builds.
    if (arguments.containsKey("newVehicle") != that.arguments.containsKey("newVehicle")) {
      return false;
    }
    if (getNewVehicle() != that.getNewVehicle()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getVehicle() != null ? getVehicle().hashCode() : 0);
    // Example: for a null vehicle with newVehicle true, 31*1+0 = 31, then 31*31+1 = 962.
    result = 31 * result + (getNewVehicle() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VehicleDetailsDialogArgs{"
        + "vehicle=" + getVehicle()
        + ", newVehicle=" + getNewVehicle()
        + "}";
  }
}
