/*
 * Provides a drag-list view holder, not a DashboardItem, that shows global trip count, distance
 * and CO2 emissions in a compact form, with millions shown as "m" and large thousands as "k".
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemDashboardStatsBinding;
import com.velvitix.gecoair.model.UserDataV3;
import com.woxthebox.draglistview.DragItemAdapter;

import java.text.DecimalFormat;

public class DashboardStatsItem extends DragItemAdapter.ViewHolder {
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.##");
    private static final DecimalFormat INTEGER_FORMAT = new DecimalFormat("#");

    private ItemDashboardStatsBinding mBinding;

    public DashboardStatsItem(ItemDashboardStatsBinding binding) {
        // R.id.sort_view is given to the drag-list holder as its drag handle, and the false flag
        // turns off long-press dragging.
        super(binding.getRoot(), R.id.sort_view, false);
        mBinding = binding;
    }

    public static DashboardStatsItem create(LayoutInflater inflater, ViewGroup parent) {
        return new DashboardStatsItem(ItemDashboardStatsBinding.inflate(inflater, parent, false));
    }

    public void bind(UserDataV3.GlobalStats stats) {
        if (stats != null) {
            mBinding.statsTripsValue.setText(getValueString(stats.trajets, INTEGER_FORMAT));
            mBinding.statsDistancesValue.setText(getValueString(stats.distance, INTEGER_FORMAT));
            mBinding.statsPollutantValue.setText(getValueString(stats.emissionsCO2Kg, DECIMAL_FORMAT));
        }
        else {
            // Missing stats blank all three values instead of leaving old text in a reused holder.
            mBinding.statsTripsValue.setText("");
            mBinding.statsDistancesValue.setText("");
            mBinding.statsPollutantValue.setText("");
        }
    }

    protected String getValueString(double value, DecimalFormat format) {
        // Values of at least 1 are rounded to an int and then scaled by the int overload; smaller
        // values are formatted as they are, so 0.456 gives "0.46" with DECIMAL_FORMAT and "0" with
        // INTEGER_FORMAT.
        if (value >= 1) {
            int iValue = (int)(double)Math.round(value);
            return getValueString(iValue, format);
        }
        else {
            return format.format(value);
        }
    }

    protected String getValueString(int value, DecimalFormat format) {
        String unit = "";

        // Integer division truncates: 2,345,678 gives "2m" and 250,400 gives "250k", while
        // anything under 100,000, such as 99,999, is shown in full.
        if (value >= 1000000) {
            value /= 1000000;
            unit = "m";
        }
        else if (value >= 100000) {
            value /= 1000;
            unit = "k";
        }

        return format.format(value) + unit;
    }
}
