/*
 * Request payload for a group, carrying a mail address plus the group's name, password, postal
 * code, area, size, logo and admin contact details, on top of what AppInfo holds. Three
 * constructors fill progressively more fields, and the rest are set through setters.
 */
package com.velvitix.gecoair.model.group;

import com.velvitix.gecoair.model.AppInfo;

public class GroupRequest extends AppInfo {
    private String groupName;
    private String mail;
    private String groupPassword;
    private String groupPostalCode;
    private String adminName;
    private String groupArea;
    private String adminPhoneNumber;
    private int groupSize;
    /** The group picture, base64-encoded; empty without one. */
    private String groupLogo;

    /**
     * Only mail is set; the other strings stay null and groupSize stays 0 until set.
     */
    public GroupRequest(String mail){
        super();
        this.mail=mail;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getAdminPhoneNumber() {
        return adminPhoneNumber;
    }

    public String getGroupArea() {
        return groupArea;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPassword() {
        return groupPassword;
    }

    public String getGroupPostalCode() {
        return groupPostalCode;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public String getMail() {
        return mail;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setAdminPhoneNumber(String adminPhoneNumber) {
        this.adminPhoneNumber = adminPhoneNumber;
    }

    public void setGroupArea(String groupArea) {
        this.groupArea = groupArea;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Password and logo have no constructor parameter, so this setter and setGroupLogo are the
     * only way to fill them.
     */
    public void setGroupPassword(String groupPassword) {
        this.groupPassword = groupPassword;
    }

    public void setGroupPostalCode(String groupPostalCode) {
        this.groupPostalCode = groupPostalCode;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    /**
     * Sets mail and group name; the remaining fields keep their defaults.
     */
    public GroupRequest(String mail, String groupname){
        super();
        this.mail=mail;
        this.groupName=groupname;
    }

    /**
     * Fills every field except groupPassword and groupLogo, which stay null; the four String
     * arguments after groupSize must come in the declared order (postal code, admin name, phone
     * number, area), since a swap among them still compiles.
     */
    public GroupRequest(String mail, String groupname, int groupSize, String groupPostalCode, String adminName, String adminPhoneNumber, String groupArea){
        super();
        this.mail=mail;
        this.groupName=groupname;
        this.groupSize=groupSize;
        this.groupPostalCode=groupPostalCode;
        this.adminName=adminName;
        this.adminPhoneNumber=adminPhoneNumber;
        this.groupArea=groupArea;

    }

}
