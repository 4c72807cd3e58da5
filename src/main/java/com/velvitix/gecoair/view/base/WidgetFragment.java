package com.velvitix.gecoair.view.base;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.velvitix.gecoair.ActionLogger;
import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.viewmodels.DashboardViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.List;

/**
 * Base fragment for widget pages.
 * Logs which widget is opened, checks the authentication and the availability of the widget.
 *
 * @param <T> Class of fragment view binding to be used
 */
public abstract class WidgetFragment<T extends ViewBinding> extends AuthenticatedFragment<T> {
  protected DashboardViewModel mDashboardViewModel;

  /**
   * Set once the suggestion screen has been opened. A later unavailable result then navigates up
   * instead of suggesting again. It lives as long as the fragment instance.
   */
  protected boolean mWidgetSuggested = false;

  protected void checkWidgetAvailable() {
    Context context = getContext();
    if (context == null) {
      return;
    }

    // Fetched again on every onStart.
    LiveData<List<WIDGET>> widgetsLiveData = mDashboardViewModel.getWidgetsList(context, this, true);
    widgetsLiveData.observe(this, new Observer<List<WIDGET>>() {
      @Override
      public void onChanged(@Nullable List<WIDGET> activeWidgets) {
        checkWidgetAvailable(activeWidgets);
        widgetsLiveData.removeObserver(this); // just once
      }
    });
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    if (context instanceof FragmentActivity) {
      mDashboardViewModel = ViewModelFactory.get((FragmentActivity) context, DashboardViewModel.class);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A null related widget skips the log entry instead of failing onCreate.
    try {
      new ActionLogger().onAction("OPENWIDGET_" + getRelatedWidget().name());
    } catch (NullPointerException nullPointerException) {
      // do nothing
    }
  }

  @CallSuper
  @Override
  public void onStart() {
    super.onStart();

    if (getActivity() == null) {
      return;
    }

    // Users who fail the auth check leave at once. The others still wait for the widget list
    // before onFragmentReady.
    if (checkAuth()) {
      checkWidgetAvailable();
    } else {
      navigateUp(this);
    }
  }

  protected void checkWidgetAvailable(@NonNull List<WIDGET> activeWidgets) {
    Context context = getContext();
    if (context == null) {
      return;
    }

    // onFragmentReady can run on every onStart while the widget stays active.
    if (activeWidgets.contains(getRelatedWidget())) {
      onFragmentReady();
    } else {
      // if widget is not available, suggest it once, then navigate up
      if (mWidgetSuggested) {
        navigateUp(this);
      } else {
        mWidgetSuggested = true;
        // Opens the suggestion for this widget. If the widget is still unavailable at the next
        // check, the fragment navigates up.
        safeNavigateTo(GlobalDirections.actionGlobalWidgetsAddChoicesFragment(false).setWidgetNameSuggestion(getRelatedWidget().name()), this);
      }
    }
  }

  /**
   * Use to know which widget this class is intended for
   *
   * @return enum representing this widget
   */
  protected abstract WIDGET getRelatedWidget();

  /**
   * Triggered once the fragment is ready to setup all its content
   */
  protected abstract void onFragmentReady();
}
