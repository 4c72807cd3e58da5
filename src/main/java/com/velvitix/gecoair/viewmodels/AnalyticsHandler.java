/*
 * Callback contract taking one screen-name string per action.
 */
package com.velvitix.gecoair.viewmodels;

public interface AnalyticsHandler {

    void onAction(String screenName);

}
