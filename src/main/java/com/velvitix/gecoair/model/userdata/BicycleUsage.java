/*
 * Holds bicycle usage figures keyed by a bicycleDay string: distance in km, duration in seconds,
 * elevation, calories, mean and max speed, trip count and saved CO2. build creates an instance and
 * fills every field from its arguments.
 */
package com.velvitix.gecoair.model.userdata;

public class BicycleUsage {
    public String bicycleDay;
    public double distanceKm;
    public long durationS; // in seconds
    public double elevationM;
    public double kcal;
    public double maxSpeed;
    public double meanSpeed;
    public long nbTrips;
    public double savedCO2Kg;

    /**
     * Several arguments are doubles, so a swapped order still compiles. Callers must follow this
     * parameter order, which differs from the field order.
     */
    public static BicycleUsage build(double distanceKm, long durationS, double elevationM, double kcal, double savedCO2Kg, double meanSpeed, double maxSpeed, long nbTrips, String bicycleDay) {

        BicycleUsage bicycleUsage = new BicycleUsage();

        bicycleUsage.distanceKm = distanceKm;
        bicycleUsage.durationS = durationS;
        bicycleUsage.elevationM = elevationM;
        bicycleUsage.kcal = kcal;
        bicycleUsage.savedCO2Kg = savedCO2Kg;
        bicycleUsage.meanSpeed = meanSpeed;
        bicycleUsage.maxSpeed = maxSpeed;

        bicycleUsage.nbTrips = nbTrips;
        bicycleUsage.bicycleDay = bicycleDay;

        return bicycleUsage;

    }
}
