/*
 * Enumerates weather conditions, with NC as a further constant.
 */
package com.velvitix.gecoair.model;

public enum WeatherType {
    SUNNY,
    CLOUDY,
    RAINY,
    FOGGY,
    STRONG_RAIN,
    SNOWY,
    NC
}
