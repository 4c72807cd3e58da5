/*
 * Binds the widget-management screen layout: a progress bar, a toolbar, a RecyclerView and a
 * SwipeRefreshLayoutCompat under a ConstraintLayout root. inflate builds fragment_manage_widgets
 * and passes the root to bind. bind looks up the four children in order and stops at the first one
 * not found, naming its id in a NullPointerException.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.SwipeRefreshLayoutCompat;

public final class ManageWidgetsBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final ProgressBar progressLoader;

    public final Toolbar toolbar;

    public final RecyclerView widgets;

    /**
     * Typed as the app's SwipeRefreshLayoutCompat, so the layout must declare that class for this
     * id or bind fails with a ClassCastException.
     */
    public final SwipeRefreshLayoutCompat widgetsContainer;

    private ManageWidgetsBinding(ConstraintLayout root, ProgressBar progressLoader,
            Toolbar toolbar, RecyclerView widgets, SwipeRefreshLayoutCompat widgetsContainer) {
        this.root = root;
        this.progressLoader = progressLoader;
        this.toolbar = toolbar;
        this.widgets = widgets;
        this.widgetsContainer = widgetsContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ManageWidgetsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params; when attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_manage_widgets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ManageWidgetsBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.progress_loader;
            ProgressBar progressLoader = rootView.findViewById(id);
            if (progressLoader == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.widgets;
            RecyclerView widgets = rootView.findViewById(id);
            if (widgets == null) {
                break missingId;
            }

            // This id is camelCase, unlike the underscored ids above, and must match the layout
            // exactly.
            id = R.id.widgetsContainer;
            SwipeRefreshLayoutCompat widgetsContainer = rootView.findViewById(id);
            if (widgetsContainer == null) {
                break missingId;
            }

            return new ManageWidgetsBinding((ConstraintLayout) rootView, progressLoader, toolbar,
                    widgets, widgetsContainer);
        }
        // getResourceName turns the failed id into a name of the form package:id/name, for example
        // package:id/toolbar when toolbar is the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
