/*
 * Binds a ConstraintLayout that must contain an ImageButton with id bt_remove. It has no inflate
 * method, so it is built only from an existing view, as ItemDashboardLasttripWidgetBinding does
 * for its sort_view child. bind looks up the button and either returns the binding or throws,
 * naming the missing id.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

/**
 * This class is a binding of a view holding the remove button R.id.bt_remove
 */
public final class TripRemoveButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton btRemove;

    private TripRemoveButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btRemove) {
        this.rootView = rootView;
        this.btRemove = btRemove;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripRemoveButtonBinding bind(@NonNull View rootView) {
        // Reports the id of the remove button when it is missing.
        int id;
        missingId: {
                id = R.id.bt_remove;
                ImageButton btRemove = rootView.findViewById(id);
                if (btRemove == null) {
                    break missingId;
                }
                // The cast requires the view passed in to be a ConstraintLayout; otherwise
                // ClassCastException is thrown instead of the missing-view error.
                return new TripRemoveButtonBinding((ConstraintLayout) rootView, btRemove);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
