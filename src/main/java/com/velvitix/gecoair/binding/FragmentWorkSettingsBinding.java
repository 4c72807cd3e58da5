/*
 * Binds the work-settings layout: a RelativeLayout root holding a scroll container, a loader, a
 * validate button, a trip form view, two week-day selectors and an included toolbar bound through
 * its own binding. inflate creates fragment_work_settings and passes it to bind. bind resolves
 * seven ids in order and either returns a binding whose fields are all non-null or throws, naming
 * the first id it could not find.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.StartEndTripFormView;
import com.velvitix.gecoair.view.widgets.WeekDaySelectorView;

public final class FragmentWorkSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the bt_validate id; the field name does not follow the id.
   */
  @NonNull
  public final AppCompatButton validateButton;

  @NonNull
  public final ProgressBar mainLoader;

  @NonNull
  public final NestedScrollView mainScrollContainer;

  /**
   * Same class as weekDaySelector below. The two are told apart only by their ids,
   * remote_week_day_selector and week_day_selector, so swapping the ids in the layout would not be
   * detected.
   */
  @NonNull
  public final WeekDaySelectorView remoteWeekDaySelector;

  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  @NonNull
  public final StartEndTripFormView tripForm;

  @NonNull
  public final WeekDaySelectorView weekDaySelector;

  /**
   * Private, so the all-found state that bind checks is the only way to obtain an instance.
   */
  private FragmentWorkSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton validateButton, @NonNull ProgressBar mainLoader,
      @NonNull NestedScrollView mainScrollContainer,
      @NonNull WeekDaySelectorView remoteWeekDaySelector,
      @NonNull ToolbarContainerBinding toolbarContainer, @NonNull StartEndTripFormView tripForm,
      @NonNull WeekDaySelectorView weekDaySelector) {
    this.rootView = rootView;
    this.validateButton = validateButton;
    this.mainLoader = mainLoader;
    this.mainScrollContainer = mainScrollContainer;
    this.remoteWeekDaySelector = remoteWeekDaySelector;
    this.toolbarContainer = toolbarContainer;
    this.tripForm = tripForm;
    this.weekDaySelector = weekDaySelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so the root receives layout params from the parent, then
   * attaches it manually if requested. attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentWorkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkSettingsBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id, so the code after the block knows which view was missing.
    int id;
    missingId: {
      id = R.id.bt_validate;
      AppCompatButton validateButton = rootView.findViewById(id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.main_loader;
      ProgressBar mainLoader = rootView.findViewById(id);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.main_scroll_container;
      NestedScrollView mainScrollContainer = rootView.findViewById(id);
      if (mainScrollContainer == null) {
        break missingId;
      }

      id = R.id.remote_week_day_selector;
      WeekDaySelectorView remoteWeekDaySelector = rootView.findViewById(id);
      if (remoteWeekDaySelector == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // ToolbarContainerBinding.bind types the included toolbar. An exception thrown there leaves
      // this method directly and does not reach the message below.
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      id = R.id.trip_form;
      StartEndTripFormView tripForm = rootView.findViewById(id);
      if (tripForm == null) {
        break missingId;
      }

      id = R.id.week_day_selector;
      WeekDaySelectorView weekDaySelector = rootView.findViewById(id);
      if (weekDaySelector == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; presence of the children
      // alone does not guarantee this cast.
      return new FragmentWorkSettingsBinding((RelativeLayout) rootView, validateButton, mainLoader,
          mainScrollContainer, remoteWeekDaySelector, binding_toolbarContainer, tripForm,
          weekDaySelector);
    }
    // For example, a layout without main_loader fails after bt_validate is found, with a message
    // ending in id/main_loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
