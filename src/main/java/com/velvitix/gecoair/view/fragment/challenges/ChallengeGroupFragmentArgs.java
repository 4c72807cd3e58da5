/*
 * Unpacks the arguments of the challenge group screen from a Bundle: a required ChallengeGroup
 * object and an optional isGroupJoin flag. fromBundle validates both values and stores them in a
 * map, and the getters cast them back out. equals and hashCode combine both values. Instances come
 * only from fromBundle, which always stores isGroupJoin, so isGroupJoin never reads a missing key.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.os.Bundle;
import android.os.Parcelable;

import com.velvitix.gecoair.view.modelviews.ChallengeGroup;

import java.io.Serializable;
import java.util.HashMap;

public class ChallengeGroupFragmentArgs {
  private final HashMap arguments = new HashMap();
  private ChallengeGroupFragmentArgs() {
  }
  @SuppressWarnings("unchecked")
  public static ChallengeGroupFragmentArgs fromBundle(Bundle bundle) {
    ChallengeGroupFragmentArgs __result = new ChallengeGroupFragmentArgs();
    bundle.setClassLoader(ChallengeGroupFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("group")) {
      // The group is read with the generic Bundle.get and cast, which works only when
      // ChallengeGroup is Parcelable or Serializable. If it is neither, the argument cannot be
      // carried and an UnsupportedOperationException is thrown.
      if (Parcelable.class.isAssignableFrom(ChallengeGroup.class) || Serializable.class.isAssignableFrom(ChallengeGroup.class)) {
        ChallengeGroup group = (ChallengeGroup) bundle.get("group");
        if (group == null) {
          throw new IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("group", group);
      } else {
        throw new UnsupportedOperationException(ChallengeGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"group\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isGroupJoin")) {
      boolean isGroupJoin = bundle.getBoolean("isGroupJoin");
      __result.arguments.put("isGroupJoin", isGroupJoin);
    } else {
      // A missing flag falls back to false, so a Bundle that holds only group yields isGroupJoin()
      // == false.
      __result.arguments.put("isGroupJoin", false);
    }
    return __result;
  }
  @SuppressWarnings("unchecked")
  public ChallengeGroup getGroup() {
    return (ChallengeGroup) arguments.get("group");
  }
  public boolean isGroupJoin() {
    // Unboxes the stored Boolean, which relies on fromBundle having put a value under this key in
    // every case.
    return (boolean)arguments.get("isGroupJoin");
  }
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ChallengeGroupFragmentArgs that = (ChallengeGroupFragmentArgs) object;
    if (arguments.containsKey("group") != that.arguments.containsKey("group")) {
      return false;
    }
    if (getGroup() != null ? !getGroup().equals(that.getGroup()) : that.getGroup() != null) {
      return false;
    }
    if (arguments.containsKey("isGroupJoin") != that.arguments.containsKey("isGroupJoin")) {
      return false;
    }
    if (isGroupJoin() != that.isGroupJoin()) {
      return false;
    }
    return true;
  }
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getGroup() != null ? getGroup().hashCode() : 0);
    // Example: a group with hash h and isGroupJoin true give 31 * (31 + h) + 1.
    result = 31 * result + (isGroupJoin() ? 1 : 0);
    return result;
  }
  @Override
  public String toString() {
    return "ChallengeConfidentialityFragmentArgs{"
        + "group=" + getGroup()
        + ", isGroupJoin=" + isGroupJoin()
        + "}";
  }
}
