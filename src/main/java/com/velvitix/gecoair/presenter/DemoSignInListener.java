/*
 * Receives the result of a demo sign-in: either the fetched driver or a network error.
 */
package com.velvitix.gecoair.presenter;

import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.networking.NetworkError;

public interface DemoSignInListener {
    void handleDriverFetched(Driver driver);
    void handleNetworkError(NetworkError error, String logTag);
}
