/*
 * Holds a list of per-day air quality entries. The list starts empty rather than null, and the
 * setter swaps in the caller's list reference.
 */
package com.velvitix.gecoair.model;

import java.util.ArrayList;
import java.util.List;

public class AirQualityData {
    private List<AirQualityDayData> airQualityDayDataList = new ArrayList<>();

    public List<AirQualityDayData> getAirQualityDayDataList() {
        return airQualityDayDataList;
    }

    public void setAirQualityDayDataList(List<AirQualityDayData> airQualityDayDataList) {
        this.airQualityDayDataList = airQualityDayDataList;
    }
}
