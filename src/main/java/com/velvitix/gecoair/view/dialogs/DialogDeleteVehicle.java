/*
 * Confirmation dialog for deleting the vehicle passed in its navigation arguments. Yes asks
 * VehiclesViewModel to delete the vehicle and dismisses the dialog at once, with network errors
 * routed to NetworkErrors; no just dismisses. Both actions do nothing while a delete is still
 * pending. The dialog closes itself when no vehicle was passed.
 */
package com.velvitix.gecoair.view.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.viewmodels.VehiclesViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

public class DialogDeleteVehicle extends MessageDialogFragment implements
    MessageDialogFragment.OnButtonClickListener, NetworkErrorHandler {

  Vehicle vehicle;

  VehiclesViewModel vehiclesViewModel;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setSubtitleRes(R.string.delete_vehicle_confirm);

    setSecondaryButton(R.string.yes, this);
    setPrimaryButton(R.string.no, this);

    setCancelable(true);

    if (getArguments() != null) {
      vehicle = DialogDeleteVehicleArgs.fromBundle(getArguments()).getVehicle();
    }

    if (vehicle == null) {
      // Not meant to be called without a vehicle
      dismissIfNotPending();
    }
  }

  @Override
  public void onClick(DialogFragment dialog, int which) {
    // Code 3 confirms the delete and code 1 cancels; other codes are ignored.
    switch (which) {
      case 3:
        confirmDelete();
        break;
      case 1:
        dismissIfNotPending();
        break;
    }
  }

  void confirmDelete() {
    Context ctx = getContext();
    if (ctx == null) {
      return;
    }

    // Ignoring the click while a delete is in flight prevents a second delete request.
    if (vehiclesViewModel.isDeletePending()) {
      return;
    }

    vehiclesViewModel.deleteVehicle(ctx, vehicle, (error, msg) -> onNetworkError(ctx, error, msg));

    // Dismisses without waiting for the result. Errors arrive later through the callback, which
    // uses the context captured above.
    dismiss();
  }

  void dismissIfNotPending() {
    if (vehiclesViewModel.isDeletePending()) {
      return;
    }
    dismiss();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The view model is set only when the host is an AppActivity; confirmDelete and
    // dismissIfNotPending both rely on it.
    if (context instanceof AppActivity) {
      vehiclesViewModel = ViewModelFactory.get(((FragmentActivity) context), VehiclesViewModel.class);
    }
  }

  private void onNetworkError(Context ctx, NetworkError err, String msg) {
    handleNetworkError(ctx, err, msg);
  }

  @Override
  public void handleNetworkError(Context context, NetworkError err, String msg) {
    NetworkErrors.handleNetworkError(this, context, err, msg);
  }

  @Override
  public void updateToken() {
    NetworkErrors.updateToken(this);
  }
}
