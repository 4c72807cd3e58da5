/*
 * Screen for adding a vehicle that hosts the registration search view and the
 * characteristic-by-characteristic view and switches between them. The registration search is
 * offered only when the device country code is French; otherwise the custom flow starts at once.
 * Either flow ends when the observed vehicle list grows: the last vehicle is taken as the new one,
 * the driver, dashboard and vehicle data are refreshed, and the details dialog opens. The screen
 * navigates up once the view model reports the last added vehicle. mHasResult blocks further
 * searches after a match, and mSearchStart separates a failed search from an unrelated list
 * update.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentAddVehicleBinding;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.vehicle.custom.CustomVehicleCaracEnum;
import com.velvitix.gecoair.model.vehicle.custom.CustomVehicleRequestCharac;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.base.NavigationHelper;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.dialogs.DialogHelper;
import com.velvitix.gecoair.viewmodels.DashboardViewModel;
import com.velvitix.gecoair.viewmodels.TripViewModel;
import com.velvitix.gecoair.viewmodels.UserViewModel;
import com.velvitix.gecoair.viewmodels.VehiclesViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.List;

import common.android.toolkit.ui.view.KeyboardHelper;

public class AddVehicleFragment extends WidgetFragment<FragmentAddVehicleBinding> implements AddArgusVehicleView.AddArgusVehicleListener, AddCustomVehicleView.AddCustomVehicleListener {
    VehiclesViewModel mVehiclesViewModel;
    /**
     * Last vehicle list seen; the first emission is only stored as a baseline to compare later
     * lists against.
     */
    private List<Vehicle> mVehiclesList = null;
    /**
     * Set when a registration search starts and cleared after the next list update; only then does
     * an unchanged list mean the vehicle was not identified.
     */
    private boolean mSearchStart = false;
    private boolean mHasResult = false;
    /**
     * Comes from the fromEdit navigation argument; when true and a trip edit is pending,
     * showVehicle flags the trip view model that a vehicle was added.
     */
    private boolean mFromEdit = false;

    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.MY_GARAGE;
    }

    private void hideLoader() {
        if (getViews() == null) return;
        getViews().mainLoader.setVisibility(View.GONE);
        getViews().mainLoader.setOnClickListener(null);
    }

    private void onMissingCharacteristic(CustomVehicleCaracEnum currentCarac, List<CustomVehicleRequestCharac> choices) {
        if (getViews() == null) return;
        hideLoader();
        getViews().customView.getRoot().handleMissingCharacteristic(currentCarac, choices);
    }

    /**
     * Growth in list size is taken as success. For example, a baseline of 3 vehicles followed by a
     * list of 4 gives 4 > 3, so vehicles.get(3), the last one, is shown as the new vehicle. A list
     * of 3 or fewer while mSearchStart is true shows the not-identified dialog instead.
     */
    private void onVehicles(List<Vehicle> vehicles) {
        Context context = getContext();
        if (context == null) return;
        if (vehicles == null) return;

        // Once a vehicle has been found, every later update is ignored, including the loader
        // hiding below.
        if (mHasResult) return;

        if (this.mVehiclesList == null) {
            this.mVehiclesList = vehicles;
        } else if (this.mVehiclesList.size() < vehicles.size()) {
            Vehicle vehicle = vehicles.get(vehicles.size() - 1);
            this.mVehiclesList = vehicles;

            mHasResult = true;
            showVehicle(vehicle);
        } else if (mSearchStart) {
            DialogHelper.showYesDialog(context, getString(R.string.vehicle_not_identified), getString(R.string.vehicle_not_identified_msg));
        }
        hideLoader();
        mSearchStart = false;
    }

    private void showLoader() {
        if (getViews() == null) return;
        getViews().mainLoader.setVisibility(View.VISIBLE);
        // The empty click listener makes the visible loader consume taps so they do not reach the
        // views beneath it.
        getViews().mainLoader.setOnClickListener(view -> {});
    }

    boolean handleBackOnSearchWithoutImmat() {
        if (getViews() == null) return false;
        // In the custom flow the custom view may pop one page; this returns false in the
        // registration view, or when the custom view is on its first page, so the caller runs its
        // own back handling.
        if (!isArgusVisible()) return getViews().customView.getRoot().onBackPressed();
        return false;
    }

    //<editor-fold desc="Base fragment">
    @Override
    public void handleNetworkError(NetworkError error, String errorMessage) {
        if (getViews() == null) return;
        hideLoader();
        // Only a BAD_REQUEST whose message is exactly "NoVehicleFoundForThoseCharac" becomes the
        // custom view's dialog; every other error goes to the base handling.
        if (error == NetworkError.BAD_REQUEST) {
            if (errorMessage.equals("NoVehicleFoundForThoseCharac")) {
                getViews().customView.getRoot().handleNoVehicleFoundForThoseCharac();
                return;
            }
        }
        super.handleNetworkError(error, errorMessage);
    }

    boolean isArgusAvailable() {
        Context context = getContext();
        if (context == null) return false;
        String locale = ConnectivityChecker.getCountryCode(context);
        //Argus Vehicle identification only in French
        return (locale.equalsIgnoreCase("fr") || locale.equalsIgnoreCase("fra"));
    }

    boolean isArgusVisible() {
        if (getViews() == null) {
            return false;
        } else {
            return getViews().argusView.getRoot().getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public FragmentAddVehicleBinding initView(LayoutInflater inflater, ViewGroup container) {
        return FragmentAddVehicleBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The view model is fetched against the hosting activity only when it is not already set,
        // so repeated attaches keep the same instance.
        if (context instanceof FragmentActivity && mVehiclesViewModel == null) {
            mVehiclesViewModel = ViewModelFactory.get((FragmentActivity) context, VehiclesViewModel.class);
        }
    }

    @Override
    public void onClickSearchWithoutImmat() {
        showSearchWithoutImmat();
    }

    @Override
    protected void onFragmentReady() {
        Context context = getContext();
        if (context == null) return;

        if (getArguments() != null) {
            AddVehicleFragmentArgs args = AddVehicleFragmentArgs.fromBundle(getArguments());
            mFromEdit = args.getFromEdit();
        }

        //Vehicles
        mVehiclesViewModel.getVehicles().observe(this, this::onVehicles);

        if (isArgusAvailable()) {
            showSearchWithArgus();
            hideLoader();
        } else {
            // The custom flow shows the loader itself while its first request runs.
            showSearchWithoutImmat();
        }

        if (getViews() == null) return;
        getViews().argusView.getRoot().setListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getViews() == null) return;
        // Toolbar up stops any search and either returns from the custom flow to the registration
        // view, when that view is available, or navigates up; unlike hardware back it does not
        // step through custom pages.
        getViews().toolbarContainer.getRoot().setTitleResWithBack(R.string.widget_vehicles_add, this, () -> {
            mVehiclesViewModel.stopSearch();
            hideLoader();
            if (isArgusAvailable() && !isArgusVisible()) {
                showSearchWithArgus();
            } else {
                navigateUp(this);
            }
        });

        // Hardware back first tries to pop a custom page; only when none is popped does it stop
        // the search and switch views or leave the screen.
        onBackPress(this, () -> {
            if (!handleBackOnSearchWithoutImmat()) {
                mVehiclesViewModel.stopSearch();
                hideLoader();
                if (isArgusAvailable() && !isArgusVisible()) {
                    showSearchWithArgus();
                } else {
                    popBack(AddVehicleFragment.this);
                }
            }
        });
    }
    //</editor-fold>

    @Override
    public void searchVehicle(String vehicleName, String immatriculation, String owner) {
        Context context = getContext();
        if (context == null) return;

        // Once a vehicle has been found, a further search is ignored, so a repeated tap cannot
        // start a second search.
        if (mHasResult) return;

        if (getViews() == null) return;
        showLoader();
        mSearchStart = true;
        // The lambda handles a reported error: a timeout gets its own dialog, and any other error
        // goes straight to the base handler, skipping this class's override and its no-vehicle
        // check.
        mVehiclesViewModel.searchVehicle(context, vehicleName, immatriculation, owner, (error, errorMessage) -> {
            hideLoader();
            Context errorContext = getContext();
            if (error == NetworkError.TIMEOUT_ERROR && errorContext != null) {
                // The titles come from the context captured when the search started, while the
                // dialog is shown only when the fragment still has a context.
                DialogHelper.showYesDialog(errorContext, context.getString(R.string.add_vehicle_immat_timeout_error_title), context.getString(R.string.add_vehicle_immat_timeout_error_message));
            } else {
                super.handleNetworkError(error, errorMessage);
            }
        });
    }

    @Override
    public void sendCustomRequest() {
        if (mHasResult) return;

        Context context = getContext();
        if (context == null) return;
        showLoader();
        // Progress comes back through the missing-characteristic observer set in
        // showSearchWithoutImmat, or through the vehicle list once a match is added.
        mVehiclesViewModel.sendGetCustomVehicleRequest(context, AddVehicleFragment.this);
    }

    //<editor-fold desc="Option">
    void showVehicle(Vehicle vehicle) {
        Context context = getContext();
        if (context == null) return;
        // The cast assumes the host is a FragmentActivity.
        FragmentActivity activity = (FragmentActivity) context;

        ViewModelFactory.with(activity).get(UserViewModel.class).refreshDriver(false);
        ViewModelFactory.with(activity).get(DashboardViewModel.class).refreshData(context, this);
        ViewModelFactory.with(activity).get(VehiclesViewModel.class).refreshVehicles();
        if (mFromEdit && ViewModelFactory.get(activity, TripViewModel.class).isEditPending) {
            ViewModelFactory.with(activity).get(TripViewModel.class).isVehicleAdded = true;
        }

        // Earlier observers are removed before observing again, and the observer removes itself
        // after its first non-null value, so navigating up fires only once.
        mVehiclesViewModel.getLastVehicleAdded().removeObservers(this);
        mVehiclesViewModel.getLastVehicleAdded(true).observe(this, vehicle1 -> {
            if (vehicle1 != null) {
                mVehiclesViewModel.getLastVehicleAdded().removeObservers(this);
                NavigationHelper.postNavigateUp(this, AddVehicleFragment.this);
            }
        });

        // The details dialog opens with the new-vehicle flag; navigating up happens later, when
        // the last added vehicle arrives.
        safeNavigateTo(GlobalDirections.actionGlobalVehicleDetailsDialog(vehicle).setNewVehicle(true), this);
    }

    void showSearchWithArgus() {
        if (getViews() == null) return;
        KeyboardHelper.hideKeyboard(this);
        getViews().argusView.getRoot().setVisibility(View.VISIBLE);
        getViews().customView.getRoot().setVisibility(View.GONE);
    }

    void showSearchWithoutImmat() {
        if (getViews() == null) return;
        KeyboardHelper.hideKeyboard(this);
        getViews().argusView.getRoot().setVisibility(View.GONE);
        getViews().customView.getRoot().setVisibility(View.VISIBLE);
        getViews().customView.getRoot().setListener(this);
        getViews().customView.getRoot().setViewModel(mVehiclesViewModel);

        //Reset
        mVehiclesViewModel.getMissingCharacteristicData().removeObservers(this);

        //Launch request
        mVehiclesViewModel.startCustomVehicle(getContext(), AddVehicleFragment.this);

        //Start loader
        showLoader();

        //Start listening
        mVehiclesViewModel.getMissingCharacteristicData().observe(this, missingCharac -> {
            // Null values are skipped; each non-null value appends one page to the custom view.
            if (missingCharac != null) {
                hideLoader();
                onMissingCharacteristic(missingCharac.characEnum, missingCharac.characs);
            }
        });
    }
    //</editor-fold>
}
