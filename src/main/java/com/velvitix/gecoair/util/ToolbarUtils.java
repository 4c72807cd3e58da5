/*
 * Sets a view's layout height by changing its current layout params and assigning them back, which
 * requests a new layout.
 */
package com.velvitix.gecoair.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Resizes the collapsing toolbar parts.
 */
public class ToolbarUtils {

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
