/*
 * Shows the details of a vehicle passed in through navigation arguments: a Crit'Air badge and a
 * list of label and value rows. When the arguments mark the vehicle as newly added, dismissing the
 * dialog reports it to the activity-scoped VehiclesViewModel. Missing arguments, a missing vehicle
 * or a missing context close the dialog right away.
 */
package com.velvitix.gecoair.view.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DialogFullscreenNoScrollBinding;
import com.velvitix.gecoair.binding.DialogVehicleDetailsBinding;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.view.adapter.InfoAdapter;
import com.velvitix.gecoair.viewmodels.VehiclesViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

public class VehicleDetailsDialog extends FullScreenDialog  {

    VehiclesViewModel vehiclesViewModel;

    private DialogVehicleDetailsBinding binding;

    private Vehicle vehicle;
    /**
     * Set from the newVehicle argument; read when the dialog is dismissed.
     */
    private boolean lastVehicleAdded = false;

    /**
     * Dismisses even if the activity has already saved its state, where a plain dismiss would
     * throw.
     */
    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            vehiclesViewModel = ViewModelFactory.with(activity).get(VehiclesViewModel.class);
        }
    }

    /**
     * Reports the vehicle only when it came in as newly added, however the dialog was closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(lastVehicleAdded) vehiclesViewModel.setLastVehicleAdded(vehicle, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupContent(View cView) {
        // Get ARGS
        if (getArguments() != null) {
            // Generated navigation args; the vehicle and the new-vehicle flag both come from here.
            VehicleDetailsDialogArgs args = VehicleDetailsDialogArgs.fromBundle(getArguments());
            vehicle = args.getVehicle();
            lastVehicleAdded = args.getNewVehicle();
        }
        // Both the context and the vehicle are required; without either the dialog closes straight
        // away.
        if (getContext() != null && null != vehicle) {
            if (null != mImage) {
                int id = vehicle.getCritAir();
                mImage.setVisibility(View.VISIBLE);
                // Picks the badge from the Crit'Air value: 3 shows critair3, while any value
                // outside 0 to 5 hides the image.
                switch (id) {
                    case 0:
                        mImage.setImageResource(R.drawable.critair0);
                        break;
                    case 1:
                        mImage.setImageResource(R.drawable.critair1);
                        break;
                    case 2:
                        mImage.setImageResource(R.drawable.critair2);
                        break;
                    case 3:
                        mImage.setImageResource(R.drawable.critair3);
                        break;
                    case 4:
                        mImage.setImageResource(R.drawable.critair4);
                        break;
                    case 5:
                        mImage.setImageResource(R.drawable.critair5);
                        break;
                    default:
                        mImage.setVisibility(View.GONE);
                        break;
                }
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            binding.infoList.setLayoutManager(layoutManager);
            binding.infoList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            InfoAdapter adapter = new InfoAdapter(getContext());
            binding.infoList.setAdapter(adapter);
            // Each row comes from the vehicle's full description, built with the current context.
            adapter.setItems(vehicle.getFullDescription(getContext()));
            binding.btValidate.setOnClickListener(this::onCloseClick);
        } else {
            dismissAllowingStateLoss();
        }
    }


    @Override
    protected View inflateContent(LayoutInflater inflater, ViewGroup container) {
        binding = DialogVehicleDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected View inflateRoot(LayoutInflater inflater, ViewGroup container) {
        // Root without scrolling; its binding is not kept because no view in it is used here.
        return DialogFullscreenNoScrollBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    protected int getTitleResId() { return R.string.vehicle_identified; }

    /**
     * Returns 0; the views come from the bindings.
     */
    @Override
    protected int getLayoutResId() { return 0; }

}
