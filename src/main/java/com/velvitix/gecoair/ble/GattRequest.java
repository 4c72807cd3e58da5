/*
 * Holds one GATT operation for GattQueue: its fixed RequestType plus the characteristic,
 * descriptor and bytes it uses. GattQueue reads the characteristic for READ, NOTIFICATION and
 * WRITE, the value for WRITE, and the descriptor and value for DESCRIPTOR.
 */
package com.velvitix.gecoair.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public class GattRequest {
    private BluetoothGattCharacteristic characteristic;
    private BluetoothGattDescriptor descriptor;
    private RequestType type;
    private byte[] value;

    /**
     * The characteristic, descriptor and value that the type needs are set before the request is
     * added to the GattQueue.
     */
    public GattRequest(RequestType type) {
        this.type = type;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    public void setDescriptor(BluetoothGattDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Stores the array reference, not a copy, so later changes to the caller's array show up here.
     */
    public void setValue(byte[] value) {
        this.value = value;
    }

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
