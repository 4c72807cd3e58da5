/*
 * Holds a level number, a level name and three integer skill scores, which are set together in the
 * constructor and then read through getters.
 */
package com.velvitix.gecoair.model.personalchallenge;

public class FamilyStats {

    int mLevel;
    String mLevelName;
    int mEcodrivingSkill;
    int mMobilitySkill;
    int mAudacitySkill;

    /**
     * Arguments are stored as given, with no range checks, so any int, including zero or a
     * negative value, passes straight through to the getters.
     */
    public FamilyStats(int mLevel, String mLevelName, int mEcodrivingSkill, int mMobilitySkill, int mAudacitySkill) {
        this.mLevel = mLevel;
        this.mLevelName = mLevelName;
        this.mEcodrivingSkill = mEcodrivingSkill;
        this.mMobilitySkill = mMobilitySkill;
        this.mAudacitySkill = mAudacitySkill;
    }

    public int getAudacitySkill() {
        return mAudacitySkill;
    }

    public int getEcodrivingSkill() {
        return mEcodrivingSkill;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getLevelName() {
        return mLevelName;
    }

    public int getMobilitySkill() {
        return mMobilitySkill;
    }
}
