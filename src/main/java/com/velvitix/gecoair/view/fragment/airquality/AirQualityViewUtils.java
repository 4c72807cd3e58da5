/*
 * Lays out pollutant badges in a horizontal LinearLayout. showPollutants clears the container,
 * raises its weight sum when there are more pollutants than weight, and then adds one equally
 * weighted badge per pollutant whose index is positive, tinted by that index. Each helper routes
 * its sub-steps back through the panel (clearLayout, addPollutant, setIndexColor,
 * getLayoutInflater) rather than calling its siblings directly.
 */
package com.velvitix.gecoair.view.fragment.airquality;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import common.android.toolkit.ui.view.KeyboardHelper;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.AirQualityPollutantBinding;
import com.velvitix.gecoair.model.AirQualityPollutantData;

import java.util.List;

public final class AirQualityViewUtils {

    public static void clearLayout(AirQualityPanelView panel, LinearLayout layout) {
        layout.removeAllViews();
    }

    public static void setupWeightedLayout(AirQualityPanelView panel, LinearLayout layout) {
        layout.removeAllViews();
        // we display 5 indexes
        layout.setWeightSum(5);
    }

    public static void setIndexColor(AirQualityPanelView panel, View indexView, int level) {
        int colorResId;
        // Levels 1 to 6 each get their own color. Any other value, such as 0, 7 or a negative
        // number, gets the light text color.
        if (level == 6)
            colorResId = R.color.air_quality_6;
        else if (level == 5)
            colorResId = R.color.air_quality_5;
        else if (level == 4)
            colorResId = R.color.air_quality_4;
        else if (level == 3)
            colorResId = R.color.air_quality_3;
        else if (level == 2)
            colorResId = R.color.air_quality_2;
        else if (level == 1)
            colorResId = R.color.air_quality_1;
        else colorResId = R.color.light_text;
        KeyboardHelper.setBackgroundTint(indexView, colorResId);
    }

    public static void addPollutant(AirQualityPanelView panel, LinearLayout pollutantsContainer, AirQualityPollutantData pollutant) {
        // Pollutants with an index of 0 or below get no badge, although showPollutants still
        // counted them when sizing the weight sum.
        if (pollutant.index <= 0)
            return;
        AirQualityPollutantBinding binding = AirQualityPollutantBinding.inflate(
                panel.getLayoutInflater(), pollutantsContainer, false
        );

        panel.setIndexColor(binding.indexCircle, pollutant.index);
        String pollutantName = pollutant.getName();
        // An HTML line break splits the particle labels over two lines, for example "PM10" becomes
        // "PM", then "10".
        pollutantName = pollutantName.replace("PM2.5", "PM<br/>2.5");
        pollutantName = pollutantName.replace("PM10", "PM<br/>10");
        binding.placeLabel.setHtmlString(pollutantName);
        // A width of 0 with weight 1 makes the LinearLayout share the width out by weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

        binding.getRoot().setLayoutParams(params);
        pollutantsContainer.addView(binding.getRoot());
    }

    public static void showPollutants(AirQualityPanelView panel, LinearLayout pollutantsContainer, List pollutants) {
        panel.clearLayout(pollutantsContainer);
        // The weight sum only ever grows. For example, 7 pollutants raise a sum of 5 to 7, while 3
        // pollutants leave it at 5.
        if(pollutantsContainer.getWeightSum() < pollutants.size())
            pollutantsContainer.setWeightSum(pollutants.size());
        // Every element must be an AirQualityPollutantData, or this unchecked cast fails when the
        // element is read.
        for (AirQualityPollutantData item : (List<AirQualityPollutantData>) pollutants) {
            panel.addPollutant(pollutantsContainer, item);
        }
    }

}
