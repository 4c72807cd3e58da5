package com.velvitix.gecoair.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.prompts.DozeWhiteListResultHandler;

/**
 * Helper class to check server used with debug builds
 */
public final class ServerCheckHelper {

    /**
     * Verifies if DEV mode and if the server used is PRODUCTION
     *
     * @param handler the server check handler
     * @param activity the current activity
     */
    public static void checkServer(final ServerCheckHandler handler, final AppCompatActivity activity) {
        // The handler is always notified first, whichever branch follows.
        handler.serverChecked();

        /**
         * DEV API if debug build
         */
        final String server = PreferenceStore.loadStringWithDefault("GECOAIR_SERVER", activity, "");
        // On first run (no stored value), the server is seeded from the build type. The method
        // returns without calling handleServerChanged.
        if (server == null || server.equals("")) {
            if (AppUtils.DEBUG) {
                PreferenceStore.saveString("GECOAIR_SERVER", "DEV", activity);
            } else {
                PreferenceStore.saveString("GECOAIR_SERVER", "PROD", activity);
            }

            return;
        }

        // A stored PROD on a non-release build is reported as a change.
        if (server.equals("PROD") && !AppUtils.isRelease()) {
            handler.handleServerChanged();
            return;
        }

        // A stored DEV on a non-debug build is reported as a change.
        if (server.equals("DEV") && !AppUtils.DEBUG) {
            handler.handleServerChanged();
            return;
        }

        // DEBUG is always reported. Any other stored value produces no callback.
        if (server.equals("DEBUG")) {
            handler.handleServerChanged();
        }
    }

    /**
     * Forwards an activity result to {@link DozeWhiteListResultHandler}.
     *
     * @param handler      the server check handler
     * @param activity     the current activity
     * @param requestCode  identifier of the request
     * @param resultCode   result of the request
     */
    public static void attachServerCheckHandler(final ServerCheckHandler handler, final AppCompatActivity activity, final int requestCode, final int resultCode){
        DozeWhiteListResultHandler.handleDozeWhiteListResult(handler, activity, requestCode, resultCode);
    }
}
