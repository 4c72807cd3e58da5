/*
 * Maps dashboard widget identifiers to the lists, view items and resources the dashboard needs.
 * The static methods give each widget that can be chosen (full lists) and the three that start out
 * (default lists), both ordered by the main vehicle type. Each falls back to its vehicle-free
 * counterpart when the type is null. intersectWidgets trims one list to the entries found in
 * another. The instance methods inflate one widget's dashboard item or look up its icon, preview,
 * legend and title resources, returning 0 where a widget has no entry.
 */
package com.velvitix.gecoair.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.view.items.dashboard.DashboardAddWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardAirQualityWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardBaseWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardBicycleWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardCarpoolingWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardChallengeWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardConsumptionWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardExposureWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardForestWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardGroupsWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardLastTripWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardMobilityWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardMyVehicleWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardNewsWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardPhysicalActivityWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardPollutantWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardWeatherWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardWeekStatsWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardWorkWidgetItem;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The methods are pure lookups and the class has no fields, so any instance gives the same
 * answers.
 */
public class WidgetCatalog {

  /**
   * Order is kept as listed. ADD_WIDGET is absent. Arrays.asList gives a fixed-size
   * list, so add and remove throw UnsupportedOperationException; the same holds for every list
   * below except intersectWidgets.
   */
  public static List<WIDGET> getAllWidgets() {
    // Holds the same 17 widgets as each vehicle list below; only the order differs between them.
    return Arrays.asList(
      WIDGET.WEEK_STATS,
      WIDGET.MY_GARAGE,
      WIDGET.CO2_EMISSION,
      WIDGET.LAST_TRIP,
      WIDGET.FOREST,
      WIDGET.MOBILITY,
      WIDGET.CARPOOLING,
      WIDGET.WEATHER,
      WIDGET.AIR_QUALITY,
      WIDGET.CHALLENGE,
      WIDGET.PHYSICAL_ACTIVITY,
      WIDGET.BICYCLE,
      WIDGET.ACTU_NEWS,
      WIDGET.GROUPS,
      WIDGET.EXPOSURE,
      WIDGET.MY_WORK,
      WIDGET.FUEL_ECO_COACH
    );
  }

  /**
   * @param mainVehicle nullable
   * @return all widgets if param is null or the widget list recommended for the vehicle type
   */
  public static List<WIDGET> getWidgetsForVehicle(VehicleType mainVehicle) {
    List<WIDGET> result;
    if ( mainVehicle == null )
      return getAllWidgets();

    // Every branch returns the same 17 widgets with WEEK_STATS first, and only the order changes
    // by vehicle type. Adding a widget means adding it to each list here and to getAllWidgets.
    switch (mainVehicle) {
      case BUS:
      case METRO:
      case TRAIN:
      case PLANE:
      case PUBLIC_TRANSPORT:
        // Transit types put FOREST, WEATHER and CO2_EMISSION near the top and move MY_GARAGE down
        // to ninth.
        result = Arrays.asList(
          WIDGET.WEEK_STATS,
          WIDGET.FOREST,
          WIDGET.WEATHER,
          WIDGET.CO2_EMISSION,
          WIDGET.AIR_QUALITY,
          WIDGET.LAST_TRIP,
          WIDGET.CARPOOLING,
          WIDGET.BICYCLE,
          WIDGET.MY_GARAGE,
          WIDGET.MOBILITY,
          WIDGET.CHALLENGE,
          WIDGET.PHYSICAL_ACTIVITY,
          WIDGET.ACTU_NEWS,
          WIDGET.GROUPS,
          WIDGET.EXPOSURE,
          WIDGET.MY_WORK,
          WIDGET.FUEL_ECO_COACH
        );
        break;
      case CAR:
      case CARPOOL:
      case TAXI:
        // Same order as getAllWidgets except that BICYCLE moves ahead of CHALLENGE.
        result = Arrays.asList(
          WIDGET.WEEK_STATS,
          WIDGET.MY_GARAGE,
          WIDGET.CO2_EMISSION,
          WIDGET.LAST_TRIP,
          WIDGET.FOREST,
          WIDGET.MOBILITY,
          WIDGET.CARPOOLING,
          WIDGET.WEATHER,
          WIDGET.AIR_QUALITY,
          WIDGET.BICYCLE,
          WIDGET.CHALLENGE,
          WIDGET.PHYSICAL_ACTIVITY,
          WIDGET.ACTU_NEWS,
          WIDGET.GROUPS,
          WIDGET.EXPOSURE,
          WIDGET.MY_WORK,
          WIDGET.FUEL_ECO_COACH
        );
        break;
      case MOTO:
      case SCOOTER:
        // Like the car order but with WEATHER raised to third.
        result = Arrays.asList(
          WIDGET.WEEK_STATS,
          WIDGET.MY_GARAGE,
          WIDGET.WEATHER,
          WIDGET.CO2_EMISSION,
          WIDGET.LAST_TRIP,
          WIDGET.FOREST,
          WIDGET.MOBILITY,
          WIDGET.CARPOOLING,
          WIDGET.AIR_QUALITY,
          WIDGET.BICYCLE,
          WIDGET.CHALLENGE,
          WIDGET.PHYSICAL_ACTIVITY,
          WIDGET.ACTU_NEWS,
          WIDGET.GROUPS,
          WIDGET.EXPOSURE,
          WIDGET.MY_WORK,
          WIDGET.FUEL_ECO_COACH
        );
        break;
      // Reached by every vehicle type not named above. It ranks BICYCLE second, right after
      // WEEK_STATS, and moves EXPOSURE up to sixth.
      default:
        result = Arrays.asList(
          WIDGET.WEEK_STATS,
          WIDGET.BICYCLE,
          WIDGET.WEATHER,
          WIDGET.CO2_EMISSION,
          WIDGET.AIR_QUALITY,
          WIDGET.EXPOSURE,
          WIDGET.FOREST,
          WIDGET.LAST_TRIP,
          WIDGET.CARPOOLING,
          WIDGET.MY_GARAGE,
          WIDGET.MOBILITY,
          WIDGET.CHALLENGE,
          WIDGET.PHYSICAL_ACTIVITY,
          WIDGET.ACTU_NEWS,
          WIDGET.GROUPS,
          WIDGET.MY_WORK,
          WIDGET.FUEL_ECO_COACH
        );
        break;
    }

    return result;
  }

  /**
   * Three-widget starting set used when no vehicle type is known.
   */
  public static List<WIDGET> getDefaultWidgets() {
    return Arrays.asList(
      WIDGET.WEEK_STATS,
      WIDGET.LAST_TRIP,
      WIDGET.MY_GARAGE
    );
  }

  /**
   * Null falls back to getDefaultWidgets. Each branch returns three widgets starting with
   * WEEK_STATS. Each list is contained in the matching getWidgetsForVehicle list, since those hold
   * all 17 widgets.
   */
  public static List<WIDGET> getDefaultWidgetsForVehicle(VehicleType mainVehicle) {
    List<WIDGET> result;
    if ( mainVehicle == null )
      return getDefaultWidgets();

    switch (mainVehicle) {
      case BUS:
      case METRO:
      case TRAIN:
      case PLANE:
      case PUBLIC_TRANSPORT:
        result = Arrays.asList(
          WIDGET.WEEK_STATS,
          WIDGET.FOREST,
          WIDGET.WEATHER
        );
        break;
      case CAR:
      case CARPOOL:
      case TAXI:
        result = Arrays.asList(
          WIDGET.WEEK_STATS,
          WIDGET.MY_GARAGE,
          WIDGET.CO2_EMISSION
        );
        break;
      case MOTO:
      case SCOOTER:
        result = Arrays.asList(
          WIDGET.WEEK_STATS,
          WIDGET.MY_GARAGE,
          WIDGET.WEATHER
        );
        break;
      default:
        result = Arrays.asList(
          WIDGET.WEEK_STATS,
          WIDGET.WEATHER,
          WIDGET.AIR_QUALITY
        );
        break;
    }
    return result;
  }

  /**
   * Keeps the entries of currentWidgetsList that also appear in defaultWidgets, in
   * currentWidgetsList's order and with its duplicates. E.g. [LAST_TRIP, WEATHER, MY_GARAGE]
   * against [WEEK_STATS, MY_GARAGE, LAST_TRIP] gives [LAST_TRIP, MY_GARAGE]. The first list must
   * be non-null, since its size is read before any check.
   */
  public static List<WIDGET> intersectWidgets(List<WIDGET> currentWidgetsList, List<WIDGET> defaultWidgets) {
    // Sized to currentWidgetsList, the largest the result can get.
    List<WIDGET> result = new ArrayList<>(currentWidgetsList.size());
    // Skipping the loop on a null second list gives an empty result rather than keeping
    // everything.
    if(defaultWidgets != null) {
      for(WIDGET widget : currentWidgetsList){
        // contains scans the list on every call, so cost grows with the product of the two sizes,
        // which stays small for lists of 17 widgets.
        if(defaultWidgets.contains(widget)) result.add(widget);
      }
    }
    return result;
  }

  /**
   * Inflates the dashboard item for one widget into container through that item class's create
   * factory. ADD_WIDGET has a case here but none in the resource lookups below, which give it 0.
   */
  public DashboardItem createWidgetItem(WIDGET widget, LayoutInflater inflater, ViewGroup container) {
    // A null widget gets the base item instead of the NullPointerException the enum switch below
    // would throw.
    if(widget == null)
      return DashboardBaseWidgetItem.create(inflater, container);

    DashboardItem result;
    // Each case pairs one WIDGET constant with one item class. A constant without a case still
    // renders, as the base item from the default branch.
    switch (widget) {
      case MY_GARAGE:
        result = DashboardMyVehicleWidgetItem.create(inflater, container);
        break;
      case CO2_EMISSION:
        result = DashboardPollutantWidgetItem.create(inflater, container);
        break;
      case WEATHER:
        result = DashboardWeatherWidgetItem.create(inflater, container);
        break;
      case LAST_TRIP:
        result = DashboardLastTripWidgetItem.create(inflater, container);
        break;
      case ACTU_NEWS:
        result = DashboardNewsWidgetItem.create(inflater, container);
        break;
      case MOBILITY:
        result = DashboardMobilityWidgetItem.create(inflater, container);
        break;
      case CHALLENGE:
        result = DashboardChallengeWidgetItem.create(inflater, container);
        break;
      case FOREST:
        result = DashboardForestWidgetItem.create(inflater, container);
        break;
      case WEEK_STATS:
        result = DashboardWeekStatsWidgetItem.create(inflater, container);
        break;
      case AIR_QUALITY:
        result = DashboardAirQualityWidgetItem.create(inflater, container);
        break;
      case CARPOOLING:
        result = DashboardCarpoolingWidgetItem.create(inflater, container);
        break;
      case PHYSICAL_ACTIVITY:
        result = DashboardPhysicalActivityWidgetItem.create(inflater, container);
        break;
      case GROUPS:
        result = DashboardGroupsWidgetItem.create(inflater, container);
        break;
      case BICYCLE:
        result = DashboardBicycleWidgetItem.create(inflater, container);
        break;
      case EXPOSURE:
        result = DashboardExposureWidgetItem.create(inflater, container);
        break;
      case MY_WORK:
        result = DashboardWorkWidgetItem.create(inflater, container);
        break;
      case FUEL_ECO_COACH:
        result = DashboardConsumptionWidgetItem.create(inflater, container);
        break;
      case ADD_WIDGET:
        result = DashboardAddWidgetItem.create(inflater, container);
        break;
      default: {
        result = DashboardBaseWidgetItem.create(inflater, container);
      }
    }
    return result;
  }

  /**
   * Returns the drawable id for a widget's icon, or 0 for ADD_WIDGET and any other constant
   * without a case. Android never assigns 0 to a resource, so callers should check for it. A null
   * widget throws NullPointerException, because a switch on an enum reads its ordinal.
   */
  @DrawableRes
  public int getIconRes(WIDGET widget) {
    int res = 0;
    switch (widget) {
      case MY_GARAGE:
        res = R.drawable.ic_widget_vehicules;
        break;
      case CO2_EMISSION:
        res = R.drawable.ic_widget_pollutant;
        break;
      case WEATHER:
        res = R.drawable.ic_widget_weather;
        break;
      case LAST_TRIP:
        res = R.drawable.ic_widget_lasttrip;
        break;
      case ACTU_NEWS:
        res = R.drawable.ic_widget_actu;
        break;
      case MOBILITY:
        res = R.drawable.ic_widget_mobility;
        break;
      case CHALLENGE:
        res = R.drawable.ic_widget_challenges;
        break;
      case FOREST:
        res = R.drawable.ic_widget_forest;
        break;
      case WEEK_STATS:
        res = R.drawable.ic_widget_weekstats;
        break;
      case AIR_QUALITY:
        res = R.drawable.ic_widget_air_quality;
        break;
      case CARPOOLING:
        res = R.drawable.ic_widget_carpooling;
        break;
      case PHYSICAL_ACTIVITY:
        res = R.drawable.ic_widget_physical_activity;
        break;
      case GROUPS:
        res = R.drawable.ic_widget_groups;
        break;
      case BICYCLE:
        res = R.drawable.ic_challenge_chart_bike;
        break;
      case EXPOSURE:
        res = R.drawable.ic_pollutant_alert;
        break;
      case MY_WORK:
        // MY_WORK reuses the CHALLENGE icon.
        res = R.drawable.ic_widget_challenges;
        break;
      case FUEL_ECO_COACH:
        res = R.drawable.widget_gas_pump;
        break;
    }
    return res;
  }

  /**
   * Same contract as getIconRes: the widget's preview drawable, 0 for constants without a case,
   * and NullPointerException for null.
   */
  @DrawableRes
  public int getPreviewRes(WIDGET widget) {
    int res = 0;
    switch (widget) {
      case WEEK_STATS:
        res = R.drawable.widget_preview_trips;
        break;
      case BICYCLE:
        res = R.drawable.avatar_bike;
        break;
      case AIR_QUALITY:
        res = R.drawable.widget_preview_air_quality;
        break;
      case CARPOOLING:
        res = R.drawable.widget_preview_carpooling;
        break;
      case CHALLENGE:
        res = R.drawable.widget_preview_challenges;
        break;
      case LAST_TRIP:
        res = R.drawable.widget_preview_last_trip;
        break;
      case MOBILITY:
        res = R.drawable.widget_preview_mobility;
        break;
      case WEATHER:
        res = R.drawable.widget_preview_weather;
        break;
      case ACTU_NEWS:
        res = R.drawable.widget_preview_actu;
        break;
      case FOREST:
        res = R.drawable.widget_preview_forest;
        break;
      case MY_GARAGE:
        res = R.drawable.widget_preview_vehicles;
        break;
      case CO2_EMISSION:
        res = R.drawable.widget_preview_pollutant;
        break;
      case PHYSICAL_ACTIVITY:
        res = R.drawable.widget_preview_physical_activity;
        break;
      case GROUPS:
        res = R.drawable.widget_preview_groups;
        break;
      case EXPOSURE:
        res = R.drawable.ic_preview_exposure;
        break;
      case MY_WORK:
        res =  R.drawable.widget_work_cover;
        break;
      case FUEL_ECO_COACH:
        res = R.drawable.ic_preview_consumption;
        break;
    }
    return res;
  }

  /**
   * String id of the legend shown with a preview. As in getIconRes, it is 0 for constants without
   * a case and throws NullPointerException for null.
   */
  @StringRes
  public int getLegendRes(WIDGET widget) {
    int res = 0;
    switch (widget) {
      case WEEK_STATS:
        res = R.string.widget_preview_trips_legend;
        break;
      case BICYCLE:
        res = R.string.widget_preview_bicycle_legend;
        break;
      case AIR_QUALITY:
        res = R.string.widget_preview_air_quality_legend;
        break;
      case CARPOOLING:
        res = R.string.widget_preview_carpooling_legend;
        break;
      case CHALLENGE:
        res = R.string.widget_preview_challenges_legend;
        break;
      case LAST_TRIP:
        res = R.string.widget_preview_last_trip_legend;
        break;
      case MOBILITY:
        res = R.string.widget_preview_mobility_legend;
        break;
      case WEATHER:
        res = R.string.widget_preview_weather_legend;
        break;
      case ACTU_NEWS:
        res = R.string.widget_preview_actu_legend;
        break;
      case FOREST:
        res = R.string.widget_preview_forest_legend;
        break;
      case MY_GARAGE:
        res = R.string.widget_preview_vehicles_legend;
        break;
      case CO2_EMISSION:
        res = R.string.widget_preview_pollutant_legend;
        break;
      case PHYSICAL_ACTIVITY:
        res = R.string.widget_preview_physical_activity_legend;
        break;
      case GROUPS:
        res = R.string.widget_preview_groups_legend;
        break;
      case EXPOSURE:
        res = R.string.widget_preview_exposure_legend;
        break;
      case MY_WORK:
        res =  R.string.widget_preview_work_legend;
        break;
      case FUEL_ECO_COACH:
        res = R.string.widget_preview_consumption_legend;
        break;
    }
    return res;
  }

  /**
   * String id of the widget's title, with the same 0 and null behaviour as the lookups above.
   * getAltTitleRes builds on it.
   */
  @StringRes
  public int getTitleRes(WIDGET widget) {
    int res = 0;
    switch (widget) {
      case MY_GARAGE:
        res = R.string.widget_vehicules_title;
        break;
      case CO2_EMISSION:
        res = R.string.widget_pollutant_title;
        break;
      case WEATHER:
        res = R.string.widget_meteo_title;
        break;
      case LAST_TRIP:
        res = R.string.widget_lasttrip_title;
        break;
      case ACTU_NEWS:
        res = R.string.widget_actu_title;
        break;
      case MOBILITY:
        res = R.string.widget_mobilitystats_title;
        break;
      case CHALLENGE:
        res = R.string.widget_challenges_title;
        break;
      case FOREST:
        res = R.string.widget_forest_title;
        break;
      case WEEK_STATS:
        res = R.string.widget_week_stats_title;
        break;
      case AIR_QUALITY:
        res = R.string.widget_air_quality_title;
        break;
      case CARPOOLING:
        res = R.string.widget_carpooling_title;
        break;
      case PHYSICAL_ACTIVITY:
        res = R.string.widget_physical_activity_title;
        break;
      case GROUPS:
        res = R.string.widget_groups_title;
        break;
      case BICYCLE:
        res = R.string.widget_bicycle_title;
        break;
      case EXPOSURE:
        res = R.string.widget_exposure_title;
        break;
      case MY_WORK:
        res =  R.string.widget_work_title;
        break;
      case FUEL_ECO_COACH:
        res = R.string.widget_consumption_title;
        break;
    }
    return res;
  }

  /**
   * Only CARPOOLING has a separate alternative title. Every other widget gets its regular title
   * from getTitleRes, including constants without a case, which yield 0.
   */
  @StringRes
  public int getAltTitleRes(WIDGET widget) {
    int res = 0;
    switch (widget) {
      case CARPOOLING:
        res = R.string.widget_carpooling_title_alt;
        break;
      default:
        // Returning directly skips res, so only CARPOOLING reaches the final return.
        return getTitleRes(widget);
    }
    return res;
  }
}
