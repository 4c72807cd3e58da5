/*
 * Reads the device's battery level and charge status once, when it is built from an Android
 * Context, and stores them as a float percentage and an enum. The constructor picks its source by
 * API level. It uses BatteryManager properties where they exist and otherwise falls back to the
 * sticky ACTION_BATTERY_CHANGED broadcast for the status. Raw status codes go through
 * BATTERY_STATE.valueOf, so an unrecognised code becomes BATTERY_STATUS_UNKNOWN. The values never
 * follow later battery changes, so a fresh reading needs a new instance.
 */
package com.velvitix.gecoair.model;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

public class PhoneState {

    /**
     * -1.0F means "not read". It stays that way below API 21 (Lollipop), where the capacity
     * property is never queried.
     */
    private float batteryPercentage = -1.0F;
    private BATTERY_STATE batteryState = BATTERY_STATE.BATTERY_STATUS_UNKNOWN;

    public enum BATTERY_STATE {

        /**
         * Codes 1 to 5 match the platform's BatteryManager.BATTERY_STATUS_* values, so raw status
         * integers map across one to one.
         */
        BATTERY_STATUS_UNKNOWN(1),
        BATTERY_STATUS_CHARGING(2),
        BATTERY_STATUS_DISCHARGING(3),
        BATTERY_STATUS_NOT_CHARGING(4),
        BATTERY_STATUS_FULL(5);

        private int type = 1;

        BATTERY_STATE(int value) {
            this.type = value;
        }

        public int getIntValue() {
            return type;
        }

        /**
         * Overloads the enum's built-in valueOf(String) with an int version that reverses
         * getIntValue for 1..5. Any other code maps to BATTERY_STATUS_UNKNOWN instead of throwing.
         * For example, 3 gives DISCHARGING, while 0 or -1 give UNKNOWN.
         */
        public static BATTERY_STATE valueOf(int status) {

            if (status == 1)
                return BATTERY_STATUS_UNKNOWN;

            else if (status == 2)
                return BATTERY_STATUS_CHARGING;

            else if (status == 3)
                return BATTERY_STATUS_DISCHARGING;

            else if (status == 4)
                return BATTERY_STATUS_NOT_CHARGING;

            else if (status == 5)
                return BATTERY_STATUS_FULL;

            else
                return BATTERY_STATUS_UNKNOWN;
        }

    }


    public PhoneState(Context context) {

        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The capacity is a whole-number percent widened to float, so 87 becomes 87.0.
            setBatteryPercentage(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
        }

        int status;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The status property is read directly only from API 26 (O) on.
            status = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
        } else {
            // Older devices: read the sticky battery broadcast instead
            Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // With a null receiver, registerReceiver only returns the last sticky intent, so there
            // is nothing to unregister. A missing intent falls back to code 1 (UNKNOWN), and a
            // missing extra gives -1, which valueOf also turns into UNKNOWN.
            status = (batteryStatus != null)
                    ? batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    : 1;
        }

        setBatteryState(BATTERY_STATE.valueOf(status));

    }


    public float getBatteryPercentage() {
        return batteryPercentage;
    }

    public BATTERY_STATE getBatteryState() {
        return batteryState;
    }

    public void setBatteryPercentage(float batteryPercentage) {
        this.batteryPercentage = batteryPercentage;
    }

    public void setBatteryState(BATTERY_STATE batteryState) {
        this.batteryState = batteryState;
    }

    @Override
    public String toString() {
        return "PhoneState{" +
                "batteryPercentage=" + batteryPercentage +
                ", batteryState=" + batteryState +
                '}';
    }

}
