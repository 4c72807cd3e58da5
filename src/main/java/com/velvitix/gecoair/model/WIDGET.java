/*
 * Enumerates the widget kinds the app can identify, one constant per kind, in declaration order.
 */
package com.velvitix.gecoair.model;

public enum WIDGET {
    ADD_WIDGET,
    WEEK_STATS,
    MY_GARAGE,
    LAST_TRIP,
    FOREST,
    CARPOOLING,
    CO2_EMISSION,
    ACTU_NEWS,
    CHALLENGE,
    WEATHER,
    MOBILITY,
    PHYSICAL_ACTIVITY,
    AIR_QUALITY,
    GROUPS,
    BICYCLE,
    EXPOSURE,
    MY_WORK,
    FUEL_ECO_COACH
}
