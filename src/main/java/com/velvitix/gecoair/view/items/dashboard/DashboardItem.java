/*
 * Base view holder for draggable dashboard cards: subclasses supply the click and sort views and
 * may supply delete and tablet views. bind switches a card between sorting mode, where the sort
 * handle and delete button are active and clicks are off, and normal mode, where click and
 * long-click listeners are installed.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.View;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.HtmlResourceHelper;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;
import com.woxthebox.draglistview.DragItemAdapter;

public abstract class DashboardItem extends DragItemAdapter.ViewHolder {

    public interface OnItemClick {
        void onItemClick();
    }

    public DashboardItem(View itemView) {
        // Initialise the drag handler to the sortView specified in the class extending
        super(itemView, R.id.sort_view, false);
    }

    abstract View getClickView();

    /**
     * Returns null by default, and bind then skips the delete button; subclasses override this,
     * and getTablet, to opt in.
     */
    View getDeleteView() {
        return null;
    }

    abstract View getSortView();

    protected void onClick() {

    }

    View getTablet() {
        return null;
    }

    /**
     * In sorting mode the delete button is shown only if both the view and a delete listener
     * exist. In normal mode a click first runs the external listener and then the onClick hook,
     * and the click view is re-enabled only when a listener is given.
     */
    public void bind(OnItemClick listener, OnItemClick longClickListener, OnItemClick deleteClickListener, boolean isSorting) {
        if (isSorting) {
            getClickView().setOnClickListener(null);
            getClickView().setEnabled(false);
            getClickView().setClickable(false);
            getClickView().setOnLongClickListener(null);
            getSortView().setVisibility(View.VISIBLE);
            if (getDeleteView() != null && deleteClickListener != null) {
                getDeleteView().setOnClickListener(view -> deleteClickListener.onItemClick());
                getDeleteView().setVisibility(View.VISIBLE);
            }
            if (getTablet() != null) {
                getTablet().setVisibility(View.GONE);
            }
        } else {
            if (listener != null) {
                getClickView().setOnClickListener(view -> {
                    listener.onItemClick();
                    onClick();
                });
                getClickView().setEnabled(true);
                getClickView().setClickable(true);
            }
            if (longClickListener != null) {
                getClickView().setOnLongClickListener(view -> {
                    longClickListener.onItemClick();
                    // Returning true consumes the long press so no regular click follows it.
                    return true;
                });
            }
            if (getDeleteView() != null) {
                getDeleteView().setOnClickListener(null);
                getDeleteView().setVisibility(View.GONE);
            }
            if (getTablet() != null) {
                getTablet().setVisibility(View.VISIBLE);
            }
            getSortView().setVisibility(View.GONE);
        }
    }

    protected void fillTitle(int resId, AutoFormatTextView view1, AutoFormatTextView view2) {
        // Splits the HTML title resource across the two text views; skipped when the view has no
        // context.
        if (itemView.getContext() != null) {
            HtmlResourceHelper.setHtmlSplitFromResource(itemView.getContext(), resId, view1, view2);
        }
    }

}
