/*
 * Shows a fixed list of widgets as preview cards with a check state and forwards each toggle to
 * one listener as (checked, widget). The check state is read from checkedWidgets, which the caller
 * supplies; the adapter does not update it on toggle, so rows reflect a change only after
 * setCheckedWidgets. The list given to the constructor is stored by reference and defines
 * positions and count.
 */
package com.velvitix.gecoair.view.fragment.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.binding.ItemWidgetPreviewBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.view.fragment.boarding.ItemWidgetPreview;
import com.velvitix.gecoair.view.widgets.ManageWidgetCheckbox;

import java.util.List;

public class WidgetPickerAdapter extends RecyclerView.Adapter<WidgetPickerAdapter.PickerViewHolder> {

    LayoutInflater inflater;
    List<WIDGET> widgets;
    List<WIDGET> checkedWidgets;
    OnWidgetCheckedListener listener;


    public WidgetPickerAdapter(Context context, List<WIDGET> displayedWidgets) {
        inflater = LayoutInflater.from(context);
        this.widgets = displayedWidgets;
    }

    private void notifyListener(WIDGET widget, boolean isChecked) {
        if (listener != null) {
            listener.onChecked(isChecked, widget);
        }
    }

    /**
     * Returns -1 when the widget is not displayed, as List.indexOf does.
     */
    public int positionOf(WIDGET widget) {
        return widgets.indexOf(widget);
    }

    @Override
    public void onBindViewHolder(@NonNull PickerViewHolder holder, int position) {
        WIDGET widget = widgets.get(position);

        // With no checked list every widget shows unchecked; the lambda captures the widget bound
        // here, so the toggle reports that widget.
        holder.bind(widget, checkedWidgets != null && checkedWidgets.contains(widget), isChecked -> notifyListener(widget, isChecked));
    }

    @NonNull
    @Override
    public PickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickerViewHolder(ItemWidgetPreviewBinding.inflate(inflater, parent, false));
    }

    public void setListener(OnWidgetCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * With notify false, rows already on screen keep their old check state until they are bound
     * again.
     */
    public void setCheckedWidgets(List<WIDGET> checkedWidgets, boolean notify) {
        this.checkedWidgets = checkedWidgets;
        if (notify)
            notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    static class PickerViewHolder extends RecyclerView.ViewHolder {

        public PickerViewHolder(ItemWidgetPreviewBinding views) {
            super(views.getRoot());
            // The root view receives its own binding here; bind later casts itemView to
            // ItemWidgetPreview, so the layout's root must be that type.
            views.getRoot().setBinding(views);
        }

        protected void bind(WIDGET widget, boolean checked, ManageWidgetCheckbox.ToggleListener listener) {
            ((ItemWidgetPreview) itemView).bind(widget, checked, listener);
        }

    }

    public interface OnWidgetCheckedListener {
        void onChecked(boolean isChecked, WIDGET widget);
    }
}
