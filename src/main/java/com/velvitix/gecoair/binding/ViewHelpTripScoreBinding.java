/*
 * Binds view_help_trip_score, whose root is a NestedScrollView, to a LinearLayout content field,
 * three icon-and-text pairs for drive, trip and vehicle, and a separate message TextView. inflate
 * builds the tree and calls bind. bind looks up the eight children in order and returns the
 * binding only when all are found; otherwise it throws with the first missing id's resource name.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

/**
 * This class is a binding of the view R.layout.view_help_trip_score
 */
public final class ViewHelpTripScoreBinding implements ViewBinding {
    /**
     * rootView is the scroll container, so getRoot returns the NestedScrollView rather than the
     * inner content layout.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView driveIcon;
    @NonNull
    public final TextView driveMessage;
    @NonNull
    public final TextView message;
    @NonNull
    public final ImageView tripIcon;
    @NonNull
    public final TextView tripMessage;
    @NonNull
    public final ImageView vehicleIcon;
    @NonNull
    public final TextView vehicleMessage;

    private ViewHelpTripScoreBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout content, @NonNull ImageView driveIcon,
            @NonNull TextView driveMessage, @NonNull TextView message,
            @NonNull ImageView tripIcon, @NonNull TextView tripMessage,
            @NonNull ImageView vehicleIcon, @NonNull TextView vehicleMessage) {
        this.rootView = rootView;
        this.content = content;
        this.driveIcon = driveIcon;
        this.driveMessage = driveMessage;
        this.message = message;
        this.tripIcon = tripIcon;
        this.tripMessage = tripMessage;
        this.vehicleIcon = vehicleIcon;
        this.vehicleMessage = vehicleMessage;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHelpTripScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so only layout params come from parent. A true attachToParent requires
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_help_trip_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHelpTripScoreBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Example: if drive_message and vehicle_icon are both absent, content and drive_icon
        // succeed and the lookup stops at drive_message. Only drive_message is reported, and
        // vehicle_icon is never searched.
        missingId: {
            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.drive_icon;
            ImageView driveIcon = rootView.findViewById(id);
            if (driveIcon == null) {
                break missingId;
            }

            id = R.id.drive_message;
            TextView driveMessage = rootView.findViewById(id);
            if (driveMessage == null) {
                break missingId;
            }

            // The same message id is an AutoFormatTextView in DialogV3BaseBinding; here it is
            // requested as a TextView.
            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.trip_icon;
            ImageView tripIcon = rootView.findViewById(id);
            if (tripIcon == null) {
                break missingId;
            }

            id = R.id.trip_message;
            TextView tripMessage = rootView.findViewById(id);
            if (tripMessage == null) {
                break missingId;
            }

            id = R.id.vehicle_icon;
            ImageView vehicleIcon = rootView.findViewById(id);
            if (vehicleIcon == null) {
                break missingId;
            }

            id = R.id.vehicle_message;
            TextView vehicleMessage = rootView.findViewById(id);
            if (vehicleMessage == null) {
                break missingId;
            }

            // The cast requires the bound root to be a NestedScrollView.
            return new ViewHelpTripScoreBinding((NestedScrollView) rootView, content, driveIcon,
                    driveMessage, message, tripIcon, tripMessage, vehicleIcon, vehicleMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
