/*
 * Holds the group's figures for an ongoing challenge (participant count, challengeDS, rankA and
 * prevRankA) and makes them Parcelable. writeToParcel and the Parcel constructor share one type
 * sequence, int, double, int, double, so a change to one must be copied to the other.
 */
package com.velvitix.gecoair.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ChallengeGroupStats
 * ongoing group challenge statistics
 */
public class ChallengeGroupStats implements Parcelable {
    //participant number
    private int userNb;
    private double challengeDS;
    private int rankA;
    /**
     * Stored as a double although rankA is an int; the accessors and parcel code keep each value's
     * own type.
     */
    private double prevRankA;

    /**
     * Leaves all four values at zero until they are set.
     */
    public ChallengeGroupStats() {
    }

    public double getChallengeDS() {
        return challengeDS;
    }

    public double getPrevRankA() {
        return prevRankA;
    }

    public int getRankA() {
        return rankA;
    }

    public int getUserNb() {
        return userNb;
    }

    public void setChallengeDS(double challengeDS) {
        this.challengeDS = challengeDS;
    }

    public void setPrevRankA(double prevRankA) {
        this.prevRankA = prevRankA;
    }

    public void setRankA(int rankA) {
        this.rankA = rankA;
    }

    public void setUserNb(int userNb) {
        this.userNb = userNb;
    }

    @Override
    public String toString() {
        return "ChallengeGroupStats{" +
                "userNb=" + userNb +
                ", challengeDS=" + challengeDS +
                ", rankA=" + rankA +
                ", prevRankA=" + prevRankA +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userNb);
        dest.writeDouble(this.challengeDS);
        dest.writeInt(this.rankA);
        dest.writeDouble(this.prevRankA);
    }

    /**
     * Reads in write order; mixing up an int read and a double read here would misalign every
     * value after it.
     */
    protected ChallengeGroupStats(Parcel in) {
        this.userNb = in.readInt();
        this.challengeDS = in.readDouble();
        this.rankA = in.readInt();
        this.prevRankA = in.readDouble();
    }

    public static final Creator<ChallengeGroupStats> CREATOR = new Creator<ChallengeGroupStats>() {
        @Override
        public ChallengeGroupStats createFromParcel(Parcel source) {
            return new ChallengeGroupStats(source);
        }

        @Override
        public ChallengeGroupStats[] newArray(int size) {
            return new ChallengeGroupStats[size];
        }
    };
}
