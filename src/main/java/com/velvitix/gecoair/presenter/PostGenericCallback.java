/*
 * Outcome of draining queued itinerary posts: the posted itinerary, or an error plus whether
 * posting was manual.
 */
package com.velvitix.gecoair.presenter;

import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.networking.NetworkError;

public interface PostGenericCallback {
    void handlePostGenericSent(Itinerary itinerary, boolean success);

    void handlePostGenericSentError(NetworkError networkError, String error, boolean wasManual);
}
