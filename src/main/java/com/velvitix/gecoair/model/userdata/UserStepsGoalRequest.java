package com.velvitix.gecoair.model.userdata;

/**
 * Modèle de la requête pour modifier le goal du mode décompte du user
 */

public class UserStepsGoalRequest {

    public int maxTotalSteps;

    /**
     * Leaves maxTotalSteps at 0.
     */
    public UserStepsGoalRequest(){}

    public UserStepsGoalRequest(int maxTotalSteps) {
        this.maxTotalSteps = maxTotalSteps;
    }
}
