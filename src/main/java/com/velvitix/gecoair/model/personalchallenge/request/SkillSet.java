/*
 * Pairs a global level with a Skills object holding three skill scores, and parcels them as an int
 * followed by the nested Skills. The four-int constructor builds the Skills object itself, passing
 * boldness, mobility and ecoDriving in that order.
 */
package com.velvitix.gecoair.model.personalchallenge.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SkillSet implements Parcelable {
    public static final Creator<SkillSet> CREATOR = new Creator<SkillSet>() {
        @Override
        public SkillSet createFromParcel(Parcel source) {
            return new SkillSet(source);
        }

        @Override
        public SkillSet[] newArray(int size) {
            return new SkillSet[size];
        }
    };

    int globalLevel;
    Skills skills;

    public SkillSet() {
    }

    public int getGlobalLevel() {
        return globalLevel;
    }

    public Skills getSkills() {
        return skills;
    }

    public void setGlobalLevel(int globalLevel) {
        this.globalLevel = globalLevel;
    }

    public void setSkills(Skills skills) {
        this.skills = skills;
    }

    @Override
    public String toString() {
        return "SkillSet{" +
                "globalLevel=" + globalLevel +
                ", skills=" + skills +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.globalLevel);
        dest.writeParcelable(this.skills, flags);
    }

    public SkillSet(int globalLevel, Skills skills) {
        this.globalLevel = globalLevel;
        this.skills = skills;
    }

    /**
     * The argument order must match Skills(boldness, mobility, ecoDriving); for example,
     * SkillSet(3, 10, 20, 30) gives BOLDNESS 10, MOBILITY 20 and ECODRIVING 30.
     */
    public SkillSet(int globalLevel, int boldness, int mobility, int ecoDriving) {
        this.globalLevel = globalLevel;
        this.skills = new Skills(boldness, mobility, ecoDriving);
    }

    protected SkillSet(Parcel in) {
        this.globalLevel = in.readInt();
        // Uses the Skills class loader to rebuild the nested object, and a null skills value
        // written by writeToParcel comes back as null.
        this.skills = in.readParcelable(Skills.class.getClassLoader());
    }
}
