/*
 * Lets the user change the vehicle used on a trip, or delete the trip, in a full-screen dialog.
 * The trip arrives from the activity-scoped TripViewModel and is handed to TripVehiclePresenter,
 * which sends the vehicle list back through selectVehicle. The list is shown in a three-column
 * grid. Tapping a carpool vehicle slides up a panel of radio buttons that picks a count, which is
 * applied when the panel is validated; tapping another vehicle is sent to the presenter at once.
 * While a request runs, a loader is shown and the dialog cannot be cancelled. The presenter
 * answers through showTrip, selectVehicle, showError or hideProgress; showTrip and hideProgress
 * close the dialog and refresh the dashboard and trip view models.
 */
package com.velvitix.gecoair.view.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DialogTripEditBinding;
import com.velvitix.gecoair.binding.FullscreenCarpoolDialogBinding;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.presenter.TripVehicleCallback;
import com.velvitix.gecoair.presenter.TripVehiclePresenter;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.view.base.NavigationHelper;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.view.fragment.trips.EditTripVehicleAdapter;
import com.velvitix.gecoair.view.modelviews.TripVehicleItem;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.viewmodels.DashboardViewModel;
import com.velvitix.gecoair.viewmodels.TripViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.List;

/**
 * Acts as the presenter's callback and network-error listener, and forwards navigation and error
 * handling to the shared helpers.
 */
public class TripEditDialog extends FullScreenDialog
    implements TripVehicleCallback, NetworkErrorHandler, Navigator, NetworkErrorListener {

  private FullscreenCarpoolDialogBinding mainBinding;
  private DialogTripEditBinding headerBinding;
  /**
   * Activity-scoped, so its isEditPending and isVehicleAdded flags outlive this dialog instance
   * and can be read by the next one.
   */
  TripViewModel tripViewModel;

  private TripVehiclePresenter tripController;
  private TripObj trip;
  private EditTripVehicleAdapter vehicleAdapter;
  private Typeface regularTypeface;
  private Typeface boldTypeface;
  /**
   * Count shown by the first radio button, so child i stands for the count i + 2.
   */
  private static int radioBaseValue = 2;

  /**
   * Kept so that starting a new slide can cancel one still running.
   */
  private TranslateAnimation slideAnimation = null;

  /**
   * True when this instance was attached while a previous edit was still marked pending, that is,
   * when returning from another screen without closing the edit.
   */
  protected boolean editPending = false;

  /**
   * Holds the chosen count (child index plus radioBaseValue), not the child index; it stays 0
   * until a radio button is checked.
   */
  private int selectedRadioIndex = 0;

  /**
   * Spreads one spacing value over the columns of a grid so that every gap between items is
   * equally wide.
   */
  static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    GridSpacingItemDecoration(final int spanCount, final int spacing, boolean includeEdge) {
      this.spanCount = spanCount;
      this.spacing = spacing;
      this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(
        @NonNull final Rect outRect,
        @NonNull final View view,
        @NonNull final RecyclerView parent,
        @NonNull final RecyclerView.State state) {

      final int position = parent.getChildAdapterPosition(view);
      // Column of the item within its row; for example, position 4 in a three-column grid is
      // column 1.
      final int column = position % spanCount;

      // With edges, spanCount 3 and spacing 30 give left/right of 30/10, 20/20 and 10/30 for
      // columns 0 to 2, so the outer edges and each inner gap all measure 30.
      if (includeEdge) {
        outRect.left = this.spacing - column * this.spacing / this.spanCount;
        outRect.right = (column + 1) * this.spacing / this.spanCount;

        if (position < spanCount) outRect.top = this.spacing;
        outRect.bottom = this.spacing;
      } else {
        // Without edges, the same numbers give 0/20, 10/10 and 20/0, so each inner gap measures 30
        // and the outer edges 0; only rows after the first get a top offset.
        outRect.left = column * this.spacing / this.spanCount;
        outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
        if (position >= this.spanCount) outRect.top = this.spacing;
      }
    }
  }

  /**
   * Slides the carpool panel down by its own measured height and hides it when the slide ends. If
   * a vehicle is given, it is then assigned with the currently selected count.
   */
  private void slideVehiclePanel(boolean animate, TripVehicleItem vehicle) {
    mainBinding.carpoolClose.setVisibility(View.GONE);
    // Returns when the panel is already hidden, so a vehicle passed in that case is not assigned.
    if (mainBinding.carpoolContainer.getVisibility() == View.GONE) return;

    if (null != slideAnimation) slideAnimation.cancel();
    slideAnimation =
        new TranslateAnimation(
            0, 0, 0, mainBinding.carpoolContainer.getMeasuredHeight());
    // A zero duration hides the panel at once, as on first display.
    if (animate) slideAnimation.setDuration(300);
    else slideAnimation.setDuration(0);

    slideAnimation.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {}

          @Override
          public void onAnimationEnd(Animation animation) {
            // The translation does not move the view for good, so the panel is hidden only once
            // the slide is over.
            mainBinding.carpoolContainer.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {}
        });
    mainBinding.carpoolContainer.startAnimation(slideAnimation);

    if (vehicle != null) {
      assignVehicle(vehicle, selectedRadioIndex);
    }
  }

  /**
   * Checks the radio button that matches the trip's current carpool count. For a carpool count of
   * 3 the index becomes 3 - 2 = 1, the second button; other trips fall back to the first button.
   * Checking a button through its group also runs onRadioChecked, which updates selectedRadioIndex
   * and the typefaces.
   */
  private void selectCarpoolRadio() {
    // carpool count is only read from carpool trips
    int index =
        trip.iti != null && trip.getTravelMode() == VehicleType.CARPOOL
            ? trip.iti.getCarpoolNb()
            : radioBaseValue;

    // radio buttons start at radioBaseValue
    index -= radioBaseValue;
    int childs = mainBinding.carpoolGroup.getChildCount();
    // A count below radioBaseValue or beyond the last button leaves the group unchanged.
    if (index >= 0 && index < childs) {
      ((RadioButton) mainBinding.carpoolGroup.getChildAt(index)).setChecked(true);
    }
  }

  /**
   * Builds a three-column grid for the vehicles and attaches the adapter. The adapter outlives the
   * view, so its items and selection carry over when the view is rebuilt.
   */
  private void setupVehicleList(Context context) {
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    headerBinding.vehicles.setLayoutManager(layoutManager);
    // Each run adds a fresh decoration to the newly inflated list.
    headerBinding.vehicles.addItemDecoration(
        new GridSpacingItemDecoration(
            3, getResources().getDimensionPixelSize(R.dimen.medium_margin), false));
    // The adapter is created once and set on each new list view.
    if (vehicleAdapter == null) {
      vehicleAdapter = new EditTripVehicleAdapter(context);
      vehicleAdapter.setOnVehicleClickListener(this::onVehicleSelected);
    }
    headerBinding.vehicles.setAdapter(vehicleAdapter);
  }

  private void onDeleteClick(View v) {
    confirmDeleteTrip();
  }

  private void onHidePanelClick(View v) {
    slideVehiclePanel(true, null);
  }

  /**
   * A null trip closes the dialog; any other trip is bound.
   */
  private void onTripLoaded(TripObj t) {

    if (t == null) {
      dismiss();
    } else {
      bindTrip(t);
    }
  }

  /**
   * Runs from a post on the list, so the vehicle is selected only after the list has laid out.
   */
  private void selectVehicleLater(TripVehicleItem vehicle) {
    onVehicleSelected(vehicle);
  }

  /**
   * Passes the trip to the presenter and closes the question; the loader from confirmDeleteTrip
   * stays shown until the presenter calls back.
   */
  private void onDeleteConfirmed(Dialog dialog) {
    tripController.loadTrip(getContext(), trip);
    dialog.dismiss();
  }

  /**
   * Hides the loader shown by confirmDeleteTrip, since no request follows.
   */
  private void onDeleteCancelled(Dialog dialog) {
    hideLoader();
    dialog.dismiss();
  }

  private void onCarpoolPanelClick(TripVehicleItem vehicle, View v) {
    slideVehiclePanel(true, vehicle);
  }

  /**
   * Bolds only the checked button and records its count; checking the second child stores 1 + 2 =
   * 3.
   */
  private void onRadioChecked(RadioGroup r, int checkedId) {
    int count = r.getChildCount();
    RadioButton b;
    for (int i = 0; i < count; i++) {
      b = (RadioButton) r.getChildAt(i);
      boolean checked = b.getId() == checkedId;
      b.setTypeface(checked ? boldTypeface : regularTypeface);
      if (checked) selectedRadioIndex = i + radioBaseValue;
    }
  }

  private void onVehicleSelected(TripVehicleItem item) {
    Context context = getContext();
    if (context == null || trip == null) return;
    // A "new" item opens the add-vehicle screen; a carpool item opens the count panel and waits
    // for validation; any other item is selected and sent to the presenter straight away.
    if (item.isNew()) {
      onWantAddVehicle();
    } else {
      if (item.getVehicleType() == VehicleType.CARPOOL) {
        showCarpoolPanel(item);
      } else {
        vehicleAdapter.selectVehicle(item);
        showLoader();
        tripController.selectVehicle(context, trip, item);
      }
    }
  }

  /**
   * Selects the item in the list and asks the presenter to set it on the trip with nb as the
   * carpool count.
   */
  private void assignVehicle(TripVehicleItem item, int nb) {
    if (getContext() == null || trip == null) return;
    vehicleAdapter.selectVehicle(item);
    showLoader();
    tripController.updateTripVehicle(getContext(), trip, item, nb);
  }

  /**
   * Registers this dialog for the trip's vehicle list, which arrives later through selectVehicle,
   * then shows the trip's carpool count.
   */
  private void bindTrip(TripObj t) {
    trip = t;
    tripController.observeVehicles(this, t);
    selectCarpoolRadio();
  }

  /**
   * Shows the loader before asking, so the dialog cannot be cancelled while the question is open.
   */
  private void confirmDeleteTrip() {
    if (getContext() == null || trip == null) return;
    showLoader();
    NewWaitingDialog yesNoDialog =
        new NewYesNoDialog(
            getContext(),
            null,
            getString(R.string.delete_trip_msg),
            this::onDeleteConfirmed,
            this::onDeleteCancelled);
    yesNoDialog.setDialogCancelable(true);
    yesNoDialog.show();
  }

  /**
   * Shows the close button and slides the panel up from its measured height to its resting place.
   */
  private void showCarpoolPanel(TripVehicleItem item) {
    mainBinding.carpoolClose.setVisibility(View.VISIBLE);
    mainBinding.carpoolContainer.setVisibility(View.VISIBLE);
    if (null != slideAnimation) slideAnimation.cancel();
    slideAnimation =
        new TranslateAnimation(
            0,
            0,
            mainBinding.carpoolContainer.getMeasuredHeight(),
            0);
    slideAnimation.setDuration(300);
    // Removes the listener left by slideVehiclePanel, which would otherwise hide the panel once
    // this slide ends.
    slideAnimation.setAnimationListener(null);
    mainBinding.carpoolContainer.startAnimation(slideAnimation);

    // Bound again on each opening, so validating assigns the carpool item that opened the panel
    // this time.
    mainBinding.validateButton.setOnClickListener(v -> onCarpoolPanelClick(item, v));
  }

  /**
   * Closes the dialog and then refreshes the dashboard and stores the trip in TripViewModel. The
   * context is read before closing and is required to be a FragmentActivity.
   */
  private void saveTrip(TripObj trip) {
    Context context = getContext();
    onCloseRequested();
    if (context == null) return;

    FragmentActivity activity = (FragmentActivity) context;
    ViewModelFactory.get(activity, DashboardViewModel.class).refreshData(context, this);
    ViewModelFactory.get(activity, TripViewModel.class).updateTripObj(trip);
  }

  /**
   * Lets the user cancel the dialog again once no request is running.
   */
  @Override
  protected void hideLoader() {
    super.hideLoader();
    setCancelable(true);
  }

  /**
   * Blocks cancelling while a request runs, so a reply never arrives after the dialog has gone.
   */
  @Override
  protected void showLoader() {
    super.showLoader();
    setCancelable(false);
  }

  /**
   * The presenter returned the updated trip: save it, which also closes the dialog.
   */
  @Override
  public void showTrip(TripObj trip) {
    saveTrip(trip);
    hideLoader();
  }

  /**
   * Fills the list, selecting defaultIndex. When returning from the add-vehicle screen after a
   * vehicle was added, current is selected instead and then opened as if tapped.
   */
  @Override
  public void selectVehicle(List<TripVehicleItem> items, TripVehicleItem current, int defaultIndex) {
    int index = defaultIndex;
    if (editPending) {
      if (tripViewModel.isVehicleAdded && current != null) {
        index = items.indexOf(current);
        // Posted so that the tap runs after the new items are in place; a carpool vehicle then
        // opens its panel.
        headerBinding.vehicles.post(() -> selectVehicleLater(current));
      }

      // Both flags are cleared, so only the first list delivered after the return gets this
      // treatment.
      editPending = false;
      tripViewModel.isVehicleAdded = false;
    }
    vehicleAdapter.setItems(items, index);
    hideLoader();
  }

  @Override
  public void handleNetworkError(NetworkError error, String message) {
    handleNetworkError(getContext(), error, message);
  }

  /**
   * Same handling as handleNetworkError, and also releases the loader so the dialog can be
   * cancelled again.
   */
  @Override
  public void showError(NetworkError error, String message) {
    handleNetworkError(getContext(), error, message);
    hideLoader();
  }

  /**
   * Closes the dialog and pushes a null trip into TripViewModel.
   */
  @Override
  public void hideProgress() {
    hideLoader();
    saveTrip(null);
  }

  /**
   * Sets up the shared view model and the presenter. The edit is marked pending here and cleared
   * only by onCloseRequested, so a later attach that finds the flag already set knows it is
   * returning to an unfinished edit.
   */
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof FragmentActivity) {
      FragmentActivity activity = (FragmentActivity) context;
      tripViewModel = ViewModelFactory.get(activity, TripViewModel.class);
      if (tripViewModel.isEditPending) editPending = true;
      tripViewModel.isEditPending = true;

      tripController = new TripVehiclePresenter(activity, this);
    }
  }

  /**
   * Loads both typefaces once, before any radio button can be checked.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getContext() != null) {
      regularTypeface = androidx.core.content.res.ResourcesCompat.getFont(getContext(), R.font.titilliumweb_regular);
      boldTypeface = androidx.core.content.res.ResourcesCompat.getFont(getContext(), R.font.titilliumweb_bold);
    }
  }

  /**
   * Reapplies the bold face to the checked button when the dialog comes back into view.
   */
  @Override
  public void onResume() {
    super.onResume();
    int checked = mainBinding.carpoolGroup.getCheckedRadioButtonId();
    // getCheckedRadioButtonId returns -1 when nothing is checked, which this check skips.
    if (checked >= 0)
      ((RadioButton) mainBinding.carpoolGroup.findViewById(checked)).setTypeface(boldTypeface);
  }

  /**
   * Clears the added flag before leaving, so selectVehicle reacts only to a vehicle added during
   * this trip to the add screen.
   */
  void onWantAddVehicle() {
    tripViewModel.isVehicleAdded = false;
    NavDirections action = TripEditDialogDirections.actionToAddVehicle();
    safeNavigateTo(action, this);
  }

  /**
   * Wires the list and listeners, hides the panel without animation, and shows the loader until
   * the first vehicle list arrives. The trip is observed last, so the radio listener is already in
   * place when bindTrip checks a button.
   */
  @SuppressLint("SetTextI18n")
  @Override
  protected void setupContent(View cView) {
    setupVehicleList(getContext());
    showLoader();
    headerBinding.btDelete.setOnClickListener(this::onDeleteClick);

    mainBinding.carpoolGroup.setOnCheckedChangeListener(this::onRadioChecked);
    mainBinding.carpoolClose.setOnClickListener(this::onHidePanelClick);
    slideVehiclePanel(false, null);
    tripViewModel.getTripObj().observe(this, this::onTripLoaded);
  }

  /**
   * Clears the pending flag so the next dialog starts as a fresh edit rather than a return.
   */
  @Override
  protected void onCloseRequested() {
    super.onCloseRequested();
    tripViewModel.isEditPending = false;
    dismiss();
  }

  @Override
  protected View inflateContent(LayoutInflater inflater, ViewGroup container) {
    headerBinding = DialogTripEditBinding.inflate(inflater, container, false);
    return headerBinding.getRoot();
  }

  @Override
  protected View inflateRoot(LayoutInflater inflater, ViewGroup container) {
    mainBinding = FullscreenCarpoolDialogBinding.inflate(inflater, container, false);
    return mainBinding.getRoot();
  }

  @Override
  protected int getTitleResId() {
    return R.string.edit_this_trip;
  }

  @Override
  protected int getDescriptionResId() {
    return R.string.edit_trip_instructions;
  }

  /**
   * Returns 0; the views here are inflated through the bindings in inflateContent and inflateRoot.
   */
  @Override
  protected int getLayoutResId() {
    return 0;
  }

  /**
   * These navigation and error methods pass this dialog on to NavigationHelper or NetworkErrors.
   */
  @Override
  public Uri getDeepLink(Bundle bundleArgs) {
    return NavigationHelper.resolveDeepLink(this, bundleArgs);
  }

  @Override
  public Intent getDeepLinkIntent(Bundle bundleArgs) {
    return NavigationHelper.resolveDeepLinkIntent(this, bundleArgs);
  }

  @Override
  public void updateToken() {
    NetworkErrors.updateToken(this);
  }

  @Override
  public boolean hasDeeplink(Bundle bundleArgs) {
    return NavigationHelper.hasDeepLink(this, bundleArgs);
  }

  @Override
  public void postPopBack(Fragment fragment) {
    NavigationHelper.postPopBack(this, fragment);
  }

  @Override
  public void handleNetworkError(
      Context context, NetworkError networkError, String errorMessage) {
    NetworkErrors.handleNetworkError(this, context, networkError, errorMessage);
  }

  @Override
  public void onBackPress(Fragment fragment, common.android.toolkit.nav.util.SafeNavigation.BackPressCallback listener) {
    NavigationHelper.handleBackPress(this, fragment, listener);
  }

  @Override
  public void safeNavigateTo(int navigationResId, Fragment fragment) {
    NavigationHelper.safeNavigateToId(this, navigationResId, fragment);
  }

  @Override
  public void popBack(Fragment fragment) {
    NavigationHelper.popBackSafely(this, fragment);
  }

  @Override
  public void safeNavigateTo(NavDirections direction, Fragment fragment) {
    NavigationHelper.safeNavigateToDirection(this, direction, fragment);
  }

  @Override
  public void navigateUp(Fragment fragment) {
    NavigationHelper.navigateUpSafely(this, fragment);
  }
}
