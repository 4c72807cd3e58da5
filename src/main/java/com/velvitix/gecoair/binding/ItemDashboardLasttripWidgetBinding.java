/*
 * Gives typed access to the views of item_dashboard_lasttrip_widget: a ConstraintLayout root with
 * two nested ConstraintLayout fields, two AutoFormatTextView lines, two TextViews, two ImageViews,
 * a LottieAnimationView, and a TripRemoveButtonBinding under the sort_view id. bind does the work:
 * it finds the ten children by id in a fixed order, wraps sort_view with
 * TripRemoveButtonBinding.bind, and returns a new instance, or throws with the name of the first
 * absent id. inflate, placed after bind here, only builds the tree and calls bind.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

/**
 * This class is a binding of the view R.layout.item_dashboard_lasttrip_widget
 */
public final class ItemDashboardLasttripWidgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clickView;
    @NonNull
    public final AutoFormatTextView line1;
    @NonNull
    public final AutoFormatTextView line2;
    @NonNull
    public final LottieAnimationView ongoingView;
    /**
     * The field named sortView holds a TripRemoveButtonBinding, so the remove button inside it is
     * reached as sortView.btRemove.
     */
    @NonNull
    public final TripRemoveButtonBinding sortView;
    @NonNull
    public final TextView tripDetails;
    @NonNull
    public final TextView tripStartTime;
    @NonNull
    public final ImageView typeView;
    @NonNull
    public final ConstraintLayout widgetContent;
    @NonNull
    public final ImageView widgetTablet;

    private ItemDashboardLasttripWidgetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clickView, @NonNull AutoFormatTextView line1,
            @NonNull AutoFormatTextView line2, @NonNull LottieAnimationView ongoingView,
            @NonNull TripRemoveButtonBinding sortView, @NonNull TextView tripDetails,
            @NonNull TextView tripStartTime, @NonNull ImageView typeView,
            @NonNull ConstraintLayout widgetContent, @NonNull ImageView widgetTablet) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.line1 = line1;
        this.line2 = line2;
        this.ongoingView = ongoingView;
        this.sortView = sortView;
        this.tripDetails = tripDetails;
        this.tripStartTime = tripStartTime;
        this.typeView = typeView;
        this.widgetContent = widgetContent;
        this.widgetTablet = widgetTablet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDashboardLasttripWidgetBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is overwritten before each lookup, so after a break it names the failed lookup. With
        // several absent views, only the first in this order is reported: if both line2 and
        // type_view are absent, the message names line2.
        missingId: {
            id = R.id.clickView;
            ConstraintLayout clickView = rootView.findViewById(id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.line1;
            AutoFormatTextView line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            AutoFormatTextView line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.ongoing_view;
            LottieAnimationView ongoingView = rootView.findViewById(id);
            if (ongoingView == null) {
                break missingId;
            }

            id = R.id.sort_view;
            View sortView = rootView.findViewById(id);
            if (sortView == null) {
                break missingId;
            }
            // TripRemoveButtonBinding.bind casts sort_view to ConstraintLayout and requires a
            // bt_remove child inside it. If that child is absent, it throws its own
            // NullPointerException naming bt_remove before the remaining lookups here run.
            TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

            id = R.id.trip_details;
            TextView tripDetails = rootView.findViewById(id);
            if (tripDetails == null) {
                break missingId;
            }

            id = R.id.trip_start_time;
            TextView tripStartTime = rootView.findViewById(id);
            if (tripStartTime == null) {
                break missingId;
            }

            id = R.id.type_view;
            ImageView typeView = rootView.findViewById(id);
            if (typeView == null) {
                break missingId;
            }

            id = R.id.widget_content;
            ConstraintLayout widgetContent = rootView.findViewById(id);
            if (widgetContent == null) {
                break missingId;
            }

            id = R.id.widget_tablet;
            ImageView widgetTablet = rootView.findViewById(id);
            if (widgetTablet == null) {
                break missingId;
            }

            // The root cast requires the bound view to be a ConstraintLayout.
            return new ItemDashboardLasttripWidgetBinding((ConstraintLayout) rootView, clickView,
                    line1, line2, ongoingView, binding_sortView, tripDetails, tripStartTime,
                    typeView, widgetContent, widgetTablet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemDashboardLasttripWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params. With attachToParent true,
        // parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.item_dashboard_lasttrip_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
