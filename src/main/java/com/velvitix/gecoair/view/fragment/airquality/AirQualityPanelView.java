/*
 * Defines the steps for drawing a row of pollutant index badges into a LinearLayout, plus the
 * inflater those badges use. AirQualityViewUtils calls every step back through the panel, so an
 * implementer can override any single step.
 */
package com.velvitix.gecoair.view.fragment.airquality;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velvitix.gecoair.model.AirQualityPollutantData;

import java.util.List;

public interface AirQualityPanelView {

    LayoutInflater getLayoutInflater();

    void clearLayout(LinearLayout pollutantsContainer);

    void setupWeightedLayout(LinearLayout pollutantsContainer);

    void addPollutant(LinearLayout pollutantsContainer, AirQualityPollutantData pollutant);

    void setIndexColor(View indexView, int level);

    void showPollutants(LinearLayout pollutantsContainer, List<AirQualityPollutantData> pollutants);
}
