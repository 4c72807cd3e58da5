/*
 * Binds item_manage_widget, a ConstraintLayout item with a clickView ConstraintLayout, two
 * AutoFormatTextView lines and an AppCompatImageView with id widgetIcon. It uses the same ids
 * clickView, line1 and line2 as ItemDashboardBaseWidgetBinding but types line1 and line2 as
 * AutoFormatTextView. inflate builds the tree and passes its root to bind, which checks the four
 * ids in order and throws for the first one absent.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemManageWidgetBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout clickView;
    public final AutoFormatTextView line1;
    public final AutoFormatTextView line2;
    public final AppCompatImageView widgetIcon;

    private ItemManageWidgetBinding(
            ConstraintLayout rootView,
            ConstraintLayout clickView,
            AutoFormatTextView line1,
            AutoFormatTextView line2,
            AppCompatImageView widgetIcon
    ) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.line1 = line1;
        this.line2 = line2;
        this.widgetIcon = widgetIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemManageWidgetBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // Inflation never attaches; the view is added by hand only when attachToRoot is true, so
        // root may be null only when it is false.
        View rootView = inflater.inflate(R.layout.item_manage_widget, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemManageWidgetBinding bind(
            View rootView
    ) {
        int id;
        // Each failed lookup records its id and breaks here, so only the first missing view is
        // reported.
        missingId:
        {
            ConstraintLayout clickView = rootView.findViewById(R.id.clickView);
            if (clickView == null) {
                id = R.id.clickView;
                break missingId;
            }

            AutoFormatTextView line1 = rootView.findViewById(R.id.line1);
            if (line1 == null) {
                id = R.id.line1;
                break missingId;
            }

            AutoFormatTextView line2 = rootView.findViewById(R.id.line2);
            if (line2 == null) {
                id = R.id.line2;
                break missingId;
            }

            AppCompatImageView widgetIcon = rootView.findViewById(R.id.widgetIcon);
            if (widgetIcon == null) {
                id = R.id.widgetIcon;
                break missingId;
            }

            // The cast needs the layout's top element to be a ConstraintLayout.
            return new ItemManageWidgetBinding((ConstraintLayout) rootView, clickView, line1, line2,
                    widgetIcon);
        }
        // Converts the recorded id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
