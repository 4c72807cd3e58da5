/*
 * One eco-driving advice entry with its CO2, cost and fuel reductions and its texts: name,
 * description, action and short action.
 */
package com.velvitix.gecoair.model.vehicle;

public class GecoFuelEcoCoachAdvice {

    public float   co2Reduction;
    public float   costReduction;
    public float   fuelReduction;

    public String  action;
    public String  description;
    public String  name;
    public String  shortAction;

}
