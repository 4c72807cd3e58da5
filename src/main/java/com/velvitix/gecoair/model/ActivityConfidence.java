/*
 * Plain pair of an itinerary type string and an integer confidence, both set by the constructor
 * and changeable through setters; no range is checked on confidence.
 */
package com.velvitix.gecoair.model;

public class ActivityConfidence {
    private String itineraryType;
    private int confidence;

    public int getConfidence() {
        return confidence;
    }

    public String getItineraryType() {
        return itineraryType;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public void setItineraryType(String itineraryType) {
        this.itineraryType = itineraryType;
    }

    public ActivityConfidence(String itineraryType, int confidence) {
        this.itineraryType = itineraryType;
        this.confidence = confidence;
    }
}
