package com.velvitix.gecoair.model.geojson;

/**
 * Base of the GeoJSON geometries; GeometryAdapter picks the subclass from type.
 */
public abstract class Geometry {
    private String type;

    public Geometry(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
