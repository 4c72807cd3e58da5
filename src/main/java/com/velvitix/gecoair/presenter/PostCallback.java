/*
 * Start and retry entry points, implemented by ItineraryPoster and handed to RepostPresenter.
 */
package com.velvitix.gecoair.presenter;

public interface PostCallback {
    void startPosting();
    void retryPosting();
}
