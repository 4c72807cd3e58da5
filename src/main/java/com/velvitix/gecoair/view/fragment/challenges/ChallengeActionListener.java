/*
 * Declares a single no-argument callback for reacting when an action is requested.
 */
package com.velvitix.gecoair.view.fragment.challenges;

public interface ChallengeActionListener {
    void onActionRequested();
}
