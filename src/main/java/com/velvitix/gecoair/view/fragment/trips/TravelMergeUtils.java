package com.velvitix.gecoair.view.fragment.trips;

import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.view.modelviews.Travel;

import java.util.List;

/**
 * Static rules for deciding which adjacent travels in a list may be merged. Callers reach them
 * through TravelMergeCallbacks.
 */
public final class TravelMergeUtils {

    /**
     * Retrieves the two travels surrounding a given travel within a list,
     * only if a merge is valid between those trips.
     *
     * @param callback Callback used to check if two trips can be merged/validated.
     * @param travel   The travel we are interested in.
     * @param travels  The complete list of travels.
     * @return An array of size 2 containing the previous travel at index 0 and the next travel at index 1.
     * If no valid neighbor is found, the corresponding cell in the array is null.
     */
    public static Travel[] findMergeNeighbours(TravelMergeCallbacks callback, Travel travel, List<Travel> travels) {
        Travel[] result = new Travel[2];

        // The position comes from the first element that equals travel. The checks below use only
        // idx, not identity.
        int idx = travels.indexOf(travel);

        // Check previous neighbor
        if (idx > 0) {
            Travel previous = travels.get(idx - 1);
            // Keep it only if they can be merged
            if (previous.getTripObj() != null && callback.isValidMerge(travel.getTripObj(), previous.getTripObj())) {
                result[0] = previous;
            }
        }

        // Check next neighbor
        if (idx < travels.size() - 1) {
            Travel next = travels.get(idx + 1);
            // Keep it only if they can be merged
            if (next.getTripObj() != null && callback.isValidMerge(travel.getTripObj(), next.getTripObj())) {
                result[1] = next;
            }
        }

        return result;
    }

/************************************************************************
 *  							  Merging trips
 * **********************************************************************
 */

    /**
     * Determines whether two trips can be merged/validated based on matching type, itinerary, and vehicle.
     */
    public static boolean canMergeTrips(TravelMergeCallbacks callback, TripObj a, TripObj b) {
        // -- Compute boolean flags --
        boolean sameType = a.getType().equals(b.getType());                                        /* Whether both trips have the same transport mode                 */
        // a, b and a's type must be non-null. Trips merge only with the same type and, for both
        // itinerary and vehicle, both present and equal or both absent.
        Itinerary itinerary = a.getIti();
        boolean noItineraries = itinerary == null && b.getIti() == null;                            /* Whether both trips lack any itinerary information               */
        boolean someItineraries = a.getIti() != null && b.getIti() != null;                            /* Whether both trips have itinerary information                   */
        boolean mutualVehicles = someItineraries && a.getIti().getVehicle() != null && b.getIti().getVehicle() != null;      /* Whether both trips have vehicle information in their itinerary  */
        boolean noVehicles = someItineraries && a.getIti().getVehicle() == null && b.getIti().getVehicle() == null;      /* Whether both trips lack vehicle information in their itinerary  */
        boolean sameVehicles = mutualVehicles && a.getIti().getVehicle().equals(b.getIti().getVehicle());       /* Whether both trips have the same vehicle                        */

        // -- Determine merge validity --
        if (sameType) {                               /* If transport modes are identical...            */
            if (someItineraries) {                    /*     If both trips have itineraries...          */
                if (mutualVehicles) {                 /*          If both itineraries have vehicles...  */
                    return sameVehicles;              /*              Merge only if vehicle is identical*/
                } else {                              /*          Otherwise...                          */
                    return noVehicles;                /*              Merge only if neither has one     */
                }
            } else {                                  /*     Otherwise...                               */
                return noItineraries;                 /*          Merge only if both lack itineraries   */
            }
        } else {                                      /* If transport modes differ...                   */
            return false;                             /*      Cannot merge trips                        */
        }
    }

    /**
     * Refreshes the merge availability of every travel in the list.
     */
    public static void refreshMergeAvailability(TravelMergeCallbacks callback, List<Travel> travels) {
        // The flag is recomputed from scratch for every travel. Call this again after the list
        // changes order or content, or flags go stale.
        for (Travel travel : travels) {

            // Retrieve the neighboring travels available for merging
            Travel[] mergedTravels = callback.getAvailableMergeTravels(travel, travels);
            // The callback must return an array of at least two cells, with previous at 0 and next
            // at 1.
            Travel previousTravel = mergedTravels[0];
            Travel nextTravel = mergedTravels[1];

            // Set mergeAvailable to true if at least one merge is possible
            travel.setMergeAvailable(previousTravel != null || nextTravel != null);
        }
    }
}
