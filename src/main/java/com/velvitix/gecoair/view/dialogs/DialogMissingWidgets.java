/*
 * Dialog about missing widgets that offers two choices. Both choices turn off
 * DashboardViewModel.widgetAutoAdd and dismiss the dialog: go back just closes it, while the add
 * choice first navigates to the add-widgets choices screen. The class also implements Navigator
 * and delegates every navigation method to NavigationHelper, with itself as the navigator.
 */
package com.velvitix.gecoair.view.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;

import common.android.toolkit.nav.util.SafeNavigation;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.base.NavigationHelper;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.viewmodels.DashboardViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

public class DialogMissingWidgets extends MessageDialogFragment implements
    MessageDialogFragment.OnButtonClickListener, Navigator {

  DashboardViewModel dashboardViewModel;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setTitleRes(R.string.widgets_missing_widgets_title);
    setSubtitleRes(R.string.widgets_missing_widgets_content);

    setSecondaryButton(R.string.widgets_missing_widgets_ok, this);
    setPrimaryButton(R.string.widgets_missing_widgets_go_back, this);
  }

  @Override
  public void onClick(DialogFragment dialog, int which) {
    // Code 1 runs the go-back action and code 3 runs the add action; any other code leaves the
    // dialog open.
    switch (which) {
      case 1:
          onGoBackClicked();
        break;
      case 3:
          onAddWidgetsClicked();
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof AppActivity) {
      // The provider is created on the activity, so this dialog gets the same DashboardViewModel
      // instance as other code using that activity and class, and they see the flag change. The
      // field stays null when the host is not an AppActivity.
      dashboardViewModel = new ViewModelProvider((AppActivity) context, new ViewModelFactory(context)).get(DashboardViewModel.class);
    }
  }

  void onAddWidgetsClicked() {
    // Both choices turn off widgetAutoAdd before dismiss is called.
    dashboardViewModel.widgetAutoAdd = false;
    // Navigation is requested before dismiss is called, with true passed to the add-widgets action.
    safeNavigateTo(GlobalDirections.actionGlobalWidgetsAddChoicesFragment(true), this);
    dismiss();
  }

  void onGoBackClicked() {
    dashboardViewModel.widgetAutoAdd = false;
    dismiss();
  }

  @Override
  public Uri getDeepLink(Bundle bundle) {
    // NavigationHelper answers all deep-link lookups and checks for this dialog.
    return NavigationHelper.resolveDeepLink(this, bundle);
  }

  @Override
  public Intent getDeepLinkIntent(Bundle bundle) {
    return NavigationHelper.resolveDeepLinkIntent(this, bundle);
  }

  @Override
  public boolean hasDeeplink(Bundle bundle) {
    return NavigationHelper.hasDeepLink(this, bundle);
  }

  @Override
  public void navigateUp(Fragment fragment) {
    // Up, back-press and pop-back handling all go through NavigationHelper's safe variants, with
    // this dialog as the navigator.
    NavigationHelper.navigateUpSafely(this, fragment);
  }

  @Override
  public void onBackPress(Fragment fragment, SafeNavigation.BackPressCallback callback) {
    NavigationHelper.handleBackPress(this, fragment, callback);
  }

  @Override
  public void popBack(Fragment fragment) {
    NavigationHelper.popBackSafely(this, fragment);
  }

  @Override
  public void postPopBack(Fragment fragment) {
    NavigationHelper.postPopBack(this, fragment);
  }

  @Override
  public void safeNavigateTo(int actionId, Fragment fragment) {
    // NavigationHelper resolves both safeNavigateTo forms, by action id or by NavDirections;
    // onAddWidgetsClicked uses the NavDirections form.
    NavigationHelper.safeNavigateToId(this, actionId, fragment);
  }

  @Override
  public void safeNavigateTo(NavDirections directions, Fragment fragment) {
    NavigationHelper.safeNavigateToDirection(this, directions, fragment);
  }
}
