/*
 * Gives typed access to the children of the exposure dashboard card, including a nested binding
 * over its included sort_view. inflate creates the card layout detached and can add it to a parent
 * before passing it to bind. bind searches the root for each required id in turn, stops at the
 * first one that is absent and reports it by resource name. When every id is present, bind builds
 * the instance through the private constructor. getRoot returns the card itself, cast to CardView.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class DashboardExposureWidgetBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout clickView;

    @NonNull
    public final AutoFormatTextView line1;

    @NonNull
    public final AutoFormatTextView line2;

    @NonNull
    public final ImageView picto;

    @NonNull
    public final TripRemoveButtonBinding sortView;

    @NonNull
    public final TextView value;

    @NonNull
    public final RelativeLayout widgetContent;

    @NonNull
    public final FrameLayout widgetTablet;

    private DashboardExposureWidgetBinding(@NonNull CardView rootView,
                                           @NonNull ConstraintLayout clickView,
                                           @NonNull AutoFormatTextView line1,
                                           @NonNull AutoFormatTextView line2,
                                           @NonNull ImageView picto,
                                           @NonNull TripRemoveButtonBinding sortView, @NonNull TextView value,
                                           @NonNull RelativeLayout widgetContent,
                                           @NonNull FrameLayout widgetTablet) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.line1 = line1;
        this.line2 = line2;
        this.picto = picto;
        this.sortView = sortView;
        this.value = value;
        this.widgetContent = widgetContent;
        this.widgetTablet = widgetTablet;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardExposureWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false so the returned view is the card root,
        // not parent. Adding it by hand keeps that root in hand for bind. A true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_dashboard_exposure_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardExposureWidgetBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id just before it runs, so after a break it holds exactly the id
        // that findViewById could not resolve.
        int id;
        missingId:
        {
            id = R.id.clickView;
            // A child whose real type differs from the declared local type throws
            // ClassCastException at this assignment rather than returning null. The same holds for
            // every typed lookup below.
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

            id = R.id.picto;
            ImageView picto = rootView.findViewById(id);
            if (picto == null) {
                break missingId;
            }

            id = R.id.sort_view;
            View sortView = rootView.findViewById(id);
            if (sortView == null) {
                break missingId;
            }
            // Only the wrapper from TripRemoveButtonBinding.bind is kept; the raw sort_view is
            // not stored. This call runs before value is searched.
            TripRemoveButtonBinding binding_sortView = TripRemoveButtonBinding.bind(sortView);

            id = R.id.value;
            TextView value = rootView.findViewById(id);
            if (value == null) {
                break missingId;
            }

            id = R.id.widget_content;
            RelativeLayout widgetContent = rootView.findViewById(id);
            if (widgetContent == null) {
                break missingId;
            }

            id = R.id.widget_tablet;
            FrameLayout widgetTablet = rootView.findViewById(id);
            if (widgetTablet == null) {
                break missingId;
            }

            // The cast to CardView runs last. A wrong root type therefore surfaces as
            // ClassCastException only when all eight child ids were found.
            return new DashboardExposureWidgetBinding((CardView) rootView, clickView, line1, line2,
                    picto, binding_sortView, value, widgetContent, widgetTablet);
        }
        // Example: with clickView, line1 and line2 present but picto absent, id is R.id.picto.
        // getResourceName turns it into a name of the form package:id/picto, and the message
        // becomes "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
