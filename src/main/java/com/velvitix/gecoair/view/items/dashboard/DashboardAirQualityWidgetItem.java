/*
 * A dashboard widget that pages through air quality previews in a ViewPager2, with dot tabs.
 * `setData` rebuilds the adapter, records an alert flag per page, reattaches a TabLayoutMediator
 * and jumps to the starting page. `setCurrentPosition` then tints `widgetTablet` red for an
 * alerted page and white otherwise, and reports the focus change through ItemWithPageHandler. The
 * constructor runs `setData(null, true)`, so the tile shows its default view on page 0 until real
 * data arrives.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import common.android.toolkit.ui.view.KeyboardHelper;

import com.google.android.material.tabs.TabLayoutMediator;
import com.velvitix.gecoair.AirQualityItem;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.AirQualityWidgetBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DashboardAirQualityWidgetItem extends DashboardItem implements ItemWithPageHandler<Boolean> {
    private final AirQualityWidgetBinding mBinding;
    AirQualitySummaryAdapter mAdapter;
    /**
     * Holds one flag per page, where index 0 is the first page and 1 the second. Each `setData`
     * clears it before filling it again.
     */
    private final boolean[] alerts = {false, false};
    OnSubItemChangeListener<Boolean> mChangeListener;
    private TabLayoutMediator mMediator;

    // Position
    private int mCurrentPosition = 0;

    public DashboardAirQualityWidgetItem(AirQualityWidgetBinding binding) {
        super(binding.getRoot());
        mBinding = binding;

        fillTitle(R.string.widget_air_quality_title, mBinding.line1, mBinding.line2);

        // Init pager
        initViewPager(mBinding.previewList);

        setData(null, true);
    }

    public static DashboardAirQualityWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        return new DashboardAirQualityWidgetItem(AirQualityWidgetBinding.inflate(inflater, parent, false));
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
    public OnSubItemChangeListener<Boolean> getOnFocusedSubItemChangeListener() {
        return mChangeListener;
    }

    @Override
    View getSortView() {
        return mBinding.sortView.getRoot();
    }

    @Override
    public void setCurrentPosition(int position, boolean force) {
        // `force` reapplies the tint and the notification when the page has not changed. Example:
        // at page 0, new data with an alert on page 0 calls this with `(0, true)`, so the tablet
        // turns red.
        if (position != mCurrentPosition || force)  {
            mCurrentPosition = position;
            // `position` indexes `alerts`, so only 0 or 1 are in range.
            if (alerts[position]) {
                KeyboardHelper.setBackgroundTint(mBinding.widgetTablet, R.color.new_red);
            } else {
                KeyboardHelper.setBackgroundTint(mBinding.widgetTablet, R.color.white);
            }
            onCurrentPositionChange();
        }
    }

    /**
     * With `hasCurrentDate` false the pager starts on page 1. `isToday` in the previews still
     * depends only on the page index.
     */
    public void setData(@Nullable List<AirQualityItem> airQualities, boolean hasCurrentDate) {
        // First retrieve index
        mCurrentPosition = hasCurrentDate ? 0 : 1;

        // Set list
        mAdapter = new AirQualitySummaryAdapter(
                mBinding.getRoot().getContext(),
                getClickView()
        );
        mBinding.previewList.setAdapter(mAdapter);

        // Flags are cleared first, so a shorter list, or null, does not keep alerts from earlier
        // data.
        Arrays.fill(alerts, false);
        if (airQualities == null) {
            mAdapter.setItems(null);
            // INVISIBLE keeps the dots' space while the pager is GONE and the default view takes
            // its place.
            mBinding.tabDots.setVisibility(View.INVISIBLE);
            mBinding.previewList.setVisibility(View.GONE);
            mBinding.defaultView.getRoot().setVisibility(View.VISIBLE);
        } else {
            mAdapter.setItems(airQualities);
            // `alerts` has two slots, so `airQualities` can hold at most two items.
            for (int i = 0; i < airQualities.size(); i++) {
                // A page counts as alerted when its item has an alert.
                alerts[i] = airQualities.get(i).alert;
            }
            mBinding.tabDots.setVisibility(View.VISIBLE);
            mBinding.previewList.setVisibility(View.VISIBLE);
            mBinding.defaultView.getRoot().setVisibility(View.GONE);
        }

        // The previous mediator is detached before a new one is bound to the new adapter, so only
        // one mediator drives the dots.
        if (mMediator != null) {
            mMediator.detach();
        }
        TabLayoutMediator mediator = new TabLayoutMediator(
                mBinding.tabDots,
                mBinding.previewList,
                (tab, position) -> {}
        );
        mediator.attach();
        mMediator = mediator;

        // The jump has no smooth scroll. `mCurrentPosition` was already assigned above, so without
        // `force` the next call would see no change and skip the tint and the notification.
        mBinding.previewList.setCurrentItem(mCurrentPosition, false);
        setCurrentPosition(mCurrentPosition, true);
    }

    @Override
    public void setOnFocusedSubItemChangeListener(OnSubItemChangeListener<Boolean> changeListener) {
        mChangeListener = changeListener;
    }

    @Override
    public Boolean getCurrentItem() {
        // True means today's page, page 0, has focus; any other page gives false.
        return mCurrentPosition == 0;
    }

    @Override
    public void initViewPager(ViewPager2 viewPager) {
        ItemWithPageHandler.setupPager(this, viewPager);
    }

    @Override
    public void onCurrentPositionChange() {
        ItemWithPageHandler.notifyFocusedSubItemChange(this);
    }

    /**
     * Builds one AirQualityPreviewItem per page, all sharing the widget's click view as their main
     * item.
     */
    static class AirQualitySummaryAdapter extends RecyclerView.Adapter<AirQualityPreviewItem> {
        LayoutInflater mInflater;
        List<AirQualityItem> mItems = new ArrayList<>();
        View mMainItem;

        public AirQualitySummaryAdapter(Context context, View mainItem) {
            mInflater = LayoutInflater.from(context);
            mMainItem = mainItem;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public List<AirQualityItem> getItems() {
            return mItems;
        }

        /**
         * Copies the given items into the adapter's own list; null leaves the list empty, which
         * gives zero pages.
         */
        public void setItems(List<AirQualityItem> items) {
            mItems.clear();
            if (items != null) {
                mItems.addAll(items);
            }
        }

        @Override
        public void onBindViewHolder(AirQualityPreviewItem holder, int position) {
            // Page 0 gets `isToday` true and the "today" label; any other page is labelled
            // "tomorrow".
            AirQualityItem item = mItems.get(position);
            holder.setData(
                    position == 0,
                    item.placeName,
                    item.getQualityIndex(),
                    mMainItem
            );
        }

        @Override
        public AirQualityPreviewItem onCreateViewHolder(ViewGroup parent, int viewType) {
            return AirQualityPreviewItem.create(mInflater, parent);
        }
    }
}
