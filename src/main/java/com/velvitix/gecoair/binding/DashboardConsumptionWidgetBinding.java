/*
 * Holds typed references to the views of the consumption dashboard card, so callers reach them
 * without repeated lookups. inflate builds the card layout and hands its root to bind. bind looks
 * up each required child by id in a fixed order and either returns a filled instance or throws at
 * the first absent one. The constructor is private and every reference is final, so within this
 * class an instance comes only from bind. sortView is held as a nested binding over the included
 * sort_view, not as a plain view.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class DashboardConsumptionWidgetBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout clickView;

    @NonNull
    public final TextView eurosToSave;

    @NonNull
    public final AutoFormatTextView line1;

    @NonNull
    public final AutoFormatTextView line2;

    @NonNull
    public final TripRemoveButtonBinding sortView;

    @NonNull
    public final LinearLayout widgetContent;

    @NonNull
    public final FrameLayout widgetTablet;

    private DashboardConsumptionWidgetBinding(@NonNull CardView rootView,
                                              @NonNull ConstraintLayout clickView, @NonNull TextView eurosToSave,
                                              @NonNull AutoFormatTextView line1, @NonNull AutoFormatTextView line2,
                                              @NonNull TripRemoveButtonBinding sortView,
                                              @NonNull LinearLayout widgetContent,
                                              @NonNull FrameLayout widgetTablet) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.eurosToSave = eurosToSave;
        this.line1 = line1;
        this.line2 = line2;
        this.sortView = sortView;
        this.widgetContent = widgetContent;
        this.widgetTablet = widgetTablet;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardConsumptionWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, and bind needs that root. parent still supplies layout params. When
        // attachToParent is true, parent must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.item_dashboard_consumption_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardConsumptionWidgetBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so when a break leaves the block, id still names the view
        // that was not found.
        int id;
        missingId:
        {
            id = R.id.clickView;
            ConstraintLayout clickView = rootView.findViewById(id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.euros_to_save;
            TextView eurosToSave = rootView.findViewById(id);
            if (eurosToSave == null) {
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

            id = R.id.sort_view;
            View sortView = rootView.findViewById(id);
            if (sortView == null) {
                break missingId;
            }
            // The included view is wrapped by TripRemoveButtonBinding.bind, and only the wrapper
            // is kept.
            TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

            id = R.id.widget_content;
            LinearLayout widgetContent = rootView.findViewById(id);
            if (widgetContent == null) {
                break missingId;
            }

            id = R.id.widget_tablet;
            FrameLayout widgetTablet = rootView.findViewById(id);
            if (widgetTablet == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A root that is not a CardView
            // throws ClassCastException here, not the missing-view error.
            return new DashboardConsumptionWidgetBinding((CardView) rootView, clickView, eurosToSave, line1, line2,
                    binding_sortView, widgetContent, widgetTablet);
        }
        // Example: if clickView and euros_to_save are found but line1 is not, id still holds
        // R.id.line1. The message then ends with its full resource name, of the form
        // package:id/line1, and line2 and the later views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
