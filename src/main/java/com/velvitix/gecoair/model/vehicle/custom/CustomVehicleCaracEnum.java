/*
 * Enumerates the vehicle characteristic keys, each carrying a string value identical to its
 * constant name and a string resource id for its display label. getEnumBy turns a string back into
 * a constant by comparing it with those values, and toString returns the same value, so printing a
 * constant and looking it back up returns the same constant.
 */
package com.velvitix.gecoair.model.vehicle.custom;

import com.velvitix.gecoair.R;

public enum CustomVehicleCaracEnum {

    CATEGORY("CATEGORY") {
        @Override
        public int getNameRes() {
            return R.string.characteristic_CATEGORY;
        }
    },
    MAKER("MAKER") {
        @Override
        public int getNameRes() {
            return R.string.characteristic_MAKER;
        }
    },
    ENERGIE("ENERGIE") {
        @Override
        public int getNameRes() {
            return R.string.characteristic_ENERGIE;
        }
    },
    YEAR("YEAR") {
        @Override
        public int getNameRes() {
            return R.string.characteristic_YEAR;
        }
    },
    MODEL("MODEL") {
        @Override
        public int getNameRes() {
            return R.string.characteristic_MODEL;
        }
    },
    SUBMODEL("SUBMODEL") {
        @Override
        public int getNameRes() {
            return R.string.characteristic_SUBMODEL;
        }
    },
    SUB_MODEL_GENERATION("SUB_MODEL_GENERATION") {
        @Override
        public int getNameRes() {
            return R.string.characteristic_SUB_MODEL_GENERATION;
        }
    },
    GENERATION_PHASE("GENERATION_PHASE") {
        @Override
        public int getNameRes() {
            return R.string.characteristic_GENERATION_PHASE;
        }
    },
    PHASE_VERSION("PHASE_VERSION") {
        @Override
        public int getNameRes() {
            return R.string.characteristic_PHASE_VERSION;
        }
    },
    VERSION_PERIOD("VERSION_PERIOD") {
        @Override
        public int getNameRes() {
            return R.string.characteristic_VERSION_PERIOD;
        }
    };

    private String value;

    CustomVehicleCaracEnum(String value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order with a case-sensitive equals and returns null for a
     * null argument or when no value matches; for example "YEAR" gives YEAR but "year" gives null.
     */
    public static CustomVehicleCaracEnum getEnumBy(String value) {
        if (value == null)
            return null;
        for (CustomVehicleCaracEnum caract : CustomVehicleCaracEnum.values())
            if (value.equals(caract.getValue()))
                return caract;
        return null;
    }

    /**
     * Each constant overrides this to return the id of its own localized label string.
     */
    abstract public int getNameRes();

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
