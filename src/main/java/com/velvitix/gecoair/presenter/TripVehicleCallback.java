/*
 * Callbacks for a trip and vehicle screen: show a trip, react to choosing a vehicle item at an
 * index, show an error, hide progress.
 */
package com.velvitix.gecoair.presenter;

import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.modelviews.TripVehicleItem;

import java.util.List;

public interface TripVehicleCallback {
    void showTrip(TripObj trip);
    void selectVehicle(List<TripVehicleItem> items, TripVehicleItem item, int index);
    void showError(NetworkError error, String message);
    void hideProgress();
}
