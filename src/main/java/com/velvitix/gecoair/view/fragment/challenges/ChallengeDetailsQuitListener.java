/*
 * Holds the challenges fragment it is created for and serves as a challenge action listener for
 * the group challenges adapter.
 */
package com.velvitix.gecoair.view.fragment.challenges;

public final class ChallengeDetailsQuitListener implements GroupChallengesAdapter.ChallengeActionListener {
    public final ChallengeDetailsChallengesFragment fragment;

    public ChallengeDetailsQuitListener(ChallengeDetailsChallengesFragment fragment) {
        this.fragment = fragment;
    }
}
