/*
 * Represents one notification with a TYPE, a double value, a long date and an optional raw byte
 * array, and can be parcelled. In the Parcel the type is stored as its enum ordinal, with -1 for
 * null.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class WillbeeNotification implements Parcelable {

    private TYPE type;
    private double value;
    private long date;
    /**
     * Null when built with the three-argument constructor; the getter and setter share the array
     * reference without copying.
     */
    private byte[] rawValues;

    public enum TYPE {
        DANGEROUS_ACCEL("DANGEROUS_ACCEL"),
        ECALL("ECALL"),
        ILS("ILS");

        /**
         * Always the same text as the constant's name, so toString returns the same as name().
         */
        private String type;
        TYPE(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    public long getDate() {
        return date;
    }

    public byte[] getRawValues() {
        return rawValues;
    }

    public TYPE getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public void setRawValues(byte[] rawValues) {
        this.rawValues = rawValues;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "WillbeeNotification{" +
                "type=" + type +
                ", value=" + value +
                ", date=" + date +
                ", rawValues=" + Arrays.toString(rawValues) +
                '}';
    }

    public WillbeeNotification() {
    }

    public WillbeeNotification(TYPE type, double value, long date, byte[] rawValues) {
        this.type = type;
        this.value = value;
        this.date = date;
        this.rawValues = rawValues;
    }

    /**
     * Leaves rawValues null, which toString prints as null and which writeByteArray and
     * createByteArray carry through as null.
     */
    public WillbeeNotification(TYPE type, double value, long date) {
        this.type = type;
        this.value = value;
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is stored as its ordinal, so ILS is written as 2 and a null type as -1.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeDouble(this.value);
        dest.writeLong(this.date);
        // Read back with createByteArray, which returns null when a null array was written.
        dest.writeByteArray(this.rawValues);
    }

    protected WillbeeNotification(Parcel in) {
        int tmpType = in.readInt();
        // The stored ordinal indexes TYPE.values(), so inserting or reordering constants changes
        // which type a number maps to.
        this.type = tmpType == -1 ? null : TYPE.values()[tmpType];
        this.value = in.readDouble();
        this.date = in.readLong();
        this.rawValues = in.createByteArray();
    }

    public static final Parcelable.Creator<WillbeeNotification> CREATOR = new Parcelable.Creator<WillbeeNotification>() {
        @Override
        public WillbeeNotification createFromParcel(Parcel source) {
            return new WillbeeNotification(source);
        }

        @Override
        public WillbeeNotification[] newArray(int size) {
            return new WillbeeNotification[size];
        }
    };
}
