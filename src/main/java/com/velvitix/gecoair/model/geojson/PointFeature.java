/*
 * One GeoJSON Feature pairing a PointGeom geometry with named float properties; type starts as
 * "Feature", the property map starts empty and geometry stays null until setGeometry is called.
 */
package com.velvitix.gecoair.model.geojson;

import java.util.HashMap;

public class PointFeature {
    private String type;
    private PointGeom geometry;
    private HashMap<String,Float> properties;

    public PointFeature(){
        super();
        type = "Feature";
        properties = new HashMap<String,Float>();
    }

    /**
     * This is a map put, so reusing a name replaces its earlier value and a null value is stored
     * as given.
     */
    public void addProperty(String propertyName,Float value){
        this.properties.put(propertyName,value);
    }

    public PointGeom getGeometry() {
        return geometry;
    }

    public HashMap<String,Float> getProperties() {
        return properties;
    }

    public String getType() {
        return type;
    }

    public void setGeometry(PointGeom geometry) {
        this.geometry = geometry;
    }

    public void setProperties(HashMap<String,Float> properties) {
        this.properties = properties;
    }

    public void setType(String type) {
        this.type = type;
    }
}
