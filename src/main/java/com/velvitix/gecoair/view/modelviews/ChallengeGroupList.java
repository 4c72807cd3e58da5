package com.velvitix.gecoair.view.modelviews;

import java.util.List;

/**
 * Holds the given list by reference. The no-arg constructor leaves it null until it is set.
 */
public class ChallengeGroupList {

    private List<ChallengeGroup> challengeGroupList;

    public ChallengeGroupList() {

    }

    public ChallengeGroupList(List<ChallengeGroup> l) {

        challengeGroupList = l;
    }

    public List<ChallengeGroup> getChallengeGroupList() {
        return challengeGroupList;
    }

    public void setChallengeGroupList(List<ChallengeGroup> challengeGroupList) {
        this.challengeGroupList = challengeGroupList;
    }
}
