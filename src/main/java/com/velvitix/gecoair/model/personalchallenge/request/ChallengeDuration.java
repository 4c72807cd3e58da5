/*
 * Wraps a single long named seconds as a Parcelable, written and read back as one long. The empty
 * constructor plus the setter allow building it step by step, while the one-argument constructor
 * sets the value directly.
 */
package com.velvitix.gecoair.model.personalchallenge.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ChallengeDuration implements Parcelable {
    public static final Creator<ChallengeDuration> CREATOR = new Creator<ChallengeDuration>() {
        @Override
        public ChallengeDuration createFromParcel(Parcel source) {
            return new ChallengeDuration(source);
        }

        @Override
        public ChallengeDuration[] newArray(int size) {
            return new ChallengeDuration[size];
        }
    };

    /**
     * No unit conversion or bounds are applied, so zero and negative values are stored and
     * parcelled unchanged.
     */
    long seconds;

    public ChallengeDuration() {
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    @Override
    public String toString() {
        return "ChallengeDuration{" +
                "seconds=" + seconds +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.seconds);
    }

    public ChallengeDuration(long seconds) {
        this.seconds = seconds;
    }

    protected ChallengeDuration(Parcel in) {
        this.seconds = in.readLong();
    }
}
