/*
 * A dashboard item that pages through challenge summaries in a ViewPager2, with tab dots kept in
 * sync through a TabLayoutMediator. The constructor fills the title, hands the pager to
 * ItemWithPageHandler.setupPager and calls setData(null, null), which puts the item in its
 * no-challenge state. Each setData call builds a new adapter, picks the starting page by matching
 * contentHash, attaches a new mediator in place of the old one, moves the pager and forces a focus
 * notification. The focused summary is read through getCurrentItem, which indexes mSummaries with
 * mCurrentPosition.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DashboardChallengesWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList.Challenge.ChallengeSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * A dashboard challenge widget can display a preview of one or more challenges
 * When supporting several items in its content view, they all share the same {@link #getClickView}
 */
public class DashboardChallengeWidgetItem extends DashboardItem implements
        ItemWithPageHandler<ChallengeSummary> {

    private final DashboardChallengesWidgetBinding mBinding;
    /**
     * Replaced by a new instance on every setData call.
     */
    ChallengeSummaryAdapter mAdapter;

    /**
     * Kept so that the previous mediator can be detached before a new one is attached.
     */
    private TabLayoutMediator mTabMediator;

    // Keep track of current paged position
    // the default index follows the given current summary, not the position in the pager
    private int mCurrentPosition = 0;
    /**
     * The same list object passed to setData; no copy is made. getCurrentItem reads from it.
     */
    List<ChallengeSummary> mSummaries;

    OnSubItemChangeListener<ChallengeSummary> mChangeListener;

    public DashboardChallengeWidgetItem(@NonNull DashboardChallengesWidgetBinding b) {
        super(b.getRoot());
        mBinding = b;

        fillTitle(R.string.widget_challenges_title, b.line1, b.line2);

        initViewPager(b.previewList);
        setData(null, null);
    }

    public static DashboardChallengeWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        DashboardChallengesWidgetBinding b =
                DashboardChallengesWidgetBinding.inflate(inflater, parent, false);
        return new DashboardChallengeWidgetItem(b);
    }

    @Override
    View getClickView() { return mBinding.clickView; }

    @Override
    public OnSubItemChangeListener<ChallengeSummary> getOnFocusedSubItemChangeListener() {
        return mChangeListener;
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
     * Reacts only to a real change unless force is true. setData assigns mCurrentPosition before
     * calling this method, so without force the two values would already match and no notification
     * would be sent.
     */
    @Override
    public void setCurrentPosition(int position, boolean force) {
        if (position != mCurrentPosition || force) {
            mCurrentPosition = position;
            onCurrentPositionChange();
        }
    }

    /**
     * A null currentSummary starts at page 0. Otherwise the start page is the index of the first
     * summary whose contentHash equals the current one.
     */
    public void setData(List<ChallengeSummary> summaries, ChallengeSummary currentSummary) {
        // View pager default to current item if provided, first item otherwise
        if (currentSummary == null) {
            mCurrentPosition = 0;
        } else {
            // Needs a non-null currentSummary because getDefaultPosition reads its contentHash;
            // the null branch above keeps that call from being reached.
            mCurrentPosition = getDefaultPosition(summaries, currentSummary);
        }

        // Prepare view pager adapter
        mAdapter = new ChallengeSummaryAdapter(mBinding.getRoot().getContext(), getClickView());
        // The adapter hands the click view to every sub item, and setting it replaces any previous
        // adapter on the pager.
        mBinding.previewList.setAdapter(mAdapter);
        mSummaries = summaries;

        // Set data to adapter & change visibility depending on adapter content
        if (summaries == null || summaries.size() == 0) {
            // A null list clears the adapter's items, so the pager holds nothing.
            mAdapter.setItems(null);
            // INVISIBLE keeps the dots' space in the layout while the no-challenge view is shown.
            mBinding.tabDots.setVisibility(View.INVISIBLE);
            mBinding.noChallengeView.setVisibility(View.VISIBLE);
            mBinding.previewList.setVisibility(View.GONE);
        } else {
            mAdapter.setItems(summaries);
            mBinding.previewList.setVisibility(View.VISIBLE);
            mBinding.tabDots.setVisibility(View.VISIBLE);
            mBinding.noChallengeView.setVisibility(View.GONE);
        }

        // Join the pager and the tabs
        if (mTabMediator != null) {
            // Detaching first keeps only one mediator linking the tabs to the pager, whose adapter
            // has just been replaced.
            mTabMediator.detach();
        }
        mTabMediator = new TabLayoutMediator(mBinding.tabDots, mBinding.previewList,
                (tab, position) -> {
                    // Don't add text to tabs
                });
        mTabMediator.attach();

        // Jumps to the page without animation, then forces a notification even when the position
        // is unchanged.
        mBinding.previewList.setCurrentItem(mCurrentPosition, false);
        setCurrentPosition(mCurrentPosition, true);
    }

    /**
     * Searches in order and returns the index of the first summary whose contentHash equals the
     * current one. It returns 0 for a null or empty list and when nothing matches. For example,
     * hashes [a, b, c] with current b give 1. Each summary's contentHash must be non-null, because
     * equals is called on it.
     */
    public int getDefaultPosition(List<ChallengeSummary> summaries,
                                  ChallengeSummary currentSummary) {
        if (summaries == null || summaries.size() == 0) return 0;

        for (int i = 0; i < summaries.size(); ++i) {
            if (summaries.get(i).contentHash.equals(currentSummary.contentHash)) {
                return i;
            }
        }

        return 0;
    } 
    
    
    
    @Override
    public void setOnFocusedSubItemChangeListener(OnSubItemChangeListener<ChallengeSummary> listener) {
        mChangeListener = listener;
    }

    @Override
    public void initViewPager(ViewPager2 pager) {
        ItemWithPageHandler.setupPager(this, pager);
    }

    @Nullable
    @Override
    public ChallengeSummary getCurrentItem() {
        // Returns null when the position is past the end of the list. For example, two summaries
        // with position 2 give null, as does a null list.
        if (mSummaries != null && mSummaries.size() > mCurrentPosition) {
            return mSummaries.get(mCurrentPosition);
        }
        return null;
    }

    @Override
    public void onCurrentPositionChange() {
        // Delegates the listener call to the shared ItemWithPageHandler helper.
        ItemWithPageHandler.notifyFocusedSubItemChange(this);
    }

    /**
     * The main item view is handed to every sub item bound by this adapter
     */
    static class ChallengeSummaryAdapter
            extends RecyclerView.Adapter<ChallengeShortcutItem> {

        LayoutInflater mInflater;
        View mMainItem;
        /**
         * The adapter's own list; setItems copies entries into it, so later changes to the
         * caller's list do not reach the adapter.
         */
        List<ChallengeSummary> mItems = new ArrayList<>();

        public ChallengeSummaryAdapter(Context context, View mainItem) {
            super();
            mInflater = LayoutInflater.from(context);
            mMainItem = mainItem;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public List<ChallengeSummary> getItems() {
            return mItems;
        }

        public void setItems(List<ChallengeSummary> items) {
            mItems.clear();
            if (items != null) {
                mItems.addAll(items);
            }
        }

        @Override
        public void onBindViewHolder(ChallengeShortcutItem holder, int position) {
            // Each sub item receives its summary together with the shared main item view.
            holder.setData(mItems.get(position), mMainItem);
        }

        @NonNull
        @Override
        public ChallengeShortcutItem onCreateViewHolder(ViewGroup parent, int viewType) {
            return ChallengeShortcutItem.create(mInflater, parent);
        }
    }
}
