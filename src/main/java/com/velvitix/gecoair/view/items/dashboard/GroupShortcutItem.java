/*
 * View holder for a challenge group shortcut. setData writes the group name and shows the group
 * picture only when a URL is present, then attaches press handling between this card's root and
 * the given sub view through PressFeedbackBinder.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.binding.GroupShortcutBinding;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;

public class GroupShortcutItem extends RecyclerView.ViewHolder
        implements SubItemHandler {

    GroupShortcutBinding mBinding;

    public GroupShortcutItem(GroupShortcutBinding aBinding) {
        super(aBinding.getRoot());
        mBinding = aBinding;
    }

    static public GroupShortcutItem create(LayoutInflater inflater, ViewGroup parent) {
        GroupShortcutBinding binding = GroupShortcutBinding.inflate(inflater, parent, false);
        return new GroupShortcutItem(binding);
    }

    public void setData(ChallengeGroup group, View subView) {
        mBinding.groupName.setText(group.getName());

        // logo display
        mBinding.picture.setName(group.getName());
        // The name is set on the picture view before this check, so it applies even when no image
        // loads. Null and empty URLs are treated alike, and INVISIBLE keeps the picture's space.
        if (!(group.getPictureUrl() == null || group.getPictureUrl().isEmpty())) {
            mBinding.picture.setVisibility(View.VISIBLE);
            mBinding.picture.loadImageUrl(group.getPictureUrl());
        } else {
            mBinding.picture.setVisibility(View.INVISIBLE);
        }

        // Runs on every bind, after the content is set, so the handlers follow the sub view passed
        // this time.
        handleMainItem(mBinding.getRoot(), subView);
    }

    @Override
    public void handleMainItem(View mainView, View subView) {
        PressFeedbackBinder.attachPressHandlers(this, mainView, subView);
    }
}
