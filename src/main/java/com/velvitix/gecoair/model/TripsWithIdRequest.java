/*
 * Carries a mail string and an array of trip ids. setId and setRequestTripIdList both replace the
 * same array field.
 */
package com.velvitix.gecoair.model;

public class TripsWithIdRequest {
    private String mail;
    private String[] requestTripIdList;

    public TripsWithIdRequest() {}

    public String getMail() {
        return mail;
    }

    public String[] getRequestTripIdList() {
        return requestTripIdList;
    }

    /**
     * Wraps a single id in a new one-element array, dropping any earlier list.
     */
    public void setId(String id) {
        this.requestTripIdList = new String[] {id};
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setRequestTripIdList(String[] requestTripIdList) {
        this.requestTripIdList = requestTripIdList;
    }
}
