/*
 * Sizes the attached view so its bottom edge stays level with the bottom of any AppBarLayout in
 * the same CoordinatorLayout, recomputing the height each time that app bar moves or resizes, and
 * passes the app bar's bottom position to a child that implements ToolbarHeightListener.
 */
package com.velvitix.gecoair.view.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Resizes the view so that its height reaches the bottom of the {@link AppBarLayout} it depends on,
 * and forwards that bottom position to views implementing {@link ToolbarHeightListener}.
 */
public class CollapsingWithToolbarBehavior extends CoordinatorLayout.Behavior<View> {
    public CollapsingWithToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        // Height is the gap from the child's top to the app bar's bottom: an app bar 200 px tall
        // at y = -50 ends at 150, so a child at y = 40 gets a height of 110.
        float dependencyBottom = dependency.getHeight() + dependency.getY();
        float currentY = child.getY();
        int newHeight = (int) (dependencyBottom - currentY);

        newHeight = Math.max(0, newHeight);    //prevent a negative height.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        layoutParams.height = newHeight;

        child.setLayoutParams(layoutParams);

        if (child instanceof ToolbarHeightListener) {
            ((ToolbarHeightListener) child).onHeightChanged((int) dependencyBottom);
        }

        // Returning true tells CoordinatorLayout that the child's layout changed.
        return true;
    }
}
