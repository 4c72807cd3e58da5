/*
 * Reads the detail screen's arguments back out of a Bundle into a value object. fromBundle is the
 * only way to create one; it copies each expected key into a map and stores null for any key that
 * is missing. The getters, equals, hashCode and toString all read that map.
 */
package com.velvitix.gecoair.view.fragment.personalchallenges;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvitix.gecoair.model.personalchallenge.PersonalChallenge;

import java.io.Serializable;
import java.util.HashMap;

public class PersonalChallengeDetailsFragmentArgs  {
  private final HashMap arguments = new HashMap();
  /**
   * Private, so fromBundle is the only factory.
   */
  private PersonalChallengeDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PersonalChallengeDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PersonalChallengeDetailsFragmentArgs __result = new PersonalChallengeDetailsFragmentArgs();
    // Sets this class's loader before any value is read, so a custom Parcelable or Serializable
    // challenge can be rebuilt when the Bundle is unparcelled. Without it, the default loader may
    // not find the app's classes.
    bundle.setClassLoader(PersonalChallengeDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("challenge")) {
      PersonalChallenge challenge;
      // The check depends only on the PersonalChallenge type, not on the Bundle contents; a stored
      // null passes through the cast as null.
      if (Parcelable.class.isAssignableFrom(PersonalChallenge.class) || Serializable.class.isAssignableFrom(PersonalChallenge.class)) {
        challenge = (PersonalChallenge) bundle.get("challenge");
      } else {
        throw new UnsupportedOperationException(PersonalChallenge.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("challenge", challenge);
    } else {
      // Missing keys are recorded as null, so every instance holds both keys and the presence
      // checks in equals always agree.
      __result.arguments.put("challenge", null);
    }
    if (bundle.containsKey("challengeId")) {
      String challengeId;
      challengeId = bundle.getString("challengeId");
      __result.arguments.put("challengeId", challengeId);
    } else {
      __result.arguments.put("challengeId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public PersonalChallenge getChallenge() {
    return (PersonalChallenge) arguments.get("challenge");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getChallengeId() {
    return (String) arguments.get("challengeId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PersonalChallengeDetailsFragmentArgs that = (PersonalChallengeDetailsFragmentArgs) object;
    if (arguments.containsKey("challenge") != that.arguments.containsKey("challenge")) {
      return false;
    }
    // Null-aware value comparison: two nulls are equal, and a null against a non-null is not.
    if (getChallenge() != null ? !getChallenge().equals(that.getChallenge()) : that.getChallenge() != null) {
      return false;
    }
    if (arguments.containsKey("challengeId") != that.arguments.containsKey("challengeId")) {
      return false;
    }
    if (getChallengeId() != null ? !getChallengeId().equals(that.getChallengeId()) : that.getChallengeId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Same combination as the navigation actions but without an action id; with both values null,
    // the result is 31 * 31 = 961.
    result = 31 * result + (getChallenge() != null ? getChallenge().hashCode() : 0);
    result = 31 * result + (getChallengeId() != null ? getChallengeId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PersonalChallengeDetailsFragmentArgs{"
        + "challenge=" + getChallenge()
        + ", challengeId=" + getChallengeId()
        + "}";
  }
}
