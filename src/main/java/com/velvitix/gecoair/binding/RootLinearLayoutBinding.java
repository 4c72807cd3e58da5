/*
 * Wraps a view that is already a LinearLayout. There is no inflate method and no child lookup, and
 * bind only checks for null and casts.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RootLinearLayoutBinding implements ViewBinding { private final LinearLayout rootView; private RootLinearLayoutBinding(LinearLayout rootView) { this.rootView = rootView; }
@Override public LinearLayout getRoot() { return rootView; }public static RootLinearLayoutBinding bind(View rootView) {
        // The message here is just the parameter name. A non-null root that is not a LinearLayout
        // throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RootLinearLayoutBinding((LinearLayout) rootView);
    }
}
