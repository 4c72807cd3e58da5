/*
 * Shows a list of pollutant readings in a RecyclerView, with one row inflated from
 * item_pollutant_details for each PollutantItem. onBindViewHolder chooses the display method of
 * the PollutantDetailItem holder from the item's type and passes it the item's value. setItems
 * replaces the whole list and redraws every row. The PollutantType enum also maps types to short
 * display names, and several AQI variants share the name of their base pollutant.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.items.dashboard.PollutantDetailItem;

import java.util.ArrayList;
import java.util.List;

public class PollutantDetailsAdapter extends RecyclerView.Adapter<PollutantDetailItem> {

    protected LayoutInflater inflater;
    protected List<PollutantItem> items;

    public enum PollutantType {
        CO2,
        CO,
        CO_AQI,
        NOx,
        PM,
        PN,
        PN10_AQI,
        PN25_AQI,
        O3_AQI,
        NO2_AQI,
        OTHER,
        SO2,
        SO2_AQI;

        /**
         * CO and CO_AQI both give "CO", and SO2 and SO2_AQI both give "SO2". OTHER has no case, so
         * it falls through to the empty string. A null type throws NullPointerException at the
         * switch.
         */
        public static String getPollutantName(PollutantType type) {
            String s = "";
            switch (type) {
                case CO2:
                    return "CO2";
                case PM:
                    return "PM";
                case CO:
                case CO_AQI:
                    return "CO";
                case NOx:
                    return "NOx";
                case PN:
                    return "PN";
                case PN10_AQI:
                    return "PM10";
                case PN25_AQI:
                    return "PM2.5";
                case O3_AQI:
                    return "O3";
                case NO2_AQI:
                    return "NO2";
                case SO2:
                case SO2_AQI:
                    return "SO2";
            }

            return s;
        }

    }

    /**
     * The constructor does not set unit and label, so they stay null unless assigned afterwards.
     * Only the OTHER branch of onBindViewHolder reads them.
     */
    public static class PollutantItem {
        public PollutantType type;
        public long value;
        public String unit;
        public String label;

        public PollutantItem(PollutantType type, long value) {
            this.type = type;
            this.value = value;
        }
    }

    public PollutantDetailsAdapter(Context context) {
        super();

        inflater = LayoutInflater.from(context);
        items = new ArrayList<>(0);
    }

    @Override
    public void onBindViewHolder(PollutantDetailItem holder, int position) {
        PollutantItem p = items.get(position);

        switch (p.type) {
            case CO2:
                holder.displayCO2(p.value);
                break;
            case PM: {
                holder.displayPM(p.value);
            }
            break;
            case CO_AQI: {
                holder.displayCO_AQI(p.value);
            }
            break;
            case NOx: {
                holder.displayNOx(p.value);
            }
            break;
            case CO: {
                holder.displayCO(p.value);
            }
            break;
            case PN: {
                holder.displayPN(p.value);
            }
            break;

            case PN10_AQI: {
                holder.displayPN10(p.value);
            }
            break;
            case PN25_AQI: {
                holder.displayPN25(p.value);
            }
            break;
            case NO2_AQI: {
                holder.displayNO2(p.value);
            }
            break;
            case O3_AQI: {
                holder.displayO3(p.value);
            }
            break;
            case OTHER: {
                // OTHER items have no dedicated display method, so the generic display call takes
                // the label and unit from the item itself and passes empty strings for the other
                // two text slots.
                holder.display("", p.label, "", p.value, p.unit);
            }
            break;
        }
    }

    @Override
    public PollutantDetailItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_pollutant_details, parent, false);
        return new PollutantDetailItem(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list is replaced by an empty one so that getItemCount never dereferences null. A
     * non-null list is stored as is, not copied. notifyDataSetChanged then rebinds all rows,
     * because no finer change information is given.
     */
    public void setItems(List<PollutantItem> newItems) {
        if (newItems == null) {
            items = new ArrayList<>(0);
        }
        else {
            items = newItems;
        }

        notifyDataSetChanged();
    }
}
