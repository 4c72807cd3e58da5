/*
 * Binds the fragment_weather layout into typed references: four child views plus two nested
 * bindings, MessageBarBinding for the add-trip message and ToolbarContainerBinding for the
 * toolbar. inflate builds the tree and passes it to bind. bind checks each id in order and throws
 * at the first one missing, and it builds each nested binding as soon as its view is found.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvitix.gecoair.R;

public final class WeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.forecast_types, an id whose name differs from this field's.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Uses MessageBarBinding, built from the view under R.id.message_add_trip, rather than the
   * separate MessageBarBinding2 type.
   */
  @NonNull
  public final MessageBarBinding messageAddTrip;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ToolbarContainerBinding toolbar;

  private WeatherBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MessageBarBinding messageAddTrip,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabDots,
      @NonNull ToolbarContainerBinding toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.swipeRefresh = swipeRefresh;
    this.messageAddTrip = messageAddTrip;
    this.progressBar = progressBar;
    this.tabDots = tabDots;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    // Attaching is manual and comes before bind, so the view is already in parent if bind throws;
    // a null parent here throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.forecast_types;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The SwipeRefreshLayout is found by the mainSwipeContainer id, so the field name and the id
      // name do not match.
      id = R.id.mainSwipeContainer;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.message_add_trip;
      View messageAddTrip = rootView.findViewById(id);
      if (messageAddTrip == null) {
        break missingId;
      }
      // The message bar's binding is built before the progressBar, tab_dots and toolbar lookups
      // run.
      MessageBarBinding binding_messageAddTrip = MessageBarBinding.bind(messageAddTrip);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_dots;
      TabLayout tabDots = rootView.findViewById(id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarContainerBinding binding_toolbar = ToolbarContainerBinding.bind(toolbar);

      // The cast needs a LinearLayout root; nested bindings go in where the constructor expects
      // them, not their raw views.
      return new WeatherBinding((LinearLayout) rootView, pager, swipeRefresh,
          binding_messageAddTrip, progressBar, tabDots, binding_toolbar);
    }
    // For example, if both progressBar and tab_dots are missing, the loop of checks stops at
    // progressBar and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
