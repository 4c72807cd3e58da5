/*
 * View holder for a garage vehicle shortcut. setData shows the vehicle's photo when it has a
 * picture id, and otherwise an add-picture label. It always sets a default icon for the vehicle
 * type, marks the active vehicle, and names the vehicle by its own name or by its type's name. It
 * ends by attaching press handling between the card and the given sub view.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemVehicleShortcutBinding;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.view.modelviews.VehicleType;

public class VehicleShortcutItem extends RecyclerView.ViewHolder
        implements SubItemHandler {

    ItemVehicleShortcutBinding mBinding;

    public VehicleShortcutItem(ItemVehicleShortcutBinding aBinding) {
        super(aBinding.getRoot());
        mBinding = aBinding;
    }

    static public VehicleShortcutItem create(LayoutInflater inflater, ViewGroup parent) {
        ItemVehicleShortcutBinding binding = ItemVehicleShortcutBinding.inflate(inflater, parent, false);
        return new VehicleShortcutItem(binding);
    }

    @DrawableRes
    int getDefaultPic(VehicleType aVehicleType) {
        // Null gets the car icon, like CAR and any type without its own case.
        if (aVehicleType == null) {
            return R.drawable.ic_big_car_default;
        }

        switch (aVehicleType) {
            case BICYCLE:
            case ELEC_BICYCLE: {
                return R.drawable.ic_big_bike_default;
            }
            case MOTO:
            case SCOOTER:
                return R.drawable.ic_big_moto_default;

            case KICKSCOOTER:
            case SKATE:
                return R.drawable.ic_big_kickscooter_default;

            case CAR:
            default:
                return R.drawable.ic_big_car_default;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setData(WidgetsList.MyGarage.MyGarageSummary aGarageSummary, View subView) {

        // aGarageSummary must not be null. A missing type is treated as CAR for both the icon and
        // the fallback name.
        VehicleType vehicleType = aGarageSummary.getVehicleType();
        if (vehicleType == null) {
            // in the case vehicle is not referenced
            vehicleType = VehicleType.CAR;
        }

        // Cars and motorbikes without a vehicle id never show the add-picture label. For example,
        // a CAR with no vehicleId and no picture ends with both the picture and the label hidden.
        boolean disableAddPictureLabel = ((vehicleType == VehicleType.CAR
                || vehicleType == VehicleType.MOTO)
                && aGarageSummary.vehicleId == null);

        // Picture
        if (!(aGarageSummary.pictureId == null || aGarageSummary.pictureId.isEmpty())) {
            mBinding.addPictureLabel.setVisibility(View.INVISIBLE);

            mBinding.picture.setVisibility(View.VISIBLE);
            mBinding.picture.loadImageFromApi(aGarageSummary.pictureId);
        } else {
            mBinding.addPictureLabel.setVisibility(View.VISIBLE);

            mBinding.picture.setVisibility(View.INVISIBLE);
        }

        // Applied after the picture branch so it overrides the VISIBLE set there.
        if (disableAddPictureLabel) {
            mBinding.addPictureLabel.setVisibility(View.GONE);
        }

        // The badge uses INVISIBLE when inactive, so it keeps its space.
        if (aGarageSummary.active) {
            mBinding.activeVehicle.setVisibility(View.VISIBLE);
        } else {
            mBinding.activeVehicle.setVisibility(View.INVISIBLE);
        }

        mBinding.vehicleDefaultPicture.setImageResource(getDefaultPic(vehicleType));

        // Name
        boolean vehicleHasName = aGarageSummary.name != null
                && !aGarageSummary.name.isEmpty();

        Resources res = mBinding.getRoot().getResources();

        // A null or empty name falls back to the type's name string, so a summary with no name and
        // no type shows the CAR name.
        String vehicleName = vehicleHasName ? aGarageSummary.name : res.getString(vehicleType.getNameRes());

        mBinding.vehicleName.setText(vehicleName);

        handleMainItem(mBinding.getRoot(), subView);
    }

    @Override
    public void handleMainItem(View mainView, View subView) {
        PressFeedbackBinder.attachPressHandlers(this, mainView, subView);
    }
}
