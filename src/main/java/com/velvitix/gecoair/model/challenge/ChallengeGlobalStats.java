/*
 * Holds two totals for the ongoing global challenge, the participant count and the
 * participant-group count, and makes them Parcelable. writeToParcel writes userNb and then groupNb
 * as ints, and the Parcel constructor must read them in that same order, or the counts are
 * swapped.
 */
package com.velvitix.gecoair.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ChallengeGlobalStats
 * ongoing global challenge statistics
 */
public class ChallengeGlobalStats implements Parcelable {
    //participant number
    private int userNb;
    //participant group number
    private int groupNb;

    /**
     * Leaves both counts at zero until the setters run.
     */
    public ChallengeGlobalStats() {
    }

    public int getGroupNb() {
        return groupNb;
    }

    public int getUserNb() {
        return userNb;
    }

    public void setGroupNb(int groupNb) {
        this.groupNb = groupNb;
    }

    public void setUserNb(int userNb) {
        this.userNb = userNb;
    }

    @Override
    public String toString() {
        return "ChallengeGlobalStats{" +
                "userNb=" + userNb +
                ", groupNb=" + groupNb +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userNb);
        dest.writeInt(this.groupNb);
    }

    /**
     * Reads userNb first to match the write order; both values are plain ints with no range check,
     * so negative values pass through unchanged.
     */
    protected ChallengeGlobalStats(Parcel in) {
        this.userNb = in.readInt();
        this.groupNb = in.readInt();
    }

    public static final Creator<ChallengeGlobalStats> CREATOR = new Creator<ChallengeGlobalStats>() {
        @Override
        public ChallengeGlobalStats createFromParcel(Parcel source) {
            return new ChallengeGlobalStats(source);
        }

        @Override
        public ChallengeGlobalStats[] newArray(int size) {
            return new ChallengeGlobalStats[size];
        }
    };
}
