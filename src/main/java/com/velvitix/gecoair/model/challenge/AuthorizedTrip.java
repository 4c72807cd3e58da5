package com.velvitix.gecoair.model.challenge;

/**
 * A trip, from one place to another, whose data a challenge may share.
 */
public class AuthorizedTrip {
    private String startLocation;
    private String endLocation;

    public AuthorizedTrip(String startLocation, String endLocation) {
        this.startLocation = startLocation;
        this.endLocation = endLocation;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }
}
