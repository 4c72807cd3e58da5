package com.velvitix.gecoair.view.fragment.trips;

import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.view.modelviews.Travel;

import java.util.List;

/**
 * Lets the screen own the merge rules. TravelMergeUtils asks getAvailableMergeTravels once per
 * travel, and findMergeNeighbours asks isValidMerge once per candidate neighbour.
 */
public interface TravelMergeCallbacks {


    /**
     * Retrieves the two travels surrounding a given travel within a list,
     * only if a merge is valid between those trips.
     *
     * @param travel   The travel we are interested in.
     * @param travels  The complete list of travels.
     * @return An array of size 2 containing the previous travel at index 0 and the next travel at index 1.
     * If no valid neighbor is found, the corresponding cell in the array is null.
     */
    Travel[] getAvailableMergeTravels(Travel travel, List<Travel> travels);

    /**
     * Determines whether two trips can be merged/validated based on matching type, itinerary, and vehicle.
     */
    boolean isValidMerge(TripObj a, TripObj b);

    /**
     * Refreshes the merge availability of all travels.
     *
     * @param travels The current list of travels to refresh.
     */
    void updateMergeStatus(List<Travel> travels);
}
