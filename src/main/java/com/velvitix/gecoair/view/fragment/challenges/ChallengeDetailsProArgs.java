/*
 * Reads the required string argument group out of a Bundle handed to a screen, and fails fast when
 * it is absent or null. The value is then exposed through getGroup. fromBundle is the only way to
 * obtain an instance, since the constructor is private, and equals and hashCode compare the group
 * value.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.os.Bundle;

import java.util.HashMap;

public class ChallengeDetailsProArgs {
  private final HashMap arguments = new HashMap();
  private ChallengeDetailsProArgs() {
  }
  public static ChallengeDetailsProArgs fromBundle(Bundle bundle) {
    ChallengeDetailsProArgs __result = new ChallengeDetailsProArgs();
    // Setting the class loader before any read lets the Bundle unmarshal its contents with this
    // app's classes.
    bundle.setClassLoader(ChallengeDetailsProArgs.class.getClassLoader());
    if (bundle.containsKey("group")) {
      String group;
      group = bundle.getString("group");
      if (group == null) {
        throw new IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("group", group);
    } else {
      // There is no default value, so a Bundle without group always throws rather than producing
      // an instance with a missing argument.
      throw new IllegalArgumentException("Required argument \"group\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }
  @SuppressWarnings("unchecked")
  public String getGroup() {
    return (String) arguments.get("group");
  }
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ChallengeDetailsProArgs that = (ChallengeDetailsProArgs) object;
    if (arguments.containsKey("group") != that.arguments.containsKey("group")) {
      return false;
    }
    if (getGroup() != null ? !getGroup().equals(that.getGroup()) : that.getGroup() != null) {
      return false;
    }
    return true;
  }
  @Override
  public int hashCode() {
    int result = 1;
    // A null group contributes 0 and gives 31; otherwise the result is 31 plus the string's hash.
    result = 31 * result + (getGroup() != null ? getGroup().hashCode() : 0);
    return result;
  }
  @Override
  public String toString() {
    return "ChallengeDetailsProFragmentArgs{"
        + "group=" + getGroup()
        + "}";
  }
}
