/*
 * Screen for starting a manual carpooling trip: the user picks a passenger count with minus and
 * plus buttons and taps start. onStart first requires authentication, then jumps to the ongoing
 * trip screen if GPS recording is already running, and otherwise attaches the button listeners.
 * startTrip logs an analytics event, hands the count to TripController, shows a farewell snackbar
 * and navigates back.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitix.gecoair.App;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.TripController;
import com.velvitix.gecoair.binding.CarpoolingBinding;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.services.GPSRecorder;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.view.feedback.FeedbackHelper;

public class CarpoolingFragment extends AuthenticatedFragment<CarpoolingBinding> {

    /**
     * Kept between 2 and 5 by decrementCount and incrementCount; 2 is the starting value.
     */
    int passengerCount = 2;

    void updateCountText(){
        if(getViews()==null) return;
        getViews().personCount.setText(passengerCount+"");
    }

    @Override
    public CarpoolingBinding initView(LayoutInflater inflater, ViewGroup container) {
        return CarpoolingBinding.inflate(inflater, container, false);
    }

    void decrementCount(){
        // At 2 a tap on minus stays at 2, and at 5 a tap on plus stays at 5.
        passengerCount = Math.max(2, passengerCount -1);
        updateCountText();
    }

    void incrementCount(){
        passengerCount = Math.min(5, passengerCount +1);
        updateCountText();
    }

    void startTrip(){
        final Context context = getContext();
        if(context == null) return;
        App.analytics.logEvent("manual_start_trip",null);
        TripController.startTrip(context.getApplicationContext(), false, false, Itinerary.START_MODE.MANUAL, true, passengerCount);
        // The trip is already started here; a missing view only skips the snackbar and the
        // navigation back.
        if(getViews()==null) return;
        FeedbackHelper.showSnackbarText(getViews().getRoot(), getString(R.string.bon_voyage));
        navigateUp(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getViews()==null) return;
        if(!checkAuth()) return;
        // Returning right after navigating leaves the buttons without listeners on this screen.
        if(GPSRecorder.isRunning()){
            safeNavigateTo(CarpoolingFragmentDirections.actionToTripOngoing(R.string.widget_carpooling_title_alt), this);
            return;
        }
        getViews().lessButton.setOnClickListener(_v->decrementCount());
        getViews().moreButton.setOnClickListener(_v->incrementCount());
        getViews().startButton.setOnClickListener(_v->startTrip());
        updateCountText();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        if(getViews()==null) return;
        getViews().toolbarContainer.getRoot().setTitleRes(R.string.widget_carpooling_title_alt, this);
        onBackPress(this,()->popBack(this));
    }
}
