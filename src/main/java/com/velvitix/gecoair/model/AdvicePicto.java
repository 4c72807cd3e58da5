/*
 * Places an AdviceMsg at a latitude/longitude pair with a type string, and parcels it with the
 * message nested inside. The TYPE_ constants list type values, but setType and the constructor
 * accept any string.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvicePicto implements Parcelable {

    public static final String TYPE_ACCEL = "ACCEL";
    public static final String TYPE_SLOPE= "SLOPE";
    public static final String TYPE_COLD_START = "COLD_START";
    public static final String TYPE_GREEN_WHEEL = "WHEEL";
    public static final String TYPE_OVERSPEED = "OVERSPEED";
    public static final String TYPE_TRAFFIC_JAM= "TRAFFIC_JAM";

    /**
     * These fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    AdviceMsg advice;
    double lat;
    double lon;
    String type;

    public AdviceMsg getAdvice() {
        return advice;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getType() {
        return type;
    }

    public void setAdvice(AdviceMsg advice) {
        this.advice = advice;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AdvicePicto() {
    }

    public AdvicePicto(AdviceMsg advice, double lat, double lon, String type) {
        this.advice = advice;
        this.lat = lat;
        this.lon = lon;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the AdviceMsg class ahead of its contents, and the reading side
        // resolves that class with the AdviceMsg class loader; a null advice is written as null
        // and read back as null.
        dest.writeParcelable(this.advice, flags);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.type);
    }

    /**
     * Reads advice, lat, lon and type in exactly the order writeToParcel wrote them; changing
     * either method alone shifts the doubles and the string into the wrong fields.
     */
    protected AdvicePicto(Parcel in) {
        this.advice = in.readParcelable(AdviceMsg.class.getClassLoader());
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<AdvicePicto> CREATOR = new Parcelable.Creator<AdvicePicto>() {
        @Override
        public AdvicePicto createFromParcel(Parcel source) {
            return new AdvicePicto(source);
        }

        @Override
        public AdvicePicto[] newArray(int size) {
            return new AdvicePicto[size];
        }
    };
}
