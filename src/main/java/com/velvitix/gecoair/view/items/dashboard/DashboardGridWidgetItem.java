/*
 * A drag-list view holder for the grid widget layout. It binds no data, starts dragging from the
 * sort_view handle rather than by long press, and is built through create.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.GridWidgetBinding;
import com.woxthebox.draglistview.DragItemAdapter;

public class DashboardGridWidgetItem extends DragItemAdapter.ViewHolder {

    public DashboardGridWidgetItem(GridWidgetBinding b) {
        super(b.getRoot(), R.id.sort_view, false);
    }

    public static DashboardGridWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        GridWidgetBinding b = GridWidgetBinding.inflate(inflater, parent, false);
        return new DashboardGridWidgetItem(b);
    }

}
