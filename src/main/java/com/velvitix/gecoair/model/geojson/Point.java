package com.velvitix.gecoair.model.geojson;

/**
 * A GeoJSON position, longitude first (LngLatAltAdapter reads and writes it as [lon, lat]).
 */
public class Point {
    private double lon;
    private double lat;

    public Point(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }
}
