/*
 * Dashboard card for the work widget. The constructor fills the two title lines from a string
 * resource and keeps the binding, and the overrides return the click area, the sort view root and
 * its remove button.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemDashboardWorkWidgetBinding;

public class DashboardWorkWidgetItem extends DashboardItem {
    private final ItemDashboardWorkWidgetBinding mBinding;

    public DashboardWorkWidgetItem(ItemDashboardWorkWidgetBinding aBinding) {
        super(aBinding.getRoot());

        mBinding = aBinding;

        fillTitle(R.string.widget_work_title, mBinding.line1, mBinding.line2);
    }

    /**
     * Inflates without attaching to the parent, as a RecyclerView holder's view must be, so the
     * adapter can add it later.
     */
    static public DashboardWorkWidgetItem create (LayoutInflater inflater, ViewGroup parent) {
        ItemDashboardWorkWidgetBinding binding = ItemDashboardWorkWidgetBinding
                .inflate(inflater, parent, false);
        return new DashboardWorkWidgetItem(binding);
    }

    @Override
    /* package */
    View getClickView() {
        return mBinding.clickView;
    }

    @Override
    /* package */
    View getSortView() {
        return mBinding.sortView.getRoot();
    }

    @Override
    /* package */
    View getDeleteView() {
        return mBinding.sortView.btRemove;
    }

    public void setData() {

    }
}
