/*
 * Wraps a single long named epochSecond so it can be passed between Android components as a
 * Parcelable. The value is written and read as one long. The class also has a no-argument
 * constructor and a setter for filling the value after construction, besides a one-argument
 * constructor that sets it directly.
 */
package com.velvitix.gecoair.model.personalchallenge.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ChallengeDate implements Parcelable {
    public static final Creator<ChallengeDate> CREATOR = new Creator<ChallengeDate>() {
        @Override
        public ChallengeDate createFromParcel(Parcel source) {
            return new ChallengeDate(source);
        }

        @Override
        public ChallengeDate[] newArray(int size) {
            return new ChallengeDate[size];
        }
    };

    long epochSecond;

    public ChallengeDate() {
    }

    public long getEpochSecond() {
        return epochSecond;
    }

    public void setEpochSecond(long epochSecond) {
        this.epochSecond = epochSecond;
    }

    @Override
    public String toString() {
        return "ChallengeDate{" +
                "epochSecond=" + epochSecond +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.epochSecond);
    }

    public ChallengeDate(long epochSecond) {
        this.epochSecond = epochSecond;
    }

    /**
     * Reads the one long that writeToParcel wrote, so a round trip returns the same value,
     * including zero or a negative number.
     */
    protected ChallengeDate(Parcel in) {
        this.epochSecond = in.readLong();
    }
}
