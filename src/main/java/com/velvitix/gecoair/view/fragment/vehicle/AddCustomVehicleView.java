/*
 * A step-by-step picker for identifying a vehicle without its registration, shown as pages in a
 * pager. Each time a missing characteristic is reported, a page with a title and a list of choices
 * is appended and scrolled to; picking a choice records it in the VehiclesViewModel and asks the
 * listener to send the next request. Back removes the last page together with the last recorded
 * characteristic, so pages and stored characteristics stay in step. setViewModel must be called
 * before any choice click or handled back press, and the pager adapter exists only after
 * inflation.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.AddCustomVehicleBinding;
import com.velvitix.gecoair.binding.ItemAddCustomVehicleSelectionBinding;
import com.velvitix.gecoair.model.vehicle.custom.CustomVehicleCaracEnum;
import com.velvitix.gecoair.model.vehicle.custom.CustomVehicleRequestCharac;
import com.velvitix.gecoair.view.dialogs.NewYesDialog;
import com.velvitix.gecoair.viewmodels.VehiclesViewModel;

import java.util.List;

public class AddCustomVehicleView extends RelativeLayout implements CustomVehicleChoiceAdapter.OnChoiceItemClickListener {
    AddCustomVehicleBinding mBinding;
    private AddCustomVehicleListener mListener;
    private CustomVehiclePager pagerAdapter;
    private VehiclesViewModel mVehiclesViewModel;

    public AddCustomVehicleView(Context context) {
        super(context);
    }

    public void handleMissingCharacteristic(CustomVehicleCaracEnum currentCarac, List<CustomVehicleRequestCharac> choices) {
        Context context = getContext();
        if (context == null) return;

        // The page is inflated against the pager but not attached, so it is added only through the
        // adapter.
        ItemAddCustomVehicleSelectionBinding pagerItem = ItemAddCustomVehicleSelectionBinding.inflate(LayoutInflater.from(context), mBinding.pager, false);
        TextView currentCharacTitle = pagerItem.currentCharacTitle;
        RecyclerView currentCharacChoices = pagerItem.currentCharacChoices;

        currentCharacTitle.setText(currentCarac.getNameRes());
        CustomVehicleChoiceAdapter adapter = new CustomVehicleChoiceAdapter(context);
        adapter.setOnChoiceItemClickListener(this);
        currentCharacChoices.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        currentCharacChoices.setAdapter(adapter);
        adapter.setItems(choices);
        // Appending at index getCount() puts the page at the end; for example, with 2 pages the
        // new one goes to index 2 and the pager then moves to item 2.
        pagerAdapter.addView(pagerItem.getRoot(), pagerAdapter.getCount());
        // The adapter is told about the new count before moving, so the new last index is valid
        // for setCurrentItem.
        pagerAdapter.notifyDataSetChanged();
        mBinding.pager.setCurrentItem(pagerAdapter.getCount() - 1, true);
    }

    public void handleNoVehicleFoundForThoseCharac() {
        Context context = getContext();
        if (context == null) return;

        // The single button only dismisses the dialog, so the user stays on the current page.
        new NewYesDialog(context, context.getString(R.string.create_vehicle_impossible), context.getString(R.string.no_vehicle_found_for_those_charac), dialog -> dialog.dismiss()).show();
    }

    public boolean onBackPressed() {
        // Back is handled only from page index 1 or more; on the first page it returns false so
        // the caller decides what back does. For example, with 3 pages on index 2, the last
        // characteristic is dropped, page 2 is removed, the pager moves to index 1 and true is
        // returned.
        if (pagerAdapter != null && mBinding != null && mBinding.pager.getCurrentItem() >= 1) {
            mVehiclesViewModel.removeLastCharacteristic();
            pagerAdapter.removeView(mBinding.pager, pagerAdapter.getCount() - 1);
            pagerAdapter.notifyDataSetChanged();
            mBinding.pager.setCurrentItem(pagerAdapter.getCount() - 1, true);
            return true;
        }
        return false;
    }

    @Override
    public void onChoiceItemClick(CustomVehicleRequestCharac charac) {
        // The choice is added to the view model's accumulated characteristics before the listener
        // sends the request, so that request includes it.
        mVehiclesViewModel.addCharacteristic(charac);
        if (mListener != null) {
            mListener.sendCustomRequest();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //Bind XML
        mBinding = AddCustomVehicleBinding.bind(this);
        // handleMissingCharacteristic and onBackPressed depend on this adapter, so pages can only
        // be added after inflation.
        pagerAdapter = new CustomVehiclePager();
        mBinding.pager.setAdapter(pagerAdapter);
    }

    public void setListener(AddCustomVehicleListener listener) {
        mListener = listener;
    }

    public void setViewModel(VehiclesViewModel vehiclesViewModel) {
        mVehiclesViewModel = vehiclesViewModel;
    }

    public AddCustomVehicleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddCustomVehicleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface AddCustomVehicleListener {
        void sendCustomRequest();
    }
}
