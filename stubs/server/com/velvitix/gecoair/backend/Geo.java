package com.velvitix.gecoair.backend;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;

/**
 * Distances on the earth and nearest-place lookup.
 */
final class Geo {

    private static final double EARTH_RADIUS_M = 6371000;

    /** A named place of a data file (places.json, shared with the Places stand-in, names its coordinates lat and lng). */
    static class Place {
        String name;
        @SerializedName(value = "latitude", alternate = "lat")
        double latitude;
        @SerializedName(value = "longitude", alternate = "lng")
        double longitude;
    }

    static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(Math.min(1, a)));
    }

    /** The place closest to latitude/longitude, or null for no places. */
    static <P extends Place> P nearest(Collection<P> places, double latitude, double longitude) {
        P best = null;
        double bestDistance = Double.MAX_VALUE;
        for (P place : places) {
            double d = distanceMeters(latitude, longitude, place.latitude, place.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }
}
