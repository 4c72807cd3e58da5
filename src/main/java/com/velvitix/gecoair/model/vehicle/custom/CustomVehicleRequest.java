/*
 * Holds the state of a custom vehicle lookup: the characteristics chosen so far, a language code,
 * whether a vehicle was found, and a missing characteristic with its candidate choices. It is a
 * plain bean whose only logic is in the constructor defaults.
 */
package com.velvitix.gecoair.model.vehicle.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomVehicleRequest {

    private String vehicleName;
    private List<CustomVehicleRequestCharac> characteristics;
    private String language;
    private boolean vehicleFound;
    private CustomVehicleCaracEnum missingCharacteristic;
    private List<CustomVehicleRequestCharac> missingCharacteristicChoices;

    /**
     * Starts both lists empty rather than null and takes the language code of the device's default
     * locale, for example "fr" on a French device, while vehicleFound starts false and
     * missingCharacteristic null.
     */
    public CustomVehicleRequest() {
        characteristics = new ArrayList<>();
        missingCharacteristicChoices = new ArrayList<>();
        language = Locale.getDefault().getLanguage();
    }

    /**
     * Returns the live list, so adding to it changes this request.
     */
    public List<CustomVehicleRequestCharac> getCharacteristics() {
        return characteristics;
    }

    public String getLanguage() {
        return language;
    }

    public CustomVehicleCaracEnum getMissingCharacteristic() {
        return missingCharacteristic;
    }

    public List<CustomVehicleRequestCharac> getMissingCharacteristicChoices() {
        return missingCharacteristicChoices;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public boolean isVehicleFound() {
        return vehicleFound;
    }

    public void setCharacteristics(List<CustomVehicleRequestCharac> characteristics) {
        this.characteristics = characteristics;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMissingCharacteristic(CustomVehicleCaracEnum missingCharacteristic) {
        this.missingCharacteristic = missingCharacteristic;
    }

    public void setMissingCharacteristicChoices(List<CustomVehicleRequestCharac> missingCharacteristicChoices) {
        this.missingCharacteristicChoices = missingCharacteristicChoices;
    }

    public void setVehicleFound(boolean vehicleFound) {
        this.vehicleFound = vehicleFound;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
}
