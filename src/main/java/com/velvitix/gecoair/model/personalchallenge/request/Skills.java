/*
 * Holds three integer scores, BOLDNESS, MOBILITY and ECODRIVING, with getters and setters named
 * after the upper-case fields, and parcels them as three ints.
 */
package com.velvitix.gecoair.model.personalchallenge.request;

import android.os.Parcel;
import android.os.Parcelable;

public class Skills implements Parcelable {
    public static final Creator<Skills> CREATOR = new Creator<Skills>() {
        @Override
        public Skills createFromParcel(Parcel source) {
            return new Skills(source);
        }

        @Override
        public Skills[] newArray(int size) {
            return new Skills[size];
        }
    };

    /**
     * The fields are package-private, so classes in this package can read and write them directly
     * as well as through the accessors.
     */
    int BOLDNESS;
    int MOBILITY;
    int ECODRIVING;

    public Skills() {
    }

    public int getBOLDNESS() {
        return BOLDNESS;
    }

    public int getECODRIVING() {
        return ECODRIVING;
    }

    public int getMOBILITY() {
        return MOBILITY;
    }

    public void setBOLDNESS(int BOLDNESS) {
        this.BOLDNESS = BOLDNESS;
    }

    public void setECODRIVING(int ECODRIVING) {
        this.ECODRIVING = ECODRIVING;
    }

    public void setMOBILITY(int MOBILITY) {
        this.MOBILITY = MOBILITY;
    }

    @Override
    public String toString() {
        return "Skills{" +
                "BOLDNESS=" + BOLDNESS +
                ", MOBILITY=" + MOBILITY +
                ", ECODRIVING=" + ECODRIVING +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is BOLDNESS, MOBILITY, ECODRIVING, the same order the Parcel constructor
        // reads. Because all three are ints, swapping two lines would not fail but would silently
        // exchange the values.
        dest.writeInt(this.BOLDNESS);
        dest.writeInt(this.MOBILITY);
        dest.writeInt(this.ECODRIVING);
    }

    /**
     * Parameters arrive in boldness, mobility, ecoDriving order and map one to one onto the
     * fields.
     */
    public Skills(int boldness, int mobility, int ecoDriving) {
        BOLDNESS = boldness;
        MOBILITY = mobility;
        ECODRIVING = ecoDriving;
    }

    protected Skills(Parcel in) {
        this.BOLDNESS = in.readInt();
        this.MOBILITY = in.readInt();
        this.ECODRIVING = in.readInt();
    }
}
