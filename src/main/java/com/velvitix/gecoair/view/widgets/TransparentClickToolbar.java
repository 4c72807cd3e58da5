/*
 * Toolbar whose own area lets touches through instead of consuming them.
 */
package com.velvitix.gecoair.view.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

public class TransparentClickToolbar extends Toolbar
{
	public TransparentClickToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves the event unhandled, so touches on empty toolbar space reach
		// views behind it, while its child views still get their own touches.
		return false;
	}
}
