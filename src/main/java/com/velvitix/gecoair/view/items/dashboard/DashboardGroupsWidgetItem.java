/*
 * Shows a dashboard card that pages through challenge groups in a ViewPager2, with TabLayout dots
 * tracking the page and an empty-state view when there are no groups. setData is the single entry
 * point for content: it picks the start page from a selected group name, builds a fresh adapter,
 * rebinds the dot mediator and then forces a position update. The focused index lives in
 * mCurrentPosition and is turned back into a group name through mSummaries, which the registered
 * sub-item listener is told about via the shared page-handler helpers.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemDashboardGroupsWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;

import java.util.ArrayList;
import java.util.List;

public class DashboardGroupsWidgetItem extends DashboardItem implements ItemWithPageHandler<String> {

    GroupsSummaryAdapter mAdapter;
    OnSubItemChangeListener<String> mChangeListener;
    /**
     * The group list last passed to setData, used to turn the focused index into a group name.
     */
    List<ChallengeGroup> mSummaries;

    private int mCurrentPosition = 0;
    private TabLayoutMediator mTabDotMediator;
    private final ItemDashboardGroupsWidgetBinding mBinding;


    /**
     * Pager adapter with one page per group; it hands the card's click view to every page holder
     * along with its group.
     */
    static class GroupsSummaryAdapter extends RecyclerView.Adapter<GroupShortcutItem> {

        List<ChallengeGroup> mItems = new ArrayList<>();
        LayoutInflater mInflater;
        View mMainItem;

        public GroupsSummaryAdapter(Context context, View mainItem) {
            mInflater = LayoutInflater.from(context);
            mMainItem = mainItem;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public List<ChallengeGroup> getItems() {
            return mItems;
        }

        /**
         * Copies the given groups into the adapter's own list, replacing earlier ones; null leaves
         * it empty.
         */
        public void setItems(List<ChallengeGroup> items) {
            mItems.clear();
            if (items != null) {
                mItems.addAll(items);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull GroupShortcutItem holder, int pos) {
            holder.setData(mItems.get(pos), mMainItem);
        }

        @NonNull
        @Override
        public GroupShortcutItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return GroupShortcutItem.create(mInflater, parent);
        }
    }

    public DashboardGroupsWidgetItem(ItemDashboardGroupsWidgetBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        fillTitle(R.string.widget_groups_title, mBinding.line1, mBinding.line2);

        // The pager is wired up before setData, and setData(null, null) then shows the no-group
        // state until real data arrives.
        initViewPager(mBinding.groupsList);

        setData(null, null);
    }

    public static DashboardGroupsWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        ItemDashboardGroupsWidgetBinding binding = ItemDashboardGroupsWidgetBinding.inflate(inflater, parent, false);
        return new DashboardGroupsWidgetItem(binding);
    }

    @Override
    View getClickView() {
        return mBinding.clickView;
    }

    /**
     * Linear search by name: for groups named A, B, C and selecteditem B it returns 1; a null or
     * empty list or a name not found gives page 0.
     */
    public int getDefaultPosition(List<ChallengeGroup> groups, String selecteditem) {
        if (groups == null || groups.size() == 0) {
            return 0;
        }
        for (int i=0; i<groups.size(); i++) {
            if (groups.get(i).getName().equals(selecteditem)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    View getDeleteView() {
        return mBinding.sortView.btRemove;
    }

    @Override
    public OnSubItemChangeListener<String> getOnFocusedSubItemChangeListener() {
        return mChangeListener;
    }

    @Override
    View getSortView() {
        return mBinding.sortView.getRoot();
    }

    @Override
    public void setCurrentPosition(int position, boolean byscroll) {
        // byscroll forces the update even when the index is unchanged, so setData can re-announce
        // the focused group after replacing the data.
        if (position != mCurrentPosition || byscroll) {
            mCurrentPosition = position;
            onCurrentPositionChange();
        }
    }

    public void setData(WidgetsList.Groups.GroupsSummary data, String selectedGroup) {
        final List<ChallengeGroup> groups;
        if (data != null) {
            groups = data.getGroups();
        } else {
            groups = new ArrayList<>(0);
        }

        if (selectedGroup == null) {
            mCurrentPosition = 0;
        } else {
            mCurrentPosition = getDefaultPosition(groups, selectedGroup);
        }

        // A new adapter is built on every call, so pages from the previous data set are dropped
        // wholesale.
        mAdapter = new GroupsSummaryAdapter(mBinding.getRoot().getContext(), getClickView());
        mBinding.groupsList.setAdapter(mAdapter);
        mSummaries = groups;
        // With no groups the pager and dots are hidden and the no-group message shown; otherwise
        // the reverse.
        if (groups.size() == 0) {
            mAdapter.setItems(null);
            mBinding.tabDots.setVisibility(View.INVISIBLE);
            mBinding.noGroupView.setVisibility(View.VISIBLE);
            mBinding.groupsList.setVisibility(View.GONE);
        } else {
            mAdapter.setItems(groups);
            mBinding.groupsList.setVisibility(View.VISIBLE);
            mBinding.tabDots.setVisibility(View.VISIBLE);
            mBinding.noGroupView.setVisibility(View.GONE);
        }
        // The old mediator is detached before a new one is attached so only one drives the dots;
        // attach needs the pager to have an adapter, which is why setAdapter runs first. The empty
        // tab callback leaves tabs unlabelled so they act as dots.
        if (mTabDotMediator != null) {
            mTabDotMediator.detach();
        }
        mTabDotMediator = new TabLayoutMediator(mBinding.tabDots, mBinding.groupsList, (tab, position) -> {});
        mTabDotMediator.attach();
        // Jump without animation to the chosen page, then force the listener update even if the
        // index did not change.
        mBinding.groupsList.setCurrentItem(
                mCurrentPosition, false);
        setCurrentPosition(mCurrentPosition, true);
    }

    @Override
    public void setOnFocusedSubItemChangeListener(OnSubItemChangeListener<String> changeListener) {
        mChangeListener = changeListener;
    }

    @Override
    public String getCurrentItem() {
        // Returns null while there are no groups or the index is past the end of the list.
        if (mSummaries != null && mSummaries.size() > mCurrentPosition) {
            return mSummaries.get(mCurrentPosition).getName();
        }
        return null;
    }

    @Override
    public void initViewPager(ViewPager2 pager) {
        ItemWithPageHandler.setupPager(this, pager);
    }

    @Override
    public void onCurrentPositionChange() {
        ItemWithPageHandler.notifyFocusedSubItemChange(this);
    }

}
