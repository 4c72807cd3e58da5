/*
 * GeoJSON LineString geometry holding its vertices as an ordered list of Point values, filled
 * either by appending with addPoint or by passing in a whole list.
 */
package com.velvitix.gecoair.model.geojson;

import java.util.ArrayList;

public class LineStringGeom extends Geometry {
    private ArrayList<Point> coordinates;

    public LineStringGeom(){
        super("LineString");
        coordinates = new ArrayList<Point>();
    }

    public void addPoint(double lon, double lat){
        coordinates.add(new Point(lon,lat));
    }

    /**
     * Keeps the caller's list itself, so later addPoint calls also change that list.
     */
    public LineStringGeom(ArrayList<Point> coordinates) {
        super("LineString");
        this.coordinates = coordinates;
    }

    public ArrayList<Point> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(ArrayList<Point> coordinates) {
        this.coordinates = coordinates;
    }
}
