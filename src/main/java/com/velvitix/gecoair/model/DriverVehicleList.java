/*
 * Groups a driver's mail with the vehicle in use, an optional single vehicle and the full vehicle
 * list, plus default transport and carpool settings. These are plain fields behind getters and
 * setters, with no logic between them.
 */
package com.velvitix.gecoair.model;

import java.util.List;

public class DriverVehicleList {

    private String mail;
    private int vehicleInUse;
    private Vehicle vehicle;
    private boolean defaultVehicle;
    private List<Vehicle> vehicles;
    /**
     * A new instance starts with transport "car" and carpool 2, unlike the other fields, which
     * start null, 0 or false.
     */
    private String defaultTransport="car";
    private int carpool=2;

    public DriverVehicleList(){}

    public int getCarpool() {
        return carpool;
    }

    public String getDefaultTransport() {
        return defaultTransport;
    }

    public String getMail() {
        return mail;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public int getVehicleInUse() {
        return vehicleInUse;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public boolean isDefaultVehicle() {
        return defaultVehicle;
    }

    public void setCarpool(int carpool) {
        this.carpool = carpool;
    }

    public void setDefaultTransport(String defaultTransport) {
        this.defaultTransport = defaultTransport;
    }

    public void setDefaultVehicle(boolean defaultVehicle) {
        this.defaultVehicle = defaultVehicle;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicleInUse(int vehicleInUse) {
        this.vehicleInUse = vehicleInUse;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getVehicles.
     */
    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }
}
