/*
 * Shows a dashboard card with the CO2 mass in kilograms, an animal picture picked from that mass
 * by AnimalIcons, and a badge showing the trend against the previous value. A null summary shows 0
 * with a neutral badge.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemDashboardPollutantWidgetBinding;
import com.velvitix.gecoair.util.AnimalIcons;
import com.velvitix.gecoair.model.WidgetsList.CO2Emission.CO2EmissionSummary;

import java.text.DecimalFormat;

public class DashboardPollutantWidgetItem extends DashboardItem {

    /**
     * Prints up to two decimals and drops trailing zeros, so 2.0 prints as "2" and 0.456 as
     * "0.46".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.##");

    private ItemDashboardPollutantWidgetBinding mBinding;

    public DashboardPollutantWidgetItem(ItemDashboardPollutantWidgetBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        fillTitle(R.string.widget_pollutant_title,
                mBinding.line1, mBinding.line2);

        setData(null);
    }

    public static DashboardPollutantWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        return new DashboardPollutantWidgetItem(
                ItemDashboardPollutantWidgetBinding.inflate(inflater, parent, false));
    }

    @Override View getClickView() { return mBinding.clickView; }
    @Override View getDeleteView() { return mBinding.sortView.btRemove; }
    @Override View getSortView() { return mBinding.sortView.getRoot(); }

    public void setData(CO2EmissionSummary summary) {

        double pollutant = 0;
        boolean isPollutionDown = false;
        boolean isPollutionUp = false;

        if (summary != null) {
            // The trend compares the current and previous masses; if they are equal, both flags
            // stay false.
            isPollutionDown = summary.co2kg < summary.previousCO2kg;
            isPollutionUp = summary.co2kg > summary.previousCO2kg;

            if (summary.co2kg != 0 ) {
                // Masses of at least 1 kg are rounded to whole kilograms, so 2.6 becomes 3;
                // smaller non-zero masses keep their fraction for the two-decimal format.
                if (summary.co2kg >= 1) {
                    pollutant = Math.round(summary.co2kg);

                } else {
                    pollutant = summary.co2kg;
                }
            }
        }

        // The picture is chosen from the same rounded value that is displayed.
        int pollutantPictoResId = AnimalIcons.iconForWeight(pollutant);
        String pollutantValue = DECIMAL_FORMAT.format(pollutant);

        mBinding.picto.setImageResource(pollutantPictoResId);

        mBinding.value.setText(
                mBinding.getRoot().getContext().
                getString(R.string.widget_pollutant_unit_format, pollutantValue));

        // Down uses its own drawable unrotated, up uses the up drawable turned by -90 degrees, and
        // an unchanged or missing value gets the plain tablet background; the rotation is reset in
        // each branch because holders are reused.
        if (isPollutionDown) {
            mBinding.widgetTablet.setBackgroundResource(R.drawable.ic_pollutant_down);
            mBinding.widgetTablet.setRotation(0);
        }
        else if (isPollutionUp) {
            mBinding.widgetTablet.setBackgroundResource(R.drawable.ic_pollutant_up);
            mBinding.widgetTablet.setRotation(-90);
        }
        else {
            mBinding.widgetTablet.setBackgroundResource(R.drawable.bg_widget_tablet);
            mBinding.widgetTablet.setRotation(0);
        }
    }
}
