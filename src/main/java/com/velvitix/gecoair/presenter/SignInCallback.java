/*
 * Receives the signed-in driver, or a network error through NetworkErrorListener.
 */
package com.velvitix.gecoair.presenter;

import com.velvitix.gecoair.model.Driver;

public interface SignInCallback extends NetworkErrorListener {
    void handleDriver(Driver driver);
}
