/*
 * Tutorial overlay layout whose only work beyond inflation is to place the binding's viewAddFirst
 * view by setting its margins, with the bottom margin forced to zero.
 */
package com.velvitix.gecoair.view.fragment.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvitix.gecoair.binding.DashboardFirstWidgetTutorialBinding;

public class DashboardFirstWidgetTutorialView extends ConstraintLayout {
    public DashboardFirstWidgetTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setViewMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params carry no margins are left as they are; otherwise requestLayout
        // makes the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Values go straight to setMargins as pixels; the bottom margin is always reset to 0.
     */
    public void setTutorialMargins(DashboardFirstWidgetTutorialBinding binding, int left, int top, int right) {
        View tutoView = binding.viewAddFirst;
        setViewMargins(tutoView, left, top, right, 0);
    }
}
