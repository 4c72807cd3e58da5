package com.velvitix.gecoair.model.challenge;

import java.util.List;

/**
 * Object containing user settings for sharing trips during a challenge
 */
public class SharingParams {

    private boolean allTrips = false;
    private boolean location = false;
    private boolean contestParticipation = false;
    /**
     * contestAvailable is not a constructor parameter, so it stays false until setContestAvailable
     * is called. SharingParamsRequest does not copy it.
     */
    private boolean contestAvailable = false;

    /**
     * The list and days object are stored as given, not copied. Changes made through the caller's
     * references show up here.
     */
    private List<AuthorizedTrip> authorizedTrips;
    private AuthorizedDays authorizedDays;

    /**
     * Instantiates a new Sharing params.
     *
     * @param allTrips             the all trips
     * @param location             the location
     * @param authorizedTrips      the authorized trips
     * @param authorizedDays       the authorized days
     * @param contestParticipation the contest participation
     */
    public SharingParams(boolean allTrips, boolean location, List<AuthorizedTrip> authorizedTrips, AuthorizedDays authorizedDays, boolean contestParticipation) {
        // contestAvailable is left at its default false here.
        this.allTrips = allTrips;
        this.location = location;
        this.authorizedTrips = authorizedTrips;
        this.authorizedDays = authorizedDays;
        this.contestParticipation = contestParticipation;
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
     * Is all trips boolean.
     *
     * @return the boolean
     */
    public boolean isAllTrips() {
        return allTrips;
    }

    /**
     * Is contest available boolean.
     *
     * @return the boolean
     */
    public boolean isContestAvailable() {
        return contestAvailable;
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
     * Is default config boolean: true when no day is authorized.
     *
     * @return the boolean
     */
    public boolean isDefaultConfig() {

        // This requires authorizedDays to be set. It returns false as soon as any single day is
        // authorized, and true only when all seven are off. The allTrips, location and trip list
        // values play no part in the result.
        if (authorizedDays.isMonday()) return false;
        if (authorizedDays.isTuesday()) return false;
        if (authorizedDays.isWednesday()) return false;
        if (authorizedDays.isThursday()) return false;
        if (authorizedDays.isFriday()) return false;
        if (authorizedDays.isSaturday()) return false;
        if (authorizedDays.isSunday()) return false;

        return true;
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
     * Sets contest available.
     *
     * @param contestAvailable the contest available
     */
    public void setContestAvailable(boolean contestAvailable) {
        this.contestAvailable = contestAvailable;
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
     * Sets location.
     *
     * @param location the location
     */
    public void setLocation(boolean location) {
        this.location = location;
    }
}
