/*
 * Binds item_dashboard_base_widget, a ConstraintLayout item holding a clickView ConstraintLayout,
 * two MaterialTextView lines and a FrameLayout with id sort_view. inflate builds the tree and
 * passes its root to bind, which looks up the four ids in order and throws a NullPointerException
 * naming the first one absent, so a returned binding always has all four fields non-null.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDashboardBaseWidgetBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout clickView;
    public final MaterialTextView line1;
    public final MaterialTextView line2;
    public final FrameLayout sortView;

    private ItemDashboardBaseWidgetBinding(
            ConstraintLayout rootView,
            ConstraintLayout clickView,
            MaterialTextView line1,
            MaterialTextView line2,
            FrameLayout sortView
    ) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.line1 = line1;
        this.line2 = line2;
        this.sortView = sortView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemDashboardBaseWidgetBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // The view is never attached by the inflater itself; it is added below only when
        // attachToRoot is true, which then requires a non-null root.
        View rootView = inflater.inflate(R.layout.item_dashboard_base_widget, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemDashboardBaseWidgetBinding bind(
            View rootView
    ) {
        int id;
        // A missing id sets id and breaks out of this block, skipping the constructor and falling
        // to the throw below.
        missingId:
        {
            ConstraintLayout clickView = rootView.findViewById(R.id.clickView);
            if (clickView == null) {
                id = R.id.clickView;
                break missingId;
            }

            MaterialTextView line1 = rootView.findViewById(R.id.line1);
            if (line1 == null) {
                id = R.id.line1;
                break missingId;
            }

            MaterialTextView line2 = rootView.findViewById(R.id.line2);
            if (line2 == null) {
                id = R.id.line2;
                break missingId;
            }

            FrameLayout sortView = rootView.findViewById(R.id.sort_view);
            if (sortView == null) {
                id = R.id.sort_view;
                break missingId;
            }

            // The root is cast to ConstraintLayout, so the layout's top element must be one.
            return new ItemDashboardBaseWidgetBinding((ConstraintLayout) rootView, clickView, line1,
                    line2, sortView);
        }
        // getResourceName turns the id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
