/*
 * Shows a fixed dashboard card with click and sort handles but no delete action: the remove button
 * is hidden and getDeleteView returns null. It sets no title and shows no data.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitix.gecoair.binding.DashboardResetWidgetBinding;

public class DashboardResetWidgetItem extends DashboardItem {

    private DashboardResetWidgetBinding mBinding;

    public DashboardResetWidgetItem(DashboardResetWidgetBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;

        // Hide unneeded elements
        mBinding.sortView.btRemove.setVisibility(View.GONE);
    }

    public static DashboardResetWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        return new DashboardResetWidgetItem(
                DashboardResetWidgetBinding.inflate(inflater, parent, false));
    }

    @Override View getClickView() { return mBinding.clickView; }
    /**
     * Returns null to match the remove button hidden in the constructor.
     */
    @Override View getDeleteView() { return null; }
    @Override View getSortView() { return mBinding.sortView.getRoot(); }
}
