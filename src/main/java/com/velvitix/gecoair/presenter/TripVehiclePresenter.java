/*
 * Lets the user change how a trip was made, where a trip is either an itinerary or an activity.
 * observeVehicles loads the user's vehicles, then populateVehicleList builds the choice list and
 * passes it to the view with a preselected position. updateTripVehicle sends the choice through
 * ItineraryPresenter or ActivityEditor, and loadTrip deletes the trip through the same two. Their
 * answers arrive in the handle methods, which show the result and refresh the day's data using
 * tripStartDate. The trip field holds the trip under update and is cleared after a result or an
 * error.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.modelviews.TripVehicleItem;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.viewmodels.TripViewModel;
import com.velvitix.gecoair.viewmodels.VehiclesViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Presenter for Trip vehicle type selection
 */
public class TripVehiclePresenter implements ActivityEditor.ActivitiesMergeCallback, ItineraryPresenter.ItineraryCallback {

    /**
     * Modes offered for a trip without an itinerary; CARPOOL_TYPES adds CAR and CARPOOL for
     * itineraries.
     */
    private static final VehicleType[] TRANSPORT_TYPES = {
            VehicleType.METRO,
            VehicleType.TRAIN,
            VehicleType.BUS,
            VehicleType.BICYCLE,
            VehicleType.RUNNING,
            VehicleType.WALKING,
            VehicleType.PUBLIC_TRANSPORT,
            VehicleType.PLANE,
            VehicleType.KICKSCOOTER,
    };

    private static final VehicleType[] CARPOOL_TYPES = {
            VehicleType.CAR,
            VehicleType.CARPOOL,
            VehicleType.METRO,
            VehicleType.TRAIN,
            VehicleType.BUS,
            VehicleType.BICYCLE,
            VehicleType.RUNNING,
            VehicleType.WALKING,
            VehicleType.PUBLIC_TRANSPORT,
            VehicleType.PLANE,
            VehicleType.KICKSCOOTER,
    };

    private final Context appContext;
    private final ActivityEditor activityPresenter;
    /**
     * Cached vehicle list, null until the first LiveData emission. After that, observeVehicles
     * rebuilds the choice list from this cache without refetching.
     */
    private List<Vehicle> vehicles;
    private final VehiclesViewModel vehiclesViewModel;
    private final ItineraryPresenter itineraryPresenter;
    private final TripViewModel tripViewModel;
    private final TripVehicleCallback view;
    /**
     * Set by updateTripVehicle and read by handleActivityUpdated and handleUpdateItinerary, so a
     * result must follow an update call. Both handlers and handleNetworkError reset it to null.
     */
    private TripObj trip = null;
    /**
     * Start date of the last trip deleted or updated, used to refresh that day's data when an
     * answer arrives.
     */
    private long tripStartDate = 0L;

    public TripVehiclePresenter(FragmentActivity activity, TripVehicleCallback view) {
        this.view = view;
        appContext = activity.getApplicationContext();
        activityPresenter = new ActivityEditor(activity, this);
        itineraryPresenter = new ItineraryPresenter(activity, this);
        vehiclesViewModel = new ViewModelProvider(activity,
                new ViewModelFactory(activity)).get(VehiclesViewModel.class);
        tripViewModel = ViewModelFactory.get(activity, TripViewModel.class);
    }

    /**
     * Returns the list position of the user's vehicle used by the trip, or -1. Counting starts at
     * 1 because the empty lead item sits at 0: with items [empty, carA, carB] and a car trip on
     * carB, the result is 2. Vehicles without an id are neither listed nor counted, and activities
     * add nothing.
     */
    private int addVehicleItems(List<TripVehicleItem> modelItems, TripObj trip,
                                List<Vehicle> vehicles) {
        boolean hasItinerary = hasItinerary(trip);
        int selected = -1;
        if (hasItinerary) {
            int position = 1;
            boolean selectOwnVehicle = false;
            Vehicle selectedVehicle = null;
            if (trip.iti.getVehicle() != null) {
                selectedVehicle = trip.iti.getVehicle();
                VehicleType selectedVehicleType = trip.getTravelMode();
                // Only a car or motorbike trip can point at one of the user's vehicles
                if (selectedVehicleType == VehicleType.CAR || selectedVehicleType == VehicleType.MOTO) {
                    selectOwnVehicle = true;
                }
            }
            for (Vehicle vehicle : vehicles) {
                if (vehicle.getId() != null) {
                    // Get the list of vehicles of the current user
                    VehicleType vehicleType = vehicle.isMotorCycle() ? VehicleType.MOTO : VehicleType.CAR;
                    modelItems.add(new TripVehicleItem(vehicle, vehicleType));
                    if (selectOwnVehicle && vehicle.equals(selectedVehicle))
                        selected = position;
                    position++;
                }
            }
        }
        return selected;
    }

    private TripVehicleItem createCarpoolItem(VehicleType vehicleType, int carpoolNb) {
        TripVehicleItem vehicleItem = new TripVehicleItem(null, vehicleType);
        vehicleItem.setCarpoolPassengers(carpoolNb);
        return vehicleItem;
    }

    private void populateVehicleList(TripObj trip, List<Vehicle> vehicles) {
        boolean hasItinerary = hasItinerary(trip);
        // Every mode item carries the itinerary's carpool count; activities use 0.
        int carpoolPassengers = hasItinerary ? trip.iti.getCarpoolNb() : 0;

        VehicleType[] transportTypes = hasItinerary ? CARPOOL_TYPES : TRANSPORT_TYPES;
        List<VehicleType> transportTypeList = new ArrayList<>(Arrays.asList(transportTypes));
        List<TripVehicleItem> modelItems = new ArrayList<>(0);

        // Itineraries start with an item that has neither vehicle nor type
        TripVehicleItem updateByVehicleItem = null;
        if (hasItinerary) {
            TripVehicleItem updateVehicleItem = new TripVehicleItem(null, null);
            modelItems.add(updateVehicleItem);
        }

        int selected = addVehicleItems(modelItems, trip, vehicles);
        // After the vehicle items, the last item is the user's last listed vehicle, or the empty
        // lead item if none were added. For an activity the list is empty and the view gets null.
        if (modelItems.size() > 0)
            updateByVehicleItem = modelItems.get(modelItems.size() - 1);

        // Add transport modes
        for (VehicleType vt : VehicleType.values()) {
            // Items follow the declaration order of VehicleType, not the array order, because the
            // loop walks values() and only checks membership. CAR is always skipped here, so cars
            // appear only as the user's own vehicles.
            if (vt != VehicleType.CAR && transportTypeList.contains(vt)) {
                TripVehicleItem tvi = createCarpoolItem(vt, carpoolPassengers);
                modelItems.add(tvi);

                // A mode is preselected only when no own vehicle matched and its value equals the
                // trip's type.
                if (selected < 0 && vt.getValue().equals(trip.getType()))
                    selected = modelItems.size() - 1;
            }
        }

        view.selectVehicle(modelItems, updateByVehicleItem, selected);
    }

    private boolean hasItinerary(TripObj trip) {
        return trip.iti != null;
    }

    /**
     * A null first emission caches an empty list without building the view's list. Later emissions
     * rebuild only when they hold more vehicles: a cache of 2 is replaced by a list of 3, but not
     * by one of 2 or 1.
     */
    private void onVehiclesLoaded(TripObj trip, List vehicles) {
        if (this.vehicles == null) {
            if (vehicles == null) {
                this.vehicles = new ArrayList<>(0);
            } else {
                this.vehicles = vehicles;
                populateVehicleList(trip, this.vehicles);
            }
        } else {
            // Only if we have more vehicles
            if (this.vehicles.size() < vehicles.size()) {
                this.vehicles = vehicles;
                populateVehicleList(trip, this.vehicles);
            }
        }
    }

    /**
     * Delete a trip.
     *
     * @param trip a trip, which may represent an itinerary or an activity
     */
    public void loadTrip(Context context, TripObj trip) {
        if (context == null) return;

        // The date is kept so the deletion handlers can refresh that day.
        tripStartDate = trip.getStartTripDate();
        if (hasItinerary(trip)) {
            itineraryPresenter.deleteItinerary(trip.iti);
        } else {
            activityPresenter.deleteActivity(trip.activities);
        }
    }

    /**
     * Observe vehicles and update the list of vehicles when changes occur.
     *
     * @param trip a trip, which may represent an itinerary or an activity
     */
    public void observeVehicles(LifecycleOwner lifecycleOwner, TripObj trip) {
        // The first call subscribes with the lifecycle owner and asks for a refresh; once vehicles
        // are cached, the list is rebuilt directly.
        if (vehicles == null) {
            vehiclesViewModel.getVehicles().observe(lifecycleOwner,
                    vehicles -> onVehiclesLoaded(trip, vehicles));
            vehiclesViewModel.refreshVehicles();
        } else
            populateVehicleList(trip, vehicles);
    }

    public void selectVehicle(Context context, TripObj trip, TripVehicleItem select) {
        // A plain selection always sends one passenger; updateTripVehicle takes another count for
        // carpools.
        int carPassengers = 1;
        updateTripVehicle(context, trip, select, carPassengers);
    }

    public void updateTripVehicle(Context context, TripObj trip, TripVehicleItem select,
                                  int carPassengers) {

        this.trip = trip;
        tripStartDate = trip.getStartTripDate();

        // The trip and date are stored before this check. A missing context or type is reported to
        // the view as PARSE_ERROR with an empty message.
        if (context == null || select.getVehicleType() == null) {
            view.showError(NetworkError.PARSE_ERROR, "");
            return;
        }

        String type = select.getVehicleType().getValue();

        // For itineraries, CARPOOL sends the passenger count, an item with a vehicle sends that
        // vehicle, and any other item sends only the type. Activities always change only their
        // type.
        if (hasItinerary(trip)) {
            Itinerary iti = trip.iti;
            if (select.getVehicleType() == VehicleType.CARPOOL) {
                itineraryPresenter.updateItineraryPassengers(iti, type, carPassengers);
            } else if (select.getVehicle() != null) {
                itineraryPresenter.updateItineraryVehicle(iti, type, select.getVehicle());
            } else {
                itineraryPresenter.updateItineraryType(iti, type);
            }
        } else {
            Activity a = trip.activities;
            activityPresenter.changeActivityType(a, type);
        }
    }

    @Override
    public void handleActivitiesMerged() {

    }

    /**
     * Report that the deletion of an activity has been performed, by refreshing its trip.
     */
    @Override
    public void handleActivityDeleted() {
        tripViewModel.refreshDayData(appContext, tripStartDate, null);
        view.hideProgress();
    }

    /**
     * Report that the update of an activity has been performed, by refreshing its trip.
     */
    @Override
    public void handleActivityUpdated(Activity a) {
        // Uses the trip stored by updateTripVehicle, so the shown trip carries the server's
        // activity and type.
        trip.activities = a;
        trip.setType(a.getActivityType());
        view.showTrip(trip);
        tripViewModel.refreshDayData(appContext, tripStartDate, null);
        trip = null;
    }

    /**
     * Report that the deletion of an itinerary has been performed, by refreshing its trip.
     */
    @Override
    public void handleItineraryDeleted() {
        tripViewModel.refreshDayData(appContext, tripStartDate, null);
        view.hideProgress();
    }

    @Override
    public void handleNetworkError(NetworkError error, String message) {
        view.showError(error, message);
        trip = null;
    }

    /**
     * Report that the update of an itinerary has been performed, by refreshing its trip.
     */
    @Override
    public void handleUpdateItinerary(Itinerary iti) {
        // The server's itinerary replaces the stored one before showing, and the refresh uses the
        // date saved at update time.
        trip.iti = iti;
        trip.setType(iti.getItineraryType());
        view.showTrip(trip);
        tripViewModel.refreshDayData(appContext, tripStartDate, null);
        trip = null;
    }
}
