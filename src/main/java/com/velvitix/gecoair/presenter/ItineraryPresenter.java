/*
 * Turns itinerary edits and deletions into requests for the update and delete services, and
 * reports the outcomes to an ItineraryCallback. Every update builds an UpdateItineraryRequest from
 * the itinerary's mail and id and is answered through handleResult. Deletion is answered through
 * onDeleteTripResponse. The context given at construction is reused for every request.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;

import com.velvitix.gecoair.upload.DeleteTripFetcher;
import com.velvitix.gecoair.upload.UpdateItineraryInteractor;
import com.velvitix.gecoair.model.DeleteTripRequest;
import com.velvitix.gecoair.model.DeleteTripResponse;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.MergeTripRequest;
import com.velvitix.gecoair.model.UpdateItineraryRequest;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.networking.NetworkError;

public class ItineraryPresenter implements UpdateItineraryInteractor.UpdateItineraryCallback, DeleteTripFetcher.DeleteTripCallback {
    private Context context;
    private ItineraryCallback callback;
    private UpdateItineraryInteractor itineraryService;
    private DeleteTripFetcher deleteService;

    public ItineraryPresenter(Context context, ItineraryCallback callback) {
        this.context = context;
        itineraryService = new UpdateItineraryInteractor();
        deleteService = new DeleteTripFetcher();
        this.callback = callback;
    }

    @Override
    public void handleError(NetworkError error, String message) {
        callback.handleNetworkError(error, message);
    }

    /**
     * A response that arrives but reports failure is turned into SERVER_ERROR with the server's
     * debug message, so the view sees it like a network error.
     */
    @Override
    public void onDeleteTripResponse(DeleteTripResponse deleteTripResponse) {
        if (deleteTripResponse.isDeleteTripSuccessful())
            callback.handleItineraryDeleted();
        else
            handleError(NetworkError.SERVER_ERROR, deleteTripResponse.getDebugMessage());
    }

    @Override
    public void handleResult(Itinerary itinerary) {
        callback.handleUpdateItinerary(itinerary);
    }

    public void deleteItinerary(Itinerary iti) {
        DeleteTripRequest req = new DeleteTripRequest(iti.getMail(), iti.getId(), null);
        deleteService.deleteTrip(req, context, this);
    }

    public void mergeItineraries(Itinerary iti1, Itinerary iti2) {
        // The merge uses the first itinerary's mail and both ids in order; the answer arrives as
        // an updated itinerary through handleResult.
        MergeTripRequest req = new MergeTripRequest(iti1.getMail(), iti1.getId(), iti2.getId());
        itineraryService.mergeTrips(req, context, this);
    }

    public void updateItineraryType(Itinerary itinerary, String iti) {
        // Changes only the type: no vehicle, a passenger count of 1, and the final flag false.
        UpdateItineraryRequest req = new UpdateItineraryRequest(itinerary.getMail(), null, itinerary.getId(), 1, iti, false);
        itineraryService.updateItinerary(req, context, this);
    }

    public void updateItineraryPassengers(Itinerary itinerary, String iti, int nbPassengers) {
        // Same shape as a type change, but with the caller's passenger count.
        UpdateItineraryRequest req = new UpdateItineraryRequest(itinerary.getMail(), null,
                itinerary.getId(), nbPassengers, iti, false);
        itineraryService.updateItinerary(req, context, this);
    }

    public void updateItineraryVehicle(Itinerary itinerary, String iti, Vehicle vehicle) {
        // Only the vehicle update sets the final flag true; the passenger count is again 1.
        UpdateItineraryRequest req = new UpdateItineraryRequest(itinerary.getMail(), vehicle,
                itinerary.getId(), 1, iti, true);
        itineraryService.updateItinerary(req, context, this);
    }

    public interface ItineraryCallback extends NetworkErrorListener {
        void handleUpdateItinerary(Itinerary itinerary);

        void handleItineraryDeleted();
    }
}
