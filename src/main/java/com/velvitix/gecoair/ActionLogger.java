package com.velvitix.gecoair;

import com.velvitix.gecoair.viewmodels.AnalyticsHandler;

/**
 * Logs each action as an analytics event named after it.
 */
public class ActionLogger implements AnalyticsHandler {

    @Override
    public void onAction(String screenName) {
        App.analytics.logEvent(screenName, null);
    }
}
