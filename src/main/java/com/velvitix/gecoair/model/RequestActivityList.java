/*
 * Holds a mail address, a list of Activity objects, a set of GNSSData and two timestamps stored as
 * doubles, each with a plain getter and setter and no validation.
 */
package com.velvitix.gecoair.model;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RequestActivityList {

    private String mail;
    private List<Activity> activityList;
    /**
     * Only the GNSS set starts initialised; mail and activityList start null. The LinkedHashSet
     * keeps insertion order and drops any entry that is equal under GNSSData's equals and
     * hashCode.
     */
    private Set<GNSSData> gnssDataSet = new LinkedHashSet<>();
    private double dateRequestSent;
    private double lastDateChecked;

    public List<Activity> getActivityList() {
        return activityList;
    }

    public double getDateRequestSent() {
        return dateRequestSent;
    }

    /**
     * Although the name says List, this returns the live Set itself, so adding to the result
     * changes this object.
     */
    public Set<GNSSData> getGnssDataList() {
        return this.gnssDataSet;
    }

    public double getLastDateChecked() {
        return lastDateChecked;
    }

    public String getMail() {
        return mail;
    }

    public void setActivityList(List<Activity> activityList) {
        this.activityList = activityList;
    }

    public void setDateRequestSent(double dateRequestSent) {
        this.dateRequestSent = dateRequestSent;
    }

    /**
     * Replaces the set outright, so a null or unordered set passed here loses the ordered,
     * non-null default.
     */
    public void setGnssDataList(Set<GNSSData> gnssDataSet) {
        this.gnssDataSet = gnssDataSet;
    }

    public void setLastDateChecked(double lastDateChecked) {
        this.lastDateChecked = lastDateChecked;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
