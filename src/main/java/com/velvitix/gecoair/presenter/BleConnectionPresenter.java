/*
 * Bridges GATT broadcast events to a BleConnectionListener and starts or stops the BLE service for
 * the device saved in preferences. The constructor registers with the shared receiver right away,
 * so events flow as soon as the presenter exists. A disconnect unregisters it, and
 * registerReceiver must be called again to hear later events.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;
import android.content.Intent;

import com.velvitix.gecoair.model.bluetooth.BLEDevice;
import com.velvitix.gecoair.receiver.BleGattReceiver;
import com.velvitix.gecoair.services.BluetoothLeService;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.util.PreferenceStore;

public class BleConnectionPresenter implements BleGattReceiver.GattListener {

    private static final String TAG = "com.velvitix.gecoair.j.m0";

    private BleGattReceiver bluetoothReceiver;
    private Context context;
    private BleConnectionListener listener;

    public BleConnectionPresenter(Context context, BleConnectionListener listener) {
        bluetoothReceiver = BleGattReceiver.getInstance();
        this.context = context;
        this.listener = listener;
        registerReceiver();
    }

    @Override
    public void onDataChanged(Intent data) {}

    @Override
    public void onDataWritten(Intent data) {}

    @Override
    public void onDataRead(Intent data) {}

    /**
     * The listener fires only once the service reports that services were discovered; a connection
     * alone is not enough.
     */
    @Override
    public void onConnected() {
        if(BluetoothLeService.getInstance().isServicesDiscovered()) listener.onDeviceReady();
    }

    @Override
    public void onDisconnected() {
        unregisterReceiver();
    }

    /**
     * Routes through onConnected so both events share the same readiness check.
     */
    @Override
    public void onServicesDiscovered() {
        onConnected();
    }

    /**
     * Starts the service only for a saved device with a non-empty address, and only when the
     * service is not already running, so repeated calls do not restart it.
     */
    public void startBleService(){
        BLEDevice bleDevice = PreferenceStore.loadBleDevice("BLE_DEVICE",context);
        if(bleDevice != null && !bleDevice.getmDeviceAddress().equals("")){
            AppLogger.debug(TAG,"ble device address exist");
            if(!BluetoothLeService.isRunning()) {
                final Intent intent = new Intent(context, BluetoothLeService.class);
                intent.putExtra("DEVICE", bleDevice);
                context.startService(intent);
            }
        } else AppLogger.debug(TAG,"ble device address don't exist");
    }

    public void registerReceiver() {
        bluetoothReceiver.register(context, this);
    }

    public void stopBleService() {
        if(BluetoothLeService.isRunning()) BluetoothLeService.getInstance().releaseConnection();
    }

    public void unregisterReceiver() {
        bluetoothReceiver.unregister(context, this);
    }

}
