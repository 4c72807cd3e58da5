package com.velvitix.gecoair.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pollutant values at a given date.
 */
public class PollutantGraphPoint implements Parcelable {
    private double co2Value;
    private double noxValue;
    private double pmValue;
    /**
     * This class gives no unit for date. It is zero when built with the no-arg constructor.
     */
    private long date;

    /**
     * Instantiates a new Pollutant graph point.
     */
    public PollutantGraphPoint() {

    }

    /**
     * Gets co 2 value.
     *
     * @return the co 2 value
     */
    public double getCo2Value() {
        return co2Value;
    }

    /**
     * Gets date.
     *
     * @return the date
     */
    public long getDate() {
        return date;
    }

    /**
     * Gets nox value.
     *
     * @return the nox value
     */
    public double getNoxValue() {
        return noxValue;
    }

    /**
     * Gets pm value.
     *
     * @return the pm value
     */
    public double getPmValue() {
        return pmValue;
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
     * Read from parcel.
     *
     * @param source the source
     */
    public void readFromParcel(Parcel source) {
        // This reads in the same order as writeToParcel. It overwrites this instance in place
        // rather than creating a new one, and it must consume exactly three doubles and one long.
        this.co2Value = source.readDouble();
        this.noxValue = source.readDouble();
        this.pmValue = source.readDouble();
        this.date = source.readLong();
    }

    /**
     * Sets co 2 value.
     *
     * @param co2Value the co 2 value
     */
    public void setCo2Value(double co2Value) {
        this.co2Value = co2Value;
    }

    /**
     * Sets date.
     *
     * @param date the date
     */
    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Sets nox value.
     *
     * @param noxValue the nox value
     */
    public void setNoxValue(double noxValue) {
        this.noxValue = noxValue;
    }

    /**
     * Sets pm value.
     *
     * @param pmValue the pm value
     */
    public void setPmValue(double pmValue) {
        this.pmValue = pmValue;
    }

    /**
     * To string string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        return "PollutantGraphPoint{" +
                "co2Value=" + co2Value +
                ", noxValue=" + noxValue +
                ", pmValue=" + pmValue +
                ", date=" + date +
                '}';
    }

    /**
     * Write to parcel.
     *
     * @param dest  the dest
     * @param flags the flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order (co2, nox, pm, then date) must match both readFromParcel and the Parcel
        // constructor. Parcel values are untagged, so a mismatch reads shifted values without any
        // error.
        dest.writeDouble(this.co2Value);
        dest.writeDouble(this.noxValue);
        dest.writeDouble(this.pmValue);
        dest.writeLong(this.date);
    }

    /**
     * Instantiates a new Pollutant graph point.
     *
     * @param co2Value the co 2 value
     * @param noxValue the nox value
     * @param pmValue  the pm value
     * @param date     the date
     */
    public PollutantGraphPoint(double co2Value, double noxValue, double pmValue, long date) {
        this.co2Value = co2Value;
        this.noxValue = noxValue;
        this.pmValue = pmValue;
        this.date = date;
    }

    /**
     * Instantiates a new Pollutant graph point.
     *
     * @param in the in
     */
    protected PollutantGraphPoint(Parcel in) {
        // The order here must stay in step with writeToParcel and readFromParcel. Changing one of
        // the three alone breaks every point passed through a parcel.
        this.co2Value = in.readDouble();
        this.noxValue = in.readDouble();
        this.pmValue = in.readDouble();
        this.date = in.readLong();
    }

    public static final Creator<PollutantGraphPoint> CREATOR = new Creator<PollutantGraphPoint>() {
        @Override
        public PollutantGraphPoint createFromParcel(Parcel in) {
            return new PollutantGraphPoint(in);
        }

        @Override
        public PollutantGraphPoint[] newArray(int size) {
            return new PollutantGraphPoint[size];
        }
    };
}
