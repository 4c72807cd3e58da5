/*
 * Callback telling a view that a group was created, alongside network errors.
 */
package com.velvitix.gecoair.presenter;

public interface GroupCreationCallback extends NetworkErrorListener {

    void handleCreationSuccess();

}
