/*
 * Holds the challenges fragment it is created for and serves as a challenge action listener for
 * the group challenges adapter.
 */
package com.velvitix.gecoair.view.fragment.challenges;

public final class ChallengeDetailsJoinListener implements GroupChallengesAdapter.ChallengeActionListener {
    public final ChallengeDetailsChallengesFragment fragment;

    public ChallengeDetailsJoinListener(ChallengeDetailsChallengesFragment fragment) {
        this.fragment = fragment;
    }
}
