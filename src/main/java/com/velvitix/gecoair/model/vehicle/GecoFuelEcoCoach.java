/*
 * Data holder for one fuel coaching result. It holds fuel consumption in litres per 100 km with
 * its min and max, distance and duration, driver score averages, fuel price, and savable
 * consumption and yearly euros. It also holds vehicle name and fuel type, a free-text advice, and
 * a list of detailed advice entries.
 */
package com.velvitix.gecoair.model.vehicle;

import java.util.List;

public class GecoFuelEcoCoach {

    public double  consoLPer100km;
    public double  consoLPer100kmMax;
    public double  consoLPer100kmMin;
    public double  distanceKm;
    public double  driverAnnualDistanceKm;
    public float   driverMeanDrivingScore;
    public double  driverMeanDrivingScoreOver100;
    public float   driverMeanTripScore;
    public double  durationS;
    public double  fuelPrice;
    public double  savableConsoLPer100Km;
    public double  savableEurosPerYear;
    public double  vehicleMeanFuelConsumption;
    public double  vehicleStandardDeviationFuelConsumption;

    public String  vehicleName;
    public String  vehicleFuelType;
    public String  advice;

    public List<GecoFuelEcoCoachAdvice> adviceList;

}
