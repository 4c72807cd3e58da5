/*
 * GeoJSON FeatureCollection of point features: type starts as "FeatureCollection" and addFeature
 * appends to an initially empty list, so features keep the order in which they were added.
 */
package com.velvitix.gecoair.model.geojson;

import java.util.ArrayList;

public class PointGeoJson {
    private String type;
    private ArrayList<PointFeature> features;

    public PointGeoJson(){
        type = "FeatureCollection";
        features = new ArrayList<PointFeature>();
    }

    public void addFeature(PointFeature piece){
        this.features.add(piece);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<PointFeature> getFeatures() {
        return features;
    }

    public String getType() {
        return type;
    }

    public void setFeatures(ArrayList<PointFeature> features) {
        this.features = features;
    }

    public void setType(String type) {
        this.type = type;
    }


}
