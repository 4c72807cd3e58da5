package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvitix.gecoair.R;
import androidx.viewbinding.ViewBinding;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

/**
 * A view binding class for the layout R.layout.item_dashboard_bicycle_widget.
 */
public final class DashboardBicycleWidgetBinding implements ViewBinding {
    /**
     * Root of R.layout.item_dashboard_bicycle_widget, which bind() casts to CardView. The layout's
     * outer element must be a CardView or subclass.
     */
    private final CardView rootView;

    /**
     * A view in R.layout.item_dashboard_bicycle_widget. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.clickView, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.clickView).
     */
    public final ConstraintLayout clickView;

    /**
     * A view in R.layout.item_dashboard_bicycle_widget. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.line1, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.line1).
     */
    public final AutoFormatTextView line1;

    /**
     * A view in R.layout.item_dashboard_bicycle_widget. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.line2, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.line2).
     */
    public final AutoFormatTextView line2;

    /**
     * A view in R.layout.item_dashboard_bicycle_widget. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.picto, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.picto).
     */
    public final ImageView picto;

    /**
     * A view in R.layout.item_dashboard_bicycle_widget. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.sortView, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.sort_view).
     */
    public final TripRemoveButtonBinding sortView;

    /**
     * A view in R.layout.item_dashboard_bicycle_widget. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.value, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.value).
     */
    public final TextView value;

    /**
     * A view in R.layout.item_dashboard_bicycle_widget. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.widgetContent, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.widget_content).
     */
    public final RelativeLayout widgetContent;

    /**
     * A view in R.layout.item_dashboard_bicycle_widget. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.widgetTablet, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.widget_tablet).
     */
    public final FrameLayout widgetTablet;

    /**
     * Private so that only bind() creates instances, after every view has been found. The public
     * fields are then never null.
     */
    private DashboardBicycleWidgetBinding(CardView rootView, ConstraintLayout clickView,
            AutoFormatTextView line1, AutoFormatTextView line2, ImageView picto,
            TripRemoveButtonBinding sortView, TextView value, RelativeLayout widgetContent,
            FrameLayout widgetTablet) {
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
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds the widget item. parent must be non-null when attachToParent is true,
     * because addView is called on it.
     */
    public static DashboardBicycleWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the CardView itself rather than parent, which is what
        // bind() casts. Passing parent still gives the card layout parameters suited to that
        // parent.
        View root = inflater.inflate(R.layout.item_dashboard_bicycle_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id. It throws ClassCastException if a
     * view's class does not fit its local type.
     */
    public static DashboardBicycleWidgetBinding bind(View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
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

            id = R.id.picto;
            ImageView picto = rootView.findViewById(id);
            if (picto == null) {
                break missingId;
            }

            // Root of an included layout, kept as View and handed to TripRemoveButtonBinding
            // below.
            id = R.id.sort_view;
            View sortView = rootView.findViewById(id);
            if (sortView == null) {
                break missingId;
            }
            // Nested bind runs before value and the widget_* ids are checked, so a gap inside the
            // included layout is reported first.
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

            // The CardView cast is only checked here, after all lookups have passed.
            return new DashboardBicycleWidgetBinding((CardView) rootView, clickView, line1, line2,
                    picto, binding_sortView, value, widgetContent, widgetTablet);
        }
        // After a break, id is the lookup that returned null. The message uses its package:id/name
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
