/*
 * Shows a dashboard card with today's step count against a goal and fills a progress view with the
 * percentage of that goal. Null activity shows 0 steps against a 6000-step default goal.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemDashboardPhysicalActivityWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList.PhysicalActivity.PhysicalActivitySummary;

import java.text.NumberFormat;

public class DashboardPhysicalActivityWidgetItem
        extends DashboardItem {

    private final ItemDashboardPhysicalActivityWidgetBinding mBinding;

    public DashboardPhysicalActivityWidgetItem(ItemDashboardPhysicalActivityWidgetBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        fillTitle(R.string.widget_physical_activity_title,
                mBinding.line1, mBinding.line2);

        setData(null);
    }

    public static DashboardPhysicalActivityWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        return new DashboardPhysicalActivityWidgetItem(
                ItemDashboardPhysicalActivityWidgetBinding.inflate(inflater, parent, false));
    }

    @Override View getClickView() { return mBinding.clickView; }
    @Override View getDeleteView() { return mBinding.sortViewBinding.btRemove; }
    @Override View getSortView() { return mBinding.sortViewBinding.getRoot(); }

    @SuppressLint("SetTextI18n")
    public void setData(PhysicalActivitySummary activity) {
        int steps = 0;
        // The goal applies only when no activity summary is given; a given summary replaces both
        // values, even a zero goal.
        int maxSteps = 6000;

        if (activity != null) {
            steps = activity.totalSteps;
            maxSteps = activity.maxTotalSteps;
        }

        // The percentage is clamped to 0..100. Example: 3000 of 6000 gives 50, and 9000 of 6000
        // gives 100; steps above zero with a zero goal give Infinity, which is clamped to 100.
        float percent = Math.max(0f, Math.min((float)steps / (float)maxSteps * 100f, 100f));
        // Zero steps with a zero goal give 0/0, which is NaN; Math.min and Math.max pass NaN
        // through, so it is reset to 0 here.
        if (Float.isNaN(percent)) percent = 0f;

        mBinding.progressBinding.stepsCount.setText(String.valueOf(steps));
        // The step count is shown as a raw number, while the goal is formatted with the default
        // locale's grouping.
        mBinding.progressBinding.stepsGoal.setText("/" + NumberFormat.getInstance().format(maxSteps));
        mBinding.progressBinding.getRoot().setProgressPercent(percent);
    }
}
