/*
 * Holds an immutable pair of coordinates; both values are set once in the constructor and are only
 * read afterwards.
 */
package com.velvitix.gecoair.model;

/**
 * A latitude and longitude in degrees.
 */
public class Position {
    private final double latitude;
    private final double longitude;

    public Position(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
