package com.velvitix.gecoair.model.geojson;

import java.util.ArrayList;

/**
 * A GeoJSON feature collection, features in the order received.
 */
public class FeatureCollection {
    private String type = "FeatureCollection";
    private ArrayList<Feature> features = new ArrayList<>();

    public ArrayList<Feature> getFeatures() {
        return features;
    }
}
