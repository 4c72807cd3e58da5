/*
 * Shows a dashboard news card whose only data-driven part is the widgetTablet badge, which is
 * visible when the news entry is flagged as a novelty.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemDashboardNewsWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList.ActuNews;

public class DashboardNewsWidgetItem extends DashboardItem {

    private final ItemDashboardNewsWidgetBinding mBinding;

    public DashboardNewsWidgetItem(ItemDashboardNewsWidgetBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        fillTitle(R.string.widget_actu_title,
                mBinding.line1, mBinding.line2);

        // Starts with no news, so the badge is hidden.
        setData(null);
    }

    public static DashboardNewsWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        return new DashboardNewsWidgetItem(
                ItemDashboardNewsWidgetBinding.inflate(inflater, parent, false));
    }

    @Override View getClickView() { return mBinding.clickView; }
    @Override View getDeleteView() { return mBinding.sortViewBinding.btRemove; }
    @Override View getSortView() { return mBinding.sortViewBinding.getRoot(); }

    public void setData(ActuNews news) {
        // A null entry counts as no novelty; INVISIBLE hides the badge but keeps its layout space,
        // so the card does not reflow.
        boolean isNovelty = news != null && news.novelty;
        if (isNovelty) {
            mBinding.widgetTablet.setVisibility(View.VISIBLE);
        }
        else {
            mBinding.widgetTablet.setVisibility(View.INVISIBLE);
        }
    }
}
