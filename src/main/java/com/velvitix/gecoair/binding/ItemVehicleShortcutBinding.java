/*
 * Binds item_vehicle_shortcut, a ConstraintLayout row with a MaterialTextView, two TextViews, a
 * DistantImageView, an ImageView and a CardView. inflate builds the tree and passes it to bind.
 * bind looks up the six children by id in a fixed order and either constructs the binding or
 * throws with the resource name of the first missing id. All fields are final and set only in the
 * private constructor, which bind calls after every child is found.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.DistantImageView;

/**
 * This class is a binding of the view R.layout.item_vehicle_shortcut
 */
public final class ItemVehicleShortcutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView activeVehicle;
    @NonNull
    public final TextView addPictureLabel;
    /**
     * Both picture and vehicleDefaultPicture must exist in the layout for bind to succeed; the
     * binding itself does not choose between them.
     */
    @NonNull
    public final DistantImageView picture;
    @NonNull
    public final ImageView vehicleDefaultPicture;
    @NonNull
    public final TextView vehicleName;
    @NonNull
    public final CardView vehiclePictureContainer;

    private ItemVehicleShortcutBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView activeVehicle, @NonNull TextView addPictureLabel,
            @NonNull DistantImageView picture, @NonNull ImageView vehicleDefaultPicture,
            @NonNull TextView vehicleName, @NonNull CardView vehiclePictureContainer) {
        this.rootView = rootView;
        this.activeVehicle = activeVehicle;
        this.addPictureLabel = addPictureLabel;
        this.picture = picture;
        this.vehicleDefaultPicture = vehicleDefaultPicture;
        this.vehicleName = vehicleName;
        this.vehiclePictureContainer = vehiclePictureContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVehicleShortcutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so only layout params come from parent. A true attachToParent needs a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.item_vehicle_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVehicleShortcutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Walkthrough: if picture is absent, active_vehicle and add_picture_label are found, id is
        // set to R.id.picture, the null check breaks out, and the message is "Missing required
        // view with ID: " followed by picture's resource name.
        missingId: {
            id = R.id.active_vehicle;
            MaterialTextView activeVehicle = rootView.findViewById(id);
            if (activeVehicle == null) {
                break missingId;
            }

            id = R.id.add_picture_label;
            TextView addPictureLabel = rootView.findViewById(id);
            if (addPictureLabel == null) {
                break missingId;
            }

            id = R.id.picture;
            DistantImageView picture = rootView.findViewById(id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.vehicle_default_picture;
            ImageView vehicleDefaultPicture = rootView.findViewById(id);
            if (vehicleDefaultPicture == null) {
                break missingId;
            }

            id = R.id.vehicle_name;
            TextView vehicleName = rootView.findViewById(id);
            if (vehicleName == null) {
                break missingId;
            }

            id = R.id.vehicle_picture_container;
            CardView vehiclePictureContainer = rootView.findViewById(id);
            if (vehiclePictureContainer == null) {
                break missingId;
            }

            // The cast requires the passed root to be a ConstraintLayout.
            return new ItemVehicleShortcutBinding((ConstraintLayout) rootView, activeVehicle,
                    addPictureLabel, picture, vehicleDefaultPicture, vehicleName,
                    vehiclePictureContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
