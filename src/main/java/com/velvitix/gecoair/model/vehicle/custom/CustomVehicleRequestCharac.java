/*
 * Pairs a characteristic key with a display name and an integer id, and nests a holder that groups
 * a list of such entries under one key.
 */
package com.velvitix.gecoair.model.vehicle.custom;

import java.util.List;

public class CustomVehicleRequestCharac {

    private int id;
    private CustomVehicleCaracEnum key;
    private String name;

    /**
     * Leaves id at 0 and key and name null until the setters run.
     */
    public CustomVehicleRequestCharac() {
    }

    public int getId() {
        return id;
    }

    public CustomVehicleCaracEnum getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(CustomVehicleCaracEnum key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CustomVehicleRequestCharac(CustomVehicleCaracEnum key, String name, int id) {
        this.key = key;
        this.name = name;
        this.id = id;
    }


    public static class CustomVehicleRequestCharacList {

        public List<CustomVehicleRequestCharac> characs;
        public CustomVehicleCaracEnum characEnum;

        /**
         * Keeps the given list reference as it is, so later changes to that list show through
         * characs.
         */
        public CustomVehicleRequestCharacList(CustomVehicleCaracEnum characEnum, List<CustomVehicleRequestCharac> characs) {
            this.characs = characs;
            this.characEnum = characEnum;
        }

    }

}
