/*
 * Wraps a nested integer list, accel, with a plain getter and setter and no checks on its shape.
 */
package com.velvitix.gecoair.model;

import java.util.List;

public class SensorData {

    private List<List<Integer>> accel;

    public List<List<Integer>> getAccel() {
        return accel;
    }

    public void setAccel(List<List<Integer>> accel) {
        this.accel = accel;
    }
}
