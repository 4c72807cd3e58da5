/*
 * A dashboard item that shows how many euros could be saved on fuel, as a whole number. The
 * constructor fills the title and calls setData(null), so it shows "-" until real data is
 * supplied.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DashboardConsumptionWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList;

import java.text.DecimalFormat;

public class DashboardConsumptionWidgetItem extends DashboardItem {

    /**
     * The pattern "0" prints no decimals and rounds half-even by default. For example, 12.5 gives
     * "12" and 13.5 gives "14".
     */
    private final static DecimalFormat MONEY_FORMATTER = new DecimalFormat("0");

    private final DashboardConsumptionWidgetBinding mBinding;

    public DashboardConsumptionWidgetItem(@NonNull DashboardConsumptionWidgetBinding b) {
        super(b.getRoot());
        mBinding = b;

        fillTitle(R.string.widget_consumption_title, b.line1, b.line2);
        setData(null);
    }

    public static DashboardConsumptionWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        DashboardConsumptionWidgetBinding b =
                DashboardConsumptionWidgetBinding.inflate(inflater, parent, false);
        return new DashboardConsumptionWidgetItem(b);
    }

    @Override
    View getClickView() { return mBinding.clickView; }

    @Override
    View getDeleteView() {
        return mBinding.sortView.btRemove;
    }

    @Override
    View getSortView() {
        return mBinding.sortView.getRoot();
    }

    public void setData(WidgetsList.FuelEcoCoach summary) {
        // Shows "-" for a missing outer or inner summary and for any negative amount, such as -1.
        // An amount of 0 is still shown as "0".
        if (summary == null || summary.summary == null || summary.summary.savableEuros < 0) {
            mBinding.eurosToSave.setText("-");
        } else {
            mBinding.eurosToSave.setText(MONEY_FORMATTER.format(summary.summary.savableEuros));
        }
    }

}
