package com.velvitix.gecoair.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TransportModeGraph item corresponding to a part on graph
 */
public class VehiclePart implements Parcelable {
    String itineraryType;
    /**
     * percentValue has no range check here, and nothing makes the parts of one graph sum to any
     * total.
     */
    float percentValue;

    /**
     * Instantiates a new Vehicle part.
     */
    public VehiclePart() {

    }

    /**
     * Gets itinerary type.
     *
     * @return the itinerary type
     */
    public String getItineraryType() {
        return itineraryType;
    }

    /**
     * Gets percent value.
     *
     * @return the percent value
     */
    public float getPercentValue() {
        return percentValue;
    }

    /**
     * Sets itinerary type.
     *
     * @param itineraryType the itinerary type
     */
    public void setItineraryType(String itineraryType) {
        this.itineraryType = itineraryType;
    }

    /**
     * Sets percent value.
     *
     * @param percentValue the percent value
     */
    public void setPercentValue(float percentValue) {
        this.percentValue = percentValue;
    }

    /**
     * To string string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        return "VehiclePart{" +
                "itineraryType='" + itineraryType + '\'' +
                ", percentValue=" + percentValue +
                '}';
    }

    /**
     * Describe contents int.
     *
     * @return the int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write to parcel.
     *
     * @param dest  the dest
     * @param flags the flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is written before the float, and the Parcel constructor reads them in the
        // same order. A null itineraryType survives the round trip as null.
        dest.writeString(this.itineraryType);
        dest.writeFloat(this.percentValue);
    }

    /**
     * Instantiates a new Vehicle part.
     *
     * @param itineraryName the itinerary type
     * @param percentValue  the percent value
     */
    public VehiclePart(String itineraryName, float percentValue) {
        // The parameter itineraryName fills the itineraryType field. No other name is stored.
        this.itineraryType = itineraryName;
        this.percentValue = percentValue;
    }

    /**
     * Instantiates a new Vehicle part.
     *
     * @param in the in
     */
    protected VehiclePart(Parcel in) {
        this.itineraryType = in.readString();
        this.percentValue = in.readFloat();
    }

    public static final Creator<VehiclePart> CREATOR = new Creator<VehiclePart>() {
        @Override
        public VehiclePart createFromParcel(Parcel in) {
            return new VehiclePart(in);
        }

        @Override
        public VehiclePart[] newArray(int size) {
            return new VehiclePart[size];
        }
    };
}
