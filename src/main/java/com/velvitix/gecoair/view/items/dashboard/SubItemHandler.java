/*
 * Contract for holders that link their main item view with a sub view, which may be null.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.annotation.SuppressLint;
import android.view.View;

public interface SubItemHandler {

    @SuppressLint("ClickableViewAccessibility")
    void handleMainItem(View aMainItem, View subView);
}
