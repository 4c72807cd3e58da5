/*
 * Callbacks a view implements to show sharing settings, their saved state, and a completed group
 * join.
 */
package com.velvitix.gecoair.presenter;

import com.velvitix.gecoair.model.challenge.SharingParams;

public interface ConfidentialityCallback extends NetworkErrorListener {

    void showConfidentiality(SharingParams params);
    void onConfidentialityDone();
    void showJoinedGroup();
}
