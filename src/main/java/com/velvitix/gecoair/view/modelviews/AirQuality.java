/*
 * Maps a numeric air quality index onto six quality levels, plus NONE for a missing or
 * non-positive value.
 */
package com.velvitix.gecoair.view.modelviews;

public enum AirQuality {
    VERY_GOOD, GOOD, AVERAGE, BAD, VERY_BAD, EXTREMELY_BAD, NONE;

    /**
     * Steps of one: 0 or below gives NONE, 1 VERY_GOOD, 3 AVERAGE, 5 VERY_BAD, and 6 or more
     * EXTREMELY_BAD.
     */
    public static AirQuality fromIndexValue(int value) {
        if (value <= 0)
            return NONE;
        if (value <= 1)
            return VERY_GOOD;
        if (value <= 2)
            return GOOD;
        if (value <= 3)
            return AVERAGE;
        if (value <= 4)
            return BAD;
        if (value <= 5)
            return VERY_BAD;
        return EXTREMELY_BAD;
    }

}
