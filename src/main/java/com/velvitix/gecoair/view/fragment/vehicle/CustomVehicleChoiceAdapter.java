/*
 * Lists CustomVehicleRequestCharac choices in a RecyclerView, one row per item showing its name,
 * and passes a tapped row's item to the listener set with setOnChoiceItemClickListener. setItems
 * replaces the list and redraws every row. Each holder is inflated from item_custom_vehicle_choice
 * and bound to its item and the current listener.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.vehicle.custom.CustomVehicleRequestCharac;

import java.util.ArrayList;
import java.util.List;

public class CustomVehicleChoiceAdapter extends RecyclerView.Adapter<CustomVehicleChoiceAdapter.ViewHolder> {

	private List<CustomVehicleRequestCharac> mItems = new ArrayList<>(0);
	private LayoutInflater mLayoutInflater;
	private OnChoiceItemClickListener mOnChoiceItemClickListener;

	public CustomVehicleChoiceAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		// A null list from setItems counts as empty, so no row is bound from it.
		return mItems == null ? 0 : mItems.size();
	}

	/**
	 * Retourne la liste des items gérés par l'adapter
	 */
	public List<CustomVehicleRequestCharac> getItems() {
		return mItems;
	}

	/**
	 * Change la liste des items de l'adapter
	 */
	public void setItems(List<CustomVehicleRequestCharac> items) {
		// The list is kept by reference, not copied, so later edits by the caller show only after
		// another notify call.
		mItems = items;
		notifyDataSetChanged();
	}

	public void setOnChoiceItemClickListener(OnChoiceItemClickListener listener) {
		mOnChoiceItemClickListener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		holder.bind(mItems.get(position), mOnChoiceItemClickListener);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = mLayoutInflater.inflate(R.layout.item_custom_vehicle_choice, parent, false);
		return new ViewHolder(v);
	}

	public interface OnChoiceItemClickListener {
		void onChoiceItemClick(CustomVehicleRequestCharac item);
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.title)
		TextView title;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		void bind(CustomVehicleRequestCharac item, OnChoiceItemClickListener clickListener) {
			title.setText(item.getName());
			// The listener is captured at bind time, so a listener set later reaches only rows
			// bound afterwards; a null listener makes taps do nothing.
			itemView.setOnClickListener(v -> {
				if (clickListener != null) {
					clickListener.onChoiceItemClick(item);
				}
			});
		}
	}
}
