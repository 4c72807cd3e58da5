/*
 * Screen for editing or deleting a weather trip passed in the navigation arguments. onViewCreated
 * resets the form and wires the title and back action. onStart reads the trip, fills a
 * WeatherTripForm once per view and wires the validate and delete buttons, all only when checkAuth
 * passes. Save goes through addOrUpdateTrip with the form's trip, and delete through deleteTrip
 * with the argument's key. Both show the progress bar and return through onTripDone; network
 * errors hide the bar before the base handler runs.
 */
package com.velvitix.gecoair.view.fragment.weather;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.WeatherUpdateTripBinding;
import com.velvitix.gecoair.model.weather.WeatherTrip;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.velvitix.gecoair.viewmodels.WeatherViewModel;

public class WeatherUpdateTripFragment extends AuthenticatedFragment<WeatherUpdateTripBinding> {

    WeatherViewModel viewModel;
    WeatherTripForm tripForm;

    /**
     * Matches the click listener's shape; only the key captured in onStart is used.
     */
    private void onDeleteClick(String tripKey, View view) {
        this.deleteTrip(tripKey);
    }

    /**
     * Returns silently when detached or when the view is gone; otherwise the progress bar shows
     * until onTripDone or a network error.
     */
    void deleteTrip(String tripKey) {
        Context context = getContext();
        if( context == null )
            return;
        if( this.getViews() == null ) return;

        this.getViews().progressBar.setVisibility(View.VISIBLE);
        this.viewModel.deleteTrip(tripKey, context, this::onTripDone, this);
    }

    @Override
    public WeatherUpdateTripBinding initView(LayoutInflater inflater, ViewGroup container) {
        return WeatherUpdateTripBinding.inflate(inflater, container, false);
    }

    /**
     * When the view is already gone, returns without calling the base handler.
     */
    @Override
    public void handleNetworkError(NetworkError error, String context) {
        if( this.getViews() == null ) return;
        this.getViews().progressBar.setVisibility(View.GONE);

        super.handleNetworkError(error, context);
    }

    /**
     * Shared success callback for both save and delete; it leaves the screen.
     */
    void onTripDone() {
        popBack(this);
    }

    void saveTrip(WeatherTrip trip) {
        Context context = getContext();
        if( context == null )
            return;
        if( this.getViews() == null) return;

        this.getViews().progressBar.setVisibility(View.VISIBLE);
        this.viewModel.addOrUpdateTrip(trip, context, this::onTripDone, this);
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

        // This runs on every start, but a form is built and given the argument trip only once per view.
        // Without auth, no buttons get listeners.
        if (this.checkAuth()) {
            boolean newForm = this.tripForm == null;
            if (newForm)
                this.tripForm = new WeatherTripForm(context, this.getChildFragmentManager(), this.getViews().tripForm);

            WeatherTrip trip = null;
            if (this.getArguments() != null) {
                trip = WeatherTripFragmentArgs.fromBundle(this.getArguments()).getWeatherTrip();
            }

            // A missing trip argument leaves the screen at once, before any button gets a
            // listener.
            if (trip == null) {
                popBack(this);
                return;
            }

            // Only a newly built form receives the argument trip, so edits made before a restart
            // are kept.
            if (newForm)
                this.tripForm.setTrip(trip);
            // Delete uses the key from the argument trip, not anything read from the form.
            final String tripKey = trip.tripKey;

            this.getViews().validateButton.setOnClickListener(view -> this.tripForm.submitTrip(this::saveTrip));
            this.getViews().deleteButton.setOnClickListener(view -> onDeleteClick(tripKey, view));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ties the form to the current view: a recreated view gets a fresh form in the next
        // onStart.
        this.tripForm = null;

        if (this.getViews() == null) return;

        this.getViews().toolbar.getRoot().setTitleRes(R.string.weather_update_trip_title, this);
        onBackPress(this, () -> popBack(this));
    }
}
