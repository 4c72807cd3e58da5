/*
 * Carries a mobility summary: totals for trips, distance, time and CO2, and the best and worst
 * itineraries overall and among recurrent ones. It also holds a per-mode breakdown of
 * MobilityElement entries, each keeping its mode as a raw string.
 */
package com.velvitix.gecoair.model.userdata;

import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.util.List;

public class MobilityData {
    public Itinerary bestItinerary;
    public Itinerary bestRecurrentItinerary;
    public List<MobilityElement> mobilities;
    public int totalCo2Kg;
    public double totalDistanceKm;
    public double totalTimeS;
    public int totalTrips;
    public Itinerary worstItinerary;
    public Itinerary worstRecurrentItinerary;

    public static class MobilityElement {
        public boolean active;
        public int co2Kg;
        public int count;
        public double distanceKm;
        public double durationS;
        public String pictureId;
        public String type;
        public String vehicleId;
        public String vehicleName;

        /**
         * Unlike TripObj.getTravelMode, this has no CAR fallback. Callers must handle whatever
         * getEnumBy returns for an unknown string, including null.
         */
        public VehicleType getVehicleType() {
            return VehicleType.getEnumBy(type);
        }
    }
}
