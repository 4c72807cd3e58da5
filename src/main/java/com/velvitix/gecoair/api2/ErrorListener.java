/*
 * Receives a failure category and a message text, which may be empty.
 */
package com.velvitix.gecoair.api2;

import com.velvitix.gecoair.networking.NetworkError;

public interface ErrorListener {
    void handleError(NetworkError networkError, String errorMessage);
}
