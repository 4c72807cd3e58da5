package com.velvitix.gecoair.view.widgets;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeMessageBarView extends LinearLayout
{
	public SwipeMessageBarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public static void setupSwipeDismiss(SwipeMessageBarView bar, DismissListener dismissListener)
	{
		SwipeDismissBehavior swipeDismissBehavior = new SwipeDismissBehavior();
		// Only a swipe from start to end dismisses the bar.
		swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
		swipeDismissBehavior.setListener(new SwipeDismissBehavior.OnDismissListener()
		{
			@Override
			public void onDismiss(View view)
			{
				// Both end callbacks hide the bar and restore its translation and alpha, so if it
				// is shown again it appears in place and fully opaque.
				ViewCompat.animate(view).alpha(0f).translationX(1000).setListener(new ViewPropertyAnimatorListener()
				{
					@Override
					public void onAnimationCancel(View view)
					{
						view.setVisibility(GONE);
						view.setTranslationX(0);
						view.setAlpha(1);
					}

					@Override
					public void onAnimationEnd(View view)
					{
						view.setVisibility(GONE);
						view.setTranslationX(0);
						view.setAlpha(1);
					}

					@Override
					public void onAnimationStart(View view)
					{
					}
				}).setDuration(100);

				// A null listener is allowed.
				if (dismissListener != null)
				{
					dismissListener.onDismiss();
				}
			}

			@Override
			public void onDragStateChanged(int state)
			{
			}
		});
		// The behavior is attached only when the layout params are CoordinatorLayout.LayoutParams. Null
		// params, as before the bar has a parent, attach nothing.
		if (bar.getLayoutParams() instanceof CoordinatorLayout.LayoutParams)
		{
			((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).setBehavior(swipeDismissBehavior);
		}
	}

	/**
	 * The bar needs its layout params set before this call to take effect.
	 */
	public void setDismissListener(DismissListener dismissListener)
	{
		setupSwipeDismiss(this, dismissListener);
	}

	/**
	 * Slides the bar out to the end side as a swipe does, then puts it back in place and runs
	 * endAction, which hides it.
	 */
	public void animateOut(Runnable endAction)
	{
		animate().alpha(0f).translationX(1000).setDuration(100).withEndAction(() ->
		{
			setTranslationX(0);
			setAlpha(1);
			endAction.run();
		});
	}

	public interface DismissListener
	{
		void onDismiss();
	}
}
