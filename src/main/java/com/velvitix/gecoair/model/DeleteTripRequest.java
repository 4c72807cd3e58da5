/*
 * Identifies a trip by mail, itinerary id and activity id, along with the inherited AppInfo device
 * fields.
 */
package com.velvitix.gecoair.model;

public class DeleteTripRequest extends AppInfo {
    private String mail;
    private String itineraryId;
    private String activityId;

    /**
     * Leaves all three ids null. Both constructors still run AppInfo's constructor, so the device
     * fields are filled either way.
     */
    public DeleteTripRequest(){}

    public DeleteTripRequest(String mail, String itineraryId, String activityId) {
        this.mail = mail;
        this.itineraryId = itineraryId;
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getItineraryId() {
        return itineraryId;
    }

    public String getMail() {
        return mail;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setItineraryId(String itineraryId) {
        this.itineraryId = itineraryId;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    @Override
    public String toString() {
        // Shows only the three ids, not the inherited AppInfo fields.
        return "DeleteTripRequest{" +
                "mail='" + mail + '\'' +
                ", itineraryId='" + itineraryId + '\'' +
                ", activityId='" + activityId + '\'' +
                '}';
    }
}
