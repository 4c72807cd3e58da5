/*
 * Holds a mail, a timeZoneID and a language string for a request.
 */
package com.velvitix.gecoair.model;

public class UserDataV3Request {
    private String mail;
    private String timeZoneID;

    /**
     * Stays "fr" when the no-argument constructor and setters are used. Only the three-argument
     * constructor changes it, and there is no getter or setter for it.
     */
    private String language = "fr";

    public UserDataV3Request() {}

    public String getMail() {
        return mail;
    }

    public String getTimeZoneID() {
        return timeZoneID;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setTimeZoneID(String timeZoneID) {
        this.timeZoneID = timeZoneID;
    }

    public UserDataV3Request(String mail, String timeZoneID, String language) {
        this.mail = mail;
        this.timeZoneID = timeZoneID;
        this.language = language;
    }
}
