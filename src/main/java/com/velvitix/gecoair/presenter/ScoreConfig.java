/*
 * Holds an ActivityEditListener and a vehicle, with default scoring values: thresholds of 200 and
 * 100, three weights of 2, a zero offset, zero base and bonus scores, and a last-update time of
 * zero.
 */
package com.velvitix.gecoair.presenter;

import com.velvitix.gecoair.model.Vehicle;

public class ScoreConfig {
    private ActivityEditListener owner;
    private Vehicle vehicle;

    private double maxThreshold = 200;
    private double midThreshold = 100;
    private double firstWeight = 2;
    private double baseOffset = 0.0;
    private double secondWeight = 2;
    private double baseScore = 0.0;
    private double bonusScore = 0.0;
    private long lastUpdateMillis = 0;

    private double thirdWeight = 2;

    public ScoreConfig(ActivityEditListener aListener,
                       Vehicle aVehicle) {
        this.owner = aListener;
        this.vehicle = aVehicle;
    }

}
