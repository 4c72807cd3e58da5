/*
 * Holds start and end trip voltages, an error code, a system ID, a software revision and a list of
 * WillbeeNotification items, with plain getters and setters. The object can be written to an
 * Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor handle the fields
 * in the same fixed order, and the list items are Parcelable themselves.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WillbeeData implements Parcelable{

     /**
      * Ints start at -1, strings empty and the list empty but non-null, so a fresh object can be
      * printed or parcelled without null checks.
      */
     private int willbeeStartTripVoltage  = -1;
     private int willbeeEndTripVoltage  = -1;
     private int willbeeErrorCode  = -1;
     private String willbeeSystemID = "";
     private String willbeeSoftwareRevision = "";
     /**
      * The getter returns this same list and the setter stores the given reference, so changes
      * made through either affect this object.
      */
     private List<WillbeeNotification> willbeeNotificationList = new ArrayList<WillbeeNotification>();


    public int getWillbeeEndTripVoltage() {
        return willbeeEndTripVoltage;
    }

    public int getWillbeeErrorCode() {
        return willbeeErrorCode;
    }

    public List<WillbeeNotification> getWillbeeNotificationList() {
        return willbeeNotificationList;
    }

    public String getWillbeeSoftwareRevision() {
        return willbeeSoftwareRevision;
    }

    public int getWillbeeStartTripVoltage() {
        return willbeeStartTripVoltage;
    }

    public String getWillbeeSystemID() {
        return willbeeSystemID;
    }

    public void setWillbeeEndTripVoltage(int willbeeEndTripVoltage) {
        this.willbeeEndTripVoltage = willbeeEndTripVoltage;
    }

    public void setWillbeeErrorCode(int willbeeErrorCode) {
        this.willbeeErrorCode = willbeeErrorCode;
    }

    public void setWillbeeNotificationList(List<WillbeeNotification> willbeeNotificationList) {
        this.willbeeNotificationList = willbeeNotificationList;
    }

    public void setWillbeeSoftwareRevision(String willbeeSoftwareRevision) {
        this.willbeeSoftwareRevision = willbeeSoftwareRevision;
    }

    public void setWillbeeStartTripVoltage(int willbeeStartTripVoltage) {
        this.willbeeStartTripVoltage = willbeeStartTripVoltage;
    }

    public void setWillbeeSystemID(String willbeeSystemID) {
        this.willbeeSystemID = willbeeSystemID;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, which calls each WillbeeNotification's
        // toString.
        return "WillbeeData{" +
                "willbeeStartTripVoltage=" + willbeeStartTripVoltage +
                ", willbeeEndTripVoltage=" + willbeeEndTripVoltage +
                ", willbeeErrorCode=" + willbeeErrorCode +
                ", willbeeSystemID='" + willbeeSystemID + '\'' +
                ", willbeeSoftwareRevision='" + willbeeSoftwareRevision + '\'' +
                ", willbeeNotificationList=" + willbeeNotificationList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in the Parcel constructor; a new field has to go in the
        // same position in both places.
        dest.writeInt(this.willbeeStartTripVoltage);
        dest.writeInt(this.willbeeEndTripVoltage);
        dest.writeInt(this.willbeeErrorCode);
        // Parcel strings may be null, and readString returns null for them.
        dest.writeString(this.willbeeSystemID);
        dest.writeString(this.willbeeSoftwareRevision);
        // Each element is written as a Parcelable value through its own writeToParcel.
        dest.writeList(this.willbeeNotificationList);
    }

    public WillbeeData() {
    }

    protected WillbeeData(Parcel in) {
        this.willbeeStartTripVoltage = in.readInt();
        this.willbeeEndTripVoltage = in.readInt();
        this.willbeeErrorCode = in.readInt();
        this.willbeeSystemID = in.readString();
        this.willbeeSoftwareRevision = in.readString();
        // readList appends into the list it is given, so a fresh list is created first.
        this.willbeeNotificationList = new ArrayList<WillbeeNotification>();
        // The class loader lets the Parcel find WillbeeNotification's CREATOR when it rebuilds
        // each element.
        in.readList(this.willbeeNotificationList, WillbeeNotification.class.getClassLoader());
    }

    /**
     * Android rebuilds Parcelable objects through a public static field named CREATOR.
     */
    public static final Creator<WillbeeData> CREATOR = new Creator<WillbeeData>() {
        @Override
        public WillbeeData createFromParcel(Parcel source) {
            return new WillbeeData(source);
        }

        @Override
        public WillbeeData[] newArray(int size) {
            return new WillbeeData[size];
        }
    };
}
