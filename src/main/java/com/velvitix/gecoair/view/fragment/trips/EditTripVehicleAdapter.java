/*
 * Shows a list of trip vehicles in a RecyclerView, marks at most one of them as selected and
 * reports taps through OnVehicleClickListener. setItems replaces the data and the selection in one
 * step and redraws every row. setSelectedPosition and selectVehicle move the selection and redraw
 * only the rows that changed. Each row's look is set in ItemHolder.bind from its item, the shared
 * Context and whether its position equals selectedPosition.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.modelviews.TripVehicleItem;

import java.util.ArrayList;
import java.util.List;

public class EditTripVehicleAdapter extends RecyclerView.Adapter<EditTripVehicleAdapter.ItemHolder>{
    private List<TripVehicleItem> items;
    private Context context;
    private OnVehicleClickListener listener;
    private LayoutInflater inflater;
    /**
     * -1 means no vehicle is selected; onBindViewHolder never matches a negative position, so any
     * negative value works the same way.
     */
    private int selectedPosition = -1;

    public EditTripVehicleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Starting with an empty list lets getItemCount and binding work before setItems is first
        // called.
        items = new ArrayList<>(0);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_edit_trip_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // The listener is passed in at bind time, so rows bound before setOnVehicleClickListener
        // keep the old listener until they are bound again.
        holder.bind(items.get(position), context, position == selectedPosition, listener);
    }

    /**
     * Met à jour la liste des véhicules affichés et la position sélectionnée
     */
    public void setItems(@Nullable List<TripVehicleItem> list, int selectedVehicle) {
        if (list == null) {
            items = new ArrayList<>(0);
        } else {
            // The caller's list is kept as given, not copied.
            items = list;
        }
        // selectedVehicle is taken as a list index and is not checked against the list size.
        selectedPosition = selectedVehicle;
        notifyDataSetChanged();
    }

    public void setOnVehicleClickListener(OnVehicleClickListener listener) {
        this.listener = listener;
    }

    public void selectVehicle(TripVehicleItem vehicle) {
        // indexOf compares with equals; a vehicle that is not in the list gives -1, which clears
        // the selection.
        int index = items.indexOf(vehicle);
        setSelectedPosition(index);
    }

    public void setSelectedPosition(int position) {
        // Only real rows are redrawn. Example: moving from 2 to 5 redraws rows 2 and 5, moving
        // from -1 to 3 redraws only row 3, and moving from 4 to -1 redraws only row 4.
        int oldPosition = selectedPosition;
        selectedPosition = position;
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition);
        }
        if (selectedPosition >= 0){
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnVehicleClickListener {
        void onVehicleClick(TripVehicleItem vehicle);
    }

    /**
     * Notre Holder pour chaque vehicule dans la liste
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vehicle_name)
        TextView mNameTv;
        @BindView(R.id.vehicle_picto)
        ImageView mPictoIv;
        @BindView(R.id.vehicle_new_picto)
        View mPictoNew;
        @BindView(R.id.vehicle_carpool)
        TextView mCountCarpool;
        @BindView(R.id.action_clickView)
        View mClickView;
        View rootView;


        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        void bind(final TripVehicleItem vehicle, Context context, boolean isSelected, OnVehicleClickListener listener) {
            // Sets the root's selected state so that state-dependent backgrounds can show the
            // selection.
            rootView.setSelected(isSelected);        /* État sélectionné */

            mCountCarpool.setText(String.valueOf(vehicle.getCarpoolPassengers()));
            mPictoNew.setVisibility(vehicle.isNew() ? View.VISIBLE : View.GONE);
            // The carpool count appears only when the vehicle asks for it and the row is selected;
            // in every other case it is removed from the layout.
            mCountCarpool.setVisibility(vehicle.displayCarpoolNumber() && isSelected ? View.VISIBLE : View.GONE);
            mNameTv.setText(vehicle.getLabel(context));
            mPictoIv.setImageResource(vehicle.getIconRes());

            // The click listener is replaced on every bind because holders are reused for other
            // positions. It captures this vehicle, so a tap reports the item last bound to the
            // row, and with a null listener taps do nothing.
            mClickView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onVehicleClick(vehicle);
                }
            });
        }
    }
}
