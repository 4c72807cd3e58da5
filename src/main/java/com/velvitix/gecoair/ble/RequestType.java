/*
 * Lists the four kinds of GATT request, each with an integer code.
 */
package com.velvitix.gecoair.ble;

public enum RequestType {

    WRITE(1), READ(2), NOTIFICATION(3), DESCRIPTOR(4);

    private int type;

    RequestType(int i) {
        this.type = i;
    }

    public int getIntValue() {
        return type;
    }
}
