/*
 * Keeps its own list of GecoFuelEcoCoach items and binds one per position to a holder made by
 * ConsumptionVehicleCoachViewHolder.create. setItems replaces the whole list and redraws every
 * page.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.model.vehicle.GecoFuelEcoCoach;

import java.util.ArrayList;
import java.util.List;

/**
 * One eco-coach page per vehicle, for the pager of ConsumptionFuelCoachFragment.
 */
public class ConsumptionFuelCoachAdapter extends RecyclerView.Adapter<ConsumptionVehicleCoachViewHolder> {

    /**
     * Owned copy of the items; changing the caller's list after setItems does not change the
     * pages.
     */
    protected final List<GecoFuelEcoCoach> mItems = new ArrayList<>();
    protected LayoutInflater mLayoutInflater;

    public ConsumptionFuelCoachAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null list just empties the adapter; notifyDataSetChanged rebinds every page, since no
     * finer change is computed.
     */
    public void setItems(List<GecoFuelEcoCoach> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public ConsumptionVehicleCoachViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ConsumptionVehicleCoachViewHolder.create(mLayoutInflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ConsumptionVehicleCoachViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }
}
