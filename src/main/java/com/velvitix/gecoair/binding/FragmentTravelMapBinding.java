/*
 * Gives typed access to the views of the travel map layout: a legend image and label, a map
 * container, and three sub-layouts wrapped in their own binding classes. inflate creates the
 * layout, optionally attaches it, and passes the root to bind. bind checks six ids in a fixed
 * order, throws with the first missing id's name, and otherwise builds the instance through the
 * private constructor.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvitix.gecoair.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentTravelMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView legend;

  @NonNull
  public final TextView legendLabel;

  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  /**
   * Nested binding over the view under travel_infos, filled by TravelTripInfoViewBinding.bind.
   */
  @NonNull
  public final TravelTripInfoViewBinding travelInfos;

  @NonNull
  public final FrameLayout travelMapContainer;

  /**
   * Nested binding over the view under user_validation_container; the field name follows the id,
   * while the type is PredictionFeedbackBinding.
   */
  @NonNull
  public final PredictionFeedbackBinding userValidationContainer;

  private FragmentTravelMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView legend,
      @NonNull TextView legendLabel, @NonNull ToolbarContainerBinding toolbarContainer,
      @NonNull TravelTripInfoViewBinding travelInfos, @NonNull FrameLayout travelMapContainer,
      @NonNull PredictionFeedbackBinding userValidationContainer) {
    this.rootView = rootView;
    this.legend = legend;
    this.legendLabel = legendLabel;
    this.toolbarContainer = toolbarContainer;
    this.travelInfos = travelInfos;
    this.travelMapContainer = travelMapContainer;
    this.userValidationContainer = userValidationContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelMapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflated root, not the parent, is what bind receives;
    // attaching happens on the next step when requested.
    View root = inflater.inflate(R.layout.fragment_travel_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast, and every id must sit in its subtree.
   * For example, if legend_label and travel_infos are both absent, the error names legend_label,
   * because it is checked first.
   */
  @NonNull
  public static FragmentTravelMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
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

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      id = R.id.travel_infos;
      View travelInfos = rootView.findViewById(id);
      if (travelInfos == null) {
        break missingId;
      }
      TravelTripInfoViewBinding binding_travelInfos = TravelTripInfoViewBinding.bind(travelInfos);

      id = R.id.travel_map_container;
      FrameLayout travelMapContainer = rootView.findViewById(id);
      if (travelMapContainer == null) {
        break missingId;
      }

      id = R.id.user_validation_container;
      View userValidationContainer = rootView.findViewById(id);
      if (userValidationContainer == null) {
        break missingId;
      }
      // The last of three nested bindings; each is created right after its view is found, so an
      // exception from one stops bind before the later ids are checked.
      PredictionFeedbackBinding binding_userValidationContainer = PredictionFeedbackBinding.bind(userValidationContainer);

      return new FragmentTravelMapBinding((ConstraintLayout) rootView, legend, legendLabel,
          binding_toolbarContainer, binding_travelInfos, travelMapContainer,
          binding_userValidationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
