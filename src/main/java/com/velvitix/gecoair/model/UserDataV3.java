/*
 * Plain holder of a user's data fields. getFamilyMode turns the defaultTransport string into a
 * VehicleType, limited to the six types in VALID_FAMILY_MODE.
 */
package com.velvitix.gecoair.model;

import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.util.Arrays;
import java.util.List;

public class UserDataV3 {
    public String mail;
    public String firebaseUserId;
    public String userName;
    public List<String> addableWidgets;
    public List<String> orderedWidget;
    public String defaultTransport;
    public GlobalStats globalStats;
    public int requestDate;
    public String timeZoneID;
    public WidgetsList widgetList;

    public boolean workParamsConfigured = false;
    public static final List<VehicleType> VALID_FAMILY_MODE = Arrays.asList(
            VehicleType.CAR,
            VehicleType.MOTO,
            VehicleType.PUBLIC_TRANSPORT,
            VehicleType.BICYCLE,
            VehicleType.KICKSCOOTER,
            VehicleType.WALKING);

    /**
     * Returns null when defaultTransport is null or empty. It also returns null when
     * VehicleType.getEnumBy gives a value outside VALID_FAMILY_MODE, including a null result,
     * because the list holds no null element and contains then returns false.
     */
    public VehicleType getFamilyMode() {
        if(defaultTransport != null && !defaultTransport.isEmpty()) {
            VehicleType familyMode = VehicleType.getEnumBy(defaultTransport);
            if (VALID_FAMILY_MODE.contains(familyMode)) return familyMode;
            else return null;
        }
        return null;
    }

    public static class GlobalStats {
        public int trajets;
        public int distance;
        public int emissionsCO2Kg;
    }
}
