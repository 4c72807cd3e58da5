/*
 * Displays one trip in which the user was the driver: an info panel, user validation, driving,
 * trip and vehicle scores, and a map with the route and advice markers that open a sliding advice
 * card. onAttach takes a TripViewModel from the activity. onStart reads the trip from the
 * arguments, hands it to the view model and calls setupMap, which asks for the map asynchronously
 * and observes the loaded trip. The map and the trip can arrive in either order: onTripLoaded
 * draws the route if googleMap is already set, and onMapReady draws it if the trip is already
 * there. Map drawing and validation views are delegated to RouteMapDrawer and
 * TripDetailViewHelper, and edited endpoints come back through onActivityResult.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.PredictionFeedbackBinding;
import com.velvitix.gecoair.binding.TravelDetailsBinding;
import com.velvitix.gecoair.model.AdvicePicto;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.util.TextHelper;
import com.velvitix.gecoair.view.activity.v2.TravelMapEditActivity;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.view.dialogs.PollutionDetailsDialog;
import com.velvitix.gecoair.view.map.MarkerClickInterceptor;
import com.velvitix.gecoair.view.map.RouteMapDrawer;
import com.velvitix.gecoair.view.map.RouteMapView;
import com.velvitix.gecoair.view.map.RouteMarkerListener;
import com.velvitix.gecoair.view.map.RouteMarkerTag;
import com.velvitix.gecoair.viewmodels.TripViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Fragment de détail d'un trajet : carte, conseils et scores
 */
public class TravelDetailsFragment extends AuthenticatedFragment<TravelDetailsBinding>
    implements Navigator, OnMapReadyCallback, RouteMapView, RouteMarkerListener, TripDetailView {

  /**
   * The trip on display. It is first set from the arguments, then replaced by the loaded copy in
   * onTripLoaded or by the edited copy in onActivityResult.
   */
  private TripObj trip;
  SupportMapFragment mapFragment;
  GoogleMap googleMap;
  TripViewModel viewModel;

  /**
   * Set once the view model has returned a result, so later onStart calls do not observe the trip
   * again.
   */
  boolean tripLoaded = false;
  /**
   * Edit screen requested through the arguments. It opens after the trip has loaded, and the flag
   * is then cleared.
   */
  boolean pendingEdit = false;
  /**
   * Becomes true after a user refresh or edit so that later validation updates are animated; on
   * the first load it is false.
   */
  boolean refreshPending = false;
  /**
   * Current show or hide animation of the advice card, or null when none is running.
   */
  Animation animation;

  public TravelDetailsFragment() {

  }

  void setupMap() {
    // Runs on every onStart, so the map request, click handlers and edit check are repeated each
    // time; only the trip observation is guarded, by tripLoaded.
    if (getContext() == null || getViews() == null) {
      return;
    }
    // The map fragment is looked up under R.id.map; if it is absent, no map is requested.
    mapFragment =  ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));

    if (mapFragment != null) {
      mapFragment.getMapAsync(this);
    }

    // A tap on details opens the edit dialog; the validation view's refresh and main actions go to
    // onItineraryRefresh and onTripEdited.
    getViews().travelInfos.getRoot().setOnDetailsClickListener(this::navigateToEdit);
    setClickActions(this::onItineraryRefresh, this::onTripEdited);

    getViews().subScores.setOnClickListener(this::onEditButtonClick);

    if (!tripLoaded) {
      // Observed with this fragment as lifecycle owner; each result goes to onTripLoaded.
      viewModel
          .getTripObj(trip)
          .observe(this, tripObj -> onTripLoaded(tripObj));
    }
    // A pending edit flag held by the view model opens the edit dialog at once.
    if (viewModel.isEditPending) {
      navigateToEdit();
    }
  }

  @Override
  public TravelDetailsBinding initView(LayoutInflater inflater, ViewGroup container) {
    return TravelDetailsBinding.inflate(inflater, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without a binding there are no views to set up.
    if (getViews() == null) {
      return;
    }
    getViews().toolbarContainer.getRoot().setTitleRes(R.string.trip_detail,this);
    // Adds an info button whose tap opens the pollutant emissions dialog.
    getViews().toolbarContainer.getRoot().addButton(R.drawable.ic_info, R.string.pollutant_emissions,
                             getResources().getColor(R.color.deep_sky_blue), v -> showPollutionDetails());

    onBackPress(this, () -> popBack(this));
  }

  /**
   * Affiche le détail des émissions polluantes de l'itinéraire
   */
  private void showPollutionDetails() {
    // Shows emissions for the itinerary of the trip currently held.
    PollutionDetailsDialog.newInstance(getChildFragmentManager(), trip.iti);
  }

  /**
   * Navigue vers l'écran d'édition du trajet
   */
  private void navigateToEdit() {
    this.safeNavigateTo(TripScoreNavDirections.actionToTripEditDialog(), this);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The view model is taken from the hosting FragmentActivity; with any other kind of host,
    // viewModel stays null.
    if (context instanceof FragmentActivity) {
      viewModel = ViewModelFactory.get(((FragmentActivity)context), TripViewModel.class);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (getActivity() == null) {  /* Pas d'activity attachée */
      return;
    }

    if (checkAuth()) {
      // Arguments are read only while trip is still null, so a trip replaced later, for example by
      // onActivityResult, is not overwritten on a restart.
      if (getArguments() != null && trip == null) {
        final TravelDetailsFragmentArgs passedArgs =
            TravelDetailsFragmentArgs.fromBundle(getArguments());
        trip = passedArgs.getTrip();
        pendingEdit = passedArgs.getWantEdit();
      }
      // Without a trip there is nothing to show, so the fragment leaves.
      if (trip == null) {
        popBack(this);
      } else  {
        // The view model receives the trip on every start before setupMap observes it.
        viewModel.updateTripObj(trip);
        setupMap();
      }
    }
  }

  @Override
  public void updateValidation(Context context, TripObj tripObj, boolean animate) {
    // The TripDetailView methods here all hand this fragment to TripDetailViewHelper, which does
    // the work for this view.
    TripDetailViewHelper.updateValidationView(this, context, tripObj, animate);
  }

  @Override
  public void setClickActions(TripDetailView.ClickAction refreshCallback, TripDetailView.ClickAction mainActionCallback) {
    TripDetailViewHelper.bindClickActions(this, refreshCallback, mainActionCallback);
  }

  @Override
  public void hideValidation() {
    TripDetailViewHelper.hideValidation(this);
  }

  @Override
  public String formatValidationTag(String tagName, Resources resources) {
    return  TripDetailViewHelper.formatValidationTag(this, tagName, resources);
  }

  @Override
  public String getTransportLabel(Context context, TripObj tripObj) {
    return TripDetailViewHelper.getTransportName(this, context, tripObj);
  }

  @Override
  public String getDetectionExplanation(TripObj tripObj) {
    return TripDetailViewHelper.getDetectionExplanation(this, tripObj);
  }

  /**
   * Rafraichissement UI suite à récupération avec succès des infos du voyage en cours de consultation
   */
  @SuppressLint("SetTextI18n")
  private void refreshTripData() {
    Context context = getContext();
    if (context == null) {
      return;
    }
    if (getViews() == null) {
      return;
    }
    // The validation update is animated only when refreshPending is set, that is, after a refresh
    // or edit by the user.
    if (trip != null && trip.iti != null) {
      getViews().travelInfos.getRoot().bindTrip(trip);
      updateValidation(context, trip, refreshPending);
    }
  }

  /**
   * Rafraichissement de l'itinéraire (via le bouton refresh)
   */
  private void onItineraryRefresh() {
    Context context = getContext();
    if (context == null || getViews() == null) {
      return;
    }
    // Validation is hidden while the itinerary is recomputed, and the flag makes the next
    // validation update animated.
    refreshPending = true;
    hideValidation();
    if (viewModel != null) {
      // Asks the view model to recompute the itinerary of this trip and passes this fragment for
      // callbacks.
      viewModel.updateItineraryTypeTrue(context, trip, null, this);
    }
  }

  /**
   * Click sur le bouton d'ajustement du voyage
   */
  private void onTripEdited() {
    if (getViews() == null) {
      return;
    }
    // Works like a refresh, with validation hidden and the next update animated, but the change is
    // made in the edit dialog.
    refreshPending = true;
    hideValidation();
    navigateToEdit();
  }

  /**
   * Rafraichissement UI des scores de conduite, du trajet et du véhicule
   */
  private void updateScores() {
    Context context = getContext();
    if (context == null || getViews() == null || trip.iti == null) {
      return;
    }
    // The pattern ##0 prints whole numbers with no grouping and at least one digit.
    final DecimalFormat scoreFormatter = new DecimalFormat("##0");

    String scoreStr;
    int intValue;
    int color;
    
    // Driving score
    intValue = (int) Math.floor(trip.iti.getDrivingScoreOver100());
    scoreStr = scoreFormatter.format(intValue);
    if (intValue >= 0){
      color = R.color.pollution_rate_none;
      scoreStr = "+" + scoreStr;
    } else {
      color = R.color.pollution_rate_very_high;
    }
    getViews().drivingScore.setText(scoreStr);
    getViews().drivingScore.getBackground()
        .setColorFilter(ContextCompat.getColor(context, color),
                        PorterDuff.Mode.SRC_ATOP);

    // Trip score
    intValue = (int) Math.floor(trip.iti.getTripScoreOver100());
    scoreStr = scoreFormatter.format(intValue);
    if (intValue >= 0){
      color = R.color.pollution_rate_none;
      scoreStr = "+" + scoreStr;
    } else {
      color = R.color.pollution_rate_very_high;
    }
    getViews().tripScore.setText(scoreStr);
    getViews().tripScore.getBackground()
        .setColorFilter(ContextCompat.getColor(context, color),
                        PorterDuff.Mode.SRC_ATOP);

    // Vehicle score
    scoreStr = scoreFormatter.format(Math.floor(trip.iti.getVehicleScoreOver100()));
    getViews().mainScore.setText(scoreStr);
  }


  /******************
   * Google Map View
   *****************/

  @Override
  public void displayMap(Context context, Itinerary iti,
                         RouteMarkerListener markerListener,
                         MarkerClickInterceptor clickInterceptor) {
    // These map calls, like the ones below, pass this fragment to RouteMapDrawer as the route
    // view.
    RouteMapDrawer.showRouteOnMap(
        this, context,
        iti,
        markerListener,
        clickInterceptor
    );
  }

  @Override
  public void drawMainRoute(Context context, List<LatLng> polylinePoints) {
    RouteMapDrawer.drawDefaultRouteSlice(this, context, polylinePoints);
  }

  @Override
  public void drawRouteSlice(List<LatLng> polylineSlice, int color) {
    RouteMapDrawer.drawRoutePolyline(this, polylineSlice, color);
  }

  @Override
  public void drawRouteSlices(List<Pair<List<LatLng>, Integer>> slices) {
    RouteMapDrawer.drawColoredRouteSlices(this, slices);
  }

  @Override
  public List<LatLng> getRoutePoints(Itinerary route) {
    return RouteMapDrawer.getRoutePoints(this, route);
  }

  @Override
  public List<Pair<List<LatLng>, Integer>>
  getRouteSlicesPoints(Context context, Itinerary route) {
    return RouteMapDrawer.getRouteSlicesPoints(this, context, route);
  }

  @Override
  public int getDefaultRouteColor(Context context) {
    return RouteMapDrawer.getDefaultRouteColor(this, context);
  }

  @Override
  public int getColorFromString(String colorString) {
    return RouteMapDrawer.parseRouteColor(this, colorString);
  }

  @Override
  public void displayMarkerAt(Context context, LatLng location, String alphaLabel, RouteMarkerTag tag) {
    RouteMapDrawer.drawLabeledMarker(this, context, location, alphaLabel, tag);
  }

  @Override
  public void displayAdviceMarkerAt(Context context, LatLng location,
                                    @ColorRes int color, @DrawableRes int drawable,
                                    AdvicePicto tag) {
    RouteMapDrawer.drawAdviceMarker(this, context, location, color, drawable, tag);
  }

  @Override
  public GoogleMap getMap() {
    // Null until onMapReady has run.
    return googleMap;
  }

  @Override
  public void moveTo( LatLng target, float zoomLevel) {
    RouteMapDrawer.moveTo(this, target, zoomLevel);
  }

  @Override
  public void moveToWithOffset(LatLng target) {
    RouteMapDrawer.moveToWithOffset(this, target);
  }

  @Override
  public void zoomOn(Context context, Itinerary iti, List<LatLng> extraPoints) {
    RouteMapDrawer.zoomOn(this, context, iti, extraPoints);
  }


  /******************
   * Infobulle conseils
   *****************/

  /**
   * Affiche l'itinéraire et ses conseils sur la carte
   */
  private void displayItineraryMap() {
    Context context = getContext();
    if (context == null) {
      return;
    }
    // Route markers report to this fragment, and clicks pass through onMarkerClick so that advice
    // markers open the card.
    displayMap(context, trip.iti, this, this::onMarkerClick);
    displayAdviceMarkers();
  }

  /**
   * Affiche les conseils associés au voyage courant
   */
  private void displayAdviceMarkers() {
    Context context = getContext();
    // Advice markers need the itinerary's route; a null advice list draws nothing.
    if (context == null || trip.iti == null) {
      return;
    }
    List<AdvicePicto> pictos = trip.iti.getRoute().getAdviceList();
    if (pictos == null) {
      return;
    }
    for (AdvicePicto pic : pictos) {
      // Each marker uses the same icon and color as the card that opens when it is tapped.
      AdviceStyle resource = new AdviceStyle(pic, context);
      displayAdviceMarkerAt(context,
                            new LatLng(pic.getLat(), pic.getLon()),
                            resource.color, resource.iconRes, pic);
    }
  }


  /**
   * Affiche le panneau du conseil
   */
  private void showAdvicePicto(AdvicePicto pic) {
    Context context = getContext();
    if (context == null || getViews() == null) {
      return;
    }
    AdviceStyle style = new AdviceStyle(pic, context);

    // An advice whose text could not be built hides the card instead of showing an empty one.
    if (style.text.isEmpty()) {
      hideAdviceCard();
    } else {
      getViews().adviceIcon.setImageResource(style.iconRes);
      getViews().adviceIcon.getBackground()
          .setColorFilter(ContextCompat
                              .getColor(context, style.color),
                          PorterDuff.Mode.SRC_ATOP);
      getViews().adviceMessage.setText(style.text);
      // A tap on the card hides it again.
      getViews().adviceContainer.setOnClickListener(this::onAdviceCardClick);
      toggleAdviceCard();
    }
  }

  private void onMapReady() {
    // If the trip has no itinerary yet, onTripLoaded draws the map later, because googleMap is set
    // by then.
    if (trip.iti != null) {
      displayItineraryMap();
    }
  }

  /**
   * Affiche le conseil associé au marker géolocalisé cliqué par l'utilisateur
   */
  private boolean onMarkerClick(Marker marker) {
    // Only advice markers are consumed here: true reports the click as handled, and false leaves
    // other markers to the caller.
    if (marker.getTag() instanceof AdvicePicto) {
      AdvicePicto pic = (AdvicePicto) marker.getTag();
      showAdvicePicto(pic);
      return true;
    }
    return false;
  }


  @Override
  public void onMapReady(GoogleMap googleMap) {
    // Kept so that onTripLoaded can draw straight away if the trip arrives after the map.
    this.googleMap = googleMap;
    onMapReady();
  }

  /**
   * Affiche la carte de conseil avec une transition animée selon l'état actuel de la vue
   */
  private void toggleAdviceCard() {
    Context context = getContext();
    if (context == null || getViews() == null) {
      return;
    }
    // There are three cases. A running show or hide animation is cut short and the card is left
    // visible, a visible card stays as it is, and a hidden card slides in.
    if (animation != null && !animation.hasEnded()) { /* En cours*/
      // Cancelling may run the listener's end callback, which for the hide animation sets the card
      // GONE; the VISIBLE set below comes after that and wins.
      animation.cancel();
      if (getViews() != null) {
        getViews().adviceContainer.setVisibility(View.VISIBLE);
      }
      animation = null;
    } else if (getViews().adviceContainer.getVisibility() == View.VISIBLE) {
      /* Déjà affichée */
    } else {
      /* On cache les conseils avant la transition*/
      getViews().adviceContainer.setVisibility(View.INVISIBLE);

      // INVISIBLE keeps the card out of sight until the animation starts, when the listener makes
      // it visible.
      animation = AnimationUtils.loadAnimation(context, R.anim.slide_appear_from_right);
      animation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          if (getViews() == null) {
            return ;
          }
          getViews().adviceContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          // Clearing the field marks that no animation is running, so a later call takes the
          // visible branch.
          TravelDetailsFragment.this.animation = null;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
      // The start is posted to the container, so it runs on a later pass of the UI thread rather
      // than at once.
      getViews().adviceContainer.post(this::startAppearAnimation);
    }
  }

  /**
   * Animation: Apparition via l'animation associée aux conseils sur la droite de l'écran
   */
  private void startAppearAnimation() {
    getViews().adviceContainer.startAnimation(animation);
  }

  /**
   * Animation: Disparition via l'animation associée aux conseils dans la direction de la droite de l'écran
   */
  private void hideAdviceCard() {
    Context context = getContext();
    if (context == null || getViews() == null) {
      return;
    }
    // Any running show animation is stopped before the slide-out replaces it.
    if (animation != null) {
      animation.cancel();
    }
    animation = AnimationUtils.loadAnimation(context, R.anim.slide_disappear_to_right);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (getViews() == null) {
          return;
        }
        // The card is set GONE only after the slide ends, so the user sees it leave.
        getViews().adviceContainer.setVisibility(View.GONE);
        TravelDetailsFragment.this.animation = null;
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    getViews().adviceContainer.startAnimation(this.animation);
  }


  private void onEditButtonClick(View v) {
    // The score area opens the help dialog about trip scores, not the trip editor.
    this.safeNavigateTo(TripScoreNavDirections.actionToDialogHelpTripScore(), this);
  }

  /**
   * Injection après récupération avec succès des infos du voyage en cours de consultation
   * @param trip Voyage récupéré
   */
  private void onTripLoaded(TripObj trip) {
    // Set even when loading fails, so a later onStart does not observe the trip again.
    tripLoaded = true;
    if (trip == null) {
      postPopBack(this);/*Erreur*/
    } else if (!trip.isUserAsDriver()) {
      // Only trips driven by the user are shown; for a passenger trip the fragment leaves at once.
      postPopBack(this);/*passager: retour immédiat*/
    } else {
      this.trip = trip;
      refreshTripData();
      // If the map is not ready yet, onMapReady draws the route later.
      if (this.googleMap != null) {
        displayItineraryMap();
      }
      updateScores();  /* scores du trajet*/
      /* Ouverture de l'écran d'édition demandée*/
      if (pendingEdit) {
        // The edit screen requested through the arguments opens only once.
        navigateToEdit();
        pendingEdit = false;
      }
    }
  }

  /**
   * Click sur une carte de conseil: Annulation de l'affichage
   * @param v View de la carte utilisée
   */
  private void onAdviceCardClick(View v) {
    hideAdviceCard();
  }

  @Override
  public PredictionFeedbackBinding getBinding() {
    // Callers get null once the views are gone.
    return getViews() == null ?
        null : getViews().userValidationContainer;
  }

  @Override
  public void onEndpointClicked() {
    if (getContext() != null) {
      // The boolean tells the map editor which end of the trip to edit: false here for the end
      // point, true in onStartpointClicked. The request code is the one onActivityResult checks.
      startActivityForResult(
          TravelMapEditActivity.createIntent(getContext(), trip, false),
          1203);
    }
  }

  @Override
  public void onStartpointClicked() {
    if (getContext() != null) {
      startActivityForResult(
          TravelMapEditActivity.createIntent(getContext(), trip, true),
          1203);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only results for the map edit request are handled here; a cancelled or empty result leaves
    // the trip unchanged.
    if (requestCode == 1203) {
      if (resultCode == Activity.RESULT_OK
          && data != null && data.getExtras() != null) {
        // The edited trip replaces both the trip on display and the view model's copy, then the
        // day's data is refreshed with this fragment as the callback view.
        final TripObj updatedTrip = data.getExtras().getParcelable(TravelMapEditActivity.EXTRA_TRIP);
        trip = updatedTrip;
        viewModel.updateTripObj(updatedTrip);
        if (getContext() != null) {
          viewModel.refreshCurDayData(getContext(), this);
        }
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private static class AdviceStyle {
    int iconRes;
    String text;
    /**
     * Every advice gets the very high color, because no branch below changes it.
     */
    @ColorRes int color = R.color.pollution_rate_very_high;

    AdviceStyle(AdvicePicto pic, Context context) {
      text =
          TextHelper.buildAdviceMessage("trip_detail_", pic.getAdvice(), context.getResources(), context.getPackageName());
      // A result that still starts with the prefix counts as no message, which makes
      // showAdvicePicto hide the card.
      if (text.startsWith("trip_detail_")) {
        text = "";
      }
      // Example: ACCEL gives the acceleration icon, while TRAFFIC_JAM and any unlisted type fall
      // back to the traffic icon.
      switch (pic.getType()) {
        case "ACCEL":
          iconRes = R.drawable.ic_advice_accel;
          break;
        case "OVERSPEED":
          iconRes = R.drawable.ic_advice_speed;
          break;
        case "SLOPE":
          iconRes = R.drawable.ic_advice_ascent;
          break;
        case "COLD_START":
          iconRes = R.drawable.ic_advice_cold_start;
          break;
        case "TRAFFIC_JAM":
        default:
          iconRes = R.drawable.ic_advice_traffic;
      }
    }
  }

}
