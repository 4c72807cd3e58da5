/*
 * Bundles the ongoing challenge statistics at three levels (user, group and global), plus a second
 * user record for the in-group view and an update timestamp. Unlike its parts, this class is not
 * Parcelable, so it has no parcel order to keep. Each piece is reached through its getter and
 * stays null until it is set.
 */
package com.velvitix.gecoair.model.challenge;

/**
 * ChallengeStats
 * ongoing challenge statistics
 */
public class ChallengeStats {
    /**
     * Kept as a raw long, with no conversion anywhere in this class.
     */
    private long updateDate;
    private ChallengeUserStats challengeUserStats;
    /**
     * Same type as challengeUserStats but held separately, so the user's overall figures and
     * in-group figures can differ.
     */
    private ChallengeUserStats challengeUserStatsInGroup;
    private ChallengeGroupStats challengeGroupStats;
    private ChallengeGlobalStats challengeGlobalStats;

    public ChallengeStats() {
    }

    public ChallengeGlobalStats getChallengeGlobalStats() {
        return challengeGlobalStats;
    }

    public ChallengeGroupStats getChallengeGroupStats() {
        return challengeGroupStats;
    }

    public ChallengeUserStats getChallengeUserStats() {
        return challengeUserStats;
    }

    public ChallengeUserStats getChallengeUserStatsInGroup() {
        return challengeUserStatsInGroup;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setChallengeGlobalStats(ChallengeGlobalStats challengeGlobalStats) {
        this.challengeGlobalStats = challengeGlobalStats;
    }

    public void setChallengeGroupStats(ChallengeGroupStats challengeGroupStats) {
        this.challengeGroupStats = challengeGroupStats;
    }

    public void setChallengeUserStats(ChallengeUserStats challengeUserStats) {
        this.challengeUserStats = challengeUserStats;
    }

    public void setChallengeUserStatsInGroup(ChallengeUserStats challengeUserStatsInGroup) {
        this.challengeUserStatsInGroup = challengeUserStatsInGroup;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
