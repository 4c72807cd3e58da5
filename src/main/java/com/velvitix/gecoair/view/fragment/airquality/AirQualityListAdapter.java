/*
 * Feeds air quality rows to a RecyclerView. The items list sets the row count, and an optional
 * groups list supplies each row's extra items by matching position. setItems and setGroups each
 * replace their own list and redraw everything. Binding hands the view holder the row's item, its
 * group or null, whether it is the first row, the vehicle type and the three click callbacks.
 */
package com.velvitix.gecoair.view.fragment.airquality;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.AirQualityItem;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.util.ArrayList;
import java.util.List;

public class AirQualityListAdapter extends RecyclerView.Adapter<AirQualityViewHolder> {
    protected final List<AirQualityItem> items = new ArrayList<>();
    protected final List<List<AirQualityItem>> groups = new ArrayList<>();
    VehicleType vehicleType;
    protected LayoutInflater inflater;
    OnInfoClickListener onDetailsClick;
    OnHelpClickListener onHelpClick;
    OnDetailsClickListener onInfoClick;

    public AirQualityListAdapter(
            Context context
            , VehicleType vehicleType
            , OnInfoClickListener onDetailsClick
            , OnHelpClickListener onHelpClick
            , OnDetailsClickListener onInfoClick
    ) {
        inflater = LayoutInflater.from(context);
        this.vehicleType = vehicleType;
        this.onDetailsClick = onDetailsClick;
        this.onHelpClick = onHelpClick;
        this.onInfoClick = onInfoClick;
    }

    /**
     * The three listeners must be non-null, because each method reference below is evaluated here
     * and throws on a null receiver.
     */
    @Override
    public void onBindViewHolder(@NonNull AirQualityViewHolder holder, int position) {
        // The groups list may be shorter than the items list. For example, with 3 items and 1
        // group, rows 1 and 2 receive a null group.
        List<AirQualityItem> group = groups.size() <= position ? null : groups.get(position);
        holder.bind(
                items.get(position),
                group,
                position == 0,
                vehicleType,
                onDetailsClick::onClick,
                onHelpClick::onClick,
                onInfoClick::onClick
        );
    }

    @NonNull
    @Override
    public AirQualityViewHolder onCreateViewHolder(@NonNull ViewGroup parent
            , int viewType) {
        return AirQualityViewHolder.create(inflater, parent);
    }

    public void setGroups(List<List<AirQualityItem>> groups) {
        this.groups.clear();
        // Passing null just empties the list.
        if (groups != null)
            this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * The row count comes from items alone, so extra groups never add rows.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<AirQualityItem> list) {
        this.items.clear();
        if (list != null)
            this.items.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnInfoClickListener {
        void onClick();
    }

    public interface OnHelpClickListener {
        void onClick();
    }

    public interface OnDetailsClickListener {
        void onClick();
    }
}
