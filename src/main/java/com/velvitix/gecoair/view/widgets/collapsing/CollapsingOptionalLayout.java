/*
 * Hides and shows registered child views as a followed toolbar height crosses a configurable
 * threshold. Heights arrive through onHeightChanged and are turned into a ratio between the
 * minimum and maximum toolbar heights, which must be set beforehand. onRatio2 calls onCollapsed or
 * onExpanded only when that ratio crosses the threshold. Views registered with addOptionalView go
 * into one of two lists, one made GONE and the other INVISIBLE on collapse, and an optional
 * indicator image is switched between two drawables. Subclasses hook into onRatio2, onCollapsed,
 * onExpanded and initAttributes.
 */
package com.velvitix.gecoair.view.widgets.collapsing;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.StyleableIds;
import com.velvitix.gecoair.view.behaviors.CollapsingWithToolbarBehavior;
import com.velvitix.gecoair.view.behaviors.ToolbarHeightListener;

import java.util.ArrayList;

@CoordinatorLayout.DefaultBehavior(CollapsingWithToolbarBehavior.class)
public class CollapsingOptionalLayout extends LinearLayout implements ToolbarHeightListener {

    private static final String TAG = CollapsingOptionalLayout.class.getSimpleName();

    /**
     * A fraction in 0..1; the layout counts as collapsed while the ratio is strictly below it.
     */
    private float collapseThreshold;
    /**
     * Holds the last state acted on, so callbacks fire only on a change. It starts as expanded, so
     * a first ratio above the threshold fires nothing, and the views keep their own visibility.
     */
    private boolean collapsed = false;
    private ArrayList<View> invisibleOnCollapseViews;
    private ArrayList<View> goneOnCollapseViews;
    private ImageView collapseIndicator;
    /**
     * Stays at -1 until the first height arrives, and addOptionalView uses this to tell whether
     * there is a state to apply.
     */
    private float lastRatio = -1f;

    private int minToolbarHeight;
    private int maxToolbarHeight;

    public CollapsingOptionalLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingOptionalLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the superclass constructor, so an override executes before its
        // subclass's field initializers. Any field set there must have no initializer, or the
        // initializer overwrites it.
        initAttributes(context, attrs, defStyleAttr);
    }

    private boolean isBelowThreshold(float ratio) {
        return ratio < collapseThreshold;
    }

    private void setOptionalViewsVisibility(int visibility) {
        if (goneOnCollapseViews != null && goneOnCollapseViews.size() > 0) {
            for (View v : goneOnCollapseViews) {
                v.setVisibility(visibility);
            }
        }

        if (invisibleOnCollapseViews != null && invisibleOnCollapseViews.size() > 0) {
            for (View v : invisibleOnCollapseViews) {
                // Views in this list keep their layout space when collapsed, because GONE is
                // turned into INVISIBLE while VISIBLE passes through unchanged.
                if(visibility == View.GONE){
                    v.setVisibility(View.INVISIBLE);
                } else {
                    v.setVisibility(visibility);
                }
            }
        }
    }

    @Override
    public void onHeightChanged(int height) {
        // For example, a min of 56, a max of 256 and a height of 156 give 100/200 = 0.5. Heights
        // above the max are capped at 1, and heights below the min give a negative ratio.
        lastRatio = Math.min(1, ((float) (height - minToolbarHeight)) / (maxToolbarHeight - minToolbarHeight));
        onRatio2(lastRatio);
    }

    public void addOptionalView(View v, boolean invisibleOnCollapse) {
        // Once a state exists, the view is first dropped from both lists so it can move between
        // them, for example from gone to invisible.
        if (lastRatio != -1) {
            removeOptionalView(v);
        }

        if (invisibleOnCollapse) {
            if (invisibleOnCollapseViews == null) {
                invisibleOnCollapseViews = new ArrayList<>(1);
            }
            // The contains checks stop a view from being listed twice in the same list.
            if (!invisibleOnCollapseViews.contains(v)) {
                invisibleOnCollapseViews.add(v);
            }
        } else {
            if (goneOnCollapseViews == null) {
                goneOnCollapseViews = new ArrayList<>(1);
            }
            if (!goneOnCollapseViews.contains(v)) {
                goneOnCollapseViews.add(v);
            }
        }

        if (lastRatio != -1) {
            // Reapplies the current state to every optional view, so a view added after the
            // toolbar has moved matches the others at once.
            if (isBelowThreshold(lastRatio)) {
                setOptionalViewsVisibility(View.GONE);
            } else {
                setOptionalViewsVisibility(View.VISIBLE);
            }
        }
    }

    protected void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.attrIdsGroup40);

        try {
            // Read as a whole percentage, clamped to 0..100 and divided by 100, so the default 50
            // gives 0.5 and 130 becomes 1.0.
            int threshold = a.getInteger(0, 50);
            threshold =  Math.max(0, Math.min(100, threshold));
            collapseThreshold = threshold / 100.f;
        } finally {
            a.recycle();
        }
    }

    public boolean isCollapsed() {
        // Before any height arrives, lastRatio is -1, which is below every threshold in 0..1, so
        // this reports true.
        return isBelowThreshold(lastRatio);
    }

    /**
     * @param ratio progress between initial view and fully collapsed view
     */
    protected void onRatio2(float ratio) {
        Log.d(TAG, "onRatio() called with: ratio = ["+ratio+"]");
        // Only a crossing triggers a callback; ratios that move within one side of the threshold
        // change nothing here.
        boolean collapsedAfter = isBelowThreshold(ratio);
        if (collapsedAfter && !collapsed) {
            onCollapsed();
        } else if (!collapsedAfter && collapsed) {
            onExpanded();
        }
    }

    protected void onCollapsed() {
        collapsed = true;
        setOptionalViewsVisibility(View.GONE);
        if (collapseIndicator != null) {
            collapseIndicator.setImageResource(getIndicatorCollapsed());
        }
    }

    /**
     * Subclasses can override this and getIndicatorExpanded to supply other indicator drawables.
     */
    protected int getIndicatorCollapsed() {
        return R.drawable.white_arrow_up;
    }

    protected int getIndicatorExpanded() {
        return R.drawable.white_arrow_down;
    }

    public float getLastRatio() {
        return lastRatio;
    }

    protected void onExpanded() {
        collapsed = false;
        setOptionalViewsVisibility(View.VISIBLE);
        if (collapseIndicator != null) {
            collapseIndicator.setImageResource(getIndicatorExpanded());
        }
    }

    public void removeOptionalView(View v) {
        if (invisibleOnCollapseViews != null) {
            invisibleOnCollapseViews.remove(v);
        }
        if (goneOnCollapseViews != null) {
            goneOnCollapseViews.remove(v);
        }
    }

    public void setCollapseIndicator(ImageView v) {
        collapseIndicator = v;
    }

    /**
     * Both heights must be set before onHeightChanged runs, since the ratio divides by their
     * difference.
     */
    public void setMaxToolbarHeight(int value) {
        maxToolbarHeight = value;
    }

    public void setMinToolbarHeight(int value) {
        minToolbarHeight = value;
    }
}
