package com.velvitix.gecoair.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * One queued GATT operation: a characteristic or descriptor, the request type and the bytes to
 * write. Read only through getters.
 */
public class GattRequest {
    private BluetoothGattCharacteristic characteristic;
    private BluetoothGattDescriptor descriptor;
    private RequestType type;
    private byte[] value;


    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }


    public BluetoothGattDescriptor getDescriptor() {
        return descriptor;
    }

    public RequestType getType() {

        return type;
    }


    public byte[] getValue() {
        return value;
    }
}
