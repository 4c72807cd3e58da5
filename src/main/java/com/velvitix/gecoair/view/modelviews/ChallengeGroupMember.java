/*
 * One row of a challenge group's ranking: a username, the member's impact score, the vehicle used
 * most and whether the row is the user. It is parcelled inside ChallengeGroup, whose member list
 * is rebuilt through this class's CREATOR. The Parcel constructor must read the four fields in the
 * order writeToParcel writes them.
 */
package com.velvitix.gecoair.view.modelviews;

import android.os.Parcel;
import android.os.Parcelable;

public class ChallengeGroupMember implements Parcelable {
    private String mUsername;
    private double mImpactScore;
    private String mMostUsedVehicle;
    private boolean mIsUser;

    public ChallengeGroupMember() {
    }

    public double getImpactScore() {
        return mImpactScore;
    }

    public String getMostUsedVehicle() {
        return mMostUsedVehicle;
    }

    public String getUsername() {
        return mUsername;
    }

    public boolean isUser() {
        return mIsUser;
    }

    public void setImpactScore(double mImpactScore) {
        this.mImpactScore = mImpactScore;
    }

    public void setIsUser(boolean mIsUser) {
        this.mIsUser = mIsUser;
    }

    public void setMostUsedVehicle(String mMostUsedVehicle) {
        this.mMostUsedVehicle = mMostUsedVehicle;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    @Override
    public String toString() {
        return "ChallengeGroupMember{" +
                "mUsername='" + mUsername + '\'' +
                ", mImpactScore=" + mImpactScore +
                ", mMostUsedVehicle='" + mMostUsedVehicle + '\'' +
                ", mIsUser=" + mIsUser +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the username, the score as a double, the vehicle, then the user flag as one byte;
     * keep this in step with the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUsername);
        dest.writeDouble(this.mImpactScore);
        dest.writeString(this.mMostUsedVehicle);
        dest.writeByte(this.mIsUser ? (byte) 1 : (byte) 0);
    }

    public ChallengeGroupMember(String username, double impactScore, String mostUsedVehicle, boolean isUser) {
        this.mUsername = username;
        this.mImpactScore = impactScore;
        this.mMostUsedVehicle = mostUsedVehicle;
        this.mIsUser = isUser;
    }

    /**
     * Any nonzero byte reads back as true.
     */
    protected ChallengeGroupMember(Parcel in) {
        this.mUsername = in.readString();
        this.mImpactScore = in.readDouble();
        this.mMostUsedVehicle = in.readString();
        this.mIsUser = in.readByte() != 0;
    }

    /**
     * Used by ChallengeGroup to rebuild its member list through createTypedArrayList.
     */
    public static final Creator<ChallengeGroupMember> CREATOR = new Creator<ChallengeGroupMember>() {
        @Override
        public ChallengeGroupMember createFromParcel(Parcel source) {
            return new ChallengeGroupMember(source);
        }

        @Override
        public ChallengeGroupMember[] newArray(int size) {
            return new ChallengeGroupMember[size];
        }
    };
}
