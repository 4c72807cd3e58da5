package com.velvitix.gecoair.view.widgets;

import a.g.m.u;
import a.g.m.z;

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
		swipeDismissBehavior.M(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
		swipeDismissBehavior.K(new SwipeDismissBehavior.c_2()
		{
			@Override
			public void a(View view)
			{
				// Both end callbacks hide the bar and restore its translation and alpha, so if it
				// is shown again it appears in place and fully opaque.
				u.c(view).a(0f).k(1000).f(new z()
				{
					@Override
					public void a(View view)
					{
						view.setVisibility(GONE);
						view.setTranslationX(0);
						view.setAlpha(1);
					}

					@Override
					public void b(View view)
					{
						view.setVisibility(GONE);
						view.setTranslationX(0);
						view.setAlpha(1);
					}

					@Override
					public void c(View view)
					{
					}
				}).d(100);

				// A null listener is allowed.
				if (dismissListener != null)
				{
					dismissListener.onDismiss();
				}
			}

			@Override
			public void b(int state)
			{
			}
		});
		// The behavior is attached only when the layout params are CoordinatorLayout.f_2. Null
		// params, as before the bar has a parent, attach nothing.
		if (bar.getLayoutParams() instanceof CoordinatorLayout.f_2)
		{
			((CoordinatorLayout.f_2) bar.getLayoutParams()).o(swipeDismissBehavior);
		}
	}

	/**
	 * The bar needs its layout params set before this call to take effect.
	 */
	public void setDismissListener(DismissListener dismissListener)
	{
		setupSwipeDismiss(this, dismissListener);
	}

	public interface DismissListener
	{
		void onDismiss();
	}
}
