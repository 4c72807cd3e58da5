/*
 * Builds the navigation action that moves from the challenge history screen to a challenge's
 * detail screen. actionToChallengeDetails returns a fresh action with no arguments, and
 * setChallenge fills it. The navigation controller then asks getActionId which route to follow and
 * getArguments for a Bundle. That Bundle uses the same keys that
 * PersonalChallengeDetailsFragmentArgs.fromBundle reads.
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

public class HistoryFragmentDirections {
  @NonNull
  public static ActionFromHistoryToDetails actionToChallengeDetails() {
    return new ActionFromHistoryToDetails();
  }

  public static class ActionFromHistoryToDetails implements NavDirections {
    /**
     * Argument map keyed by argument name. The getters return null both for an unset key and for a
     * key set to null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionToChallengeDetails.
     */
    private ActionFromHistoryToDetails() {
    }

    @NonNull
    public ActionFromHistoryToDetails setChallenge(PersonalChallenge challenge) {
      this.arguments.put("challenge", challenge);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("challenge")) {
        PersonalChallenge challenge = (PersonalChallenge) arguments.get("challenge");
        // Parcelable is tried first, then Serializable. A null challenge takes the Parcelable path
        // whatever the type and is stored as a null entry.
        if (Parcelable.class.isAssignableFrom(PersonalChallenge.class) || challenge == null) {
          __result.putParcelable("challenge", (Parcelable) Parcelable.class.cast(challenge));
        } else if (Serializable.class.isAssignableFrom(PersonalChallenge.class)) {
          __result.putSerializable("challenge", (Serializable) Serializable.class.cast(challenge));
        } else {
          // The failure surfaces when the Bundle is built at navigation time, not when
          // setChallenge is called.
          throw new UnsupportedOperationException(PersonalChallenge.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("challenge", null);
      }
      if (arguments.containsKey("challengeId")) {
        String challengeId = (String) arguments.get("challengeId");
        __result.putString("challengeId", challengeId);
      } else {
        // An unset challengeId is stored as a null string, so the key is always present in the
        // Bundle.
        __result.putString("challengeId", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_from_history_to_personalChallengeDetailsFragment;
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
      ActionFromHistoryToDetails that = (ActionFromHistoryToDetails) object;
      // Key presence is compared before values. An unset key and a key set to null make two
      // actions unequal, even though both getters return null.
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
      // Each step multiplies by 31 and adds the next part; with nothing set, 1 becomes 31, then
      // 961, then 29791 plus the action id.
      result = 31 * result + (getChallenge() != null ? getChallenge().hashCode() : 0);
      result = 31 * result + (getChallengeId() != null ? getChallengeId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFromHistoryToPersonalChallengeDetailsFragment(actionId=" + getActionId() + "){"
          + "challenge=" + getChallenge()
          + ", challengeId=" + getChallengeId()
          + "}";
    }
  }
}
