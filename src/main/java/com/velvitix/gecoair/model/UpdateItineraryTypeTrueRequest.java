/*
 * Copies the id and itinerary type of an Itinerary, together with a mail, into a request extending
 * AppInfo.
 */
package com.velvitix.gecoair.model;

public class UpdateItineraryTypeTrueRequest extends AppInfo {
    private String mail;
    private String id;
    private String itineraryType;
    private String itineraryTypeTrue;

    /**
     * itineraryType and itineraryTypeTrue both start from the same it.getItineraryType() value, so
     * they differ only after a setter changes one of them. A null it throws NullPointerException.
     */
    public UpdateItineraryTypeTrueRequest(String mail, Itinerary it) {
        this.mail = mail;
        this.id = it.getId();
        this.itineraryType = it.getItineraryType();
        this.itineraryTypeTrue = it.getItineraryType();
    }

    public String getId() {
        return id;
    }

    public String getItineraryType() {
        return itineraryType;
    }

    public String getItineraryTypeTrue() {
        return itineraryTypeTrue;
    }

    public String getMail() {
        return mail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItineraryType(String it) {
        this.itineraryType = it;
    }

    public void setItineraryTypeTrue(String itTrue) {
        this.itineraryTypeTrue = itTrue;
    }

    public void setMail(String m) {this.mail = m;}
}
