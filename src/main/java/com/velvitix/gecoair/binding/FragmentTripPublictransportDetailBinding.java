/*
 * Gives typed access to the fragment_trip_publictransport_detail layout, a LinearLayout holding a
 * trip title, start and end locations, a score view, a trees count pair and three views wrapped in
 * their own binding classes. The toolbar, trip line and user validation container are each found
 * as a plain View and handed to that class's bind. inflate builds the layout and bind resolves
 * every required ID in a fixed order; the first ID that finds nothing stops the lookups and is
 * reported by name in a NullPointerException.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.ScoreView;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class FragmentTripPublictransportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout locations;

  @NonNull
  public final ScoreView score;

  /**
   * Built from the view found under toolbar_container.
   */
  @NonNull
  public final ToolbarContainerBinding toolbar;

  @NonNull
  public final AutoFormatTextView treesCountDesc;

  @NonNull
  public final ImageView treesCountImage;

  @NonNull
  public final TextView tripInfo;

  /**
   * Built from the view found under trip_line through RootLinearLayoutBinding.
   */
  @NonNull
  public final RootLinearLayoutBinding tripLine;

  @NonNull
  public final TextView tripLocationEnd;

  @NonNull
  public final TextView tripLocationStart;

  @NonNull
  public final TextView tripTitle;

  /**
   * Built from the view found under user_validation_container through PredictionFeedbackBinding.
   */
  @NonNull
  public final PredictionFeedbackBinding userValidationContainer;

  private FragmentTripPublictransportDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout locations, @NonNull ScoreView score,
      @NonNull ToolbarContainerBinding toolbar, @NonNull AutoFormatTextView treesCountDesc,
      @NonNull ImageView treesCountImage, @NonNull TextView tripInfo,
      @NonNull RootLinearLayoutBinding tripLine, @NonNull TextView tripLocationEnd,
      @NonNull TextView tripLocationStart, @NonNull TextView tripTitle,
      @NonNull PredictionFeedbackBinding userValidationContainer) {
    this.rootView = rootView;
    this.locations = locations;
    this.score = score;
    this.toolbar = toolbar;
    this.treesCountDesc = treesCountDesc;
    this.treesCountImage = treesCountImage;
    this.tripInfo = tripInfo;
    this.tripLine = tripLine;
    this.tripLocationEnd = tripLocationEnd;
    this.tripLocationStart = tripLocationStart;
    this.tripTitle = tripTitle;
    this.userValidationContainer = userValidationContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripPublictransportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can supply the root's layout params; adding to it
    // is left to the step below.
    View root = inflater.inflate(R.layout.fragment_trip_publictransport_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripPublictransportDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.locations;
      ConstraintLayout locations = rootView.findViewById(R.id.locations);
      if (locations == null) {
        break missingId;
      }

      id = R.id.score;
      ScoreView score = rootView.findViewById(R.id.score);
      if (score == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbar = rootView.findViewById(R.id.toolbar_container);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarContainerBinding.bind propagates from here, before
      // treesCountDesc and later views are checked.
      ToolbarContainerBinding binding_toolbar = ToolbarContainerBinding.bind(toolbar);

      id = R.id.treesCountDesc;
      AutoFormatTextView treesCountDesc = rootView.findViewById(R.id.treesCountDesc);
      if (treesCountDesc == null) {
        break missingId;
      }

      id = R.id.treesCountImage;
      ImageView treesCountImage = rootView.findViewById(R.id.treesCountImage);
      if (treesCountImage == null) {
        break missingId;
      }

      id = R.id.trip_info;
      TextView tripInfo = rootView.findViewById(R.id.trip_info);
      if (tripInfo == null) {
        break missingId;
      }

      id = R.id.trip_line;
      // trip_line is read as a plain View and then handed to RootLinearLayoutBinding.bind; a
      // missing trip_line itself breaks out here with id = R.id.trip_line.
      View tripLine = rootView.findViewById(R.id.trip_line);
      if (tripLine == null) {
        break missingId;
      }
      RootLinearLayoutBinding binding_tripLine = RootLinearLayoutBinding.bind(tripLine);

      id = R.id.trip_location_end;
      TextView tripLocationEnd = rootView.findViewById(R.id.trip_location_end);
      if (tripLocationEnd == null) {
        break missingId;
      }

      id = R.id.trip_location_start;
      TextView tripLocationStart = rootView.findViewById(R.id.trip_location_start);
      if (tripLocationStart == null) {
        break missingId;
      }

      id = R.id.trip_title;
      TextView tripTitle = rootView.findViewById(R.id.trip_title);
      if (tripTitle == null) {
        break missingId;
      }

      // Last lookup: a missing user_validation_container yields a message ending in
      // id/user_validation_container.
      id = R.id.user_validation_container;
      View userValidationContainer = rootView.findViewById(R.id.user_validation_container);
      if (userValidationContainer == null) {
        break missingId;
      }
      PredictionFeedbackBinding binding_userValidationContainer = PredictionFeedbackBinding.bind(userValidationContainer);

      // Every lookup succeeded; the cast throws ClassCastException if the root passed to bind is
      // not a LinearLayout.
      return new FragmentTripPublictransportDetailBinding((LinearLayout) rootView, locations, score,
          binding_toolbar, treesCountDesc, treesCountImage, tripInfo, binding_tripLine,
          tripLocationEnd, tripLocationStart, tripTitle, binding_userValidationContainer);
    }
    // id still holds the ID from the step that broke out, so the message names exactly one missing
    // view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
