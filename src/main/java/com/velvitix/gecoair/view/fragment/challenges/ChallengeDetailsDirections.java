/*
 * Builds the navigation action that moves from challenge details to the overall ranking screen,
 * carrying one required string argument named group. The static factory is the only way to create
 * the action, because the constructor is private and rejects null. The navigation controller then
 * reads getActionId and getArguments to perform the move. equals and hashCode compare the group
 * value and the action id, so two actions with the same group are interchangeable.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;

import java.util.HashMap;

public class ChallengeDetailsDirections {
  public static ActionToChallengeOverallRanking actionToChallengeOverallRanking(
      String group) {
    return new ActionToChallengeOverallRanking(group);
  }
  public static class ActionToChallengeOverallRanking implements NavDirections {
    private final HashMap arguments = new HashMap();
    private ActionToChallengeOverallRanking(String group) {
      // Rejecting null here means the group key is present in every instance, so getArguments
      // always emits it.
      if (group == null) {
        throw new IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("group", group);
    }
    @SuppressWarnings("unchecked")
    public String getGroup() {
      return (String) arguments.get("group");
    }
    @Override
    public int getActionId() {
      return R.id.action_to_challengeOverallRankingFragment;
    }
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, and the stored map is only read from.
      Bundle __result = new Bundle();
      if (arguments.containsKey("group")) {
        String group = (String) arguments.get("group");
        __result.putString("group", group);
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
      ActionToChallengeOverallRanking that = (ActionToChallengeOverallRanking) object;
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
      // Example: a group with hash h gives 31 * (31 + h) + actionId.
      result = 31 * result + (getGroup() != null ? getGroup().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }
    @Override
    public String toString() {
      return "ActionToChallengeOverallRankingFragment(actionId=" + getActionId() + "){"
          + "group=" + getGroup()
          + "}";
    }
  }
}
