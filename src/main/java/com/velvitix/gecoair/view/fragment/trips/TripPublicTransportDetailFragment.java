/*
 * Shows the details of one trip without a map: start and end locations, a 0 to 100 score, a title
 * based on the transport mode or on walking, a tree count derived from saved CO2, and a line with
 * steps, distance and duration. The trip is read from the arguments in onCreate. After the auth
 * check, onStart calls loadTrip, which binds the confirm and correct actions, observes the shared
 * TripViewModel once, pushes the trip into it and renders it. Confirming hands the detected type
 * to the view model. Correcting opens the edit dialog and sets finishOnLoad, so the next trip
 * change closes this screen. readArguments and loadTrip are package-private steps that a subclass
 * can override.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentTripPublictransportDetailBinding;
import com.velvitix.gecoair.binding.PredictionFeedbackBinding;
import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.viewmodels.TripViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

public class TripPublicTransportDetailFragment extends AuthenticatedFragment<FragmentTripPublictransportDetailBinding> implements Navigator, TripDetailView {

    TripViewModel tripViewModel;
    private TripObj trip;
    /**
     * Set once the user confirms or corrects the type, and passed to updateValidation as the
     * modified flag when the trip is rendered again.
     */
    boolean updatePending = false;
    /**
     * Prevents adding a new observer on every onStart.
     */
    private boolean observingTrip = false;
    /**
     * Set only by onEditRequested and cleared by finishFragment; while it is set, the next trip
     * change closes the fragment.
     */
    private boolean finishOnLoad = false;

    @SuppressLint("SetTextI18n")
    private void renderTrip(TripObj trip){

        Context ctx = getContext();
        if (ctx == null)
            return;
        FragmentTripPublictransportDetailBinding views = getViews();
        if (views == null)
            return;

        Itinerary iti = trip.iti;
        Activity activities = trip.activities;

        if (iti != null){
            getViews().tripLocationStart.setText(iti.getStartLocation());
            getViews().tripLocationEnd.setText(iti.getEndLocation());
            getViews().locations.setVisibility(View.VISIBLE);
        }else{
            getViews().locations.setVisibility(View.GONE);
        }
        // Walking counts only when activity data exists, which also keeps the step lookup below
        // from reading a null activities.
        boolean isWalking = trip.isWalking()&&(activities != null);

        // Negative distances are clamped to zero; for example, -12.0 is shown as 0.
        double distance = Math.max(0.0, trip.getDistance());
        // The duration is the end date minus the start date, so equal timestamps format as zero.
        double durationSec = trip.getEndTripDate()-trip.getStartTripDate();

        String distanceTxt = AppUtils.formatDistance(distance);
        String durationTxt = AppUtils.formatDuration(durationSec);

        double co2 = trip.getSavedCO2Kg();
        int trees = AppUtils.floorTimes2(co2);
        // The score reads the fragment's field rather than the parameter; when called from
        // loadTrip, both are the same object.
        getViews().score.setScore((int) this.trip.getImpactNoteOver100());

        if (isWalking)
            getViews().tripTitle.setText(R.string.trip_detail_walking_single);
        else{
            String mode = getString(trip.getTravelMode().getNameRes()).toLowerCase();
            getViews().tripTitle.setText(getString(R.string.trip_detail_soft_transport, mode));
        }

        String mode = getString(trip.getTravelMode().getNameRes()).toLowerCase();

        // The lowercased mode name is inserted into the tree description for trips that are not
        // walking.
        showTreesDescription(trees, co2, mode, isWalking);

        if (trees>0){
            if (isWalking)
                getViews().tripTitle.setText(R.string.trip_detail_walking_single);
            else{
                getViews().tripTitle.setText(getString(R.string.trip_detail_soft_transport, mode));
            }
        }

        // Public transport is checked before walking, so the info line is hidden even when step
        // data exists.
        if (trip.isPublicTransport()){
            getViews().tripInfo.setVisibility(View.GONE);
        }else if (isWalking){
            String s = getString(R.string.trip_detail_nb_steps, activities.getSteps());
            // The non-breaking space keeps the step count and the first separator on one line.
            getViews().tripInfo.setText(s + " |\u00a0" + distanceTxt + " | " + durationTxt);
            getViews().tripInfo.setVisibility(View.VISIBLE);
        }else{
            getViews().tripInfo.setText(distanceTxt + " | " + durationTxt);
            getViews().tripInfo.setVisibility(View.VISIBLE);
        }

        // Validation is refreshed last, after all the trip fields are on screen.
        updateValidation(ctx, this.trip, updatePending);

    }

    private void onTripChanged(TripObj newTrip){
        // Trip changes matter only after an edit was requested; otherwise they are ignored and the
        // screen keeps the values already rendered.
        if (finishOnLoad)
            finishFragment();
    }

    private void finishFragment(){

        if (getViews() == null)
            return;

        // The flag is cleared before the pop is posted, so a later change does not post another
        // one.
        finishOnLoad = false;

        // Fermeture de la vue
        postPopBack(TripPublicTransportDetailFragment.this);

    }

    private void onUpdateRequested(){

        Context ctx = getContext();
        if (ctx == null)
            return;
        if (getViews() == null)
            return;

        // The prompt is hidden and the trip marked as answered before the view model call. Without
        // a view model, the answer is only recorded in this fragment.
        updatePending = true;
        hideValidation();

        TripViewModel vm = tripViewModel;
        if (vm != null)
            vm.updateItineraryTypeTrue(ctx, trip, null, this);

    }

    private void onEditRequested(){

        if (getViews() == null)
            return;

        updatePending = true;
        hideValidation();
        // After the dialog opens, the next trip change delivered to onTripChanged closes this
        // screen.
        finishOnLoad = true;
        safeNavigateTo(TripPublicTransportDetailDirections.actionToTripEditDialog(),this);
    }

    @Override
    public PredictionFeedbackBinding getBinding() {
        if (getViews() == null)
            return null;
        return getViews().userValidationContainer;
    }

    @Override
    public FragmentTripPublictransportDetailBinding initView(LayoutInflater inflater, ViewGroup container) {
        return FragmentTripPublictransportDetailBinding.inflate(inflater,container,false);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof FragmentActivity) {
            // The view model is shared with other fragments of the same activity and stays null if
            // the host is not a FragmentActivity.
            tripViewModel = ViewModelFactory.get(((FragmentActivity) context), TripViewModel.class);
        }
    }

    @Override
    public void onCreate(Bundle b){
        super.onCreate(b);
        // Arguments are read in onCreate so the trip is set before loadTrip runs from onStart;
        // subclasses override readArguments to read their own arguments.
        readArguments();
    }

    @Override
    public void onStart(){
        super.onStart();
        if (getActivity() == null)
            return;

        // An unauthenticated start skips loading and rendering.
        if (!checkAuth())
            return;
        loadTrip();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getViews() == null)
            return;
        // Initialisation de la vue
        getViews().toolbar.getRoot().setTitleRes(R.string.trip_detail,TripPublicTransportDetailFragment.this);
    }

    //region Trip accessors

    void readArguments(){
        Bundle b = getArguments();
        if (b == null)
            return;
        // Only the trip is read. A null bundle leaves it null, and loadTrip then returns without
        // rendering.
        trip = TripPublicTransportDetailFragmentArgs.fromBundle(b).getTrip();
    }

    void loadTrip(){

        if (trip == null)
            return;

        FragmentTripPublictransportDetailBinding views = getViews();
        if (views == null)
            return;

        // The actions are rebound on each start: the first confirms the detected type and the
        // second opens the edit flow.
        setClickActions(this::onUpdateRequested, this::onEditRequested);

        if (!observingTrip){
            tripViewModel.getTripObj().observe(this, this::onTripChanged);
            observingTrip = true;
        }

        // The view model is updated before the views are rendered.
        tripViewModel.updateTripObj(trip);
        renderTrip(trip);

    }


    //endregion

    //region Helpers

    @Override
    public void updateValidation(Context ctx, TripObj trip, boolean isTripModified) {
        // These helper methods forward to TripDetailViewHelper, with this fragment as the view.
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
    public String getTransportLabel(Context ctx, TripObj trip) {
        return TripDetailViewHelper.getTransportName(this, ctx, trip);
    }

    @Override
    public String getDetectionExplanation(TripObj trip) {
        return TripDetailViewHelper.getDetectionExplanation(this, trip);
    }

    protected void showTreesDescription(int trees, double co2, String mode, boolean isWalking){

        FragmentTripPublictransportDetailBinding views = getViews();
        if (views == null)
            return;

        getViews().treesCountImage.setImageResource(getTreeCoverRes(trees));

        // The plural text is used only above one tree; the singular string serves for exactly one,
        // and at zero it is not shown at all.
        String tree_desc = (trees > 1) ?
                getString(R.string.nb_trees, trees) :
                getString(R.string.nb_trees_one);

        // With no tree, a short-route message replaces the count, and that message has its own
        // walking variant.
        if (trees==0) {
            if (isWalking)
                getViews().treesCountDesc.setHtmlString(getString(R.string.trip_detail_short_route_walk));
            else
                getViews().treesCountDesc.setHtmlString(getString(R.string.trip_detail_short_route));
        }else{

            if (isWalking){
                getViews().treesCountDesc.setHtmlString(getString(R.string.trip_detail_walking_desc, tree_desc, co2));
            }else {
                // For trips that are not walking, the text also names the lowercased mode.
                getViews().treesCountDesc.setHtmlString(getString(R.string.trip_detail_soft_transport_desc, tree_desc, co2, mode));
            }

        }
    }


    int getTreeCoverRes(int trees){

        // The trees map to covers in bands: 0 gives cover 1, 1 gives 2, 2 gives 3, 3 to 4 give 4,
        // 5 to 6 give 5, 7 to 8 give 6, and 9 or more give 7. Negative counts fall into the first
        // band.
        if (trees<1)
            return R.drawable.cover_tree_1;

        if (trees<2)
            return R.drawable.cover_tree_2;

        if (trees<3)
            return R.drawable.cover_tree_3;

        if (trees<5)
            return R.drawable.cover_tree_4;

        if (trees<7)
            return R.drawable.cover_tree_5;

        if (trees<9)
            return R.drawable.cover_tree_6;

        return R.drawable.cover_tree_7;

    }


    //endregion

}
