/*
 * Screen for creating a weather trip. onViewCreated resets the form and wires the title and back
 * action. onStart builds a WeatherTripForm once per view, but only when checkAuth passes, and
 * points the validate button at it. A submitted trip goes through saveTrip to the view model while
 * the progress bar shows. Success pops back; a network error hides the bar before the base class
 * handles it.
 */
package com.velvitix.gecoair.view.fragment.weather;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.WeatherAddTripBinding;
import com.velvitix.gecoair.model.weather.WeatherTrip;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.velvitix.gecoair.viewmodels.WeatherViewModel;

public class WeatherAddTripFragment extends AuthenticatedFragment<WeatherAddTripBinding> {

    /**
     * Set in onAttach only when the host is a FragmentActivity; otherwise it stays null.
     */
    WeatherViewModel viewModel;
    WeatherTripForm tripForm;

    /**
     * Returns silently when detached or when the view is gone. The progress bar is cleared again
     * only by leaving on success or by handleNetworkError.
     */
    void saveTrip(WeatherTrip trip) {
        Context context = getContext();
        if (context == null)
            return;
        if (this.getViews() == null) return;

        this.getViews().progressBar.setVisibility(View.VISIBLE);
        this.viewModel.addOrUpdateTrip(trip, context, this::onTripSaved, this);
    }

    @Override
    public WeatherAddTripBinding initView(LayoutInflater inflater, ViewGroup container) {
        return WeatherAddTripBinding.inflate(inflater, container, false);
    }

    /**
     * Success callback passed to addOrUpdateTrip; it leaves the screen.
     */
    void onTripSaved() {
        popBack(this);
    }

    /**
     * When the view is already gone, returns without calling the base handler.
     */
    @Override
    public void handleNetworkError(NetworkError error, String context) {
        if (this.getViews() == null) return;
        this.getViews().progressBar.setVisibility(View.GONE);
        super.handleNetworkError(error, context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            this.viewModel = ViewModelFactory.get((FragmentActivity) context, WeatherViewModel.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Context context = getContext();
        if (context == null) return;

        if (this.getViews() == null) return;

        // This runs on every start, but a form is built only once per view. When checkAuth fails,
        // tripForm stays null and the save button gets no listener.
        if (this.checkAuth()) {
            // On a later start the existing form is kept, so it isn't reset and what the user
            // typed survives.
            boolean newForm = this.tripForm == null;
            if (newForm)
                this.tripForm = new WeatherTripForm(context, this.getChildFragmentManager(), getViews().tripForm);
            this.getViews().validateButton.setOnClickListener(view -> {
                this.tripForm.submitTrip(this::saveTrip);
            });
            if (newForm)
                this.tripForm.setTrip(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ties the form to the current view: a recreated view gets a fresh form in the next
        // onStart instead of one bound to the old binding.
        this.tripForm = null;

        if (this.getViews() == null) return;

        this.getViews().toolbarContainer.getRoot().setTitleRes(R.string.weather_add_trip_title, this);
        this.onBackPress(this, () -> popBack(this));
    }
}
