package com.velvitix.gecoair.model.challenge;

import com.velvitix.gecoair.model.AppInfo;

import java.util.List;

/**
 * Sharing settings of a user for a group.
 */
public class SharingParamsRequest extends AppInfo {

    private String mail;
    private String groupName;
    private List<AuthorizedTrip> authorizedTrips;
    private AuthorizedDays authorizedDays;

    /**
     * These default to false, so a request built from mail and group name alone shares no trips,
     * no location and no contest participation.
     */
    private boolean allTrips = false;
    private boolean location = false;
    private boolean contestParticipation = false;

    /**
     * Instantiates a new Sharing params request.
     *
     * @param mail      the mail
     * @param groupName the group name
     */
    public SharingParamsRequest(String mail, String groupName) {
        // This constructor leaves authorizedTrips and authorizedDays null and all three flags
        // false. Set them before sending if the receiver expects values.
        this.mail = mail;
        this.groupName = groupName;
    }

    /**
     * Gets authorized days.
     *
     * @return the authorized days
     */
    public AuthorizedDays getAuthorizedDays() {
        return authorizedDays;
    }

    /**
     * Gets authorized trips.
     *
     * @return the authorized trips
     */
    public List<AuthorizedTrip> getAuthorizedTrips() {
        return authorizedTrips;
    }

    /**
     * Gets group name.
     *
     * @return the group name
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * Gets mail.
     *
     * @return the mail
     */
    public String getMail() {
        return mail;
    }

    /**
     * Is all trips boolean.
     *
     * @return the boolean
     */
    public boolean isAllTrips() {
        return allTrips;
    }

    /**
     * Is contest participation boolean.
     *
     * @return the boolean
     */
    public boolean isContestParticipation() {
        return contestParticipation;
    }

    /**
     * Is location boolean.
     *
     * @return the boolean
     */
    public boolean isLocation() {
        return location;
    }

    /**
     * Sets all trips.
     *
     * @param allTrips the all trips
     */
    public void setAllTrips(boolean allTrips) {
        this.allTrips = allTrips;
    }

    /**
     * Sets authorized days.
     *
     * @param authorizedDays the authorized days
     */
    public void setAuthorizedDays(AuthorizedDays authorizedDays) {
        this.authorizedDays = authorizedDays;
    }

    /**
     * Sets authorized trips.
     *
     * @param authorizedTrips the authorized trips
     */
    public void setAuthorizedTrips(List<AuthorizedTrip> authorizedTrips) {
        this.authorizedTrips = authorizedTrips;
    }

    /**
     * Sets contest participation.
     *
     * @param contestParticipation the contest participation
     */
    public void setContestParticipation(boolean contestParticipation) {
        this.contestParticipation = contestParticipation;
    }

    /**
     * Sets group name.
     *
     * @param groupName the group name
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Sets location.
     *
     * @param location the location
     */
    public void setLocation(boolean location) {
        this.location = location;
    }

    /**
     * Sets mail.
     *
     * @param mail the mail
     */
    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * Instantiates a new Sharing params request.
     *
     * @param mail          the mail
     * @param groupName     the group name
     * @param sharingParams the sharing params
     */
    public SharingParamsRequest(String mail, String groupName, SharingParams sharingParams) {
        // sharingParams must not be null. All fields except contestAvailable are copied, because
        // this request has no field for it. The trip list and days object are shared with
        // sharingParams, not duplicated.
        this.mail = mail;
        this.groupName = groupName;
        this.allTrips = sharingParams.isAllTrips();
        this.location = sharingParams.isLocation();
        this.contestParticipation = sharingParams.isContestParticipation();
        this.authorizedTrips = sharingParams.getAuthorizedTrips();
        this.authorizedDays = sharingParams.getAuthorizedDays();
    }
}
