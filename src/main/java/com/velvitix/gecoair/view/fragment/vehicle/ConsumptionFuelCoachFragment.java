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

/**
 * Shows fuel eco coach items as swipeable pages. Tabs appear only when there is more than one
 * item; with no items an empty view is shown, plus an add-vehicle suggestion.
 */
public class ConsumptionFuelCoachFragment
    extends WidgetFragment<FragmentConsumptionFuelCoachBinding> {

  ConsumptionFuelCoachAdapter mAdapter;
  private ConsumptionViewModel mConsumptionViewModel;
  /**
   * Set once the LiveData observer is registered, so later onFragmentReady calls refresh instead
   * of adding another observer.
   */
  boolean mIsInit = false;
  /**
   * Cleared when the user closes the message bar and never set back for this fragment instance, so
   * the suggestion stays hidden afterwards.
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
    views.toolbar.getRoot().setTitleRes(R.string.consumption_title, this);

    onBackPress(this, () -> {
      popBack(this);
    });

    views.emptyView.setVisibility(View.GONE);
    views.addVehicleBar.messageBar.setVisibility(View.GONE);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    // The view model is only obtained when attached to an AppActivity. The methods below use it
    // without a null check.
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

    // Hidden until onData knows how many pages there are.
    views.tabLayout.setVisibility(View.INVISIBLE);

    views.addVehicleBar.addButton.setOnClickListener(v -> onWantAddVehicle());
    // The adapter outlives view recreation; only the ViewPager is new, so it gets the kept adapter
    // again.
    if (mAdapter == null) {
      mAdapter = new ConsumptionFuelCoachAdapter(context);
    }
    views.viewPager.setAdapter(mAdapter);
    // Keeps up to four pages on each side of the current one alive.
    views.viewPager.setOffscreenPageLimit(4);
    if (!mIsInit) {
      views.loader.setVisibility(View.VISIBLE);
      mConsumptionViewModel
          .getData(context, this)
          .observe(
              this,
              data -> {
                onData(data);
              });
      mIsInit = true;
    } else {
      mConsumptionViewModel.refreshData(context, this);
    }

    views.swipeRefresh.setOnRefreshListener(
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

    // The spinner stops at once instead of waiting for the refreshed data.
    views.swipeRefresh.setRefreshing(false);

    mConsumptionViewModel.refreshData(context, this);
  }

  private void onWantAddVehicle() {
    safeNavigateTo(ConsumptionFuelCoachFragmentDirections.actionConsumptionFuelCoachFragmentToMyVehiclesFragment(), this);
  }

  private void onData(List<GecoFuelEcoCoach> data) {
    if (data == null) {
      return;
    }
    FragmentConsumptionFuelCoachBinding views = getViews();
    if (views == null) {
      return;
    }

    // A new mediator is attached on every data delivery.
    try {
      new TabLayoutMediator(
              views.tabLayout,
              views.viewPager,
              (tab, position) ->  {

              })
          .attach();

    } catch (IllegalStateException e){
      // attach throws IllegalStateException when the ViewPager2 has no adapter. The adapter is set
      // again and the same list is processed again.
      if (mAdapter != null){
        views.viewPager.setAdapter(mAdapter);
      }
      onData(data);
      return;
    }

    // mAdapter is not null here because onFragmentReady creates it before registering the
    // observer.
    mAdapter.setItems(data);

    if (mAdapter.getItemCount() == 0) {
      views.emptyView.setVisibility(View.VISIBLE);
      views.viewPager.setVisibility(View.GONE);
      // Stays hidden for the rest of this instance once the user has closed it.
      if (mCanSuggestAddVehicle) {
        views.addVehicleBar.messageBar.setVisibility(View.VISIBLE);
      } else {
        views.addVehicleBar.messageBar.setVisibility(View.GONE);
      }
    } else {
      views.emptyView.setVisibility(View.GONE);
      views.viewPager.setVisibility(View.VISIBLE);
    }
    // INVISIBLE rather than GONE so the tab row keeps its space in the layout.
    if (mAdapter.getItemCount() > 1) {
      views.tabLayout.setVisibility(View.VISIBLE);
    } else {
      views.tabLayout.setVisibility(View.INVISIBLE);
    }
    views.loader.setVisibility(View.GONE);
    views.swipeRefresh.setRefreshing(false);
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
    views.loader.setVisibility(View.GONE);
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
        .addVehicleBar
        .messageBar
        .setOnCloseListener(
            () -> {
              mCanSuggestAddVehicle = false;
              getViews().addVehicleBar.messageBar.setVisibility(View.GONE);
            });
  }
}
