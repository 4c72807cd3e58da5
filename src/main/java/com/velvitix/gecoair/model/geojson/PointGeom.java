/*
 * GeoJSON Point geometry holding one Point; the no-argument constructor leaves coordinates null,
 * and setPoint replaces them with a new Point built from lon and lat.
 */
package com.velvitix.gecoair.model.geojson;

public class PointGeom extends Geometry {
    private Point coordinates;

    public PointGeom(){
        super("Point");
    }

    public PointGeom(Point coordinates) {
        super("Point");
        this.coordinates = coordinates;
    }

    public Point getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Point coordinates) {
        this.coordinates = coordinates;
    }

    public void setPoint(double lon, double lat){
        this.coordinates = new Point(lon,lat);
    }
}
