/*
 * Groups the Bluetooth Low Energy service, characteristic and descriptor UUIDs as public static
 * fields that other code reads to find GATT entries. The fields are not final, so a reassignment
 * anywhere changes the value for every reader. Most entries use the Bluetooth base UUID form
 * 0000xxxx-0000-1000-8000-00805F9B34FB with a 16-bit number in the first group.
 */
package com.velvitix.gecoair.services;

import java.util.UUID;

public class BleUuids {

    // Service device information
    public static UUID deviceInfoService = UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB"); // device infos
    public static UUID systemIdChar = UUID.fromString("00002A23-0000-1000-8000-00805F9B34FB"); // device id
    public static UUID softwareRevisionChar = UUID.fromString("00002A28-0000-1000-8000-00805F9B34FB"); // firmware version

    // Service battery information
    public static UUID batteryService = UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB");
    public static UUID batteryLevelChar = UUID.fromString("00002A19-0000-1000-8000-00805F9B34FB"); // battery level

    // Service 00_FFE0
    public static UUID service_FFE0 = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
    public static UUID char_FFE1 = UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB");
    public static UUID char_FFE3 = UUID.fromString("0000FFE3-0000-1000-8000-00805F9B34FB");
    public static UUID char_FFE4 = UUID.fromString("0000FFE4-0000-1000-8000-00805F9B34FB");
    public static UUID char_FFE5 = UUID.fromString("0000FFE5-0000-1000-8000-00805F9B34FB");
    public static UUID char_FFE6 = UUID.fromString("0000FFE6-0000-1000-8000-00805F9B34FB");
    public static UUID char_FFE7 = UUID.fromString("0000FFE7-0000-1000-8000-00805F9B34FB");
    public static UUID char_FFE8 = UUID.fromString("0000FFE8-0000-1000-8000-00805F9B34FB");
    public static UUID char_FFE9 = UUID.fromString("0000FFE9-0000-1000-8000-00805F9B34FB");
    public static UUID char_FFEA = UUID.fromString("0000FFEA-0000-1000-8000-00805F9B34FB");
    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor; a client writes it on
     * a characteristic to turn notifications or indications on.
     */
    public static UUID clientConfigDescriptor = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    public static UUID char_FFEB = UUID.fromString("0000FFEB-0000-1000-8000-00805F9B34FB");
    /**
     * Holds the same UUID value as clientConfigDescriptor, and UUID.equals compares values, so
     * either field matches the same descriptor.
     */
    public static UUID clientConfigDescriptor2 = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    public static UUID char_FFEC = UUID.fromString("0000FFEC-0000-1000-8000-00805F9B34FB");

    public static UUID char_FFED = UUID.fromString("0000FFED-0000-1000-8000-00805F9B34FB");
    public static UUID clientConfigDescriptor3 = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    /**
     * Holds the same value as char_FFEC, so lookups with either field find the same
     * characteristic.
     */
    public static UUID char_FFEC2 = UUID.fromString("0000FFEC-0000-1000-8000-00805F9B34FB");

    /**
     * A full 128-bit identifier that is not built on the Bluetooth base UUID, so it has no 16-bit
     * short form.
     */
    public static UUID customServiceUuid = UUID.fromString("B9407f30-f5f8-466e-aff9-25556b57fe6d");
}
