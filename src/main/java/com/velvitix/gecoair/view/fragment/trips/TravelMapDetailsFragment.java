/*
 * Shows one recorded bicycle or plane trip on a Google map, with a summary card and a prompt
 * asking the user to confirm or correct the detected type. onAttach takes the shared TripViewModel
 * from the host activity. onStart reads the trip from the navigation arguments, pushes it into the
 * view model and calls setupMap, which requests the map asynchronously and observes the view
 * model's copy of the trip. The map and the loaded trip can arrive in either order, so onMapReady
 * and onTripLoaded each draw the route when the other is already present. Tapping a route endpoint
 * opens an edit activity, and its result replaces the trip in the view model. The drawing and
 * validation methods at the end forward to RouteMapDrawer and TripDetailViewHelper, with this
 * fragment as the view.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentTravelMapBinding;
import com.velvitix.gecoair.binding.PredictionFeedbackBinding;
import com.velvitix.gecoair.model.AdvicePicto;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.view.activity.v2.TravelMapEditActivity;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.view.map.MarkerClickInterceptor;
import com.velvitix.gecoair.view.map.RouteMapDrawer;
import com.velvitix.gecoair.view.map.RouteMapView;
import com.velvitix.gecoair.view.map.RouteMarkerListener;
import com.velvitix.gecoair.view.map.RouteMarkerTag;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.viewmodels.TripViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.List;

public class TravelMapDetailsFragment extends AuthenticatedFragment<FragmentTravelMapBinding> implements Navigator, OnMapReadyCallback, RouteMapView, RouteMarkerListener, TripDetailView {

    /**
     * The current trip. It is set from the arguments on the first start, replaced by each loaded
     * or edited value, and read by every drawing and edit action.
     */
    private TripObj trip;
    TripViewModel tripViewModel;
    SupportMapFragment mapFragment;
    GoogleMap map;
    /**
     * Set on the first observer callback. Once it is true, setupMap no longer registers another
     * observer on later starts.
     */
    boolean tripLoaded = false;
    /**
     * Holds the wantEdit argument. The edit dialog is opened only after the trip has loaded and
     * passed the mode check, and the flag is then cleared so the request fires once.
     */
    boolean pendingNavigation = false;
    /**
     * Becomes true once the user confirms or corrects the type. It is passed to updateValidation
     * as the modified flag on later refreshes.
     */
    boolean tripEdited = false;

    private void showMap(){

        Context ctx = getContext();
        if (ctx == null)
            return;

        // Reached only when both the map and a trip with an itinerary exist. This fragment is
        // passed as the marker listener, so start and end marker taps come back to
        // onStartpointClicked and onEndpointClicked.
        displayMap(ctx, trip.iti,TravelMapDetailsFragment.this,null);
    }

    @SuppressLint("SetTextI18n")
    private void refreshTripInfo(){

        Context ctx = getContext();
        if (ctx == null)
            return;
        if (getViews() == null)
            return;

        // The card and the validation block are rebuilt from the same trip, and tripEdited tells
        // the helper whether the user has already answered.
        getViews().travelInfos.getRoot().bindTrip(trip);
        updateValidation(ctx, trip, tripEdited);
    }

    /**
     * Only bicycle and plane trips are shown on this map.
     */
    public static boolean isActiveTravelMode(TripObj trip){
        if (trip == null)
            return false;
        // A null trip counts as inactive, so callers can pass an unchecked value, and any mode
        // other than these two returns false.
        return (trip.getTravelMode() == VehicleType.BICYCLE)||(trip.getTravelMode() == VehicleType.PLANE);
    }

    private void onTripLoaded(TripObj newTrip){

        tripLoaded = true;
        // The observed value may be null, may lack an itinerary or may be in another mode after an
        // edit; in each case the fragment leaves through a posted pop instead of drawing.
        if ( (newTrip == null)||(newTrip.iti == null)||(!isActiveTravelMode(newTrip))){
            postPopBack(TravelMapDetailsFragment.this);
            return;
        }

        trip = newTrip;
        refreshTripInfo();
        // If the map callback has not fired yet, onMapReady draws the route later from the trip
        // stored above.
        if (map != null)
            showMap();

        if (pendingNavigation){
            // The deferred edit request from the arguments runs once, after the trip is known to
            // be valid.
            navigateToOngoing();
            pendingNavigation = false;
        }
    }

    private void updateItineraryType(){

        Context context = getContext();
        if (context == null)
            return;
        FragmentTravelMapBinding views = getViews();
        if (views == null)
            return;

        // The trip is marked as answered and the prompt hidden before the confirmation is handed
        // to the view model.
        tripEdited = true;
        hideValidation();

        TripViewModel vm = tripViewModel;
        if (vm != null)
            vm.updateItineraryTypeTrue(context, trip, null, TravelMapDetailsFragment.this);
    }

    private void navigateToOngoing(){
        // Shared by the details button, the correction action, the wantEdit argument and the view
        // model's pending-edit flag.
        safeNavigateTo(TripScoreNavDirections.actionToTripEditDialog(),this);
    }

    private void onUpdateCancelled(){

        FragmentTravelMapBinding views = getViews();
        if (views == null)
            return;

        // Choosing to correct also counts as an answer, so the prompt is hidden before the edit
        // dialog opens.
        tripEdited = true;
        hideValidation();
        navigateToOngoing();

    }

    @Override
    public PredictionFeedbackBinding getBinding() {
        if (getViews() == null)
            return null;
        // Returns null when the views are not available.
        return getViews().userValidationContainer;
    }

    void setupMap(){

        if (getContext() == null)
            return;
        if (getViews() == null)
            return;

        // The map fragment is looked up among the child fragments by its layout id. When it is
        // absent, no map callback arrives and the route is not drawn, though the card still
        // updates through the observer.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        getViews().travelInfos.getRoot().setOnDetailsClickListener(this::navigateToOngoing);
        // The first action confirms the detected itinerary type and the second opens the
        // correction flow.
        setClickActions(this::updateItineraryType, TravelMapDetailsFragment.this::onUpdateCancelled);

        // Once a value has arrived, later starts skip registering another observer; each observed
        // value goes through onTripLoaded.
        if (!tripLoaded){
            tripViewModel.getTripObj(trip).observe(TravelMapDetailsFragment.this, this::onTripLoaded);
        }
        // An edit left pending in the shared view model reopens the edit dialog at once, without
        // waiting for the trip to load.
        if (tripViewModel.isEditPending)
            this.navigateToOngoing();
    }

    @Override
    public void onEndpointClicked() {
        if (getContext() == null)
            return;
        // Both endpoint handlers use request code 1203, which onActivityResult matches. The last
        // createIntent argument is false here and true for the start point.
        startActivityForResult(TravelMapEditActivity.createIntent(getContext(), trip, false), 1203);
    }

    @Override
    public FragmentTravelMapBinding initView(LayoutInflater inflater, ViewGroup container) {
        return FragmentTravelMapBinding.inflate(inflater,container,false);
    }

    @Override
    public GoogleMap getMap() {
        return map;
    }

    @Override
    public void onStartpointClicked() {
        if (getContext() == null)
            return;
        startActivityForResult(TravelMapEditActivity.createIntent(getContext(), trip, true), 1203);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are handed to the base implementation untouched.
        if (requestCode != 1203){
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // A cancelled edit, or one that returns no extras, leaves the current trip and the view
        // model as they were.
        if ((resultCode != Activity.RESULT_OK)||(data == null)||(data.getExtras() == null)){
            return;
        }

        // The edited trip replaces both the local copy and the view model's copy. The current
        // day's data is then refreshed if the fragment still has a context.
        trip = data.getExtras().getParcelable(TravelMapEditActivity.EXTRA_TRIP);
        tripViewModel.updateTripObj(trip);
        if (getContext() != null)
            tripViewModel.refreshCurDayData(getContext(), TravelMapDetailsFragment.this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The view model comes from the host activity, so other fragments of that activity share
        // the same trip state.
        if (context instanceof FragmentActivity) {
            tripViewModel = ViewModelFactory.get(((FragmentActivity) context), TripViewModel.class);
        }
    }

    //region GoogleMaps callbacks


    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // onStart checks that trip is non-null before setupMap requests the map, and the route is
        // drawn only when the itinerary is present.
        map = googleMap;
        if (trip.iti != null)
            showMap();
    }

    //endregion

    @Override
    public void onStart(){
        super.onStart();

        if (getActivity() == null)
            return;
        // An unauthenticated start stops here, so the map is never requested and the trip is not
        // read.
        if (!checkAuth())
            return;

        // Arguments are read only while no trip is held. A trip that was edited or reloaded is
        // therefore not overwritten by the original argument when the fragment starts again.
        if (getArguments() != null && trip == null) {
            TravelMapDetailsFragmentArgs args = TravelMapDetailsFragmentArgs.fromBundle(getArguments());
            trip = args.getTrip();
            pendingNavigation = args.getWantEdit();
        }

        // Without a trip or an itinerary there is nothing to draw, so the fragment pops directly
        // here, unlike the posted pop used from the observer callback.
        if ((trip == null)||(trip.iti == null)){
            popBack(TravelMapDetailsFragment.this);
            return;
        }

        // The trip is pushed before setupMap, so the view model already holds it when getTripObj
        // is observed.
        tripViewModel.updateTripObj(trip);

        setupMap();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getViews() == null)
            return;

        getViews().toolbarContainer.getRoot().setTitleRes(R.string.trip_detail, TravelMapDetailsFragment.this);
        onBackPress(TravelMapDetailsFragment.this, ()->{ popBack(TravelMapDetailsFragment.this); } );
    }

    //region Helpers

    @Override
    public void updateValidation(Context ctx, TripObj trip, boolean isTripModified) {
        // From here on, each method forwards to TripDetailViewHelper or RouteMapDrawer and passes
        // this fragment as the view they act on.
        TripDetailViewHelper.updateValidationView(this, ctx, trip, isTripModified);
    }

    @Override
    public void setClickActions(ClickAction valideCallback, ClickAction correctCallBack) {
        TripDetailViewHelper.bindClickActions(this, valideCallback, correctCallBack);
    }

    @Override
    public void hideValidation() {
        TripDetailViewHelper.hideValidation(this);
    }

    @Override
    public String formatValidationTag(String tag, Resources r) {
        return TripDetailViewHelper.formatValidationTag(this, tag, r);
    }

    @Override
    public void displayAdviceMarkerAt(Context context, LatLng latLng, int adviceCount, int adviceIndex, AdvicePicto icon) {
        RouteMapDrawer.drawAdviceMarker(this, context, latLng, adviceCount, adviceIndex, icon);
    }

    @Override
    public void displayMap(Context context, Itinerary iti, @Nullable RouteMarkerListener listener, @Nullable MarkerClickInterceptor interceptor) {
        RouteMapDrawer.showRouteOnMap(this, context, iti, listener, interceptor);
    }

    @Override
    public void displayMarkerAt(Context context, LatLng latLng, String tag, RouteMarkerTag markerType) {
        RouteMapDrawer.drawLabeledMarker(this, context, latLng, tag, markerType);
    }

    @Override
    public void drawMainRoute(Context context, List<LatLng> points) {
        RouteMapDrawer.drawDefaultRouteSlice(this, context, points);
    }

    @Override
    public void drawRouteSlice(List<LatLng> points, int color) {
        RouteMapDrawer.drawRoutePolyline(this, points, color);
    }

    @Override
    public void drawRouteSlices(List<Pair<List<LatLng>, Integer>> slicesPointsAndColor) {
        RouteMapDrawer.drawColoredRouteSlices(this, slicesPointsAndColor);
    }

    @Override
    public int getColorFromString(String routeColorString) {
        return RouteMapDrawer.parseRouteColor(this, routeColorString);
    }

    @Override
    public int getDefaultRouteColor(Context context) {
        return RouteMapDrawer.getDefaultRouteColor(this, context);
    }

    @Override
    public List<LatLng> getRoutePoints(Itinerary iti) {
        return RouteMapDrawer.getRoutePoints(this, iti);
    }

    @Override
    public List<Pair<List<LatLng>, Integer>> getRouteSlicesPoints(Context context, Itinerary iti) {
        return RouteMapDrawer.getRouteSlicesPoints(this, context, iti);
    }

    @Override
    public String getTransportLabel(Context ctx, TripObj trip) {
        return TripDetailViewHelper.getTransportName(this, ctx, trip);
    }

    @Override
    public void moveTo(LatLng position, float zoom) {
        RouteMapDrawer.moveTo(this, position, zoom);
    }

    @Override
    public void moveToWithOffset(LatLng latLng) {
        RouteMapDrawer.moveToWithOffset(this, latLng);
    }

    @Override
    public String getDetectionExplanation(TripObj trip) {
        return TripDetailViewHelper.getDetectionExplanation(this, trip);
    }

    @Override
    public void zoomOn(Context context, Itinerary iti, List advices) {
        RouteMapDrawer.zoomOn(this, context, iti, advices);
    }

    //endregion

}
