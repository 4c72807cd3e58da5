/*
 * Holds this screen's two optional string navigation arguments in a map keyed by argument name,
 * converting them from and to a Bundle. fromBundle and toBundle always handle both keys, storing
 * null for a missing value, so the getters return null when an argument was not passed. Builder
 * copies a map into a new instance; equals compares key presence and values, while hashCode uses
 * only the values.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.os.Bundle;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class MyVehiclesFragmentArgs {
  /**
   * Keys are "selectedVehicleId" and "selectedVehicleType"; values are strings or null.
   */
  private final HashMap arguments = new HashMap();

  private MyVehiclesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MyVehiclesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static MyVehiclesFragmentArgs fromBundle(Bundle bundle) {
    MyVehiclesFragmentArgs __result = new MyVehiclesFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(MyVehiclesFragmentArgs.class.getClassLoader());
    // Example: a bundle with only "selectedVehicleType" yields a map with that type and
    // "selectedVehicleId" mapped to null.
    if (bundle.containsKey("selectedVehicleId")) {
      String selectedVehicleId;
      selectedVehicleId = bundle.getString("selectedVehicleId");
      __result.arguments.put("selectedVehicleId", selectedVehicleId);
    } else {
      __result.arguments.put("selectedVehicleId", null);
    }
    if (bundle.containsKey("selectedVehicleType")) {
      String selectedVehicleType;
      selectedVehicleType = bundle.getString("selectedVehicleType");
      __result.arguments.put("selectedVehicleType", selectedVehicleType);
    } else {
      __result.arguments.put("selectedVehicleType", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getSelectedVehicleId() {
    return (String) arguments.get("selectedVehicleId");
  }

  @SuppressWarnings("unchecked")
  public String getSelectedVehicleType() {
    return (String) arguments.get("selectedVehicleType");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both keys are written even when null, so fromBundle on the result finds both keys present.
    if (arguments.containsKey("selectedVehicleId")) {
      String selectedVehicleId = (String) arguments.get("selectedVehicleId");
      __result.putString("selectedVehicleId", selectedVehicleId);
    } else {
      __result.putString("selectedVehicleId", null);
    }
    if (arguments.containsKey("selectedVehicleType")) {
      String selectedVehicleType = (String) arguments.get("selectedVehicleType");
      __result.putString("selectedVehicleType", selectedVehicleType);
    } else {
      __result.putString("selectedVehicleType", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MyVehiclesFragmentArgs that = (MyVehiclesFragmentArgs) object;
    // Presence matters for instances built through Builder: only an id set there versus fromBundle
    // with a null type is unequal even though both getters return the same values.
    if (arguments.containsKey("selectedVehicleId") != that.arguments.containsKey("selectedVehicleId")) {
      return false;
    }
    if (getSelectedVehicleId() != null ? !getSelectedVehicleId().equals(that.getSelectedVehicleId()) : that.getSelectedVehicleId() != null) {
      return false;
    }
    if (arguments.containsKey("selectedVehicleType") != that.arguments.containsKey("selectedVehicleType")) {
      return false;
    }
    if (getSelectedVehicleType() != null ? !getSelectedVehicleType().equals(that.getSelectedVehicleType()) : that.getSelectedVehicleType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Absent and null values both contribute 0; objects equal under equals have equal values and
    // therefore equal hashes.
    result = 31 * result + (getSelectedVehicleId() != null ? getSelectedVehicleId().hashCode() : 0);
    result = 31 * result + (getSelectedVehicleType() != null ? getSelectedVehicleType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MyVehiclesFragmentArgs{"
        + "selectedVehicleId=" + getSelectedVehicleId()
        + ", selectedVehicleType=" + getSelectedVehicleType()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(MyVehiclesFragmentArgs original) {
      // Copies the original's map, so later setters leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    public MyVehiclesFragmentArgs build() {
      // The constructor copies the map, so later Builder changes do not affect the built instance.
      MyVehiclesFragmentArgs result = new MyVehiclesFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setSelectedVehicleId(String selectedVehicleId) {
      this.arguments.put("selectedVehicleId", selectedVehicleId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setSelectedVehicleType(String selectedVehicleType) {
      this.arguments.put("selectedVehicleType", selectedVehicleType);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getSelectedVehicleId() {
      return (String) arguments.get("selectedVehicleId");
    }

    @SuppressWarnings("unchecked")
    public String getSelectedVehicleType() {
      return (String) arguments.get("selectedVehicleType");
    }
  }
}
