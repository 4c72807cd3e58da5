/*
 * Shared error callback that presenter listeners extend to receive network failures.
 */
package com.velvitix.gecoair.presenter;

import com.velvitix.gecoair.networking.NetworkError;

public interface NetworkErrorListener {
    void handleNetworkError(NetworkError error, String logTag);
}
