/*
 * Shows a dashboard card with a horizontal pager of garage vehicle summaries and dot tabs beneath
 * it, or a no-vehicle view when the list is null or empty. setData stores the list, picks the
 * starting page from a focused vehicle or else the active one, refills the adapter, rebuilds the
 * dot mediator and then forces a focus notification. initViewPager passes the pager to
 * ItemWithPageHandler.setupPager, and each accepted position change is reported through
 * ItemWithPageHandler.notifyFocusedSubItemChange. mCurrentPosition is shared by setData,
 * setCurrentPosition and getCurrentItem, so it must always index mVehicles or be checked before
 * use.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DashboardMyvehicleWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList.MyGarage.MyGarageSummary;

import java.util.ArrayList;
import java.util.List;

public class DashboardMyVehicleWidgetItem
        extends DashboardItem
        implements ItemWithPageHandler<MyGarageSummary> {

    VehicleAdapter mVehiclesAdapter;
    private final DashboardMyvehicleWidgetBinding mBinding;
    List<MyGarageSummary> mVehicles;
    private int mCurrentPosition = 0;

    private OnSubItemChangeListener<MyGarageSummary> mListener;

    private TabLayoutMediator mTabHelper;

    /**
     * Sets the title, pager, adapter and initial state in that order; the adapter must exist
     * before the closing setData call, because setData pushes items into it.
     */
    public DashboardMyVehicleWidgetItem(DashboardMyvehicleWidgetBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        fillTitle(R.string.widget_vehicules_title,
                mBinding.line1, mBinding.line2);

        initViewPager(mBinding.vehiclesList);
        mVehiclesAdapter = new VehicleAdapter(
                binding.getRoot().getContext(),
                getClickView());

        mBinding.vehiclesList.setAdapter(mVehiclesAdapter);

        // A null list gives position 0, shows the no-vehicle view and clears the adapter, so the
        // card starts empty until real data arrives.
        setData(null, null);
    }

    public static DashboardMyVehicleWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        return new DashboardMyVehicleWidgetItem(
                DashboardMyvehicleWidgetBinding.inflate(inflater, parent, false));
    }

    @Override View getClickView() { return mBinding.clickView; }
    @Override View getDeleteView() { return mBinding.sortView.btRemove; }
    @Override View getSortView() { return mBinding.sortView.getRoot(); }

    @Override
    public void setCurrentPosition(int position, boolean force) {
        // Repeated positions are ignored unless force is true; setData forces, so the listener
        // still hears about a new list whose focused index did not change.
        if (position != mCurrentPosition || force) {
            mCurrentPosition = position;
            onCurrentPositionChange();
        }
    }

    public void setData(
            List<MyGarageSummary> garageSummary,
            MyGarageSummary focusedVehicleSummary) {
        mVehicles = garageSummary;

        // Without a focused vehicle, the active vehicle is searched for; with one, its id is
        // matched first, and its type is used only if the id is null.
        if (focusedVehicleSummary == null) {
            mCurrentPosition = getGarageDisplayedVehiclePosition(garageSummary, null, null);
        }
        else {
            mCurrentPosition = getGarageDisplayedVehiclePosition(
                    garageSummary,
                    focusedVehicleSummary.type,
                    focusedVehicleSummary.vehicleId);
        }

        if (garageSummary == null || garageSummary.isEmpty()) {
            mBinding.noVehicleView.setVisibility(View.VISIBLE);
            mBinding.vehiclesView.setVisibility(View.GONE);
            mVehiclesAdapter.setItems(null);
        }

        else {
            mBinding.noVehicleView.setVisibility(View.GONE);
            mBinding.vehiclesView.setVisibility(View.VISIBLE);
            mVehiclesAdapter.setItems(garageSummary);
        }

        // The previous mediator is detached first so only one mediator drives tabDots for the
        // pager.
        if (mTabHelper != null) {
            mTabHelper.detach();
        }
        // The configuration lambda leaves every tab unlabelled, so the tabs act as plain page
        // dots.
        TabLayoutMediator tabHelper= new TabLayoutMediator(mBinding.tabDots, mBinding.vehiclesList, (tab, pos) -> {
            // Nothing to do
        });
        tabHelper.attach();
        mTabHelper = tabHelper;

        // The jump to the page is not animated, and the forced call after it notifies the listener
        // even if the pager did not fire a change.
        mBinding.vehiclesList.setCurrentItem(mCurrentPosition, false);
        setCurrentPosition(mCurrentPosition, true);
    }

    @Override
    public void setOnFocusedSubItemChangeListener(OnSubItemChangeListener<MyGarageSummary> listener) {
        mListener = listener;
    }

    @Override
    public OnSubItemChangeListener<MyGarageSummary> getOnFocusedSubItemChangeListener() { return mListener; }

    @Override
    public MyGarageSummary getCurrentItem() {
        // Returns null when there is no list or the index is past its end; for example, two
        // vehicles with position 2 give null.
        if (mVehicles != null && mVehicles.size() > mCurrentPosition) {
            return mVehicles.get(mCurrentPosition);
        }
        else {
            return null;
        }
    }

    @Override
    public void initViewPager(ViewPager2 viewPager) {
        ItemWithPageHandler.setupPager(this, viewPager);
    }

    @Override
    public void onCurrentPositionChange() {
        ItemWithPageHandler.notifyFocusedSubItemChange(this);
    }

    // Find the position of the specified vehicle one in the garage list (if any)
    // This function returns the active vehicle position if neither type nor id has been set
    public int getGarageDisplayedVehiclePosition(List<MyGarageSummary> garage, String vehicleType, String vehicleId) {

        // Walks the list in order and returns the first match. If no id or type is given, the
        // first active vehicle matches. If an id is given, only the id is compared and the type is
        // ignored. If only a type is given, the type is compared. A null garage or no match gives
        // 0. Example: type "car" with a null id over [bike, car] returns 1.
        if (garage != null) {
            for(int pos = 0; pos < garage.size(); pos ++) {
                MyGarageSummary summary = garage.get(pos);

                // This is the default
                if (vehicleId == null && vehicleType == null) {
                    if (summary.active)
                        return pos;
                }

                // Either we have a vehicle ID
                else if (vehicleId != null && vehicleId.equals(summary.vehicleId)) {
                    return pos;
                }

                // Or only a vehicle type
                else if (vehicleId == null && vehicleType.equals(summary.type)) {
                    return pos;
                }
            }
        }

        return 0;
    }

    /**
     * Feeds the pager with vehicle pages; every page holder is bound with the card's main click
     * view.
     */
    static class VehicleAdapter extends RecyclerView.Adapter<VehicleShortcutItem>
    {
        LayoutInflater mInflater;
        List<MyGarageSummary> mItems = new ArrayList<>();
        View mMainItem;

        public VehicleAdapter (Context context, View mainItemView) {
            mInflater = LayoutInflater.from(context);
            mMainItem = mainItemView;
        }

        @Override
        public VehicleShortcutItem onCreateViewHolder(ViewGroup parent, int viewType) {
            return VehicleShortcutItem.create(mInflater, parent);
        }

        @Override
        public void onBindViewHolder(VehicleShortcutItem holder, int position) {
            holder.setData(mItems.get(position), mMainItem);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public List<MyGarageSummary> getItems() {
            return mItems;
        }

        /**
         * Copies the items into the adapter's own list, so later edits to the caller's list show
         * only after the next setItems; null just empties the list, and the whole pager is
         * refreshed.
         */
        public void setItems(List<MyGarageSummary> items) {
            mItems.clear();
            if (items != null) {
                mItems.addAll(items);
            }
            notifyDataSetChanged();
        }
    }
}
