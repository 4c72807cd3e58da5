/*
 * The dashboard tile for adding a widget. It gives DashboardItem its click view and sort handle
 * but no delete view, because the remove button in its sort bar is hidden when the tile is built.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitix.gecoair.binding.DashboardAddWidgetBinding;

public class DashboardAddWidgetItem extends DashboardItem {
    private DashboardAddWidgetBinding mBinding;

    public DashboardAddWidgetItem(DashboardAddWidgetBinding binding) {
        super(binding.getRoot());
        mBinding = binding;

        // Remove deleteView
        mBinding.sortView.btRemove.setVisibility(View.GONE);
    }

    static public DashboardAddWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        return new DashboardAddWidgetItem(DashboardAddWidgetBinding.inflate(inflater, parent, false));
    }

    @Override
    View getClickView() {
        return mBinding.clickView;
    }

    /**
     * Returns null to match the hidden remove button, so this tile exposes no delete target.
     */
    @Override
    View getDeleteView() {
        return null;
    }

    @Override
    View getSortView() {
        return mBinding.sortView.getRoot();
    }
}
