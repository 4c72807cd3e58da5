/*
 * Holds a mail, a timeZoneID and a long date. They are set either through setters after the
 * no-argument constructor or all at once through the three-argument one.
 */
package com.velvitix.gecoair.model;

public class UserDayDataRequest {
    private String mail;
    private String timeZoneID;
    private long date;

    /**
     * With this constructor, date starts at 0 and both strings at null until set.
     */
    public UserDayDataRequest() {}

    public long getDate() {
        return date;
    }

    public String getMail() {
        return mail;
    }

    public String getTimeZoneID() {
        return timeZoneID;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setTimeZoneID(String timeZoneID) {
        this.timeZoneID = timeZoneID;
    }

    public UserDayDataRequest(String mail, String timeZoneID, long date) {
        this.mail = mail;
        this.timeZoneID = timeZoneID;
        this.date = date;
    }
}
