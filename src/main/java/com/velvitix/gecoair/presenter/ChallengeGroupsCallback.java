package com.velvitix.gecoair.presenter;

import com.velvitix.gecoair.view.modelviews.ChallengeGroup;

import java.util.List;

/**
 * Interface used by presenters to asynchronously share GecoAir Challenge groups with their views.
 */
public interface ChallengeGroupsCallback extends NetworkErrorListener {
    /**
     * Indicate that a list of groups (All Groups) is ready to be shown.
     */
    void handleChallengeGroups(List<ChallengeGroup> challengeGroups);
}
