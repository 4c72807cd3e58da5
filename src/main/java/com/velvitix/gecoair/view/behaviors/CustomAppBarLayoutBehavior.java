/*
 * An AppBarLayout behavior whose scrolling can be switched off: while setScrollEnabled(false) is
 * in force, nested scrolls from content never start and touch events on the bar itself are not
 * handled.
 */
package com.velvitix.gecoair.view.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {

  private boolean scrollEnabled = true;

  public CustomAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
      View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
    // Short-circuits, so the superclass is not consulted at all while scrolling is disabled.
    return scrollEnabled && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild,
        target, nestedScrollAxes, type);
  }

  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
    if (scrollEnabled){
      return super.onTouchEvent(parent, child, ev);
    }
    return false;
  }

  /**
   * Takes effect from the next nested scroll or touch event.
   */
  public void setScrollEnabled(boolean canScroll) {
    scrollEnabled = canScroll;
  }
}
