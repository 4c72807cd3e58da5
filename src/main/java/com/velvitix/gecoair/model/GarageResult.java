/*
 * Wraps a list of VehicleStats in a public field that stays null until assigned.
 */
package com.velvitix.gecoair.model;

import java.util.List;

public class GarageResult {

    public List<VehicleStats> elements;

    public GarageResult() {

    }

}
