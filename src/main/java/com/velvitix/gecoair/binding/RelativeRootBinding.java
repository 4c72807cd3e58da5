package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This class is a binding of a view whose root is a RelativeLayout with no required children
 */
public final class RelativeRootBinding implements ViewBinding {
    /**
     * No child views are required, so any RelativeLayout root is accepted.
     */
    @NonNull
    private final RelativeLayout rootView;

    private RelativeRootBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeRootBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a RelativeLayout.
        return new RelativeRootBinding((RelativeLayout) rootView);
    }
}
