package com.velvitix.gecoair.presenter;

import com.velvitix.gecoair.model.challenge.ChallengeGroupDetails;

/**
 * Receives a group's details; load failures come through handleNetworkError.
 */
public interface GroupDetailsCallback extends NetworkErrorListener {
    /**
     * Indicate that the information about a group was loaded and is ready to be shown.
     */
    void onGroupDetailsLoaded(ChallengeGroupDetails details);

}
