/*
 * Holds one driver's aggregated figures as plain data: identity, counts of itineraries, activities
 * and trips, distances, and per-kilometre pollutant values. Each field is public and also has a
 * matching getter and setter, so callers can read or write it either way with the same effect. No
 * method computes anything, and every value is whatever a caller last stored.
 */
package com.velvitix.gecoair.model;

public class DriverAverage {

    public String mail;
    public String creationDate;
    /**
     * Kept as a double, unlike the text creationDate, so the two are separate representations that
     * nothing in this class keeps in step.
     */
    public double date;
    /**
     * Used as they stand; nothing in this class derives or checks these values.
     */
    public double DS_NoU, MS_NoU;
    /**
     * Stored as float while the other measures are double, and the setters take float, so a caller
     * holding a double must narrow it first.
     */
    public float min,max;
    /**
     * The explicit zero equals Java's default, so these counters, like every numeric field here,
     * start at 0 on a new instance.
     */
    public int itineraryCount=0;
    public int activityCount=0;
    public int tripCount=0;

    public double distance_km=0;
    public double distanceSat_km=0;
    public double distanceItinerary_km=0;
    public double POP_NoU=0;
    public double CO2_gkm=0;
    /**
     * Not explicitly initialised, yet still 0.0 by default, the same as CO2_gkm above.
     */
    public double CO_mgkm,NOx_mgkm,PM_mgkm;

    public double POPDistanceSat_NoU;
    public double POPItinerary_NoU;

    public int flowerLevel;

    /**
     * Leaves mail and creationDate null and all numbers at zero, so a fresh instance reads as an
     * empty record until something assigns it.
     */
    public DriverAverage(){}

    public int getActivityCount() {
        return activityCount;
    }

    public double getCO2_gkm() {
        return CO2_gkm;
    }

    public double getCO_mgkm() {
        return CO_mgkm;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public double getDS_NoU() {
        return DS_NoU;
    }

    public double getDate() {
        return date;
    }

    public double getDistanceItinerary_km() {
        return distanceItinerary_km;
    }

    public double getDistanceSat_km() {
        return distanceSat_km;
    }

    public double getDistance_km() {
        return distance_km;
    }

    public int getFlowerLevel() {
        return flowerLevel;
    }

    public int getItineraryCount() {
        return itineraryCount;
    }

    public double getMS_NoU() {
        return MS_NoU;
    }

    public String getMail() {
        return mail;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public double getNOx_mgkm() {
        return NOx_mgkm;
    }

    public double getPM_mgkm() {
        return PM_mgkm;
    }

    public double getPOPDistanceSat_NoU() {
        return POPDistanceSat_NoU;
    }

    public double getPOPItinerary_NoU() {
        return POPItinerary_NoU;
    }

    public double getPOP_NoU() {
        return POP_NoU;
    }

    public int getTripCount() {
        return tripCount;
    }

    /**
     * Setters store the value as given with no range check, so negative counts or distances are
     * accepted.
     */
    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public void setCO2_gkm(double CO2_gkm) {
        this.CO2_gkm = CO2_gkm;
    }

    public void setCO_mgkm(double CO_mgkm) {
        this.CO_mgkm = CO_mgkm;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDS_NoU(double DS_NoU) {
        this.DS_NoU = DS_NoU;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public void setDistanceItinerary_km(double distanceItinerary_km) {
        this.distanceItinerary_km = distanceItinerary_km;
    }

    public void setDistanceSat_km(double distanceSat_km) {
        this.distanceSat_km = distanceSat_km;
    }

    public void setDistance_km(double distance_km) {
        this.distance_km = distance_km;
    }

    public void setFlowerLevel(int flowerLevel) {
        this.flowerLevel = flowerLevel;
    }

    public void setItineraryCount(int itineraryCount) {
        this.itineraryCount = itineraryCount;
    }

    public void setMS_NoU(double MS_NoU) {
        this.MS_NoU = MS_NoU;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public void setNOx_mgkm(double NOx_mgkm) {
        this.NOx_mgkm = NOx_mgkm;
    }

    public void setPM_mgkm(double PM_mgkm) {
        this.PM_mgkm = PM_mgkm;
    }

    public void setPOPDistanceSat_NoU(double POPDistanceSat_NoU) {
        this.POPDistanceSat_NoU = POPDistanceSat_NoU;
    }

    public void setPOPItinerary_NoU(double POPItinerary_NoU) {
        this.POPItinerary_NoU = POPItinerary_NoU;
    }

    public void setPOP_NoU(double POP_NoU) {
        this.POP_NoU = POP_NoU;
    }

    /**
     * Like the other setters, this writes the public field directly, so calling it is equivalent
     * to assigning tripCount.
     */
    public void setTripCount(int tripCount) {
        this.tripCount = tripCount;
    }
}
