/*
 * Holds the navigation actions that leave the main personal challenges screen. The actions to the
 * history screen and to the list of all challenges carry no arguments and just wrap a resource id.
 * The action that opens a challenge's detail screen keeps its arguments in a map. getArguments
 * turns that map into a Bundle, and equals, hashCode and toString read it too.
 */
package com.velvitix.gecoair.view.fragment.personalchallenges;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.personalchallenge.PersonalChallenge;

import java.io.Serializable;
import java.util.HashMap;

public class PersonalChallengeFragmentDirections {
  @NonNull
  public static ActionToChallengeDetails actionToChallengeDetails() {
    return new ActionToChallengeDetails();
  }

  @NonNull
  public static NavDirections actionToHistoryFragment() {
    // No arguments are needed, so ActionOnlyNavDirections supplies only the action id and an empty
    // argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_personalChallengesHistoryFragment);
  }

  @NonNull
  public static NavDirections actionToAllFragment() {
    return new ActionOnlyNavDirections(R.id.action_personalChallengeAllFragment);
  }

  public static class ActionToChallengeDetails implements NavDirections {
    /**
     * Holds each argument set so far under its name; a key absent here still appears in the Bundle
     * as a null entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionToChallengeDetails() {
    }

    @NonNull
    public ActionToChallengeDetails setChallenge(PersonalChallenge challenge) {
      this.arguments.put("challenge", challenge);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("challenge")) {
        PersonalChallenge challenge = (PersonalChallenge) arguments.get("challenge");
        // Parcelable is chosen when PersonalChallenge implements it; otherwise a non-null value
        // must be Serializable, or the call fails below.
        if (Parcelable.class.isAssignableFrom(PersonalChallenge.class) || challenge == null) {
          __result.putParcelable("challenge", (Parcelable) Parcelable.class.cast(challenge));
        } else if (Serializable.class.isAssignableFrom(PersonalChallenge.class)) {
          __result.putSerializable("challenge", (Serializable) Serializable.class.cast(challenge));
        } else {
          // Thrown when getArguments builds the Bundle, so a type without either interface fails
          // at navigation time, not at setChallenge.
          throw new UnsupportedOperationException(PersonalChallenge.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Writes a null entry so the destination always finds the challenge key.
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
      return R.id.action_personalChallengeDetailsFragment;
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
      ActionToChallengeDetails that = (ActionToChallengeDetails) object;
      // Two actions are equal only with the same keys set, equal values and the same action id.
      if (arguments.containsKey("challenge") != that.arguments.containsKey("challenge")) {
        return false;
      }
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
      // With a challenge whose hashCode is h and no challengeId, the final result is 29791 + 961 *
      // h plus the action id, wrapping on int overflow.
      result = 31 * result + (getChallenge() != null ? getChallenge().hashCode() : 0);
      result = 31 * result + (getChallengeId() != null ? getChallengeId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label text is fixed here and does not come from the class name.
      return "ActionPersonalChallengeDetailsFragment(actionId=" + getActionId() + "){"
          + "challenge=" + getChallenge()
          + ", challengeId=" + getChallengeId()
          + "}";
    }
  }
}
