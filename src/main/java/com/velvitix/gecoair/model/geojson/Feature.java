package com.velvitix.gecoair.model.geojson;

import java.util.HashMap;

/**
 * A GeoJSON feature with its measure properties (read as doubles by AirQualityRealTimeData).
 */
public class Feature {
    private String type = "Feature";
    private Geometry geometry;
    private HashMap<String, Object> properties = new HashMap<>();

    public HashMap<String, Object> getProperties() {
        return properties;
    }
}
