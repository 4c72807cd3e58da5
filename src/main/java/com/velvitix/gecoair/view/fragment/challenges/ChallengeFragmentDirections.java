/*
 * Builds navigation requests for three actions: one with no arguments, and two argument-carrying
 * classes that each hold their values in a HashMap keyed by argument name. A caller gets one from
 * the static factories, may chain setters, and passes it to a NavDirections consumer such as
 * NavController.navigate, which reads getActionId and getArguments to find the destination and
 * fill its Bundle. The required group argument is checked at construction, while the optional flag
 * falls back to false when read or bundled. equals and hashCode work from argument values plus
 * action id, so two requests with the same content are interchangeable.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;

import java.io.Serializable;
import java.util.HashMap;

public class ChallengeFragmentDirections {
  /**
   * Has no arguments, so a plain ActionOnlyNavDirections carries only the destination action id.
   */
  public static NavDirections toChallengeFindGroup() {
    return new ActionOnlyNavDirections(R.id.action_to_challengeFindGroupFragment);
  }

  /**
   * A null group fails at once in the constructor rather than later at navigation time.
   */
  public static ActionToChallengeDetailsPro toChallengeDetailsPro(String group) {
    return new ActionToChallengeDetailsPro(group);
  }

  /**
   * isGroupJoin can be chained afterwards with setGroupJoin and otherwise defaults to false.
   */
  public static ActionToConfidentiality toConfidentiality(ChallengeGroup group) {
    return new ActionToConfidentiality(group);
  }

  public static class ActionToChallengeDetailsPro implements NavDirections {
    /**
     * Raw map from argument name to value; getters cast on read, so the key strings here must
     * match those in the getters and getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionToChallengeDetailsPro(String group) {
      // Rejecting null here means getGroup and getArguments never see a missing group on this
      // path.
      if (group == null) {
        throw new IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("group", group);
    }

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

      ActionToChallengeDetailsPro that = (ActionToChallengeDetailsPro) object;

      // Key presence is compared before values, so an instance holding the key never equals one
      // without it, even if both read as null.
      if (arguments.containsKey("group") != that.arguments.containsKey("group")) {
        return false;
      }
      if (getGroup() != null ? !getGroup().equals(that.getGroup()) : that.getGroup() != null) {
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
      // Standard 31-multiplier combination: from 1, a group hash of 5 and action id 7 give
      // 31*(31*1+5)+7 = 1123.
      result = 31 * result + (getGroup() != null ? getGroup().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only stored arguments are written; the constructor always stores group, so this bundle
      // always has a group string.
      if (arguments.containsKey("group")) {
        String group = (String) arguments.get("group");
        __result.putString("group", group);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_ChallengeDetailsProFragment;
    }

    @Override
    public String toString() {
      return "ActionToChallengeDetailsProFragment(actionId=" +getActionId()+")"+"{"+
          "group=" + getGroup() +
          "}";
    }
  }

  public static class ActionToConfidentiality implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToConfidentiality(ChallengeGroup group) {
      if (group == null) {
        throw new IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("group", group);
    }

    /**
     * Returns this so the call can be chained onto the factory.
     */
    public ActionToConfidentiality setGroupJoin(boolean isGroupJoin) {
      this.arguments.put("isGroupJoin", isGroupJoin);
      return this;
    }

    public ChallengeGroup getGroup() {
      return (ChallengeGroup) arguments.get("group");
    }

    public boolean isGroupJoin() {
      // Reads as false when setGroupJoin was never called, matching the default that getArguments
      // writes.
      return arguments.containsKey("isGroupJoin") && (boolean) arguments.get("isGroupJoin");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionToConfidentiality that = (ActionToConfidentiality) object;

      if (arguments.containsKey("group") != that.arguments.containsKey("group")) {
        return false;
      }
      if (getGroup() != null ? !getGroup().equals(that.getGroup()) : that.getGroup() != null) {
        return false;
      }
      // Presence counts here too: an instance given setGroupJoin(false) does not equal one never
      // set, although both report false and hash alike.
      if (arguments.containsKey("isGroupJoin") != that.arguments.containsKey("isGroupJoin")) {
        return false;
      }
      if (isGroupJoin() != that.isGroupJoin()) {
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
      result = 31 * result + (getGroup() != null ? getGroup().hashCode() : 0);
      // The flag folds in as 1 or 0, so unset and explicitly false produce the same hash.
      result = 31 * result + (isGroupJoin() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("group")) {
        ChallengeGroup group = (ChallengeGroup) arguments.get("group");
        // The bundle type follows what ChallengeGroup implements: Parcelable is tried first,
        // Serializable second; the null arm is not reachable through the constructor, which
        // rejects null.
        if (Parcelable.class.isAssignableFrom(ChallengeGroup.class) || group == null) {
          __result.putParcelable("group", (Parcelable) Parcelable.class.cast(group));
        } else if (Serializable.class.isAssignableFrom(ChallengeGroup.class)) {
          __result.putSerializable("group", (Serializable) Serializable.class.cast(group));
        } else {
          // A type implementing neither interface fails only here, when the bundle is built, not
          // when the action is created.
          throw new UnsupportedOperationException(ChallengeGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isGroupJoin")) {
        boolean isGroupJoin = (boolean) arguments.get("isGroupJoin");
        __result.putBoolean("isGroupJoin", isGroupJoin);
      } else {
        // Writing the default keeps an isGroupJoin key in every bundle, so the receiving side
        // always finds a value.
        __result.putBoolean("isGroupJoin", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_confidentialityFragment;
    }

    @Override
    public String toString() {
      return "ActionToConfidentialityFragment(actionId=" +getActionId()+")"+"{"+
          "group=" + getGroup() +
          ", isGroupJoin=" + isGroupJoin() +
          "}";
    }
  }
}
