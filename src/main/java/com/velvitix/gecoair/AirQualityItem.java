package com.velvitix.gecoair;

import com.velvitix.gecoair.model.AirQualityPollutantData;
import com.velvitix.gecoair.view.fragment.trips.PollutantDetailsAdapter;
import com.velvitix.gecoair.viewmodels.AirQualityViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of air quality at a place, as the dashboard widget's pages and the air-quality screen's
 * cards show it.
 */
public class AirQualityItem {

    public final String placeName;
    /** A pollutant reached index 4 or more: alertPollutant. */
    public boolean alert;
    /** The air-quality network's own message, shown in place of the advice derived from the index. */
    public String advice;
    public PollutantDetailsAdapter.PollutantType alertPollutant;
    public List<AirQualityPollutantData> pollutants = new ArrayList<>();
    private final int qualityIndex;

    private AirQualityItem(int qualityIndex, String placeName) {
        this.qualityIndex = qualityIndex;
        this.placeName = placeName;
    }

    public static AirQualityItem fromDisplay(AirQualityViewModel.AirQualityDisplay display, String placeName) {
        AirQualityItem item = new AirQualityItem(display.getAirIndex(), placeName);
        item.alertPollutant = display.mainPollutant;
        item.alert = display.mainPollutant != null;
        item.advice = display.message;
        if (display.getAirPollutant() != null) {
            item.pollutants = display.getAirPollutant();
        }
        return item;
    }

    /** A day with no measure: index -1, which the gauge and the card show as no data. */
    public static AirQualityItem placeholder(String placeName) {
        return new AirQualityItem(-1, placeName);
    }

    public int getQualityIndex() {
        return qualityIndex;
    }
}
