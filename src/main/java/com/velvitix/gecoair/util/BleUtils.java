/*
 * Bluetooth helpers: hex text of a byte array and UUID strings of GATT services.
 */
package com.velvitix.gecoair.util;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

public class BleUtils {

    public static String toHex(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            StringBuilder buf = new StringBuilder(bytes.length);
            for (byte b : bytes) { // iterate from left to right
                // Example: bytes {0x01, 0xAB} give "AB01"; null or empty input gives "".
                buf.insert(0, String.format("%02X", b)); // prepend as hexadecimal, so the output is reversed
            }
            return buf.toString();
        }
        return "";
    }

    public static List<String> getServiceUuids(List<BluetoothGattService> services) {
        List<String> list = new ArrayList<>();
        for (BluetoothGattService service : services) {
            list.add(service.getUuid().toString());
        }
        return list;
    }
}
