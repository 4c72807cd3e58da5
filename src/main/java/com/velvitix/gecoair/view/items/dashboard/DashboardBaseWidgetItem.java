/*
 * A dashboard item for the base widget layout: it only exposes its click view and sort view to
 * DashboardItem and binds no data.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velvitix.gecoair.binding.ItemDashboardBaseWidgetBinding;

public class DashboardBaseWidgetItem extends DashboardItem {

    private ItemDashboardBaseWidgetBinding mBinding;

    public DashboardBaseWidgetItem(@NonNull ItemDashboardBaseWidgetBinding b) {
        super(b.getRoot());
        mBinding = b;
    }

    public static DashboardBaseWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        ItemDashboardBaseWidgetBinding b =
                ItemDashboardBaseWidgetBinding.inflate(inflater, parent, false);
        return new DashboardBaseWidgetItem(b);
    }


    @Override
    View getClickView() { return mBinding.clickView; }

    @Override
    View getSortView() {
        return mBinding.sortView;
    }

    /**
     * Returns null because this layout has no remove button, unlike the other widget items, which
     * return sortView.btRemove.
     */
    @Override
    View getDeleteView() {
        return null;
    }
}
