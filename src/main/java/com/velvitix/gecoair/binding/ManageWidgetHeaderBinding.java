package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvitix.gecoair.R;
import androidx.viewbinding.ViewBinding;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

/**
 * A view binding class for the layout R.layout.item_manage_widget_header.
 */
public final class ManageWidgetHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A view in R.layout.item_manage_widget_header. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.text, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.text).
     */
    public final AutoFormatTextView text;

    /**
     * Called only from bind(), so text is never null.
     */
    private ManageWidgetHeaderBinding(ConstraintLayout rootView, AutoFormatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ManageWidgetHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_manage_widget_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if R.id.text is absent. It throws ClassCastException if that
     * view is not an AutoFormatTextView.
     */
    public static ManageWidgetHeaderBinding bind(View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.text;
            AutoFormatTextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The ConstraintLayout root cast is checked only after the lookup succeeds.
            return new ManageWidgetHeaderBinding((ConstraintLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
