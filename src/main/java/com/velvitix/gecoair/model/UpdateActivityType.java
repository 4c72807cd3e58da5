package com.velvitix.gecoair.model;

/**
 * Asks the server to change the type of one activity of the user.
 */
public class UpdateActivityType extends AppInfo {
    private String mail;
    private String activityId;
    private String activityType;

    public UpdateActivityType(String mail, String activityId, String activityType) {
        this.mail = mail;
        this.activityId = activityId;
        this.activityType = activityType;
    }
}
