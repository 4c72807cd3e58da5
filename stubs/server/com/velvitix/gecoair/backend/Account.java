package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.weather.WeatherTrip;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's stored data: the driver (with its vehicles), password, trips, step activities,
 * programmed weather trips and daily steps goal.
 */
public final class Account {

    public final Driver driver;
    public String password;
    public final List<Itinerary> trips = new ArrayList<>();
    public final List<Activity> activities = new ArrayList<>();
    public final List<WeatherTrip> weatherTrips = new ArrayList<>();
    public int stepsGoal = 10000;

    Account(Driver driver, String password) {
        this.driver = driver;
        this.password = password;
    }
}
