/*
 * Holds a mail, an itinerary id and two lists of Double values named start and end points. All are
 * set through the constructor and can be changed with setters; the class extends AppInfo.
 */
package com.velvitix.gecoair.model;

import java.util.List;

public class UpdateItineraryPointsRequest extends AppInfo {
    private String mail;
    private String id;
    private List<Double> tripCompletionStartPoint;
    private List<Double> tripCompletionEndPoint;

    /**
     * itineraryId is stored in the field id. The two lists are kept by reference, not copied, so
     * later changes the caller makes to them show through the getters.
     */
    public UpdateItineraryPointsRequest(String mail, String itineraryId, List<Double> startPoint, List<Double> endPoint) {
        this.mail = mail;
        this.id = itineraryId;
        this.tripCompletionStartPoint = startPoint;
        this.tripCompletionEndPoint = endPoint;
    }

    public String getId() {
        return id;
    }

    public String getMail() {
        return mail;
    }

    public List<Double> getTripCompletionEndPoint() {
        return tripCompletionEndPoint;
    }

    public List<Double> getTripCompletionStartPoint() {
        return tripCompletionStartPoint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setTripCompletionEndPoint(List<Double> tripCompletionEndPoint) {
        this.tripCompletionEndPoint = tripCompletionEndPoint;
    }

    public void setTripCompletionStartPoint(List<Double> tripCompletionStartPoint) {
        this.tripCompletionStartPoint = tripCompletionStartPoint;
    }
}
