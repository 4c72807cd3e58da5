/*
 * Builds the NavDirections objects for the navigation graph's global actions. Actions without
 * arguments come back as ActionOnlyNavDirections, which carry only the action id. Actions with
 * arguments get a nested class. It stores them in a raw map, either in its constructor or through
 * chained setters, and copies them into a fresh Bundle each time getArguments is called. Required
 * arguments are constructor parameters. Optional ones have setters and fall back to a default in
 * getArguments.
 */
package com.velvitix.gecoair;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The navigation graph's global actions, reachable from every destination. The screens'
 * own *Directions classes delegate to these. Argument keys are those the destinations'
 * *Args classes read.
 */
public class GlobalDirections {
  private GlobalDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalDialogSignUp() {
    return new ActionOnlyNavDirections(R.id.action_global_dialogSignUp);
  }

  @NonNull
  public static NavDirections actionGlobalDialogSignInForgotPassword() {
    return new ActionOnlyNavDirections(R.id.action_global_dialogSignInForgotPassword);
  }

  @NonNull
  public static NavDirections actionGlobalDialogSignIn() {
    return new ActionOnlyNavDirections(R.id.action_global_dialogSignIn);
  }

  @NonNull
  public static SimpleHelpAction actionGlobalDialogSimpleHelp(@StringRes int titleRes,
      @StringRes int messageRes) {
    return new SimpleHelpAction(titleRes, messageRes);
  }

  @NonNull
  public static NavDirections actionGlobalDialogDataLoss() {
    return new ActionOnlyNavDirections(R.id.action_global_dialogDataLoss);
  }

  /**
   * The same dialog, shown over the dashboard: the screens above it are popped first.
   */
  @NonNull
  public static NavDirections actionGlobalDialogDataLossBackToDashboard() {
    return new ActionOnlyNavDirections(R.id.action_global_dialogDataLossBackToDashboard);
  }

  /**
   * A null widget makes the constructor throw IllegalArgumentException, so the failure happens
   * here and not during navigation.
   */
  @NonNull
  public static RemoveWidgetAction actionGlobalDialogRemoveWidget(@NonNull WIDGET widget) {
    return new RemoveWidgetAction(widget);
  }

  /**
   * Returns the concrete class rather than NavDirections so that callers can chain
   * setWidgetNameSuggestion before navigating.
   */
  @NonNull
  public static WidgetsAddChoicesAction actionGlobalWidgetsAddChoicesFragment(boolean firstChoice) {
    return new WidgetsAddChoicesAction(firstChoice);
  }

  @NonNull
  public static NavDirections actionGlobalDashboardFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_dashboardFragment);
  }

  @NonNull
  public static NavDirections actionChallenges() {
    return new ActionOnlyNavDirections(R.id.action_challenges);
  }

  /**
   * A null vehicle fails at construction. Calling setNewVehicle(false) on the result turns off the
   * newly-added reporting, which is otherwise on.
   */
  @NonNull
  public static VehicleDetailsAction actionGlobalVehicleDetailsDialog(@NonNull Vehicle vehicle) {
    return new VehicleDetailsAction(vehicle);
  }

  @NonNull
  public static NavDirections actionGlobalWelcomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_welcomeFragment);
  }

  @NonNull
  public static NavDirections actionGlobalGPSPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_GPSPermissionFragment);
  }

  @NonNull
  public static NavDirections actionGlobalActivityPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_activityPermissionFragment);
  }

  /**
   * Returns the concrete class so setShowAll can be chained; for example,
   * actionGlobalDialogWhatsNew().setShowAll(true) lists every note.
   */
  @NonNull
  public static WhatsNewAction actionGlobalDialogWhatsNew() {
    return new WhatsNewAction();
  }

  /**
   * Help dialog with a title and a message, both string resource ids, both required.
   */
  public static class SimpleHelpAction implements NavDirections {
    /**
     * Raw map from argument key to boxed value; its keys are the ones getArguments writes into the
     * bundle.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private SimpleHelpAction(@StringRes int titleRes, @StringRes int messageRes) {
      this.arguments.put("titleRes", titleRes);
      this.arguments.put("messageRes", messageRes);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // The constructor always puts both keys and nothing removes them, so unboxing these Integers
      // never meets null.
      __outArguments.putInt("titleRes", (int) arguments.get("titleRes"));
      __outArguments.putInt("messageRes", (int) arguments.get("messageRes"));
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_dialogSimpleHelp;
    }
  }

  /**
   * Confirmation to remove one widget from the dashboard; the widget is required.
   */
  public static class RemoveWidgetAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private RemoveWidgetAction(@NonNull WIDGET widget) {
      // The annotation alone stops nothing at runtime, so this explicit check is what rejects
      // null.
      if (widget == null) {
        throw new IllegalArgumentException("Argument \"widget\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("widget", widget);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      WIDGET widget = (WIDGET) arguments.get("widget");
      // The type test runs on every call. A Parcelable WIDGET goes in with putParcelable,
      // otherwise a Serializable one goes in with putSerializable. Enum types implement
      // Serializable, so an enum takes the second branch. A type that is neither makes
      // getArguments throw, not the constructor.
      if (Parcelable.class.isAssignableFrom(WIDGET.class)) {
        __outArguments.putParcelable("widget", (Parcelable) Parcelable.class.cast(widget));
      } else if (Serializable.class.isAssignableFrom(WIDGET.class)) {
        __outArguments.putSerializable("widget", (Serializable) Serializable.class.cast(widget));
      } else {
        throw new UnsupportedOperationException(WIDGET.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_dialogRemoveWidget;
    }
  }

  /**
   * Widget picker. "firstChoice" is required; "widgetNameSuggestion", the WIDGET name to offer,
   * is optional and null when unset.
   */
  public static class WidgetsAddChoicesAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private WidgetsAddChoicesAction(boolean firstChoice) {
      // firstChoice is always set here, so the boolean cast in getArguments never unboxes null.
      this.arguments.put("firstChoice", firstChoice);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WidgetsAddChoicesAction setWidgetNameSuggestion(@Nullable String widgetNameSuggestion) {
      // Storing null is allowed and gives the same bundle as never calling this setter.
      this.arguments.put("widgetNameSuggestion", widgetNameSuggestion);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      __outArguments.putBoolean("firstChoice", (boolean) arguments.get("firstChoice"));
      // When no suggestion was set, get returns null and the bundle still receives the key,
      // holding null.
      __outArguments.putString("widgetNameSuggestion", (String) arguments.get("widgetNameSuggestion"));
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_widgetsAddChoicesFragment;
    }
  }

  /**
   * Vehicle details. "vehicle" is required; "newVehicle" (true when unset) makes the dialog
   * report the vehicle as the one just added when it is dismissed.
   */
  public static class VehicleDetailsAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private VehicleDetailsAction(@NonNull Vehicle vehicle) {
      if (vehicle == null) {
        throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicle", vehicle);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VehicleDetailsAction setNewVehicle(boolean newVehicle) {
      this.arguments.put("newVehicle", newVehicle);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // The constructor's null check guarantees a non-null vehicle here.
      Vehicle vehicle = (Vehicle) arguments.get("vehicle");
      // This uses the same Parcelable-then-Serializable choice as RemoveWidgetAction, decided from
      // the declared Vehicle type on each call.
      if (Parcelable.class.isAssignableFrom(Vehicle.class)) {
        __outArguments.putParcelable("vehicle", (Parcelable) Parcelable.class.cast(vehicle));
      } else if (Serializable.class.isAssignableFrom(Vehicle.class)) {
        __outArguments.putSerializable("vehicle", (Serializable) Serializable.class.cast(vehicle));
      } else {
        throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // containsKey, not a null test, tells an unset flag from a set one. If the caller only
      // passes the vehicle, the bundle gets newVehicle true.
      if (arguments.containsKey("newVehicle")) {
        __outArguments.putBoolean("newVehicle", (boolean) arguments.get("newVehicle"));
      } else {
        __outArguments.putBoolean("newVehicle", true);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_vehicleDetailsDialog;
    }
  }

  /**
   * Update notes. With "showAll" (false when unset) every note is listed, not only the unseen.
   */
  public static class WhatsNewAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * No argument is required, so the map starts empty until setShowAll is called.
     */
    private WhatsNewAction() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WhatsNewAction setShowAll(boolean showAll) {
      this.arguments.put("showAll", showAll);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // An unset showAll is written as false, so the destination always finds the key in the
      // bundle.
      if (arguments.containsKey("showAll")) {
        __outArguments.putBoolean("showAll", (boolean) arguments.get("showAll"));
      } else {
        __outArguments.putBoolean("showAll", false);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_dialogWhatsNew;
    }
  }
}
