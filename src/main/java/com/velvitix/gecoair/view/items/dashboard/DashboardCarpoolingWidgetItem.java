/*
 * A dashboard item for carpooling. The constructor fills only the title, and setData shows or
 * hides an ongoing-trip indicator.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemDashboardCarpoolingWidgetBinding;

public class DashboardCarpoolingWidgetItem extends DashboardItem {

    private final ItemDashboardCarpoolingWidgetBinding mBinding;

    public DashboardCarpoolingWidgetItem(@NonNull ItemDashboardCarpoolingWidgetBinding b) {
        super(b.getRoot());
        mBinding = b;

        fillTitle(R.string.widget_carpooling_title, b.line1, b.line2);
    }

    public static DashboardCarpoolingWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        ItemDashboardCarpoolingWidgetBinding b =
                ItemDashboardCarpoolingWidgetBinding.inflate(inflater, parent, false);
        return new DashboardCarpoolingWidgetItem(b);
    }

    @Override
    View getClickView() { return mBinding.clickView; }

    @Override
    View getDeleteView() {
        return mBinding.sortView.btRemove;
    }

    @Override
    View getSortView() { return mBinding.sortView.getRoot(); }

    /**
     * GONE, unlike INVISIBLE, also frees the indicator's space in the layout when no trip is
     * ongoing.
     */
    public void setData(boolean isOngoing) {
        if (isOngoing) {
            mBinding.tripOngoing.setVisibility(View.VISIBLE);
        } else {
            mBinding.tripOngoing.setVisibility(View.GONE);
        }
    }
}
