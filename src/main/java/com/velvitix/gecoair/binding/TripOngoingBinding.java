/*
 * Binds the fragment_trip_ongoing layout, whose root is a LinearLayout, to a stop button, a Lottie
 * animation view and a nested toolbar binding. Inflate builds the layout and then calls bind. Bind
 * finds bt_stop_recording, ongoing_view and toolbar_container in that order, throws on the first
 * one missing, and otherwise passes them to the private constructor.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velvitix.gecoair.R;

/**
 * A view binding class for the layout <code>fragment_trip_ongoing.xml</code>
 */
public final class TripOngoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton stopRecordingButton;

  /**
   * A LottieAnimationView from the Lottie library, typed directly so animation methods are
   * available without a cast.
   */
  @NonNull
  public final LottieAnimationView ongoingView;

  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  /**
   * Only bind calls this, so the three fields are never null.
   */
  private TripOngoingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton stopRecordingButton, @NonNull LottieAnimationView ongoingView,
      @NonNull ToolbarContainerBinding toolbarContainer) {
    this.rootView = rootView;
    this.stopRecordingButton = stopRecordingButton;
    this.ongoingView = ongoingView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added explicitly when attachToParent is true; a null parent
    // in that case throws from addView.
    View root = inflater.inflate(R.layout.fragment_trip_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripOngoingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.bt_stop_recording;
      AppCompatButton stopRecordingButton = rootView.findViewById(id);
      if (stopRecordingButton == null) {
        break missingId;
      }

      id = R.id.ongoing_view;
      LottieAnimationView ongoingView = rootView.findViewById(id);
      if (ongoingView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The nested bind may throw for missing ids inside the toolbar sub-layout; it runs after
      // both earlier views were found.
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      // ClassCastException if the root passed to bind is not a LinearLayout.
      return new TripOngoingBinding((LinearLayout) rootView, stopRecordingButton, ongoingView,
          binding_toolbarContainer);
    }
    // The resource name of the failing id is put into the exception message to identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
