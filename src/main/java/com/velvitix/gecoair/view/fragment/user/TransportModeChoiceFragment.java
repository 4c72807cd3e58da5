/*
 * Lets a signed-in user pick a default transport mode from six buttons, then refreshes weather
 * data and leaves the screen. onAttach takes both view models from the host activity, and onCreate
 * reads the isFirstChoice argument into mWidgetsChoiceAfter. onStart wires the buttons, and
 * onChoose shows the interaction blocker, observes the vehicles data and asks the view model to
 * save the chosen mode. When the observer receives data it refreshes weather and either opens the
 * widgets choice or pops back. A network error hides the blocker again so another mode can be
 * picked.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.velvitix.gecoair.binding.ModeFirstChoiceFragmentBinding;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.viewmodels.VehiclesViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.velvitix.gecoair.viewmodels.WeatherViewModel;

public class TransportModeChoiceFragment extends AuthenticatedFragment<ModeFirstChoiceFragmentBinding> implements Navigator, NetworkErrorHandler {

    private VehiclesViewModel mVehiclesViewModel;
    private WeatherViewModel mWeatherViewModel;
    // Whether the widgets choice is offered right after this choice
    private boolean mWidgetsChoiceAfter = false;

    public TransportModeChoiceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a FragmentActivity host supplies the view models; with any other context both
        // fields stay null.
        if (context instanceof FragmentActivity) {
            FragmentActivity parent = (FragmentActivity) context;
            mVehiclesViewModel = ViewModelFactory.with(parent).get(VehiclesViewModel.class);
            mWeatherViewModel = ViewModelFactory.get(parent, WeatherViewModel.class);
        }
    }

    @Override
    public ModeFirstChoiceFragmentBinding initView(LayoutInflater inflater, ViewGroup container) {
        // Passing false lets the fragment manager attach the inflated view itself instead of
        // adding it to the container here.
        return ModeFirstChoiceFragmentBinding.inflate(inflater, container, false);
    }

    /**
     * Shows the blocker first so further taps are swallowed until navigation happens or
     * handleNetworkError hides it; does nothing if the fragment has no context.
     */
    void onChoose(final VehicleType selected) {
        final Context context = getContext();
        if (context == null) return;
        if (getViews() != null) getViews().interactionBlocker.setVisibility(View.VISIBLE);
        // The observer is registered before the save call so its result is not missed, and it is
        // tied to this fragment's lifecycle, so LiveData drops it when the fragment is destroyed.
        mVehiclesViewModel.getVehicles().observe(this, driverVehicles -> {
            Context ctxt = getContext();
            // The data can arrive after the fragment has been detached, when there is no context
            // left to use for the refresh or navigation.
            if (ctxt == null) return;
            // Force a refresh of the weather data
            mWeatherViewModel.forceRefresh(ctxt, null);
            // When the screen was opened as the first choice, the flow continues to the widgets
            // choice with firstChoice set to true; otherwise it returns to the previous screen.
            if (mWidgetsChoiceAfter) {
                safeNavigateTo(TransportModeChoiceFragmentDirections.actionToWidgetsAddChoicesFragment(true), this);
            } else {
                popBack(this);
            }
        });
        // Save the chosen mode as the default transport mode
        mVehiclesViewModel.setDefaultTransportMode(context, selected, (Vehicle) null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the flag stays false, so a chosen mode only pops back; with arguments
        // that lack isFirstChoice, fromBundle throws.
        if (getArguments() != null) {
            mWidgetsChoiceAfter = TransportModeChoiceFragmentArgs.fromBundle(getArguments()).getIsFirstChoice();
        }
    }

    @Override
        public void onStart() {
            super.onStart();
            if (getContext() == null) return;
            // Listeners are set on every start, and only when checkAuth passes; otherwise the
            // buttons stay unwired.
            if (checkAuth() && getViews() != null) {
                // Handle buttons click events
                getViews().toolbar.setNavigationOnClickListener(v -> popBack(this));
                getViews().btFamilyCar.setOnClickListener(v -> onChoose(VehicleType.CAR));
                getViews().btFamilyMotorbike.setOnClickListener(v -> onChoose(VehicleType.MOTO));
                getViews().btFamilyPublic.setOnClickListener(v -> onChoose(VehicleType.PUBLIC_TRANSPORT));
                getViews().btFamilyBike.setOnClickListener(v -> onChoose(VehicleType.BICYCLE));
                getViews().btFamilyKickscooter.setOnClickListener(v -> onChoose(VehicleType.KICKSCOOTER));
                getViews().btFamilyWalk.setOnClickListener(v -> onChoose(VehicleType.WALKING));
                // Swallow clicks while the blocker is shown
                getViews().interactionBlocker.setOnClickListener(v -> {});
                // Hiding the blocker on each start keeps a screen that comes back into view from
                // staying locked after an earlier choice.
                if (getViews() != null) getViews().interactionBlocker.setVisibility(View.GONE);
            }
        }

        @Override
        public void handleNetworkError(Context ctxt, NetworkError e, String json) {
            super.handleNetworkError(ctxt, e, json);
            // Runs after the base handler so that the error is handled first and the buttons
            // become usable again.
            if (getViews() != null) getViews().interactionBlocker.setVisibility(View.GONE);
        }
}
