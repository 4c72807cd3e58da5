/*
 * Declares the operations that turn a day's data into Travel rows and a day score, together with
 * the merge callbacks inherited from TravelMergeCallbacks. The two load methods report their
 * results through TripsLoadCallback instead of returning them.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.content.Context;

import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.model.userdata.UserDayData;
import com.velvitix.gecoair.view.modelviews.Travel;

import java.util.List;

/**
 * Contract between view and presenter
 */
public interface TripsContract extends TravelMergeCallbacks {
    void loadDayData(Context context, UserDayData dayData, long dateIndex, TripsLoadCallback callBack);

    void loadScore(Context context, UserDayData dayData, TripsLoadCallback callBack);

    List<Travel> createTravelsFromTrips(Context context, List<TripObj> trips);

    Travel createWalkingTravel(Context context, UserDayData.DaySteps daySteps);

    void prepareTravelList(List<Travel> travelList);

    Travel createTravel(Context context, TripObj v);

    Travel createTripTravel(TripObj trip, Context context);

    int getDayAverageMessageRes(int index, Context context);

    String formatTime(long start, String timeZoneID);

    String formatStepsMessage(final int steps, Context context);

    /**
     * In TripsPresenterHelper.loadDay, one load produces either onTravelsLoaded or onNoData, and
     * then, through loadScore, onScoreLoaded.
     */
    interface TripsLoadCallback {
        void onTravelsLoaded(List<Travel> travelList, List<Travel> allTravelList, Travel walkingTravel, long dayMilliSec);
        void onNoData();
        void onScoreLoaded(int points, int faceRes, int avrgMessageRes);
    }
}
