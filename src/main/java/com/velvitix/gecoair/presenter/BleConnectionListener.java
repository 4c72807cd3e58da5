/*
 * Callback through which a BLE presenter reports that its connected device is ready for use.
 */
package com.velvitix.gecoair.presenter;

public interface BleConnectionListener {

    void onDeviceReady();

}
