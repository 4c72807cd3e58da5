/*
 * Builds the navigation requests that leave the dashboard screen, each pairing a resource action
 * id with the argument bundle its destination reads. Destinations with no arguments get a plain
 * ActionOnlyNavDirections, while the others get a nested class whose private map holds the values
 * set through its constructor or chained setters. getArguments turns that map into a Bundle when
 * the request is navigated, filling a default for optional keys that were never set. equals and
 * hashCode compare both which keys were set and their values, so two requests that produce the
 * same Bundle can still be unequal.
 */
package com.velvitix.gecoair.view.fragment.dashboard;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.WidgetsList.Forest.ForestSummary;
import com.velvitix.gecoair.model.WidgetsList.Mobility.MobilitySummaryType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only static factories are public entry points; every nested class has a private constructor, so
 * callers must obtain instances here and then chain any optional setters before handing the result
 * to a navigation controller.
 */
public class DashboardFragmentDirections {
  /**
   * No setter for fromEdit exists on the returned object, so the request built here always carries
   * fromEdit as false in its Bundle.
   */
  public static ActionDashboardToAddVehicleFragment actionDashboardToAddVehicle() {
    return new ActionDashboardToAddVehicleFragment();
  }

  /**
   * ActionOnlyNavDirections carries just the action id and an empty argument Bundle, used here and
   * below wherever the destination takes no arguments.
   */
  public static NavDirections actionDashboardToCgu() {
    return new ActionOnlyNavDirections(R.id.action_dashboardFragment_to_cguFragment);
  }

  /**
   * titleRes is required, so it is a factory parameter rather than a setter; it is stored as a
   * boxed Integer and unboxed again when the Bundle is built.
   */
  public static ActionDashboardToTripOngoingFragment actionDashboardToTripOngoing(
      @StringRes int titleRes) {
    return new ActionDashboardToTripOngoingFragment(titleRes);
  }

  public static NavDirections actionDashboardToMissingWidgets() {
    return new ActionOnlyNavDirections(R.id.action_dashboardFragment_to_dialogMissingWidgets);
  }

  public static ActionToMobilityFragment actionToMobility() {
    return new ActionToMobilityFragment();
  }

  /**
   * A null tripId is rejected by the constructor with IllegalArgumentException, so the failure
   * surfaces here rather than at navigation time.
   */
  public static ActionToUnknownTripDetailsFragment actionToUnknownTripDetails(
      @NonNull String tripId) {
    return new ActionToUnknownTripDetailsFragment(tripId);
  }

  public static ActionToMyForestFragment actionToMyForest() {
    return new ActionToMyForestFragment();
  }

  public static ActionToDailyTripsFragment actionToDailyTrips() {
    return new ActionToDailyTripsFragment();
  }

  public static ActionToAirQualityFragment actionToAirQuality() {
    return new ActionToAirQualityFragment();
  }

  public static ActionToMyVehiclesFragment actionToMyVehicles() {
    return new ActionToMyVehiclesFragment();
  }

  public static NavDirections actionToPhysicalActivity() {
    return new ActionOnlyNavDirections(R.id.action_to_physicalActivityFragment);
  }

  public static NavDirections actionToChallenges() {
    return new ActionOnlyNavDirections(R.id.action_to_challengesFragment);
  }

  public static NavDirections actionToPollutant() {
    return new ActionOnlyNavDirections(R.id.action_to_pollutantFragment);
  }

  public static NavDirections actionToAccount() {
    return new ActionOnlyNavDirections(R.id.action_to_accountFragment);
  }

  /**
   * Delegates to GlobalDirections and returns its RemoveWidgetAction, so this screen reuses a
   * global action instead of defining its own action id for widget removal.
   */
  public static GlobalDirections.RemoveWidgetAction actionToWidget(WIDGET widget) {
    return GlobalDirections.actionGlobalDialogRemoveWidget(widget);
  }

  public static NavDirections actionToPersonalChallenges() {
    return new ActionOnlyNavDirections(R.id.action_to_personalChallengesFragment);
  }

  public static NavDirections actionToManageWidgets() {
    return new ActionOnlyNavDirections(R.id.action_to_manageWidgetsFragment);
  }

  public static NavDirections actionToExposureStats() {
    return new ActionOnlyNavDirections(R.id.action_to_exposureStatsFragment);
  }

  public static NavDirections actionToBicycleStats() {
    return new ActionOnlyNavDirections(R.id.action_to_bicycleStatsFragment);
  }

  public static NavDirections actionToCarpooling() {
    return new ActionOnlyNavDirections(R.id.action_to_carpoolingFragment);
  }

  public static NavDirections actionToConsumptionFuelCoach() {
    return new ActionOnlyNavDirections(R.id.action_to_consumptionFuelCoachFragment);
  }

  /**
   * firstChoice is mandatory and fixed at construction; the widget name suggestion key has no
   * setter and is sent as null.
   */
  public static ActionToWidgetsAddChoicesFragment actionToWidgetsAddChoices(boolean firstChoice) {
    return new ActionToWidgetsAddChoicesFragment(firstChoice);
  }

  public static NavDirections actionToNews() {
    return new ActionOnlyNavDirections(R.id.action_to_newsFragment);
  }

  /**
   * The flag is stored under the key isFirstChoice, which is the key the destination must read
   * from its Bundle.
   */
  public static ActionToModeFirstChoiceFragment actionToModeFirstChoice(boolean isFirstChoice) {
    return new ActionToModeFirstChoiceFragment(isFirstChoice);
  }

  public static ActionToWeatherFragment actionToWeather() {
    return new ActionToWeatherFragment();
  }

  public static NavDirections actionToWork() {
    return new ActionOnlyNavDirections(R.id.action_to_workFragment);
  }

  public static class ActionDashboardToAddVehicleFragment implements NavDirections {
    /**
     * Keyed by argument name and holding boxed values; presence of a key matters, because
     * getArguments, equals and the getter all branch on containsKey.
     */
    private final HashMap arguments = new HashMap();

    private ActionDashboardToAddVehicleFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull
    Bundle getArguments() {
      // A fresh Bundle is built on each call, so changes made to a returned Bundle do not affect
      // this request or later calls.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("fromEdit")) {
        boolean fromEdit = (boolean) arguments.get("fromEdit");
        __outArguments.putBoolean("fromEdit", fromEdit);
      } else {
        // Because nothing stores fromEdit, this else branch is the one taken and the destination
        // receives false.
        __outArguments.putBoolean("fromEdit", false);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_dashboardFragment_to_addVehicleFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromEdit() {
      // Mirrors the default used in getArguments so the getter and the Bundle agree when the key
      // is absent.
      return arguments.containsKey("fromEdit") ? (boolean) arguments.get("fromEdit") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDashboardToAddVehicleFragment that = (ActionDashboardToAddVehicleFragment) object;
      // Key presence is checked before the value, so a stored false and an absent key (which also
      // reads as false) are treated as different requests.
      if (arguments.containsKey("fromEdit") != that.arguments.containsKey("fromEdit")) {
        return false;
      }
      if (getFromEdit() != that.getFromEdit()) {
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
      // With fromEdit false this adds 0, giving 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 +
      // actionId as the final hash.
      result = 31 * result + (getFromEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashboardFragmentToAddVehicleFragment(actionId=" + getActionId() + "){"
          + "fromEdit=" + getFromEdit()
          + "}";
    }
  }

  public static class ActionDashboardToTripOngoingFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Storing the value in the constructor guarantees the key is present, which is what lets
     * getTitleRes unbox it without a containsKey check.
     */
    private ActionDashboardToTripOngoingFragment(@StringRes int titleRes) {
      this.arguments.put("titleRes", titleRes);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull
    Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // The key is always present after construction, so this branch always runs and there is no
      // default to fall back on.
      if (arguments.containsKey("titleRes")) {
        int titleRes = (int) arguments.get("titleRes");
        __outArguments.putInt("titleRes", titleRes);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_dashboardFragment_to_tripOngoingFragment;
    }

    @SuppressWarnings("unchecked")
    public @StringRes
    int getTitleRes() {
      return (int) arguments.get("titleRes");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDashboardToTripOngoingFragment that = (ActionDashboardToTripOngoingFragment) object;
      if (arguments.containsKey("titleRes") != that.arguments.containsKey("titleRes")) {
        return false;
      }
      if (getTitleRes() != that.getTitleRes()) {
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
      // The resource id itself feeds the hash, so two requests for different titles hash
      // differently unless their ids collide after the multiply-and-add.
      result = 31 * result + getTitleRes();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashboardFragmentToTripOngoingFragment(actionId=" + getActionId() + "){"
          + "titleRes=" + getTitleRes()
          + "}";
    }
  }

  /**
   * The single optional argument defaults to the TRIP summary type when setDefaultSummary is never
   * called.
   */
  public static class ActionToMobilityFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToMobilityFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionToMobilityFragment setDefaultSummary(
        @NonNull MobilitySummaryType defaultSummary) {
      // Null is refused here because the value is later written to the Bundle, and the destination
      // expects a non-null summary type.
      if (defaultSummary == null) {
        throw new IllegalArgumentException("Argument \"defaultSummary\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defaultSummary", defaultSummary);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull
    Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // When set, the value's runtime category picks the Bundle method: Parcelable types use
      // putParcelable, Serializable types use putSerializable, and any other type throws
      // UnsupportedOperationException at navigation time.
      if (arguments.containsKey("defaultSummary")) {
        MobilitySummaryType defaultSummary = (MobilitySummaryType) arguments.get("defaultSummary");
        // The null check lets a null value go through putParcelable even for non-Parcelable types;
        // the setter's guard means a stored value is not null in practice.
        if (Parcelable.class.isAssignableFrom(MobilitySummaryType.class) || defaultSummary == null) {
          __outArguments.putParcelable("defaultSummary", (Parcelable) Parcelable.class.cast(defaultSummary));
        } else if(Serializable.class.isAssignableFrom(MobilitySummaryType.class)) {
          __outArguments.putSerializable("defaultSummary", (Serializable) Serializable.class.cast(defaultSummary));
        } else {
          throw new UnsupportedOperationException(MobilitySummaryType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The default is written with putSerializable, so the destination reads the same key
        // whether or not the caller chose a summary.
        __outArguments.putSerializable("defaultSummary", MobilitySummaryType.TRIP);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_mobilityFragment;
    }

    @SuppressWarnings("unchecked")
    public @NonNull
    MobilitySummaryType getDefaultSummary() {
      // Unlike getArguments, this reads the map without a default, so it returns null until
      // setDefaultSummary has been called.
      return (MobilitySummaryType) arguments.get("defaultSummary");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToMobilityFragment that = (ActionToMobilityFragment) object;
      // An explicit setDefaultSummary(TRIP) and no call at all give the same Bundle but differ
      // here on key presence, so they are not equal.
      if (arguments.containsKey("defaultSummary") != that.arguments.containsKey("defaultSummary")) {
        return false;
      }
      if (getDefaultSummary() != null ? !getDefaultSummary().equals(that.getDefaultSummary()) : that.getDefaultSummary() != null) {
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
      result = 31 * result + (getDefaultSummary() != null ? getDefaultSummary().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToMobilityFragment(actionId=" + getActionId() + "){"
          + "defaultSummary=" + getDefaultSummary()
          + "}";
    }
  }

  public static class ActionToUnknownTripDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The null check and the store both happen before any other use, so every constructed instance
     * holds a non-null tripId.
     */
    private ActionToUnknownTripDetailsFragment(@NonNull String tripId) {
      if (tripId == null) {
        throw new IllegalArgumentException("Argument \"tripId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripId", tripId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull
    Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Always true after construction; the string is copied into the Bundle under the same key
      // the map uses.
      if (arguments.containsKey("tripId")) {
        String tripId = (String) arguments.get("tripId");
        __outArguments.putString("tripId", tripId);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_unknownTripDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public @NonNull
    String getTripId() {
      // Cast from the raw map; since the constructor always stores a non-null string, this never
      // returns null.
      return (String) arguments.get("tripId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToUnknownTripDetailsFragment that = (ActionToUnknownTripDetailsFragment) object;
      if (arguments.containsKey("tripId") != that.arguments.containsKey("tripId")) {
        return false;
      }
      if (getTripId() != null ? !getTripId().equals(that.getTripId()) : that.getTripId() != null) {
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
      result = 31 * result + (getTripId() != null ? getTripId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToUnknownTripDetailsFragment(actionId=" + getActionId() + "){"
          + "tripId=" + getTripId()
          + "}";
    }
  }

  /**
   * Carries an optional forest summary; when no summary is set, the destination still finds the
   * key, holding null.
   */
  public static class ActionToMyForestFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToMyForestFragment() {
    }

    /**
     * Unlike setDefaultSummary, this accepts null and stores it, which still marks the key as
     * present for equals.
     */
    @SuppressWarnings("unchecked")
    public ActionToMyForestFragment setForest(@Nullable ForestSummary forest) {
      this.arguments.put("forest", forest);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull
    Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("forest")) {
        ForestSummary forest = (ForestSummary) arguments.get("forest");
        // A stored null passes the null test and is written with putParcelable; a non-null value
        // goes through the same Parcelable-or-Serializable choice as the mobility request.
        if (Parcelable.class.isAssignableFrom(ForestSummary.class) || forest == null) {
          __outArguments.putParcelable("forest", (Parcelable) Parcelable.class.cast(forest));
        } else if(Serializable.class.isAssignableFrom(ForestSummary.class)) {
          __outArguments.putSerializable("forest", (Serializable) Serializable.class.cast(forest));
        } else {
          throw new UnsupportedOperationException(ForestSummary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The absent case writes null under the forest key so the destination can read the key
        // without checking whether it exists.
        __outArguments.putSerializable("forest", null);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_myForestFragment;
    }

    @SuppressWarnings("unchecked")
    public @Nullable
    ForestSummary getForest() {
      // Returns null both when the key is absent and when null was set explicitly; only equals
      // tells these two cases apart.
      return (ForestSummary) arguments.get("forest");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToMyForestFragment that = (ActionToMyForestFragment) object;
      // setForest(null) and no call give the same Bundle and getter result, but this presence
      // check makes them unequal.
      if (arguments.containsKey("forest") != that.arguments.containsKey("forest")) {
        return false;
      }
      if (getForest() != null ? !getForest().equals(that.getForest()) : that.getForest() != null) {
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
      result = 31 * result + (getForest() != null ? getForest().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToMyForestFragment(actionId=" + getActionId() + "){"
          + "forest=" + getForest()
          + "}";
    }
  }

  /**
   * The date key has no setter and no constructor parameter, so every instance sends the default
   * of -1L.
   */
  public static class ActionToDailyTripsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToDailyTripsFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull
    Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("date")) {
        // The cast unboxes a Long; a value of another boxed type under this key would throw
        // ClassCastException here.
        long date = (long) arguments.get("date");
        __outArguments.putLong("date", date);
      } else {
        // -1L is the default written to the Bundle, and getDate returns the same value when the
        // key is absent.
        __outArguments.putLong("date", -1L);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_dailyTripsFragment;
    }

    @SuppressWarnings("unchecked")
    public long getDate() {
      // Matches the Bundle default, so getDate() and getArguments() agree for a request built by
      // actionToDailyTrips.
      return arguments.containsKey("date") ? (long) arguments.get("date") : -1L;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToDailyTripsFragment that = (ActionToDailyTripsFragment) object;
      if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
        return false;
      }
      if (getDate() != that.getDate()) {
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
      // Folds the 64-bit date into an int: for -1L, -1 XOR (-1 >>> 32) leaves only the high 32
      // bits set, and the int cast keeps the low 32 bits, all zero, so the date adds 0 and the
      // hash is 961 + actionId.
      result = 31 * result + (int) (getDate() ^ (getDate() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToDailyTripsFragment(actionId=" + getActionId() + "){"
          + "date=" + getDate()
          + "}";
    }
  }

  public static class ActionToAirQualityFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToAirQualityFragment() {
    }

    /**
     * Storing the flag marks the key as present even when the value equals the default true.
     */
    @SuppressWarnings("unchecked")
    public ActionToAirQualityFragment setShowToday(boolean showToday) {
      this.arguments.put("showToday", showToday);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull
    Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("showToday")) {
        boolean showToday = (boolean) arguments.get("showToday");
        __outArguments.putBoolean("showToday", showToday);
      } else {
        // Without a stored flag the destination is told to show today, the same value getShowToday
        // reports.
        __outArguments.putBoolean("showToday", true);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_airQualityFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowToday() {
      // The true default here must stay in step with the default in getArguments, or the getter
      // and the Bundle would disagree.
      return arguments.containsKey("showToday") ? (boolean) arguments.get("showToday") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToAirQualityFragment that = (ActionToAirQualityFragment) object;
      // setShowToday(true) versus no call differ only in key presence, yet that alone makes equals
      // return false while both hash the same.
      if (arguments.containsKey("showToday") != that.arguments.containsKey("showToday")) {
        return false;
      }
      if (getShowToday() != that.getShowToday()) {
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
      // true adds 1, so the default request hashes to 31 * (31 * 1 + 1) + actionId = 992 +
      // actionId.
      result = 31 * result + (getShowToday() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToAirQualityFragment(actionId=" + getActionId() + "){"
          + "showToday=" + getShowToday()
          + "}";
    }
  }

  public static class ActionToMyVehiclesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToMyVehiclesFragment() {
    }

    /**
     * Accepts null and stores it; a stored null and an absent key produce the same Bundle but not
     * the same equals result.
     */
    @SuppressWarnings("unchecked")
    public ActionToMyVehiclesFragment setSelectedVehicleId(String selectedVehicleId) {
      this.arguments.put("selectedVehicleId", selectedVehicleId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionToMyVehiclesFragment setSelectedVehicleType(String selectedVehicleType) {
      this.arguments.put("selectedVehicleType", selectedVehicleType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull
    Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("selectedVehicleId")) {
        String selectedVehicleId = (String) arguments.get("selectedVehicleId");
        __outArguments.putString("selectedVehicleId", selectedVehicleId);
      } else {
        // Both vehicle keys are always written, with null for any the caller did not set, so the
        // destination can read each key unconditionally.
        __outArguments.putString("selectedVehicleId", null);
      }
      if (arguments.containsKey("selectedVehicleType")) {
        String selectedVehicleType = (String) arguments.get("selectedVehicleType");
        __outArguments.putString("selectedVehicleType", selectedVehicleType);
      } else {
        __outArguments.putString("selectedVehicleType", null);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_myVehiclesFragment;
    }

    @SuppressWarnings("unchecked")
    public String getSelectedVehicleId() {
      // No default is applied; an unset key and an explicit null both read back as null.
      return (String) arguments.get("selectedVehicleId");
    }

    @SuppressWarnings("unchecked")
    public String getSelectedVehicleType() {
      return (String) arguments.get("selectedVehicleType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToMyVehiclesFragment that = (ActionToMyVehiclesFragment) object;
      // Each argument is checked for presence first, then for value, in declaration order, before
      // the action id is compared.
      if (arguments.containsKey("selectedVehicleId") != that.arguments.containsKey("selectedVehicleId")) {
        return false;
      }
      if (getSelectedVehicleId() != null ? !getSelectedVehicleId().equals(that.getSelectedVehicleId()) : that.getSelectedVehicleId() != null) {
        return false;
      }
      if (arguments.containsKey("selectedVehicleType") != that.arguments.containsKey("selectedVehicleType")) {
        return false;
      }
      if (getSelectedVehicleType() != null ? !getSelectedVehicleType().equals(that.getSelectedVehicleType()) : that.getSelectedVehicleType() != null) {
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
      // The id hash comes before the type hash, so swapping the two strings between the fields
      // generally changes the result.
      result = 31 * result + (getSelectedVehicleId() != null ? getSelectedVehicleId().hashCode() : 0);
      result = 31 * result + (getSelectedVehicleType() != null ? getSelectedVehicleType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToMyVehiclesFragment(actionId=" + getActionId() + "){"
          + "selectedVehicleId=" + getSelectedVehicleId()
          + ", selectedVehicleType=" + getSelectedVehicleType()
          + "}";
    }
  }

  public static class ActionToWidgetsAddChoicesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * firstChoice is fixed at construction; no setter exists for either argument of this class.
     */
    private ActionToWidgetsAddChoicesFragment(boolean firstChoice) {
      this.arguments.put("firstChoice", firstChoice);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull
    Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("firstChoice")) {
        boolean firstChoice = (boolean) arguments.get("firstChoice");
        __outArguments.putBoolean("firstChoice", firstChoice);
      }
      // No method here stores this key, so the else branch supplies a null string and the
      // destination always finds the key.
      if (arguments.containsKey("widgetNameSuggestion")) {
        String widgetNameSuggestion = (String) arguments.get("widgetNameSuggestion");
        __outArguments.putString("widgetNameSuggestion", widgetNameSuggestion);
      } else {
        __outArguments.putString("widgetNameSuggestion", null);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_widgetsAddChoicesFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getFirstChoice() {
      // Safe to unbox without a presence check because the constructor always stores the flag.
      return (boolean) arguments.get("firstChoice");
    }

    @SuppressWarnings("unchecked")
    public @Nullable
    String getWidgetNameSuggestion() {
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

  public static class ActionToModeFirstChoiceFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Mandatory flag stored at construction, which is why getIsFirstChoice can unbox without
     * checking the key.
     */
    private ActionToModeFirstChoiceFragment(boolean isFirstChoice) {
      this.arguments.put("isFirstChoice", isFirstChoice);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull
    Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isFirstChoice")) {
        boolean isFirstChoice = (boolean) arguments.get("isFirstChoice");
        __outArguments.putBoolean("isFirstChoice", isFirstChoice);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_modeFirstChoiceFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFirstChoice() {
      // Reads back the constructor value; there is no default and no way to change it after
      // construction.
      return (boolean) arguments.get("isFirstChoice");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToModeFirstChoiceFragment that = (ActionToModeFirstChoiceFragment) object;
      if (arguments.containsKey("isFirstChoice") != that.arguments.containsKey("isFirstChoice")) {
        return false;
      }
      if (getIsFirstChoice() != that.getIsFirstChoice()) {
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
      result = 31 * result + (getIsFirstChoice() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToModeFirstChoiceFragment(actionId=" + getActionId() + "){"
          + "isFirstChoice=" + getIsFirstChoice()
          + "}";
    }
  }

  public static class ActionToWeatherFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToWeatherFragment() {
    }

    /**
     * Null is accepted; setting it still records the key, which affects equals but not the Bundle
     * contents.
     */
    @SuppressWarnings("unchecked")
    public ActionToWeatherFragment setTripKey(@Nullable String tripKey) {
      this.arguments.put("tripKey", tripKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull
    Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("tripKey")) {
        String tripKey = (String) arguments.get("tripKey");
        __outArguments.putString("tripKey", tripKey);
      } else {
        // The absent case also writes null, so the destination sees the same Bundle whether
        // tripKey was never set or set to null.
        __outArguments.putString("tripKey", null);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_weatherFragment;
    }

    @SuppressWarnings("unchecked")
    public @Nullable
    String getTripKey() {
      return (String) arguments.get("tripKey");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToWeatherFragment that = (ActionToWeatherFragment) object;
      // Presence is compared before the string value, so no call and setTripKey(null) are unequal
      // despite identical Bundles.
      if (arguments.containsKey("tripKey") != that.arguments.containsKey("tripKey")) {
        return false;
      }
      if (getTripKey() != null ? !getTripKey().equals(that.getTripKey()) : that.getTripKey() != null) {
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
      result = 31 * result + (getTripKey() != null ? getTripKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToWeatherFragment(actionId=" + getActionId() + "){"
          + "tripKey=" + getTripKey()
          + "}";
    }
  }
}
