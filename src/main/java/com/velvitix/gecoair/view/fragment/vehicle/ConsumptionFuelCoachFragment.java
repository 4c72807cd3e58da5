/*
 * Shows per-vehicle fuel eco-coach statistics in a swipeable pager with page indicators, an empty
 * state and a dismissible add-vehicle prompt. onAttach fetches the shared ConsumptionViewModel,
 * and onViewCreated sets up the toolbar and back handling and hides the empty-state views.
 * onFragmentReady wires the adapter, then starts observing the view model's data the first time or
 * asks it to refresh on later calls. Each delivered list reaches onData, which rebuilds the tab
 * mediator, fills the adapter and switches visibility between pager, empty view, dots and loader.
 * The adapter and the two flags are fields, so they outlive view recreation.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentConsumptionFuelCoachBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.vehicle.GecoFuelEcoCoach;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.viewmodels.ConsumptionViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.List;

public class ConsumptionFuelCoachFragment
    extends WidgetFragment<FragmentConsumptionFuelCoachBinding> {

  /**
   * Kept across view recreations and set on each new pager in onFragmentReady instead of being
   * rebuilt.
   */
  ConsumptionFuelCoachAdapter mAdapter;
  private TabLayoutMediator mTabMediator;
  private ConsumptionViewModel mConsumptionViewModel;
  /**
   * Set once the data observer is registered; later onFragmentReady calls only request a refresh,
   * so this fragment registers a single observer.
   */
  boolean mIsInit = false;
  /**
   * Cleared when the user dismisses the prompt; from then on, empty results no longer show it for
   * this fragment instance.
   */
  private boolean mCanSuggestAddVehicle = true;

  public ConsumptionFuelCoachFragment() {}

  // Toolbar Navigation
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentConsumptionFuelCoachBinding views = getViews();
    if (views == null) {
      return;
    }
    views.toolbarContainer.getRoot().setTitleRes(R.string.consumption_title, this);

    onBackPress(this, () -> {
      popBack(this);
    });

    // Both empty-state views stay hidden until onData finds the list empty, so they do not appear
    // before the first load.
    views.noVehicleView.setVisibility(View.GONE);
    views.messageAddVehicle.messageBar.setVisibility(View.GONE);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    // The view model is only obtained for an AppActivity host, and onFragmentReady and
    // onWantRefresh use it without a null check.
    if (context instanceof AppActivity) {
      mConsumptionViewModel =
          ViewModelFactory.get(
              (FragmentActivity) context, ConsumptionViewModel.class);
    }
  }

  // Scroll and SwipeToRefresh
  @Override
  protected void onFragmentReady() {
    Context context = getContext();
    if (context == null) {
      return;
    }
    FragmentConsumptionFuelCoachBinding views = getViews();
    if (views == null) {
      return;
    }

    views.tabDots.setVisibility(View.INVISIBLE);

    views.messageAddVehicle.actionButton.setOnClickListener(v -> onWantAddVehicle());
    if (mAdapter == null) {
      mAdapter = new ConsumptionFuelCoachAdapter(context);
    }
    views.vehiclesStats.setAdapter(mAdapter);
    // Keeps up to four pages on each side of the current one built off screen, so swiping between
    // vehicles does not recreate them.
    views.vehiclesStats.setOffscreenPageLimit(4);
    if (!mIsInit) {
      // First readiness shows the loader; onData or handleNetworkError hides it again.
      views.mainLoader.setVisibility(View.VISIBLE);
      mConsumptionViewModel
          .getData(context, this)
          .observe(
              this,
              data -> {
                onData(data);
              });
      mIsInit = true;
    } else {
      // Already observing, so a refresh is requested instead of a second subscription.
      mConsumptionViewModel.refreshData(context, this);
    }

    views.mainSwipeContainer.setOnRefreshListener(
        () -> {
          onWantRefresh();
        });

    initMessageBar();
  }

  private void onWantRefresh() {
    Context context = getContext();
    if (context == null) {
      return;
    }
    FragmentConsumptionFuelCoachBinding views = getViews();
    if (views == null) {
      return;
    }

    // The swipe spinner stops immediately; onData also stops it when data arrive.
    views.mainSwipeContainer.setRefreshing(false);

    mConsumptionViewModel.refreshData(context, this);
  }

  private void onWantAddVehicle() {
    safeNavigateTo(ConsumptionFuelCoachFragmentDirections.actionConsumptionFuelCoachFragmentToMyVehiclesFragment(), this);
  }

  private void onData(List<GecoFuelEcoCoach> data) {
    // A null delivery is ignored and leaves the current UI as it was.
    if (data == null) {
      return;
    }
    FragmentConsumptionFuelCoachBinding views = getViews();
    if (views == null) {
      return;
    }

    // On every data delivery the previous mediator is detached and a new one is attached.
    try {
      if (mTabMediator != null) {
        mTabMediator.detach();
      }
      // The tab configurator is empty, so tabs get no text or icon; only their count and selection
      // follow the pager.
      mTabMediator = new TabLayoutMediator(
              views.tabDots,
              views.vehiclesStats,
              (tab, position) ->  {

              });
      mTabMediator.attach();

    } catch (IllegalStateException e){
      // attach throws IllegalStateException when the pager has no adapter or the mediator is
      // already attached, so the adapter is set again and onData reruns with the same list.
      if (mAdapter != null){
        views.vehiclesStats.setAdapter(mAdapter);
      }
      onData(data);
      return;
    }

    mAdapter.setItems(data);

    // Example: zero vehicles show the empty view plus the prompt unless it was dismissed; one
    // vehicle shows the pager with dots invisible; two or more also show the dots.
    if (mAdapter.getItemCount() == 0) {
      views.noVehicleView.setVisibility(View.VISIBLE);
      views.vehiclesStats.setVisibility(View.GONE);
      if (mCanSuggestAddVehicle) {
        views.messageAddVehicle.messageBar.setVisibility(View.VISIBLE);
      } else {
        views.messageAddVehicle.messageBar.setVisibility(View.GONE);
      }
    } else {
      views.noVehicleView.setVisibility(View.GONE);
      views.vehiclesStats.setVisibility(View.VISIBLE);
    }
    if (mAdapter.getItemCount() > 1) {
      views.tabDots.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the dots' space, so the layout does not shift as the
      // count changes.
      views.tabDots.setVisibility(View.INVISIBLE);
    }
    views.mainLoader.setVisibility(View.GONE);
    views.mainSwipeContainer.setRefreshing(false);
  }
  @Override
  public FragmentConsumptionFuelCoachBinding initView(
      LayoutInflater inflater, @Nullable ViewGroup container) {
    return FragmentConsumptionFuelCoachBinding.inflate(inflater, container, false);
  }

  @Override
  public void handleNetworkError(NetworkError networkError, @Nullable String message) {
    super.handleNetworkError(networkError, message);
    FragmentConsumptionFuelCoachBinding views = getViews();
    if (views == null) {
      return;
    }
    // Hides the loader so a failed load does not leave it spinning; the adapter's current items
    // are left untouched.
    views.mainLoader.setVisibility(View.GONE);
  }

  @Nullable
  @Override
  protected WIDGET getRelatedWidget() {
    return WIDGET.FUEL_ECO_COACH;
  }

  protected void initMessageBar() {
    if (getViews() == null) {
      return;
    }

    getViews()
        .messageAddVehicle
        .messageBar
        .setDismissListener(
            () -> {
              // The flag lives on the fragment, so the prompt stays hidden for later empty
              // deliveries, not just the current one.
              mCanSuggestAddVehicle = false;
              getViews().messageAddVehicle.messageBar.setVisibility(View.GONE);
            });
  }
}
