/*
 * A screen with a stop button for the GPS recording of a trip in progress, titled from its
 * navigation arguments. The stop handler ends the recording with the manual stop mode when the
 * recorder is running, then leaves the screen.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.TripOngoingBinding;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.services.GPSRecorder;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;

public class TripOngoingFragment extends AuthenticatedFragment<TripOngoingBinding> {

    @Override
    public TripOngoingBinding initView(LayoutInflater inflater, ViewGroup container) {
        return TripOngoingBinding.inflate(inflater, container, false);
    }

    void stopRecording(){
        if (GPSRecorder.isRunning()){
            GPSRecorder.getInstance().stopTrip(Itinerary.STOP_MODE.MANUAL);
        }
        // The screen is popped even when no recording was running.
        popBack(TripOngoingFragment.this);
    }

    @Override
    public void onStart(){
        super.onStart();
        if (getViews() == null)
            return;

        // This is the default title when no arguments were passed; otherwise the titleRes argument
        // replaces it.
        int resTitle = R.string.trip_detail;
        if (getArguments() != null){
            TripOngoingFragmentArgs args = TripOngoingFragmentArgs.fromBundle(getArguments());
            resTitle = args.getTitleRes();
        }

        getViews().toolbarContainer.getRoot().setTitleRes(resTitle, this);

        // The listener is set again on every start, replacing the previous one.
        getViews().stopRecordingButton.setOnClickListener(v->{ stopRecording(); });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getViews() == null)
            return;
        onBackPress(TripOngoingFragment.this, ()->{ popBack(TripOngoingFragment.this); } );
    }
}
