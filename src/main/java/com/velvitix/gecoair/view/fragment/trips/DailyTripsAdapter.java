/*
 * Feeds a RecyclerView with a day's Travel list, optionally preceded by one extra row for a trip
 * in progress. That row is shown only while the ongoing flags are both true, and while it is shown
 * each adapter position is shifted by one to reach its travels index. Four TravelListener
 * callbacks and select/deselect callbacks are handed to each travel row holder. While a highlight
 * is active, every travel row takes one of three looks computed from highlightedPosition and
 * relatedPositions. setItems, highlightTravels and the flag setters reset state and ask for a
 * redraw.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.adapter.SimpleBaseAdapter;
import com.velvitix.gecoair.view.modelviews.Travel;

import java.util.ArrayList;
import java.util.List;

public class DailyTripsAdapter extends RecyclerView.Adapter<SimpleBaseAdapter.BaseItemHolder> {
    private LayoutInflater inflater;
    private Resources resources;

    private List<Travel> travels;
    private boolean ongoingVisible = false;
    private boolean ongoingEnabled = true;
    /**
     * Adapter positions, including the ongoing-row offset, of rows the user selected; filled and
     * emptied by the callbacks given to each row holder.
     */
    private List<Integer> selectedPositions;

    private TravelListener onTravelClickListener;
    private TravelListener onTravelEditListener;
    private TravelListener onTravelDeleteListener;
    private TravelListener onTravelDetailsListener;
    private View.OnClickListener onOngoingTripClickListener;

    /**
     * Index in travels, not an adapter position, of the travel shown in merge mode; -1 means no
     * highlight is active and rows are bound plainly.
     */
    private int highlightedPosition;
    private List<Integer> relatedPositions;

    public DailyTripsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();

        this.travels = new ArrayList<>(0);
        this.selectedPositions = new ArrayList<>(0);
        this.highlightedPosition = -1;
        this.relatedPositions = new ArrayList<>(0);
    }

    // The ongoing trip item is shown first only when it is both visible and enabled
    private boolean hasOngoingItem() {
        return this.ongoingVisible && this.ongoingEnabled;
    }

    /**
     * Converts an adapter position to a travels index; e.g. with the ongoing row shown, position 3
     * reads travels.get(2).
     */
    private Travel getTravelAt(int position) {
        if(hasOngoingItem()) {
            return travels.get(position - 1);
        } else {
            return travels.get(position);
        }
    }

    private void selectPosition(int position) {
        this.selectedPositions.add(position);
    }

    private void deselectPosition(int position) {
        // The cast to Integer makes remove drop the matching value rather than the element at that
        // index.
        this.selectedPositions.remove((Integer) position);
    }

    private void onOngoingItemClicked(View view, Object traveling) {
        if(this.onOngoingTripClickListener != null) {
            this.onOngoingTripClickListener.onClick(view);
        }
    }

    public boolean isOngoingEnabled() {
        return ongoingEnabled;
    }

    public boolean isOngoingVisible() {
        return ongoingVisible;
    }

    @Override
    public int getItemCount() {
        if(hasOngoingItem()) {
            return 1 + this.travels.size();
        } else {
            return this.travels.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the ongoing row at the top and type 1 every travel row; onCreateViewHolder
        // picks the layout from this value.
        if(position == 0 && hasOngoingItem()) {
            return 2;
        } else {
            return 1;
        }
    }

    public List<Travel> getItems() {
        return this.travels;
    }

    @Override
    public SimpleBaseAdapter.BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1) {
            View view = this.inflater.inflate(R.layout.item_daily_trip, parent, false);
            return new DailyTripItemHolder(view);
        } else {
            View view = this.inflater.inflate(R.layout.item_daily_trip_in_progress, parent, false);
            return new DailyTripOngoingItemHolder(view);
        }
    }

    public boolean clearHighlights() {
        return highlightTravels(null, null, null);
    }

    /**
     * Finds the travels by indexOf in the current list, with null for travel1 clearing the
     * highlight and redrawing. Otherwise travel1 and at least one other travel must be found. For
     * example, list [A, B, C] and call (B, null, C) give highlightedPosition 1 and
     * relatedPositions [2], clear the selection, redraw and return true. If none of the others is
     * found, false is returned with the highlight fields reset and no redraw requested.
     */
    public boolean highlightTravels(Travel travel1, Travel travel2, Travel travel3) {
        this.highlightedPosition = -1;
        this.relatedPositions.clear();

        if(travel1 == null) {
            notifyDataSetChanged();
            return true;
        }

        int position1 = this.travels.indexOf(travel1);
        int position2 = travel2 == null ? -1 : this.travels.indexOf(travel2);
        int position3 = travel3 == null ? -1 : this.travels.indexOf(travel3);

        boolean hasConsistentHighlights =
                position1 >= 0 && (position2 >= 0 || position3 >= 0);
        if(hasConsistentHighlights) {
            this.highlightedPosition = position1;

            if(position2 >= 0) this.relatedPositions.add(position2);
            if(position3 >= 0) this.relatedPositions.add(position3);

            this.selectedPositions.clear();

            notifyDataSetChanged();
        }

        return hasConsistentHighlights;
    }

    public void setOnTravelDeleteListener(TravelListener listener) {
        this.onTravelDeleteListener = listener;
    }

    public void setOnTravelClickListener(TravelListener listener) {
        this.onTravelClickListener = listener;
    }

    public void setOnOngoingTripClickListener(View.OnClickListener listener) {
        this.onOngoingTripClickListener = listener;
    }

    public void setOnTravelEditListener(TravelListener listener) {
        this.onTravelEditListener = listener;
    }

    public void setOnTravelDetailsListener(TravelListener listener) {
        onTravelDetailsListener = listener;
    }

    public void setOngoingEnabled(boolean value) {
        // Redraws only when the ongoing row appears or disappears; e.g. with ongoingVisible false,
        // toggling enabled changes nothing on screen and asks for no redraw.
        boolean isOnogingItemShown = hasOngoingItem();
        this.ongoingEnabled = value;

        if(hasOngoingItem() != isOnogingItemShown) {
            notifyDataSetChanged();
        }
    }

    public void setItems(List<Travel> travels) {
        // Selection and highlight refer to positions in the old list, so they are reset before the
        // new list is stored; the list is kept as given, and getItems returns that same object.
        this.selectedPositions = new ArrayList<>(0);
        this.highlightedPosition = -1;
        this.relatedPositions.clear();

        if (travels == null) {
            this.travels = new ArrayList<>(0);
        } else {
            this.travels = travels;
        }

        notifyDataSetChanged();
    }

    public void setOngoingVisible(boolean value) {
        boolean isOnogingItemShown = hasOngoingItem();
        this.ongoingVisible = value;

        if(hasOngoingItem() != isOnogingItemShown) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(SimpleBaseAdapter.BaseItemHolder holder, int position) {
        if(holder instanceof DailyTripItemHolder) {
            DailyTripItemHolder travelHolder = (DailyTripItemHolder) holder;
            travelHolder.bindTravel(
                    getTravelAt(position),
                    this.resources,
                    this.onTravelDetailsListener,
                    this.onTravelClickListener,
                    this.onTravelEditListener,
                    this.onTravelDeleteListener,
                    () -> selectPosition(position),
                    () -> deselectPosition(position),
                    selectedPositions.contains(position));

            if(this.highlightedPosition >= 0) {
                // The highlight fields hold travels indices, so the adapter position is shifted
                // back first; e.g. position 1 with the ongoing row shown is index 0.
                int index = hasOngoingItem() ? position - 1 : position;
                if(index == this.highlightedPosition) {
                    travelHolder.enterMergeMode();
                } else if(this.relatedPositions.contains(index)) {
                    travelHolder.highlight();
                } else {
                    travelHolder.dim();
                }
            }
        } else if(holder instanceof DailyTripOngoingItemHolder) {
            DailyTripOngoingItemHolder onGoingHolder = (DailyTripOngoingItemHolder) holder;
            View view = onGoingHolder.itemView;
            // The ongoing row is bound with no trip object; a click on it calls
            // onOngoingTripClickListener, if set, with this row's view.
            onGoingHolder.bindOngoing(null, (ongoingTrip) -> onOngoingItemClicked(view, ongoingTrip));
        }
    }

    /**
     * Callback that receives the Travel of the row where an action happened.
     */
    public interface TravelListener {
        void onTravelSelected(Travel travel);
    }
}
