/*
 * Builds the travel-details fragment's view tree and exposes twenty typed fields. They hold advice
 * views, driving and trip scores with their circles and pictograms, a main score circle with
 * percent text, a legend, sub-score and map containers, a vehicle pictogram, and three included
 * layouts held as nested bindings. inflate creates the tree and hands its root to bind. bind
 * checks every id in field order, building each nested binding as soon as its container is found,
 * and either returns the full holder or throws naming the first absent id.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class TravelDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adviceContainer;

  @NonNull
  public final ImageView adviceIcon;

  @NonNull
  public final TextView adviceMessage;

  @NonNull
  public final AppCompatImageView drivingPictoCircle;

  @NonNull
  public final TextView drivingScore;

  /**
   * Typed as plain View, so any view class carrying this id is accepted, and only View methods are
   * available through this field.
   */
  @NonNull
  public final View drivingScoreCircle;

  @NonNull
  public final ImageView legend;

  @NonNull
  public final TextView legendLabel;

  @NonNull
  public final ConstraintLayout mainCircle;

  @NonNull
  public final TextView mainScore;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ConstraintLayout subScores;

  /**
   * Holds the ToolbarContainerBinding built from the toolbar_container view, not the view itself.
   */
  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  /**
   * Holds the TravelTripInfoViewBinding built from the travel_infos view.
   */
  @NonNull
  public final TravelTripInfoViewBinding travelInfos;

  @NonNull
  public final FrameLayout travelMapContainer;

  @NonNull
  public final AppCompatImageView tripPictoCircle;

  @NonNull
  public final TextView tripScore;

  @NonNull
  public final View tripScoreCircle;

  /**
   * Holds the PredictionFeedbackBinding built from the user_validation_container view.
   */
  @NonNull
  public final PredictionFeedbackBinding userValidationContainer;

  @NonNull
  public final AppCompatImageView vehiclePicto;

  private TravelDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adviceContainer, @NonNull ImageView adviceIcon,
      @NonNull TextView adviceMessage, @NonNull AppCompatImageView drivingPictoCircle,
      @NonNull TextView drivingScore, @NonNull View drivingScoreCircle, @NonNull ImageView legend,
      @NonNull TextView legendLabel, @NonNull ConstraintLayout mainCircle,
      @NonNull TextView mainScore, @NonNull TextView percent, @NonNull ConstraintLayout subScores,
      @NonNull ToolbarContainerBinding toolbarContainer,
      @NonNull TravelTripInfoViewBinding travelInfos, @NonNull FrameLayout travelMapContainer,
      @NonNull AppCompatImageView tripPictoCircle, @NonNull TextView tripScore,
      @NonNull View tripScoreCircle, @NonNull PredictionFeedbackBinding userValidationContainer,
      @NonNull AppCompatImageView vehiclePicto) {
    this.rootView = rootView;
    this.adviceContainer = adviceContainer;
    this.adviceIcon = adviceIcon;
    this.adviceMessage = adviceMessage;
    this.drivingPictoCircle = drivingPictoCircle;
    this.drivingScore = drivingScore;
    this.drivingScoreCircle = drivingScoreCircle;
    this.legend = legend;
    this.legendLabel = legendLabel;
    this.mainCircle = mainCircle;
    this.mainScore = mainScore;
    this.percent = percent;
    this.subScores = subScores;
    this.toolbarContainer = toolbarContainer;
    this.travelInfos = travelInfos;
    this.travelMapContainer = travelMapContainer;
    this.tripPictoCircle = tripPictoCircle;
    this.tripScore = tripScore;
    this.tripScoreCircle = tripScoreCircle;
    this.userValidationContainer = userValidationContainer;
    this.vehiclePicto = vehiclePicto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind, while parent still
    // supplies layout params. With attachToParent true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_travel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the constructor and reaching the
    // exception code. With both legend and vehicle_picto absent, legend is named because it is
    // checked earlier.
    missingId: {
      id = R.id.advice_container;
      // Each typed assignment casts the found view, so an id placed on another view class throws
      // ClassCastException instead of taking the missing-view path.
      LinearLayout adviceContainer = rootView.findViewById(id);
      if (adviceContainer == null) {
        break missingId;
      }

      id = R.id.advice_icon;
      ImageView adviceIcon = rootView.findViewById(id);
      if (adviceIcon == null) {
        break missingId;
      }

      id = R.id.advice_message;
      TextView adviceMessage = rootView.findViewById(id);
      if (adviceMessage == null) {
        break missingId;
      }

      id = R.id.driving_picto_circle;
      AppCompatImageView drivingPictoCircle = rootView.findViewById(id);
      if (drivingPictoCircle == null) {
        break missingId;
      }

      id = R.id.driving_score;
      TextView drivingScore = rootView.findViewById(id);
      if (drivingScore == null) {
        break missingId;
      }

      id = R.id.driving_score_circle;
      // The lookup only narrows to View, so it cannot fail on class mismatch; only a missing id
      // stops it.
      View drivingScoreCircle = rootView.findViewById(id);
      if (drivingScoreCircle == null) {
        break missingId;
      }

      id = R.id.legend;
      ImageView legend = rootView.findViewById(id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.legend_label;
      TextView legendLabel = rootView.findViewById(id);
      if (legendLabel == null) {
        break missingId;
      }

      id = R.id.main_circle;
      ConstraintLayout mainCircle = rootView.findViewById(id);
      if (mainCircle == null) {
        break missingId;
      }

      id = R.id.main_score;
      TextView mainScore = rootView.findViewById(id);
      if (mainScore == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.sub_scores;
      ConstraintLayout subScores = rootView.findViewById(id);
      if (subScores == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The nested bind runs right away, so a failure inside the toolbar layout happens before
      // travel_infos and the later ids are checked.
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      id = R.id.travel_infos;
      View travelInfos = rootView.findViewById(id);
      if (travelInfos == null) {
        break missingId;
      }
      // Built straight after its container is found. A failure inside the trip info layout stops
      // binding before the map container and trip views are looked up.
      TravelTripInfoViewBinding binding_travelInfos = TravelTripInfoViewBinding.bind(travelInfos);

      id = R.id.travel_map_container;
      FrameLayout travelMapContainer = rootView.findViewById(id);
      if (travelMapContainer == null) {
        break missingId;
      }

      id = R.id.trip_picto_circle;
      AppCompatImageView tripPictoCircle = rootView.findViewById(id);
      if (tripPictoCircle == null) {
        break missingId;
      }

      id = R.id.trip_score;
      TextView tripScore = rootView.findViewById(id);
      if (tripScore == null) {
        break missingId;
      }

      id = R.id.trip_score_circle;
      View tripScoreCircle = rootView.findViewById(id);
      if (tripScoreCircle == null) {
        break missingId;
      }

      id = R.id.user_validation_container;
      View userValidationContainer = rootView.findViewById(id);
      if (userValidationContainer == null) {
        break missingId;
      }
      // The feedback layout is bound just before the last lookup, vehicle_picto.
      PredictionFeedbackBinding binding_userValidationContainer = PredictionFeedbackBinding.bind(userValidationContainer);

      id = R.id.vehicle_picto;
      AppCompatImageView vehiclePicto = rootView.findViewById(id);
      if (vehiclePicto == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. The arguments follow the constructor's order,
      // with the three nested bindings in place of their container views.
      return new TravelDetailsBinding((ConstraintLayout) rootView, adviceContainer, adviceIcon,
          adviceMessage, drivingPictoCircle, drivingScore, drivingScoreCircle, legend, legendLabel,
          mainCircle, mainScore, percent, subScores, binding_toolbarContainer, binding_travelInfos,
          travelMapContainer, tripPictoCircle, tripScore, tripScoreCircle,
          binding_userValidationContainer, vehiclePicto);
    }
    // Reached only by a break, so id still holds the lookup that failed, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
