/*
 * Shows the mobility statistics card as a ViewPager2 of summary pages with TabLayout dots, an icon
 * for the focused summary's type, and a single placeholder page when there is no real data.
 * setData fills the reused adapter and mTypes, whose index i holds the type of page i, then jumps
 * to the page of the selected type and forces setCurrentPosition. setCurrentPosition updates the
 * type icon and, through the shared page-handler helpers, tells the registered listener which
 * summary type has focus.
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
import com.velvitix.gecoair.binding.DashboardMobilityWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashboardMobilityWidgetItem extends DashboardItem implements ItemWithPageHandler<WidgetsList.Mobility.MobilitySummaryType> {

    SummaryAdapter mAdapter;
    OnSubItemChangeListener<WidgetsList.Mobility.MobilitySummaryType> mChangeListener;
    List<WidgetsList.Mobility.MobilitySummaryType> mTypes = new ArrayList<>();

    private int mCurrentPosition = 0;
    private final DashboardMobilityWidgetBinding mBinding;
    private TabLayoutMediator mTabDotMediator;


    /**
     * Pager adapter over mobility summaries; isDefault and the card's click view are handed to
     * every page holder, and isDefault marks the placeholder page.
     */
    static class SummaryAdapter extends RecyclerView.Adapter<MobilitySummaryItem> {

        List<WidgetsList.Mobility.MobilitySummary> mItems = new ArrayList<>();
        LayoutInflater mInflater;
        View mMainItem;
        boolean isDefault = true;

        public SummaryAdapter(Context context, View mainItem) {
            mInflater = LayoutInflater.from(context);
            mMainItem = mainItem;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public List<WidgetsList.Mobility.MobilitySummary> getItems() {
            return mItems;
        }

        public void setItems(List<WidgetsList.Mobility.MobilitySummary> items) {
            mItems.clear();
            if (items != null) {
                mItems.addAll(items);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MobilitySummaryItem holder, int pos) {
            holder.setData(mItems.get(pos), isDefault, mMainItem);
        }

        @NonNull
        @Override
        public MobilitySummaryItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return MobilitySummaryItem.create(mInflater, parent);
        }
    }

    public DashboardMobilityWidgetItem(DashboardMobilityWidgetBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        fillTitle(R.string.widget_mobilitystats_title, mBinding.line1, mBinding.line2);

        initViewPager(mBinding.summaryList);
        // The adapter is created once here, after the pager set-up, and reused by every setData
        // call.
        mAdapter = new SummaryAdapter(binding.getRoot().getContext(), getClickView());
        setData(null, null);
    }

    public static DashboardMobilityWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        DashboardMobilityWidgetBinding binding = DashboardMobilityWidgetBinding.inflate(inflater, parent, false);
        return new DashboardMobilityWidgetItem(binding);
    }

    @Override
    View getClickView() {
        return mBinding.clickView;
    }

    /**
     * Compares enum types by identity: for summaries TRIP, DISTANCE, DURATION and selected
     * DURATION it returns 2; null data or a type not present gives 0.
     */
    int getDefaultPosition(WidgetsList.Mobility data, WidgetsList.Mobility.MobilitySummaryType selected) {
        if (data == null) {
            return 0;
        }
        for (int i=0; i<data.summaries.size(); i++) {
            if (data.summaries.get(i).getType() == selected) {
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
    public OnSubItemChangeListener<WidgetsList.Mobility.MobilitySummaryType> getOnFocusedSubItemChangeListener() {
        return mChangeListener;
    }

    @Override
    View getSortView() {
        return mBinding.sortView.getRoot();
    }

    @Override
    public void setCurrentPosition(int position, boolean byscroll) {
        if (position != mCurrentPosition || byscroll) {
            final WidgetsList.Mobility.MobilitySummaryType type;
            mCurrentPosition = position;
            // The index is stored even when there are no types, but then the icon is left as it is
            // and no listener is told.
            if (mTypes.size() == 0) {
                // No summary types: nothing to display
                return;
            }
            // Made visible first so a page shown after an UNKNOWN one gets its tablet back.
            mBinding.widgetTablet.setVisibility(View.VISIBLE);
            type = mTypes.get(mCurrentPosition);

            switch (type) {
                case TRIP:
                    mBinding.summaryTypeIcon.setImageResource(R.drawable.ic_blue_route);
                    break;
                case DISTANCE:
                    mBinding.summaryTypeIcon.setImageResource(R.drawable.ic_blue_distance);
                    break;
                case DURATION:
                    mBinding.summaryTypeIcon.setImageResource(R.drawable.ic_blue_time);
                    break;
                case UNKNOWN:
                    mBinding.widgetTablet.setVisibility(View.INVISIBLE);
                    break;
            }
            onCurrentPositionChange();
        }
    }

    public void setData(WidgetsList.Mobility data, WidgetsList.Mobility.MobilitySummaryType selectedType) {
        // The start page is worked out from the new data before mTypes is rebuilt from it.
        if (selectedType == null) {
            mCurrentPosition = 0;
        } else {
            mCurrentPosition = getDefaultPosition(data, selectedType);
        }

        mBinding.summaryList.setAdapter(mAdapter);
        mTypes.clear();
        // Null or default data shows one placeholder page: singletonList(null) has size 1, so the
        // holder is bound with a null summary and isDefault true, and mTypes stays empty.
        if (data == null || data.isDefault()) {
            mAdapter.isDefault = true;
            mAdapter.setItems(Collections.singletonList(null));
            mBinding.tabDots.setVisibility(View.INVISIBLE);
        } else {
            mAdapter.isDefault = false;
            mAdapter.setItems(data.summaries);
            mBinding.tabDots.setVisibility(View.VISIBLE);

            for (WidgetsList.Mobility.MobilitySummary s : data.summaries) {
                mTypes.add(s.getType());
            }
        }
        // The old mediator is detached before a new one is attached so only one drives the dots;
        // setAdapter runs earlier because attach needs an adapter. Unlabelled tabs serve as the
        // dots.
        if (mTabDotMediator != null) {
            mTabDotMediator.detach();
        }
        mTabDotMediator = new TabLayoutMediator(mBinding.tabDots, mBinding.summaryList, (tab, position) -> {});
        mTabDotMediator.attach();
        // Jump without animation to the chosen page, then force the icon and listener update even
        // if the index is unchanged.
        mBinding.summaryList.setCurrentItem(
                mCurrentPosition, false);
        setCurrentPosition(mCurrentPosition, true);
    }

    @Override
    public void setOnFocusedSubItemChangeListener(OnSubItemChangeListener<WidgetsList.Mobility.MobilitySummaryType> changeListener) {
        mChangeListener = changeListener;
    }

    @Override
    public WidgetsList.Mobility.MobilitySummaryType getCurrentItem() {
        // Precondition: non-default data has been set, since mTypes is empty otherwise and get
        // would throw IndexOutOfBoundsException.
        return mTypes.get(mCurrentPosition);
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
