/*
 * A dashboard item that shows a tree cover picture whose stage depends on a tree count. setData
 * turns the count into a drawable through getTreesCover, then asks hasTreesCoverBottom whether
 * that drawable needs a bottom padding of the large_margin dimension. The constructor calls
 * setData(null, false), which shows the seeds cover.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ForestWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList;

public class DashboardForestWidgetItem extends DashboardItem {

    private ForestWidgetBinding mBinding;

    public DashboardForestWidgetItem(@NonNull ForestWidgetBinding b) {
        super(b.getRoot());
        mBinding = b;

        fillTitle(R.string.widget_forest_title, b.line1, b.line2);
        setData(null, false);
    }

    public static DashboardForestWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        ForestWidgetBinding b = ForestWidgetBinding.inflate(inflater, parent, false);
        return new DashboardForestWidgetItem(b);
    }

    @Override
    View getClickView() {
        return mBinding.clickView;
    }

    @Override
    View getDeleteView() {
        return mBinding.sortView.btRemove;
    }

    @Override
    View getSortView() {
        return mBinding.sortView.getRoot();
    }

    /**
     * Missing data or a failed request maps to -1, which gives the seeds cover.
     */
    public void setData(WidgetsList.Forest.ForestSummary data, boolean requestSuccess) {
        int imageRes;

        if (data == null || !requestSuccess) {
            imageRes = getTreesCover(-1);
        } else {
            imageRes = getTreesCover(data.treeNb);
        }

        mBinding.cover.setImageResource(imageRes);

        Context context = mBinding.getRoot().getContext();
        // Falls back to a margin of 0 when there is no context.
        int bottomMargin = (context != null) ? context.getResources().getDimensionPixelSize(R.dimen.large_margin) : 0;
        // Only cover_tree_0 and cover_tree_1 get the bottom padding, and every other cover resets
        // it to 0. For example, treeNb 3 gives cover_tree_1 with large_margin padding.
        if (hasTreesCoverBottom(imageRes)) {
            mBinding.cover.setPadding(0, 0, 0, bottomMargin);
        } else {
            mBinding.cover.setPadding(0, 0, 0, 0);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @DrawableRes
    int getTreesCover(int nbTrees) {
        switch (nbTrees) {
            case -1:
                return R.drawable.cover_tree_seeds;
            case 0:
                return R.drawable.cover_tree_naked;
            case 1:
            case 2:
                return R.drawable.cover_tree_0;
            case 3:
            case 4:
                return R.drawable.cover_tree_1;
            case 5:
            case 6:
                return R.drawable.cover_tree_2;
            case 7:
            case 8:
                return R.drawable.cover_tree_3;
            case 9:
            case 10:
                return R.drawable.cover_tree_4;
            case 11:
            case 12:
                return R.drawable.cover_tree_5;
            case 13:
            case 14:
                return R.drawable.cover_tree_6;
            default:
                return R.drawable.cover_tree_7;
        }
    }

    @SuppressLint("NonConstantResourceId")
    boolean hasTreesCoverBottom(@DrawableRes int id) {
        switch (id) {
            case R.drawable.cover_tree_0:
            case R.drawable.cover_tree_1:
                return true;
            case R.drawable.cover_tree_2:
            case R.drawable.cover_tree_3:
            case R.drawable.cover_tree_4:
            case R.drawable.cover_tree_5:
            case R.drawable.cover_tree_6:
            case R.drawable.cover_tree_7:
            case R.drawable.cover_tree_naked:
            case R.drawable.cover_tree_seeds:
            default:
                return false;
        }
    }

}
