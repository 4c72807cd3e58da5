/*
 * A walking variant of the detail screen that builds its views from precomputed values in its own
 * arguments instead of from a trip. Its readArguments does not set the parent's trip, so the
 * inherited loadTrip returns at its null check. bindWalkingTrip then fills the views, with a fixed
 * score of 100 and the locations hidden.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.util.AppUtils;

public class TripWalkingDetailFragment extends TripPublicTransportDetailFragment {

    private float savedCO2Kg;
    private String distanceText;
    private String durationText;
    private String dateText;

    @SuppressLint("SetTextI18n")
    private void bindWalkingTrip(){

        if (getViews() == null)
            return;

        getViews().locations.setVisibility(View.GONE);
        getViews().score.setScore(100);
        getViews().tripTitle.setText(R.string.trip_detail_walking);
        // dateText comes from the steps argument in readArguments and is placed first in the info
        // line.
        getViews().tripInfo.setText(dateText + " |\u00a0" + durationText + " | " + distanceText);

        int treesCount = AppUtils.floorTimes2(savedCO2Kg);
        // The tree count comes from the saved CO2 through the same helper as the parent. The mode
        // is empty because the walking strings do not use it.
        showTreesDescription(treesCount, savedCO2Kg, "", true);

    }

    @Override
    void readArguments(){
        Bundle b = getArguments();
        if (b == null)
            return;

        savedCO2Kg = TripWalkingDetailFragmentArgs.fromBundle(b).getSavedCO2Kg();
        durationText = TripWalkingDetailFragmentArgs.fromBundle(b).getDuration();
        distanceText = TripWalkingDetailFragmentArgs.fromBundle(b).getDistance();
        dateText = TripWalkingDetailFragmentArgs.fromBundle(b).getSteps();

    }

    @Override
    void loadTrip(){
        // The parent's loading runs first, then the walking values overwrite whatever it may have
        // rendered.
        super.loadTrip();
        bindWalkingTrip();
    }


}
