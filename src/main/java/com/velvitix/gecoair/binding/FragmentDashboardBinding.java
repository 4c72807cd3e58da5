/*
 * Gives typed access to the dashboard screen's views in final fields. These include text views and
 * progress bars for air quality, two image buttons, the sort-mode frame, a DragListView inside a
 * SwipeRefreshLayoutCompat, and three included layouts held as their own bindings. inflate creates
 * fragment_dashboard and hands it to bind, which resolves sixteen ids in a fixed order inside a
 * labeled block and builds the instance only when all are present. The first absent id ends the
 * search and becomes the message of a NullPointerException. The nested binds run partway through
 * that sequence, so a failure in one of them also stops it at that point.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.SwipeRefreshLayoutCompat;
import com.woxthebox.draglistview.DragListView;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * bind casts the passed view to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AirQualityBackgroundBinding airQualityBackground;

  @NonNull
  public final MaterialTextView airQualityLabel;

  @NonNull
  public final ProgressBar airQualityProgressbar;

  @NonNull
  public final MaterialTextView airQualitySeparator;

  @NonNull
  public final MaterialTextView airQualityValue;

  @NonNull
  public final ImageButton btAvatar;

  @NonNull
  public final ImageButton btMenu;

  @NonNull
  public final AppCompatButton btSortModeFinished;

  /**
   * Binding of the included layout under the firstWidgetView id; its root is the view found there.
   */
  @NonNull
  public final DashboardFirstWidgetTutorialBinding firstWidgetView;

  @NonNull
  public final View interactionBlocker;

  @NonNull
  public final MaterialTextView locationName;

  /**
   * Built by DashboardMenuBinding.bind, which casts its argument to DashboardMenu. The view under
   * R.id.menu therefore has to be that class, or bind here fails with ClassCastException.
   */
  @NonNull
  public final DashboardMenuBinding menu;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final FrameLayout sortModeView;

  @NonNull
  public final DragListView widgets;

  @NonNull
  public final SwipeRefreshLayoutCompat widgetsContainer;

  /**
   * Private and called only from bind after all sixteen lookups have succeeded, so no public field
   * can be null.
   */
  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AirQualityBackgroundBinding airQualityBackground,
      @NonNull MaterialTextView airQualityLabel, @NonNull ProgressBar airQualityProgressbar,
      @NonNull MaterialTextView airQualitySeparator, @NonNull MaterialTextView airQualityValue,
      @NonNull ImageButton btAvatar, @NonNull ImageButton btMenu,
      @NonNull AppCompatButton btSortModeFinished,
      @NonNull DashboardFirstWidgetTutorialBinding firstWidgetView,
      @NonNull View interactionBlocker, @NonNull MaterialTextView locationName,
      @NonNull DashboardMenuBinding menu, @NonNull ProgressBar progressLoader,
      @NonNull FrameLayout sortModeView, @NonNull DragListView widgets,
      @NonNull SwipeRefreshLayoutCompat widgetsContainer) {
    this.rootView = rootView;
    this.airQualityBackground = airQualityBackground;
    this.airQualityLabel = airQualityLabel;
    this.airQualityProgressbar = airQualityProgressbar;
    this.airQualitySeparator = airQualitySeparator;
    this.airQualityValue = airQualityValue;
    this.btAvatar = btAvatar;
    this.btMenu = btMenu;
    this.btSortModeFinished = btSortModeFinished;
    this.firstWidgetView = firstWidgetView;
    this.interactionBlocker = interactionBlocker;
    this.locationName = locationName;
    this.menu = menu;
    this.progressLoader = progressLoader;
    this.sortModeView = sortModeView;
    this.widgets = widgets;
    this.widgetsContainer = widgetsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent's layout params apply to the root, then adds the root
   * only when asked. A null parent combined with attachToParent set to true throws at addView.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the id whose view was missing.
    int id;
    missingId: {
      id = R.id.air_quality_background;
      // Found as a plain View and typed by AirQualityBackgroundBinding.bind. Any exception from
      // that call propagates unchanged and skips the message built below.
      View airQualityBackground = rootView.findViewById(id);
      if (airQualityBackground == null) {
        break missingId;
      }
      AirQualityBackgroundBinding binding_airQualityBackground = AirQualityBackgroundBinding.bind(airQualityBackground);

      id = R.id.air_quality_label;
      MaterialTextView airQualityLabel = rootView.findViewById(id);
      if (airQualityLabel == null) {
        break missingId;
      }

      id = R.id.air_quality_progressbar;
      ProgressBar airQualityProgressbar = rootView.findViewById(id);
      if (airQualityProgressbar == null) {
        break missingId;
      }

      id = R.id.air_quality_separator;
      MaterialTextView airQualitySeparator = rootView.findViewById(id);
      if (airQualitySeparator == null) {
        break missingId;
      }

      id = R.id.air_quality_value;
      MaterialTextView airQualityValue = rootView.findViewById(id);
      if (airQualityValue == null) {
        break missingId;
      }

      id = R.id.bt_avatar;
      ImageButton btAvatar = rootView.findViewById(id);
      if (btAvatar == null) {
        break missingId;
      }

      id = R.id.bt_menu;
      ImageButton btMenu = rootView.findViewById(id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.id.bt_sort_mode_finished;
      AppCompatButton btSortModeFinished = rootView.findViewById(id);
      if (btSortModeFinished == null) {
        break missingId;
      }

      // This id, and interactionBlocker, widgets and widgetsContainer, use camelCase resource
      // names, unlike the snake_case ids around them. References to them in R.id must keep that
      // spelling.
      id = R.id.firstWidgetView;
      View firstWidgetView = rootView.findViewById(id);
      if (firstWidgetView == null) {
        break missingId;
      }
      DashboardFirstWidgetTutorialBinding binding_firstWidgetView = DashboardFirstWidgetTutorialBinding.bind(firstWidgetView);

      id = R.id.interactionBlocker;
      View interactionBlocker = rootView.findViewById(id);
      if (interactionBlocker == null) {
        break missingId;
      }

      id = R.id.location_name;
      MaterialTextView locationName = rootView.findViewById(id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.menu;
      View menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }
      // The menu's own fourteen lookups run here. A view missing inside the menu is reported by
      // DashboardMenuBinding.bind with that view's name, not with the name menu.
      DashboardMenuBinding binding_menu = DashboardMenuBinding.bind(menu);

      id = R.id.progress_loader;
      ProgressBar progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.sort_mode_view;
      FrameLayout sortModeView = rootView.findViewById(id);
      if (sortModeView == null) {
        break missingId;
      }

      id = R.id.widgets;
      // findViewById is generic, so a view under this id with a class other than DragListView
      // fails with ClassCastException at this assignment, before the null check.
      DragListView widgets = rootView.findViewById(id);
      if (widgets == null) {
        break missingId;
      }

      id = R.id.widgetsContainer;
      SwipeRefreshLayoutCompat widgetsContainer = rootView.findViewById(id);
      if (widgetsContainer == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, binding_airQualityBackground,
          airQualityLabel, airQualityProgressbar, airQualitySeparator, airQualityValue, btAvatar,
          btMenu, btSortModeFinished, binding_firstWidgetView, interactionBlocker, locationName,
          binding_menu, progressLoader, sortModeView, widgets, widgetsContainer);
    }
    // getResourceName gives a package:type/entry string. With progress_loader absent from the
    // layout, for instance, the message ends in id/progress_loader, and later ids are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
