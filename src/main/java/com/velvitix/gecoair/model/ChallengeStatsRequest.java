/*
 * Request carrying a mail, a group name, a challenge name and an admin login and password, on top
 * of the device and app fields that AppInfo's constructor fills in. All five of its own fields
 * start null until set.
 */
package com.velvitix.gecoair.model;

public class ChallengeStatsRequest extends AppInfo {
    private String mail;
    private String groupName;
    private String adminLogin;
    private String adminPassword;
    private String challengeName;

    public String getAdminLogin() {
        return adminLogin;
    }

    public String getAdminPassword() {
        return adminPassword;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMail() {
        return mail;
    }

    public void setAdminLogin(String adminLogin) {
        this.adminLogin = adminLogin;
    }

    public void setAdminPassword(String adminPassword) {
        this.adminPassword = adminPassword;
    }

    public void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    @Override
    public String toString() {
        // Lists only this class's own fields; the inherited AppInfo values are left out because
        // AppInfo's toString is not called.
        return "ChallengeStatsRequest{" +
                "mail='" + mail + '\'' +
                ", groupName='" + groupName + '\'' +
                ", adminLogin='" + adminLogin + '\'' +
                ", adminPassword='" + adminPassword + '\'' +
                ", challengeName='" + challengeName + '\'' +
                '}';
    }
}
