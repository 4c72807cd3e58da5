/*
 * Typed holder for the fragment's single boolean argument, isFirstChoice, read from and written to
 * a Bundle. Values are kept in a HashMap keyed by argument name, so presence of the key and its
 * value are tracked separately. fromBundle requires the key, while Builder creates a fresh
 * instance or copies an existing one. equals, hashCode and toString all work on that one value.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.os.Bundle;

import java.util.HashMap;

public class TransportModeChoiceFragmentArgs {
  /**
   * Keyed by argument name; the boolean is stored boxed, and the getters unbox it.
   */
  private final HashMap arguments = new HashMap();

  private TransportModeChoiceFragmentArgs() {
  }

  private TransportModeChoiceFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static TransportModeChoiceFragmentArgs fromBundle(Bundle bundle) {
    TransportModeChoiceFragmentArgs __result = new TransportModeChoiceFragmentArgs();
    // Sets the class loader so the bundle can unparcel values using this app's classes.
    bundle.setClassLoader(TransportModeChoiceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isFirstChoice")) {
      boolean isFirstChoice;
      isFirstChoice = bundle.getBoolean("isFirstChoice");
      __result.arguments.put("isFirstChoice", isFirstChoice);
    } else {
      // The argument has no default value, so a bundle without it is rejected rather than read as
      // false.
      throw new IllegalArgumentException("Required argument \"isFirstChoice\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public boolean getIsFirstChoice() {
    // Every public way to get an instance puts this key in the map, so unboxing here does not meet
    // a missing value.
    return (boolean) arguments.get("isFirstChoice");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isFirstChoice")) {
      boolean isFirstChoice = (boolean) arguments.get("isFirstChoice");
      __result.putBoolean("isFirstChoice", isFirstChoice);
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
    TransportModeChoiceFragmentArgs that = (TransportModeChoiceFragmentArgs) object;
    if (arguments.containsKey("isFirstChoice") != that.arguments.containsKey("isFirstChoice")) {
      return false;
    }
    if (getIsFirstChoice() != that.getIsFirstChoice()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: true gives 31 * 1 + 1 = 32 and false gives 31.
    result = 31 * result + (getIsFirstChoice() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TransportModeChoiceFragmentArgs{"
        + "isFirstChoice=" + getIsFirstChoice()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(TransportModeChoiceFragmentArgs original) {
      // Copies the entries, so later setter calls on the builder leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean isFirstChoice) {
      this.arguments.put("isFirstChoice", isFirstChoice);
    }

    public TransportModeChoiceFragmentArgs build() {
      // The constructor copies the map, so changing the builder after build does not alter the
      // returned instance.
      TransportModeChoiceFragmentArgs result = new TransportModeChoiceFragmentArgs(arguments);
      return result;
    }

    public Builder setIsFirstChoice(boolean isFirstChoice) {
      this.arguments.put("isFirstChoice", isFirstChoice);
      return this;
    }

    public boolean getIsFirstChoice() {
      return (boolean) arguments.get("isFirstChoice");
    }
  }
}
