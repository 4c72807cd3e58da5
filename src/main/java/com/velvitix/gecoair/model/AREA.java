/*
 * Three areas whose toString returns a stored label instead of the constant name.
 */
package com.velvitix.gecoair.model;

public enum AREA {
    ATMO("AUVERGNE_RHONE_ALPES"),
    AIRPARIF("IDF"),
    WORLD("WORLD");

    private String area;

    AREA(String area) {
        this.area = area;
    }

    @Override
    public String toString() {
        return area;
    }
}
