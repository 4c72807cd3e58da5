/*
 * A vertical container of expandable sections that asks an attached ScrollView to bring a section
 * into view when that section expands. It registers itself as the listener on each expandable
 * child added through the one-argument addView. setScrollView must be called before any scrolling
 * happens.
 */
package com.velvitix.gecoair.view.widgets.confidentiality;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

public class ConfidentialityExpandableGroupView extends LinearLayout implements ConfidentialityExpandableView.ExpandListener {

    private ScrollView scrollView;

    public ConfidentialityExpandableGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * getHitRect gives the child's bounds in this group's coordinates, which matches the group
     * being passed as the child to requestChildRectangleOnScreen.
     */
    private void scrollToChild(View child, ViewGroup group) {
        Rect rect = new Rect();
        child.getHitRect(rect);
        scrollView.requestChildRectangleOnScreen(group, rect, false);
    }

    @Override
    public void addView(View child) {

        // Only this one-argument overload registers the listener; other addView overloads pass
        // straight to LinearLayout.
        if (child instanceof ConfidentialityExpandableView) {
            ((ConfidentialityExpandableView)child).groupListener = this;
        }

        super.addView(child);
    }

    @Override
    public void onExpandChanged(View view, boolean expanded) {
        if (expanded && scrollView != null) {
            ConfidentialityExpandableGroupView vg = this;
            // Deferred with post, so the bounds are read on a later pass of the message queue
            // rather than in the middle of the visibility change.
            post(() -> scrollToChild(view, vg));
        }
    }

    void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
