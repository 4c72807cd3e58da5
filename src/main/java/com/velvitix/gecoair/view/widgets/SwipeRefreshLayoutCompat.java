/*
 * Blocks the refresh gesture while the view given to setScrollingView can still scroll upward.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout wrapper that can dynamically check scrolling view for swipe.
 */
public class SwipeRefreshLayoutCompat extends SwipeRefreshLayout
{
	private View scrollingView;

	public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean canChildScrollUp()
	{
		// Direction -1 means up. With no view set this is false, so a pull-down can always start a
		// refresh.
		return scrollingView != null && scrollingView.canScrollVertically(-1);
	}

	public void setScrollingView(View scrollingView)
	{
		this.scrollingView = scrollingView;
	}
}
