/*
 * Binds the fragment_unknown_trip_details layout, a LinearLayout with a progress bar and a toolbar
 * held as a nested ToolbarContainerBinding, and throws from bind naming the first of these two IDs
 * that cannot be found.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class FragmentUnknownTripDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the ID progressBar3, not under a name matching the field.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarContainerBinding toolbar;

  private FragmentUnknownTripDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ToolbarContainerBinding toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnknownTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; bind below checks the two
    // required IDs.
    View root = inflater.inflate(R.layout.fragment_unknown_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnknownTripDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first: if progressBar3 is missing the toolbar is never looked up and the message
      // ends in id/progressBar3.
      id = R.id.progressBar3;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar3);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbar = rootView.findViewById(R.id.toolbar_container);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarContainerBinding.bind propagates unchanged rather than as this
      // class's missing-ID message.
      ToolbarContainerBinding binding_toolbar = ToolbarContainerBinding.bind(toolbar);

      return new FragmentUnknownTripDetailsBinding((LinearLayout) rootView, progressBar,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
