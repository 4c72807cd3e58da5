package com.velvitix.gecoair.presenter;

import android.content.Context;
import android.content.Intent;

import com.velvitix.gecoair.model.bluetooth.BLEDevice;
import com.velvitix.gecoair.receiver.BleGattReceiver;
import com.velvitix.gecoair.services.BluetoothLeService;
import com.velvitix.gecoair.util.PreferenceStore;

/**
 * Classe d'utilitaire pour vérifier si un device ble est enregistré
 * avec l'application
 */
public class BleDeviceChecker implements BleGattReceiver.GattListener {

    private Context context;
    private BLEDevice device;

    public BleDeviceChecker(Context context, BLEDevice device) {
        this.context = context;
        this.device = device;
    }

    /**
     * True only when a BLE device is saved under "BLE_DEVICE" and its address is not empty.
     */
    public static boolean hasBleDevice(Context context){
        BLEDevice bleDevice = PreferenceStore.loadBleDevice("BLE_DEVICE",context);
        return bleDevice != null && !bleDevice.getmDeviceAddress().equals("");
    }

    /**
     * Links the BLE service to the device. Once it is connected and its services are discovered,
     * the device is saved under "BLE_DEVICE", and its beacon starts the link from then on.
     */
    public void check() {
        BleGattReceiver.getInstance().register(context, this);
        final Intent intent = new Intent(context, BluetoothLeService.class);
        intent.putExtra(BluetoothLeService.DEVICE, device);
        context.startService(intent);
    }

    @Override
    public void onConnected() {}

    @Override
    public void onDisconnected() {
        // Listeners may unregister while being notified. A device lost before its services were
        // discovered is not saved.
        BleGattReceiver.getInstance().unregister(context, this);
    }

    @Override
    public void onServicesDiscovered() {
        PreferenceStore.saveBleDevice("BLE_DEVICE", device, context);
    }

    @Override
    public void onDataChanged(Intent intent) {}

    @Override
    public void onDataWritten(Intent intent) {}

    @Override
    public void onDataRead(Intent intent) {}

}
