/*
 * Gives typed access to the item_vehicle_stats layout: a ConstraintLayout root with seventeen
 * required children. These include text fields for distance and time figures, three
 * AppCompatButtons, a ScrollView, picture views, and three nested bindings. inflate builds the
 * tree and calls bind. bind checks the children one by one in alphabetical id order. For
 * anchor_more, pollution_scale and trips_chart_container, it finds the container view and
 * immediately passes it to that layout's own bind. The first null lookup ends the block and the
 * method throws, naming that id; otherwise all seventeen are passed to the private constructor.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.DistantImageView;

/**
 * This class is a binding of the view R.layout.item_vehicle_stats
 */
public final class ItemVehicleStatsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView addPictureLabel;
    /**
     * anchorMore is the RootOnlyBinding built from the view with id anchor_more, not the view
     * itself.
     */
    @NonNull
    public final RootOnlyBinding anchorMore;
    @NonNull
    public final TextView averageDistance;
    @NonNull
    public final TextView averageTime;
    @NonNull
    public final AppCompatButton btDelete;
    @NonNull
    public final AppCompatButton btFav;
    @NonNull
    public final AppCompatButton btVehicleDetails;
    @NonNull
    public final TextView modeName;
    @NonNull
    public final DistantImageView picture;
    @NonNull
    public final PollutionScaleViewBinding pollutionScale;
    @NonNull
    public final ScrollView scrollview;
    /**
     * Typed as a plain View, so any subclass behaviour needs a cast.
     */
    @NonNull
    public final View tabDotsPlaceholder;
    @NonNull
    public final TextView totalDistance;
    @NonNull
    public final TextView totalTimeValue;
    @NonNull
    public final TripsChartBinding tripsChartContainer;
    @NonNull
    public final ImageView vehicleDefaultPicture;
    /**
     * vehiclePictureContainer is a ConstraintLayout here, unlike the CardView with the same id
     * name in item_vehicle_shortcut, so the same id maps to different types across layouts.
     */
    @NonNull
    public final ConstraintLayout vehiclePictureContainer;

    private ItemVehicleStatsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView addPictureLabel, @NonNull RootOnlyBinding anchorMore,
            @NonNull TextView averageDistance, @NonNull TextView averageTime,
            @NonNull AppCompatButton btDelete, @NonNull AppCompatButton btFav,
            @NonNull AppCompatButton btVehicleDetails, @NonNull TextView modeName,
            @NonNull DistantImageView picture, @NonNull PollutionScaleViewBinding pollutionScale,
            @NonNull ScrollView scrollview, @NonNull View tabDotsPlaceholder,
            @NonNull TextView totalDistance, @NonNull TextView totalTimeValue,
            @NonNull TripsChartBinding tripsChartContainer, @NonNull ImageView vehicleDefaultPicture,
            @NonNull ConstraintLayout vehiclePictureContainer) {
        this.rootView = rootView;
        this.addPictureLabel = addPictureLabel;
        this.anchorMore = anchorMore;
        this.averageDistance = averageDistance;
        this.averageTime = averageTime;
        this.btDelete = btDelete;
        this.btFav = btFav;
        this.btVehicleDetails = btVehicleDetails;
        this.modeName = modeName;
        this.picture = picture;
        this.pollutionScale = pollutionScale;
        this.scrollview = scrollview;
        this.tabDotsPlaceholder = tabDotsPlaceholder;
        this.totalDistance = totalDistance;
        this.totalTimeValue = totalTimeValue;
        this.tripsChartContainer = tripsChartContainer;
        this.vehicleDefaultPicture = vehicleDefaultPicture;
        this.vehiclePictureContainer = vehiclePictureContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVehicleStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params. With attachToParent true,
        // parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.item_vehicle_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVehicleStatsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Example: if total_time_value is absent, the thirteen lookups before it succeed,
        // including the nested binds for anchor_more and pollution_scale. id then becomes
        // R.id.total_time_value, and its resource name ends the exception message.
        missingId: {
            id = R.id.add_picture_label;
            TextView addPictureLabel = rootView.findViewById(id);
            if (addPictureLabel == null) {
                break missingId;
            }

            id = R.id.anchor_more;
            View anchorMore = rootView.findViewById(id);
            if (anchorMore == null) {
                break missingId;
            }
            // The nested bind runs before the later lookups, so anything RootOnlyBinding.bind
            // throws propagates before average_distance is searched.
            RootOnlyBinding binding_anchorMore = RootOnlyBinding.bind(anchorMore);

            id = R.id.average_distance;
            TextView averageDistance = rootView.findViewById(id);
            if (averageDistance == null) {
                break missingId;
            }

            id = R.id.average_time;
            TextView averageTime = rootView.findViewById(id);
            if (averageTime == null) {
                break missingId;
            }

            id = R.id.bt_delete;
            AppCompatButton btDelete = rootView.findViewById(id);
            if (btDelete == null) {
                break missingId;
            }

            id = R.id.bt_fav;
            AppCompatButton btFav = rootView.findViewById(id);
            if (btFav == null) {
                break missingId;
            }

            id = R.id.bt_vehicle_details;
            AppCompatButton btVehicleDetails = rootView.findViewById(id);
            if (btVehicleDetails == null) {
                break missingId;
            }

            id = R.id.mode_name;
            TextView modeName = rootView.findViewById(id);
            if (modeName == null) {
                break missingId;
            }

            id = R.id.picture;
            DistantImageView picture = rootView.findViewById(id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.pollution_scale;
            View pollutionScale = rootView.findViewById(id);
            if (pollutionScale == null) {
                break missingId;
            }
            // Stored as the binding returned for the pollution_scale view. As with anchor_more, an
            // exception from this nested bind stops binding before scrollview is looked up.
            PollutionScaleViewBinding binding_pollutionScale = PollutionScaleViewBinding.bind(pollutionScale);

            id = R.id.scrollview;
            ScrollView scrollview = rootView.findViewById(id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.tab_dots_placeholder;
            View tabDotsPlaceholder = rootView.findViewById(id);
            if (tabDotsPlaceholder == null) {
                break missingId;
            }

            id = R.id.total_distance;
            TextView totalDistance = rootView.findViewById(id);
            if (totalDistance == null) {
                break missingId;
            }

            id = R.id.total_time_value;
            TextView totalTimeValue = rootView.findViewById(id);
            if (totalTimeValue == null) {
                break missingId;
            }

            id = R.id.trips_chart_container;
            View tripsChartContainer = rootView.findViewById(id);
            if (tripsChartContainer == null) {
                break missingId;
            }
            // The trips chart binding is the last nested one; after it, only the two picture views
            // remain to be checked.
            TripsChartBinding binding_tripsChartContainer = TripsChartBinding.bind(tripsChartContainer);

            id = R.id.vehicle_default_picture;
            ImageView vehicleDefaultPicture = rootView.findViewById(id);
            if (vehicleDefaultPicture == null) {
                break missingId;
            }

            id = R.id.vehicle_picture_container;
            ConstraintLayout vehiclePictureContainer = rootView.findViewById(id);
            if (vehiclePictureContainer == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Several neighbours
            // share the TextView type, so swapping totalDistance and totalTimeValue, for instance,
            // would still compile but bind the wrong views.
            return new ItemVehicleStatsBinding((ConstraintLayout) rootView, addPictureLabel,
                    binding_anchorMore, averageDistance, averageTime, btDelete, btFav,
                    btVehicleDetails, modeName, picture, binding_pollutionScale, scrollview,
                    tabDotsPlaceholder, totalDistance, totalTimeValue, binding_tripsChartContainer,
                    vehicleDefaultPicture, vehiclePictureContainer);
        }
        // getResourceName turns the failed id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
