/*
 * Groups a list of widgets into an activated and a deactivated section, each under a header row,
 * and lets the user move widgets between sections by toggling them. setData copies both lists and
 * calls rebuildItems, which rebuilds the flat item list and lets DiffUtil animate the change from
 * the previous one. A toggle from a row updates the copied active list, rebuilds, and only then
 * reports to the listener. Until setData runs, items is empty and both widget lists are null.
 */
package com.velvitix.gecoair.view.fragment.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemManageWidgetBinding;
import com.velvitix.gecoair.binding.ManageWidgetHeaderBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.view.items.ManageWidgetsHeaderItem;
import com.velvitix.gecoair.view.items.ManageWidgetsItem;

import java.util.ArrayList;
import java.util.List;

public class ManageWidgetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flat display list of HeaderRow and WidgetRow objects; the view type and span size of each
     * position come from the class of its entry.
     */
    List<Object> items = new ArrayList<>();
    List<WIDGET> widgets;
    List<WIDGET> activeWidgets;

    LayoutInflater inflater;
    WidgetToggleListener listener;

    public ManageWidgetsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Order inside each section follows widgets, not activeWidgets, and an active widget missing
     * from widgets is never shown. Example: widgets [A, B, C] with active [C, A] gives header, A,
     * C, header, B.
     */
    void rebuildItems() {
        // The copy is needed because items is cleared and refilled in place; DiffUtil compares
        // this snapshot with the new contents.
        List<Object> oldItems = new ArrayList<>(items);
        items.clear();

        List<WIDGET> activated = new ArrayList<>();
        List<WIDGET> deactivated = new ArrayList<>();
        for (WIDGET widget : widgets) {
            if (activeWidgets.contains(widget)) {
                activated.add(widget);
            } else {
                deactivated.add(widget);
            }
        }
        // An empty section gets no header, so with every widget active the list is one header
        // followed by rows.
        if (activated.size() > 0) {
            items.add(new HeaderRow(R.string.widgets_manage_activated));
        }
        for (WIDGET widget : activated) {
            items.add(new WidgetRow(widget, true));
        }
        if (deactivated.size() > 0) {
            items.add(new HeaderRow(R.string.widgets_manage_deactivated));
        }
        for (WIDGET widget : deactivated) {
            items.add(new WidgetRow(widget, false));
        }

        // Sends insert, remove, move and change notifications to this adapter instead of redrawing
        // the whole list.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffCallback(oldItems, items));
        diff.dispatchUpdatesTo(this);
    }

    /**
     * The position must be valid in items, since getItemViewType indexes it directly.
     */
    public int getSpanSize(int position) {
        // header spans full size (3), whereas widget rows are 1 column wide
        return getItemViewType(position) == 0 ? 3 : 1;
    }

    /**
     * Changes only the adapter's own copy of the active list, never the list passed to setData.
     */
    void onWidgetToggled(WIDGET widget, boolean checked) {
        if (checked) {
            activeWidgets.add(widget);
        } else {
            activeWidgets.remove(widget);
        }

        // Rebuilding first means the row is already in its new section when the listener runs.
        rebuildItems();

        if (listener != null) {
            listener.onToggle(widget, checked);
        }
    }

    public void setListener(WidgetToggleListener listener) {
        this.listener = listener;
    }

    public void setData(List<WIDGET> widgets, List<WIDGET> activeWidgets) {
        this.widgets = new ArrayList<>(widgets);
        this.activeWidgets = new ArrayList<>(activeWidgets);
        rebuildItems();
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only HeaderRow gives type 0; every WidgetRow gives 1, which onCreateViewHolder and
        // getSpanSize both depend on.
        Object item = items.get(position);
        if (item instanceof HeaderRow)
            return 0;
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);

        // The casts hold because the holder was created for the same view type as the item at this
        // position; rows get this::onWidgetToggled so each toggle comes back through the adapter.
        if (holder instanceof ManageWidgetsHeaderItem) {
            HeaderRow header = (HeaderRow) item;
            ((ManageWidgetsHeaderItem) holder).onBind(header.titleRes);
        } else if (holder instanceof ManageWidgetsItem) {
            WidgetRow widgetRow = (WidgetRow) item;
            ((ManageWidgetsItem) holder).onBind(widgetRow.widget, widgetRow.checked, this::onWidgetToggled);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ManageWidgetsHeaderItem(ManageWidgetHeaderBinding.inflate(inflater, parent, false));
        }
        return new ManageWidgetsItem(ItemManageWidgetBinding.inflate(inflater, parent, false));
    }

    static class HeaderRow {
        public HeaderRow(int titleRes) {
            this.titleRes = titleRes;
        }

        int titleRes;
    }

    /**
     * checked records the section the widget was placed in and is the only field compared for
     * content changes.
     */
    static class WidgetRow {
        public WidgetRow(WIDGET widget, boolean checked) {
            this.widget = widget;
            this.checked = checked;
        }

        WIDGET widget;
        boolean checked;
    }

    interface WidgetToggleListener {
        void onToggle(WIDGET widget, boolean checked);
    }

    /**
     * Any header counts as the same item as any other header, changed only if its title differs;
     * widget rows match by widget and change only by checked, so a toggled widget is dispatched as
     * a move plus a change.
     */
    static class DiffCallback extends DiffUtil.Callback {

        private List<Object> oldItems;
        private List<Object> newItems;

        public DiffCallback(List<Object> oldItems, List<Object> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);

            if (oldItem instanceof HeaderRow && newItem instanceof HeaderRow)
                return ((HeaderRow) oldItem).titleRes == ((HeaderRow) newItem).titleRes;
            if (oldItem instanceof WidgetRow && newItem instanceof WidgetRow)
                return ((WidgetRow) oldItem).checked == ((WidgetRow) newItem).checked;
            return false;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);

            if (oldItem instanceof HeaderRow && newItem instanceof HeaderRow)
                return true;
            if (oldItem instanceof WidgetRow && newItem instanceof WidgetRow)
                return ((WidgetRow) oldItem).widget.equals(((WidgetRow) newItem).widget);
            return false;
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }
    }

}
