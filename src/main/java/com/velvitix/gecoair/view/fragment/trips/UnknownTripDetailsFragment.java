/*
 * Acts as a routing screen: it takes a trip id, waits until the TripViewModel for the host
 * activity holds that trip, then forwards to the matching detail screen. Meanwhile it shows only a
 * titled toolbar. onAttach obtains the view model and onFragmentReady reads the arguments and
 * starts observing. onTripLoaded requests a load at most once per id and passes a matching trip to
 * navigateToTrip. navigatedToDetails makes a later return here go straight up, and a network error
 * pops the screen.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentUnknownTripDetailsBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.viewmodels.TripViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

public class UnknownTripDetailsFragment
        extends WidgetFragment<FragmentUnknownTripDetailsBinding>
        implements Navigator, NetworkErrorHandler {

    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.WEEK_STATS;
    }

    /**
     * Set in onAttach only when the context is a FragmentActivity; it must be set before
     * onFragmentReady, which uses it directly.
     */
    TripViewModel tripViewModel;

    String tripId = null;
    boolean editRequested = false;
    /**
     * Set just before forwarding to a detail screen, so that when this fragment becomes ready
     * again it navigates up instead of loading again.
     */
    boolean navigatedToDetails = false;
    /** The trip id last asked of the backend. */
    String requestedTripId = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(context instanceof FragmentActivity) {
            tripViewModel = ViewModelFactory
                    .get((FragmentActivity) context, TripViewModel.class);
        }
    }

    @Override
    protected void onFragmentReady() {
        if (getContext() == null) return;

        if(navigatedToDetails) {
            // Going back from the detail screen lands here again, and navigating up skips this
            // routing screen.
            navigateUp(this);
        } else if (getArguments() != null) {
            UnknownTripDetailsFragmentArgs args = UnknownTripDetailsFragmentArgs
                    .fromBundle(getArguments());

            String newTripId = args.getTripId();

            // A deep link whose first path segment is "editTransport" opens the trip in edit mode
            if(hasDeeplink(getArguments())) {
                Uri deeplink = getDeepLink(getArguments());
                // For example, the path /editTransport/x has segments [editTransport, x] and sets
                // editRequested; a link with no path segments is ignored.
                if(deeplink != null
                        && deeplink.getPathSegments().size() > 0
                        && deeplink.getPathSegments().get(0).equals("editTransport")) {
                    editRequested = true;
                }
            }

            // Observing only when the id changed avoids adding a second observer when this runs
            // again for the same trip.
            if(!newTripId.equals(tripId)) {
                tripId = newTripId;
                tripViewModel.getTripObj().observe(this, this::onTripLoaded);
            }
        } else {
            navigateUp(this);
        }
    }

    void onTripLoaded(TripObj trip) {
        // If no trip is held, or a different trip is held, a load is requested once and the
        // observer stays registered. The loaded value then comes back through this method; a trip
        // that could not be loaded is not requested again.
        if(trip == null || trip.getIti() == null || !trip.getIti().getId().equals(tripId)) {
            Context context = getContext();
            if(context == null) return;

            if(tripId.equals(requestedTripId)) {
                tripViewModel.getTripObj().removeObservers(this);
                return;
            }
            requestedTripId = tripId;
            tripViewModel.loadTrip(context, tripId, this);
        } else {
            // The observer is removed before navigating, so a later change of the held trip does
            // not route again.
            tripViewModel.getTripObj().removeObservers(this);

            navigateToTrip(trip);
        }
    }

    private void navigateToTrip(TripObj trip) {
        if(getActivity() == null) return;

        navigatedToDetails = true;

        // A driver's trip with no visible map goes to the data loss dialog, and with a map it goes
        // to travel details. Other trips go to the travel map only when
        // TravelMapDetailsFragment.isActiveTravelMode accepts them and they have a visible map and
        // an iti; each remaining case opens the public transport detail. editRequested becomes
        // wantEdit only for the two destinations that take it.
        if(trip.isUserAsDriver()) {
            if(!trip.isVisibleMap()) {
                navigateToNoMapDetails();
            } else {
                TripFragmentDirections.ActionToTravelDetails direction =
                        TripFragmentDirections.actionToTravelDetails(trip);

                if(editRequested) {
                    direction.setWantEdit(true);
                }

                safeNavigateTo(direction, this);
            }
        } else {
            if(TravelMapDetailsFragment.isActiveTravelMode(trip)) {
                if(!trip.isVisibleMap() || trip.iti == null) {
                    safeNavigateTo(TripFragmentDirections.actionToTripPublicTransportDetail(trip), this);
                } else {
                    TripFragmentDirections.ActionToTravelMap direction
                            = TripFragmentDirections.actionToTravelMap(trip);

                    if(editRequested) {
                        direction.setWantEdit(true);
                    }

                    safeNavigateTo(direction, this);
                }
            } else {
                safeNavigateTo(TripFragmentDirections.actionToTripPublicTransportDetail(trip), this);
            }
        }
    }

    private void navigateToNoMapDetails() {
        safeNavigateTo(GlobalDirections.actionGlobalDialogDataLossBackToDashboard(), this);
    }

    @Override
    public FragmentUnknownTripDetailsBinding initView(LayoutInflater inflater, ViewGroup container) {
        return FragmentUnknownTripDetailsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getViews() == null) return;

        getViews().toolbar.getRoot().setTitleRes(R.string.trip_detail, this);
    }

    @Override
    public void handleNetworkError(Context context, NetworkError error, String errorMessage) {
        // After the common error handling the screen is popped, since without a trip it has
        // nowhere to route.
        NetworkErrors.handleNetworkError(this, context, error, errorMessage);

        popBack(this);
    }
}
