/*
 * Describes a challenge: three AdviceMsg texts, a content hash string, the Skills it rewards and a
 * duration in days. It is Parcelable and nested inside PersonalUserChallenge's parcel.
 * writeToParcel sends contentHash, rewardSkills and durationInDays in that order, and the Parcel
 * constructor reads them back in the same order.
 */
package com.velvitix.gecoair.model.personalchallenge.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvitix.gecoair.model.AdviceMsg;

public class UserChallenge implements Parcelable {
    public static final Creator<UserChallenge> CREATOR = new Creator<UserChallenge>() {
        @Override
        public UserChallenge createFromParcel(Parcel source) {
            return new UserChallenge(source);
        }

        @Override
        public UserChallenge[] newArray(int size) {
            return new UserChallenge[size];
        }
    };

    AdviceMsg name;
    AdviceMsg shortDesc;
    AdviceMsg longDesc;

    String contentHash;
    /**
     * Reuses the Skills type, so a reward is expressed with the same three scores as a user's
     * skill set.
     */
    Skills rewardSkills;
    /**
     * Stored as given, so zero or negative counts are not rejected.
     */
    int durationInDays;


    public UserChallenge() {
    }

    public String getContentHash() {
        return contentHash;
    }

    public int getDurationInDays() {
        return durationInDays;
    }

    public AdviceMsg getLongDesc() {
        return longDesc;
    }

    public AdviceMsg getName() {
        return name;
    }

    public Skills getRewardSkills() {
        return rewardSkills;
    }

    public AdviceMsg getShortDesc() {
        return shortDesc;
    }

    public void setContentHash(String contentHash) {
        this.contentHash = contentHash;
    }

    public void setDurationInDays(int durationInDays) {
        this.durationInDays = durationInDays;
    }

    public void setLongDesc(AdviceMsg longDesc) {
        this.longDesc = longDesc;
    }

    public void setName(AdviceMsg name) {
        this.name = name;
    }

    public void setRewardSkills(Skills rewardSkills) {
        this.rewardSkills = rewardSkills;
    }

    public void setShortDesc(AdviceMsg shortDesc) {
        this.shortDesc = shortDesc;
    }

    @Override
    public String toString() {
        return "UserChallenge{" +
                "contentHash='" + contentHash + '\'' +
                ", rewardSkills=" + rewardSkills +
                ", durationInDays=" + durationInDays +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentHash);
        // The nested Skills is written with its class name, so a null reward survives the round
        // trip as null.
        dest.writeParcelable(this.rewardSkills, flags);
        dest.writeInt(this.durationInDays);
    }

    /**
     * Sets the three parcelled fields, while the AdviceMsg texts start as null and are filled
     * through their setters.
     */
    public UserChallenge(String contentHash, Skills rewardSkills, int durationInDays) {
        this.contentHash = contentHash;
        this.rewardSkills = rewardSkills;
        this.durationInDays = durationInDays;
    }

    protected UserChallenge(Parcel in) {
        this.contentHash = in.readString();
        // Passing the Skills class loader lets the nested object be resolved while unparcelling.
        this.rewardSkills = in.readParcelable(Skills.class.getClassLoader());
        this.durationInDays = in.readInt();
    }
}
