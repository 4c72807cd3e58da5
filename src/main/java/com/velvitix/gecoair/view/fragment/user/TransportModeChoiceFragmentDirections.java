/*
 * Navigation actions available from the transport mode screen: one local action to the widgets add
 * choices destination, and static methods that hand back what GlobalDirections builds.
 * ActionToWidgetsAddChoicesFragment implements NavDirections. getActionId names the action
 * resource, and getArguments builds the bundle the destination receives from the required
 * firstChoice and the optional widgetNameSuggestion. The setters return the same object so calls
 * can be chained before navigating.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

import java.util.HashMap;

public class TransportModeChoiceFragmentDirections {
  private TransportModeChoiceFragmentDirections() {
  }

  @SuppressWarnings("unchecked")
  public static ActionToWidgetsAddChoicesFragment actionToWidgetsAddChoicesFragment(
      boolean firstChoice) {
    // The transport mode fragment calls this with true when the screen was opened as the first
    // choice.
    return new ActionToWidgetsAddChoicesFragment(firstChoice);
  }

  public static NavDirections actionChallenges() {
    // Each global method returns the GlobalDirections result unchanged, so callers can reach every
    // action through this one class.
    return GlobalDirections.actionChallenges();
  }

  public static NavDirections actionGlobalDialogSignUp() {
    return GlobalDirections.actionGlobalDialogSignUp();
  }

  public static NavDirections actionGlobalDialogSignIn() {
    return GlobalDirections.actionGlobalDialogSignIn();
  }

  public static NavDirections actionGlobalDialogSignInForgotPassword() {
    return GlobalDirections.actionGlobalDialogSignInForgotPassword();
  }

  public static GlobalDirections.SimpleHelpAction actionGlobalDialogSimpleHelp(int name, int text) {
    return GlobalDirections.actionGlobalDialogSimpleHelp(name, text);
  }

  public static GlobalDirections.VehicleDetailsAction actionGlobalVehicleDetailsDialog(
      Vehicle vehicle) {
    return GlobalDirections.actionGlobalVehicleDetailsDialog(vehicle);
  }

  public static GlobalDirections.WhatsNewAction actionGlobalDialogWhatsNew() {
    return GlobalDirections.actionGlobalDialogWhatsNew();
  }

  public static GlobalDirections.RemoveWidgetAction actionGlobalDialogRemoveWidget(
      WIDGET widgetType) {
    return GlobalDirections.actionGlobalDialogRemoveWidget(widgetType);
  }

  public static GlobalDirections.WidgetsAddChoicesAction actionGlobalWidgetsAddChoicesFragment(
      boolean firstChoice) {
    return GlobalDirections.actionGlobalWidgetsAddChoicesFragment(firstChoice);
  }

  public static NavDirections actionGlobalActivityPermissionFragment(
      ) {
    return GlobalDirections.actionGlobalActivityPermissionFragment();
  }

  public static NavDirections actionGlobalDialogDataLoss() {
    return GlobalDirections.actionGlobalDialogDataLoss();
  }

  public static NavDirections actionGlobalGPSPermissionFragment() {
    return GlobalDirections.actionGlobalGPSPermissionFragment();
  }

  public static NavDirections actionGlobalDialogDataLossBackToDashboard() {
    return GlobalDirections.actionGlobalDialogDataLossBackToDashboard();
  }

  public static NavDirections actionGlobalDashboardFragment() {
    return GlobalDirections.actionGlobalDashboardFragment();
  }

  public static NavDirections actionGlobalWelcomeFragment() {
    return GlobalDirections.actionGlobalWelcomeFragment();
  }

  public static class ActionToWidgetsAddChoicesFragment implements NavDirections {
    /**
     * Keyed by argument name; whether a key is present matters to equals and getArguments, not
     * just its value.
     */
    private final HashMap arguments = new HashMap();

    private ActionToWidgetsAddChoicesFragment(boolean firstChoice) {
      // firstChoice is always set here, so getFirstChoice can unbox without a missing value.
      this.arguments.put("firstChoice", firstChoice);
    }

    @SuppressWarnings("unchecked")
    public ActionToWidgetsAddChoicesFragment setFirstChoice(boolean firstChoice) {
      this.arguments.put("firstChoice", firstChoice);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionToWidgetsAddChoicesFragment setWidgetNameSuggestion(
        @Nullable String widgetNameSuggestion) {
      // A null suggestion is stored as a present key with a null value.
      this.arguments.put("widgetNameSuggestion", widgetNameSuggestion);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_to_widgetsAddChoicesFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new bundle is built on every call, so changing the returned bundle does not affect this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("firstChoice")) {
        boolean firstChoice = (boolean) arguments.get("firstChoice");
        __result.putBoolean("firstChoice", firstChoice);
      }
      if (arguments.containsKey("widgetNameSuggestion")) {
        String widgetNameSuggestion = (String) arguments.get("widgetNameSuggestion");
        __result.putString("widgetNameSuggestion", widgetNameSuggestion);
      } else {
        // The suggestion key is always written, with null when never set, so the destination
        // always finds the key in its arguments.
        __result.putString("widgetNameSuggestion", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getFirstChoice() {
      return (boolean) arguments.get("firstChoice");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getWidgetNameSuggestion() {
      return (String) arguments.get("widgetNameSuggestion");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToWidgetsAddChoicesFragment that = (ActionToWidgetsAddChoicesFragment) object;
      if (arguments.containsKey("firstChoice") != that.arguments.containsKey("firstChoice")) {
        return false;
      }
      if (getFirstChoice() != that.getFirstChoice()) {
        return false;
      }
      // Presence is compared apart from value: an action with setWidgetNameSuggestion(null)
      // differs from one never given a suggestion, though both getters return null.
      if (arguments.containsKey("widgetNameSuggestion") != that.arguments.containsKey("widgetNameSuggestion")) {
        return false;
      }
      if (getWidgetNameSuggestion() != null ? !getWidgetNameSuggestion().equals(that.getWidgetNameSuggestion()) : that.getWidgetNameSuggestion() != null) {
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
      result = 31 * result + (getFirstChoice() ? 1 : 0);
      result = 31 * result + (getWidgetNameSuggestion() != null ? getWidgetNameSuggestion().hashCode() : 0);
      // Example: firstChoice true and no suggestion give 31 * 1 + 1 = 32, then 32 * 31 + 0 = 992,
      // then 992 * 31 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToWidgetsAddChoicesFragment(actionId=" + getActionId() + "){"
          + "firstChoice=" + getFirstChoice()
          + ", widgetNameSuggestion=" + getWidgetNameSuggestion()
          + "}";
    }
  }
}
