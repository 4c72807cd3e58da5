/*
 * Turns the Bundle handed to the vehicle-deletion dialog into an object holding the one required
 * Vehicle argument. The constructor is private, so fromBundle is the only way to get an instance.
 * It rejects a missing key or a null value before storing the vehicle in the map. equals, hashCode
 * and toString all read through getVehicle, so two instances match when their vehicles are equal.
 */
package com.velvitix.gecoair.view.dialogs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvitix.gecoair.model.Vehicle;

import java.io.Serializable;
import java.util.HashMap;

public class DialogDeleteVehicleArgs {
  /**
   * Raw map keyed by argument name; after fromBundle succeeds it holds only "vehicle".
   */
  private final HashMap arguments = new HashMap();

  private DialogDeleteVehicleArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DialogDeleteVehicleArgs fromBundle(@NonNull Bundle bundle) {
    DialogDeleteVehicleArgs __result = new DialogDeleteVehicleArgs();
    // The class loader is set first so the Bundle can unmarshal the app's Vehicle class when get
    // is called.
    bundle.setClassLoader(DialogDeleteVehicleArgs.class.getClassLoader());
    if (bundle.containsKey("vehicle")) {
      // The check is on the class itself, so it gives the same result on every call; Vehicle must
      // be Parcelable or Serializable for the value to be read.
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
      // A bundle without the key throws here instead of yielding an instance with an empty map.
      throw new IllegalArgumentException("Required argument \"vehicle\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
    DialogDeleteVehicleArgs that = (DialogDeleteVehicleArgs) object;
    // Key presence is compared before the values, so an instance holding the key never equals one
    // lacking it, even if both getters return null.
    if (arguments.containsKey("vehicle") != that.arguments.containsKey("vehicle")) {
      return false;
    }
    if (getVehicle() != null ? !getVehicle().equals(that.getVehicle()) : that.getVehicle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the single field with the usual multiplier of 31; a null vehicle adds 0, giving 31.
    result = 31 * result + (getVehicle() != null ? getVehicle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DialogDeleteVehicleArgs{"
        + "vehicle=" + getVehicle()
        + "}";
  }
}
