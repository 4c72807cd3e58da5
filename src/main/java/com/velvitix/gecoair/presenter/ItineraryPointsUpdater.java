/*
 * Sends new start and end coordinates for an itinerary to the server and passes back the updated
 * itinerary. updateItineraryPoints turns each LatLng into a coordinate list and uses the stored
 * driver's mail for the request. ItineraryUpdater answers through handleResult or handleError, and
 * both are forwarded unchanged to the listener.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.UpdateItineraryPointsRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.requests.upload.ItineraryUpdater;
import com.velvitix.gecoair.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class ItineraryPointsUpdater implements ItineraryUpdater.ItineraryUpdateCallback {
    private Context context;
    private ItineraryPointsUpdater.ItineraryPointsListener listener;
    private ItineraryUpdater itineraryUpdater = new ItineraryUpdater();

    public interface ItineraryPointsListener extends NetworkErrorListener {
        void handleUpdateItinerary(Itinerary itinerary);
    }

    public ItineraryPointsUpdater(Context aContext, ItineraryPointsListener aListener) {
        this.context = aContext;
        listener = aListener;
    }

    @Override
    public void handleError(NetworkError networkError, String error) {
        listener.handleNetworkError(networkError, error);
    }

    @Override
    public void handleResult(Itinerary it) {
        listener.handleUpdateItinerary(it);
    }

    public void updateItineraryPoints(Itinerary itinerary, LatLng points, LatLng endPoints) {
        List<Double> startPointsList = null;
        // Each point becomes a two-element list in longitude, latitude order: latitude 48.85 and
        // longitude 2.35 give [2.35, 48.85]. A null point stays null, so that side is sent as
        // null.
        if (points != null) {
            startPointsList = new ArrayList<>(2);
            startPointsList.add(points.longitude);
            startPointsList.add(points.latitude);
        }
        List<Double> endPointsList = null;
        if (endPoints != null) {
            endPointsList = new ArrayList<>(2);
            endPointsList.add(endPoints.longitude);
            endPointsList.add(endPoints.latitude);
        }
        // A driver must already be stored under "user", because its mail is read without a null
        // check.
        Driver dr = PreferenceStore.loadDriver("user", context);
        UpdateItineraryPointsRequest request = new UpdateItineraryPointsRequest(dr.getMail(), itinerary.getId(), startPointsList, endPointsList);
        itineraryUpdater.updatePoints(request, context, this);
    }
}
