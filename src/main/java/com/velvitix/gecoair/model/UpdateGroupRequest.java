/*
 * Mutable holder of a trueMail, a group name, a group password and a challenge name, extending
 * AppInfo.
 */
package com.velvitix.gecoair.model;

public class UpdateGroupRequest extends AppInfo {
    private String trueMail;
    private String groupName;
    private String groupPassword;
    private String challengeName;

    /**
     * Every field stays null until its setter is called.
     */
    public UpdateGroupRequest() {}

    public String getChallengeName() {
        return challengeName;
    }

    /**
     * getGroup and getGroupName return the same field, as do setGroup and setGroupName below.
     * Either pair can be used, and whichever setter runs last wins.
     */
    public String getGroup() {
        return groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPassword() {
        return groupPassword;
    }

    public String getTrueMail() {
        return trueMail;
    }

    public void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public void setGroup(String group) {
        this.groupName = group;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupPassword(String groupPassword) {
        this.groupPassword = groupPassword;
    }

    public void setTrueMail(String trueMail) {
        this.trueMail = trueMail;
    }
}
