/*
 * Builds the air-quality fragment's view tree and exposes its reports ViewPager2, its tab dots and
 * three included sub-layouts as typed fields. inflate creates the tree and passes its root to
 * bind, which finds each child by id. For an included layout, bind passes the found container to
 * that layout's own binding class, so those fields hold nested bindings rather than raw views.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvitix.gecoair.R;

public final class AirQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 reports;

  @NonNull
  public final AirQualityRetryBinding retryLoadContainer;

  @NonNull
  public final QualityHeaderBinding startLoader;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  private AirQualityBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 reports,
      @NonNull AirQualityRetryBinding retryLoadContainer,
      @NonNull QualityHeaderBinding startLoader, @NonNull TabLayout tabDots,
      @NonNull ToolbarContainerBinding toolbarContainer) {
    this.rootView = rootView;
    this.reports = reports;
    this.retryLoadContainer = retryLoadContainer;
    this.startLoader = startLoader;
    this.tabDots = tabDots;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs. Passing parent
    // still gives the root layout params that fit that parent, and attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_air_quality, parent, false);
    // With attachToParent true the parent is used directly, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirQualityBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.reports;
      ViewPager2 reports = rootView.findViewById(id);
      if (reports == null) {
        break missingId;
      }

      id = R.id.retry_load_container;
      View retryLoadContainer = rootView.findViewById(id);
      if (retryLoadContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, so any failure inside the included
      // layout happens before the later lookups here are tried.
      AirQualityRetryBinding binding_retryLoadContainer = AirQualityRetryBinding.bind(retryLoadContainer);

      id = R.id.start_loader;
      View startLoader = rootView.findViewById(id);
      if (startLoader == null) {
        break missingId;
      }
      QualityHeaderBinding binding_startLoader = QualityHeaderBinding.bind(startLoader);

      id = R.id.tab_dots;
      TabLayout tabDots = rootView.findViewById(id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      // The fragment layout's root must itself be a LinearLayout for this cast to succeed.
      return new AirQualityBinding((LinearLayout) rootView, reports, binding_retryLoadContainer,
          binding_startLoader, tabDots, binding_toolbarContainer);
    }
    // Reached only by a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
