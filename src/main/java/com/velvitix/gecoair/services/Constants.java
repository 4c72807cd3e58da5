package com.velvitix.gecoair.services;

import java.util.UUID;

/**
 * Identifiers of the app's BLE box.
 */
public class Constants {
    /**
     * Proximity UUID that the box advertises as an iBeacon.
     */
    public static final UUID IBEACON_PROXIMITY_UUID = UUID.nameUUIDFromBytes("com.velvitix.gecoair.box".getBytes());
}
