/*
 * Holds a Bluetooth device's address and name, and lets the object pass between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the two strings in the
 * same order, address then name. CREATOR is what Android calls to rebuild instances.
 */
package com.velvitix.gecoair.model.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

public class BLEDevice implements Parcelable{

    private String mDeviceAddress;
    private String mDeviceName;

    public BLEDevice() {
        // Both fields start as empty strings, so the getters on a new instance return empty text
        // rather than null.
        mDeviceAddress = "";
        mDeviceName = "";
    }

    public String getmDeviceAddress() {
        return mDeviceAddress;
    }

    public String getmDeviceName() {
        return mDeviceName;
    }

    public void setmDeviceAddress(String mDeviceAddress) {
        this.mDeviceAddress = mDeviceAddress;
    }

    public void setmDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }

    @Override
    public String toString() {
        return "BLEDevice{" +
                "mDeviceAddress='" + mDeviceAddress + '\'' +
                ", mDeviceName='" + mDeviceName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDeviceAddress);
        dest.writeString(this.mDeviceName);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; swapping the two reads would silently
     * exchange address and name.
     */
    protected BLEDevice(Parcel in) {
        this.mDeviceAddress = in.readString();
        this.mDeviceName = in.readString();
    }

    public static final Parcelable.Creator<BLEDevice> CREATOR = new Parcelable.Creator<BLEDevice>() {
        @Override
        public BLEDevice createFromParcel(Parcel source) {
            return new BLEDevice(source);
        }

        @Override
        public BLEDevice[] newArray(int size) {
            return new BLEDevice[size];
        }
    };
}
