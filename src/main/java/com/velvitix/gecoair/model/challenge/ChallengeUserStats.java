/*
 * Holds one user's figures for an ongoing challenge (challengeDS, rankA, prevRankA and
 * POPSavedWithOptimalDrivePct), with plain getters and setters and a Parcelable form.
 * writeToParcel sends them as double, int, double, double, and the Parcel constructor reads that
 * exact sequence back. ChallengeStats holds two of these, one for the user and one for the user
 * within a group.
 */
package com.velvitix.gecoair.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ChallengeUserStats
 * ongoing user challenge statistics
 */
public class ChallengeUserStats implements Parcelable {
    private double challengeDS;
    private int rankA;
    private double prevRankA;
    /**
     * The capitalised name is kept as it stands by its getter, setter and toString.
     */
    private double POPSavedWithOptimalDrivePct;

    /**
     * All four values start at zero.
     */
    public ChallengeUserStats() {
    }

    public double getChallengeDS() {
        return challengeDS;
    }

    public double getPOPSavedWithOptimalDrivePct() {
        return POPSavedWithOptimalDrivePct;
    }

    public double getPrevRankA() {
        return prevRankA;
    }

    public int getRankA() {
        return rankA;
    }

    public void setChallengeDS(double challengeDS) {
        this.challengeDS = challengeDS;
    }

    public void setPOPSavedWithOptimalDrivePct(double POPSavedWithOptimalDrivePct) {
        this.POPSavedWithOptimalDrivePct = POPSavedWithOptimalDrivePct;
    }

    public void setPrevRankA(double prevRankA) {
        this.prevRankA = prevRankA;
    }

    public void setRankA(int rankA) {
        this.rankA = rankA;
    }

    @Override
    public String toString() {
        return "ChallengeUserStats{" +
                "challengeDS=" + challengeDS +
                ", rankA=" + rankA +
                ", prevRankA=" + prevRankA +
                ", POPSavedWithOptimalDrivePct=" + POPSavedWithOptimalDrivePct +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.challengeDS);
        dest.writeInt(this.rankA);
        dest.writeDouble(this.prevRankA);
        dest.writeDouble(this.POPSavedWithOptimalDrivePct);
    }

    /**
     * The order must match writeToParcel; rankA is an int between doubles, so reading it as a
     * double would misalign the last two values.
     */
    protected ChallengeUserStats(Parcel in) {
        this.challengeDS = in.readDouble();
        this.rankA = in.readInt();
        this.prevRankA = in.readDouble();
        this.POPSavedWithOptimalDrivePct = in.readDouble();
    }

    /**
     * Rebuilds instances through the protected constructor; newArray gives an array of nulls.
     */
    public static final Creator<ChallengeUserStats> CREATOR = new Creator<ChallengeUserStats>() {
        @Override
        public ChallengeUserStats createFromParcel(Parcel source) {
            return new ChallengeUserStats(source);
        }

        @Override
        public ChallengeUserStats[] newArray(int size) {
            return new ChallengeUserStats[size];
        }
    };
}
