/*
 * Holds what a screen needs about a challenge group: name, picture URL, member count, the user's
 * rank, flags for pro, password and contest, and an optional member list. It can be built from a
 * GroupStats summary, passed between components as a Parcelable, and copied with clone. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.velvitix.gecoair.view.modelviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvitix.gecoair.model.group.GroupStats;

import java.util.List;

/**
 * Fields are package-private, so classes in this package can set them directly as well as through
 * the setters.
 */
public class ChallengeGroup implements Parcelable, Cloneable {
    String mName;
    String mPictureUrl;
    int mNbMembers;
    int mUserRank;
    boolean mIsPro;
    boolean mHasPassword;
    boolean mContestAvailable;
    List<ChallengeGroupMember> mMembers;

    public ChallengeGroup() {
    }

    /**
     * Shallow copy from Object.clone: primitives and string references are copied, but the member
     * list is the same object, so changing it through either copy affects both.
     */
    @Override
    protected Object clone() {
        ChallengeGroup challengeGroup;
        try {
            challengeGroup = (ChallengeGroup) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
        return challengeGroup;
    }

    /**
     * Lightweight because the member list is shared with the original, not duplicated; see clone.
     */
    public ChallengeGroup getLightweightCopy() {
        return (ChallengeGroup) clone();
    }

    public List<ChallengeGroupMember> getMembers() {
        return mMembers;
    }

    public String getName() {
        return mName;
    }

    public int getNbMembers() {
        return mNbMembers;
    }

    public String getPictureUrl() {
        return mPictureUrl;
    }

    public int getUserRank() {
        return mUserRank;
    }

    public boolean hasPassword() {
        return mHasPassword;
    }

    public boolean isContestAvailable() {
        return mContestAvailable;
    }

    public boolean isPro() {
        return mIsPro;
    }

    public void setHasPassword(boolean mHasPassword) {
        this.mHasPassword = mHasPassword;
    }

    public void setMembers(List<ChallengeGroupMember> mMembers) {
        this.mMembers = mMembers;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setNbMembers(int mNbMembers) {
        this.mNbMembers = mNbMembers;
    }

    public void setPictureUrl(String mPictureUrl) {
        this.mPictureUrl = mPictureUrl;
    }

    public void setPro(boolean mIsPro) {
        this.mIsPro = mIsPro;
    }

    public void setUserRank(int mUserRank) {
        this.mUserRank = mUserRank;
    }

    public void setmContestAvailable(boolean mContestAvailable) {
        this.mContestAvailable = mContestAvailable;
    }

    @Override
    public String toString() {
        return "ChallengeGroup{" +
                "mName='" + mName + '\'' +
                ", mPictureUrl='" + mPictureUrl + '\'' +
                ", mNbMembers=" + mNbMembers +
                ", mUserRank=" + mUserRank +
                ", mIsPro=" + mIsPro +
                ", mHasPassword=" + mHasPassword +
                ", mContestAvailable=" + mContestAvailable +
                ", mMembers=" + mMembers +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order matters: the two strings, the two ints, then the three flags as bytes (1 true, 0
     * false), then the member list. The Parcel constructor reads back in this same order, so
     * adding a field means changing both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.mPictureUrl);
        dest.writeInt(this.mNbMembers);
        dest.writeInt(this.mUserRank);
        dest.writeByte(this.mIsPro ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mHasPassword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mContestAvailable ? (byte) 1 : (byte) 0);
        // A null member list is written as null and comes back as null.
        dest.writeTypedList(this.mMembers);
    }

    /**
     * Name-only group: the other fields are left null or zero, and the password and contest flags
     * keep their default false.
     */
    public ChallengeGroup(String mName) {
        this.mName = mName;
        this.mPictureUrl = null;
        this.mNbMembers = 0;
        this.mUserRank = 0;
        this.mIsPro = false;
        this.mMembers = null;
    }

    public ChallengeGroup(GroupStats groupStats) {
        this(groupStats, null);
    }

    /**
     * Copies the summary fields from groupStats; groupMembers may be null, as the one-argument
     * constructor passes, giving a group without a member list.
     */
    public ChallengeGroup(GroupStats groupStats, List<ChallengeGroupMember> groupMembers) {
        this.mName = groupStats.getGroupName();
        this.mPictureUrl = groupStats.getGroupLogoUrl();
        this.mNbMembers = groupStats.getSize();
        this.mUserRank = groupStats.getUserRank();
        this.mIsPro = groupStats.isPro();
        this.mMembers = groupMembers;
        this.mHasPassword = groupStats.isNeedPassword();
        this.mContestAvailable = groupStats.isContestAvailable();
    }

    public ChallengeGroup(String name, String pictureUrl, int nbMembers, int userRank, boolean isPro, List<ChallengeGroupMember> members, boolean hasPassword, boolean contestAvailable) {
        this.mName = name;
        this.mPictureUrl = pictureUrl;
        this.mNbMembers = nbMembers;
        this.mUserRank = userRank;
        this.mIsPro = isPro;
        this.mMembers = members;
        this.mHasPassword = hasPassword;
        this.mContestAvailable = contestAvailable;
    }

    /**
     * Flags are restored as true for any nonzero byte.
     */
    protected ChallengeGroup(Parcel in) {
        this.mName = in.readString();
        this.mPictureUrl = in.readString();
        this.mNbMembers = in.readInt();
        this.mUserRank = in.readInt();
        this.mIsPro = in.readByte() != 0;
        this.mHasPassword = in.readByte() != 0;
        this.mContestAvailable = in.readByte() != 0;
        this.mMembers = in.createTypedArrayList(ChallengeGroupMember.CREATOR);
    }

    /**
     * Required by Parcelable so Android can recreate groups and arrays of groups from a parcel.
     */
    public static final Parcelable.Creator<ChallengeGroup> CREATOR = new Parcelable.Creator<ChallengeGroup>() {
        @Override
        public ChallengeGroup createFromParcel(Parcel source) {
            return new ChallengeGroup(source);
        }

        @Override
        public ChallengeGroup[] newArray(int size) {
            return new ChallengeGroup[size];
        }
    };
}
