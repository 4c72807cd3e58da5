/*
 * Builds the navigation action that opens a challenge's detail screen from the list of all
 * challenges. A caller gets an empty action from actionToChallengeDetails, can chain setChallenge,
 * and then passes it to the navigation controller. The controller reads getActionId for the route
 * and getArguments for the Bundle. Every getter, equals, hashCode and toString read the same
 * argument map.
 */
package com.velvitix.gecoair.view.fragment.personalchallenges;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.personalchallenge.PersonalChallenge;

import java.io.Serializable;
import java.util.HashMap;

public class AllFragmentDirections {
  @NonNull
  public static ActionFromAllToDetails actionToChallengeDetails() {
    return new ActionFromAllToDetails();
  }

  public static class ActionFromAllToDetails implements NavDirections {
    /**
     * Holds only the arguments set so far. A key mapped to null still counts as present, and
     * equals tells that apart from an absent key.
     */
    private final HashMap arguments = new HashMap();

    private ActionFromAllToDetails() {
    }

    @NonNull
    public ActionFromAllToDetails setChallenge(PersonalChallenge challenge) {
      this.arguments.put("challenge", challenge);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("challenge")) {
        PersonalChallenge challenge = (PersonalChallenge) arguments.get("challenge");
        // The type test depends only on PersonalChallenge, so the same branch is taken on every
        // call. A null challenge always goes through putParcelable, because casting null succeeds
        // for any type.
        if (Parcelable.class.isAssignableFrom(PersonalChallenge.class) || challenge == null) {
          __result.putParcelable("challenge", (Parcelable) Parcelable.class.cast(challenge));
        } else if (Serializable.class.isAssignableFrom(PersonalChallenge.class)) {
          __result.putSerializable("challenge", (Serializable) Serializable.class.cast(challenge));
        } else {
          // Reached only for a non-null challenge whose class is neither Parcelable nor
          // Serializable, and only when getArguments is called.
          throw new UnsupportedOperationException(PersonalChallenge.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset challenge is still written as a null entry, so the receiving Bundle holds the
        // key either way.
        __result.putSerializable("challenge", null);
      }
      if (arguments.containsKey("challengeId")) {
        String challengeId = (String) arguments.get("challengeId");
        __result.putString("challengeId", challengeId);
      } else {
        __result.putString("challengeId", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_from_all_to_personalChallengeDetailsFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public PersonalChallenge getChallenge() {
      return (PersonalChallenge) arguments.get("challenge");
    }

    @Nullable
    @SuppressWarnings("unchecked")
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
      ActionFromAllToDetails that = (ActionFromAllToDetails) object;
      if (arguments.containsKey("challenge") != that.arguments.containsKey("challenge")) {
        return false;
      }
      // Null-aware value comparison: two nulls match, and a null against a non-null does not.
      if (getChallenge() != null ? !getChallenge().equals(that.getChallenge()) : that.getChallenge() != null) {
        return false;
      }
      if (arguments.containsKey("challengeId") != that.arguments.containsKey("challengeId")) {
        return false;
      }
      if (getChallengeId() != null ? !getChallengeId().equals(that.getChallengeId()) : that.getChallengeId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With no arguments set, the result is 31 after this line, 961 after the next, and 29791
      // plus the action id at the end.
      result = 31 * result + (getChallenge() != null ? getChallenge().hashCode() : 0);
      result = 31 * result + (getChallengeId() != null ? getChallengeId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFromAllToPersonalChallengeDetailsFragment(actionId=" + getActionId() + "){"
          + "challenge=" + getChallenge()
          + ", challengeId=" + getChallengeId()
          + "}";
    }
  }
}
