/*
 * A dashboard item that shows the week's bicycle distance and whether it went up, down or stayed
 * the same compared with the previous week. The constructor fills the title and then calls
 * setData(null), so the widget shows its empty state until real data is supplied.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DashboardBicycleWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.util.AppUtils;

public class DashboardBicycleWidgetItem extends DashboardItem {

    private final DashboardBicycleWidgetBinding mBinding;

    public DashboardBicycleWidgetItem(@NonNull DashboardBicycleWidgetBinding b) {
        super(b.getRoot());
        mBinding = b;

        fillTitle(R.string.widget_bicycle_title, b.line1, b.line2);
        setData(null);
    }

    public static DashboardBicycleWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        DashboardBicycleWidgetBinding b =
                DashboardBicycleWidgetBinding.inflate(inflater, parent, false);
        return new DashboardBicycleWidgetItem(b);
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

    /**
     * A null summary shows "-" on the neutral tablet. Otherwise the distance is formatted in km
     * and the tablet background reflects precWeekDist compared with weekDist. For example, 12 then
     * 8 (a drop) gives ic_pollutant_up with no rotation, and 8 then 12 gives ic_pollutant_down
     * rotated by -90 degrees. Each branch sets the rotation explicitly, so a -90 left over from an
     * earlier call never carries over.
     */
    public void setData(WidgetsList.BicycleStats summary) {
        if (summary == null) {
            mBinding.value.setText("-");
            mBinding.widgetTablet.setBackgroundResource(R.drawable.bg_widget_tablet);
            mBinding.widgetTablet.setRotation(0.0f);
        } else {
            mBinding.value.setText(AppUtils.formatDistanceKm(summary.weekDist));

            if (summary.precWeekDist > summary.weekDist) {
                mBinding.widgetTablet.setBackgroundResource(R.drawable.ic_pollutant_up);
                mBinding.widgetTablet.setRotation(0.0f);
            } else if (summary.precWeekDist < summary.weekDist) {
                mBinding.widgetTablet.setBackgroundResource(R.drawable.ic_pollutant_down);
                mBinding.widgetTablet.setRotation(-90.0f);
            } else {
                mBinding.widgetTablet.setBackgroundResource(R.drawable.bg_widget_tablet);
                mBinding.widgetTablet.setRotation(0.0f);
            }
        }
    }

}
