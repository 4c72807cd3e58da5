package com.velvitix.gecoair.presenter;

import android.content.Context;

import com.velvitix.gecoair.model.bluetooth.BLEDevice;
import com.velvitix.gecoair.util.PreferenceStore;

/**
 * Classe d'utilitaire pour vérifier si un device ble est enregistré
 * avec l'application
 */
public class BleDeviceChecker {

    /**
     * True only when a BLE device is saved under "BLE_DEVICE" and its address is not empty.
     */
    public static boolean hasBleDevice(Context context){
        BLEDevice bleDevice = PreferenceStore.loadBleDevice("BLE_DEVICE",context);
        return bleDevice != null && !bleDevice.getmDeviceAddress().equals("");
    }

}
