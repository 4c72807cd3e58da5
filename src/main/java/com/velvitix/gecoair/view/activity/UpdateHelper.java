package com.velvitix.gecoair.view.activity;

import android.content.IntentSender;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.velvitix.gecoair.model.AppInfo;
import com.velvitix.gecoair.view.prompts.DozeWhiteListResultHandler;

/**
 * Helper class to ask user to update app if newer version is available
 */
public final class UpdateHelper {
    /**
     * Asks the user to update if newer version is available
     *
     * @param activity the current activity
     * @param handler the update handler
     */
    public static void checkForUpdate(final UpdateHandler handler, final AppCompatActivity activity) {
        // The handler is notified even when activity is null and nothing else happens.
        handler.updateAsked();
        if (activity == null) {
            return;
        }

        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // This is checked before the other branch, so this state takes priority over offering
            // an update.
            if (appUpdateInfo.installStatus() == 11) {
                handler.popupSnackbarForCompleteUpdate(activity);
            } else if (appUpdateInfo.updateAvailability() == 2 || appUpdateInfo.updateAvailability() == 3) {
                int updateMode = 0; // Flexible

                // Example: 10250 against an installed 10100 is a gap of 150, above 100, so mode 1
                // is used.
                if ((appUpdateInfo.availableVersionCode() - new AppInfo().getAppVersion()) > 100)  // a large version gap makes the update mandatory
                {
                    updateMode = 1; // Immediate
                }

                // The flow starts only when appUpdateInfo.isUpdateTypeAllowed accepts the chosen mode. There is no
                // fallback to the other mode.
                if (appUpdateInfo.isUpdateTypeAllowed(updateMode)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateMode, activity, 21544);
                    } catch (IntentSender.SendIntentException e) {
                        // A failure to start the flow is only logged and not retried.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Forwards an activity result to {@link DozeWhiteListResultHandler}.
     *
     * @param handler      the update handler
     * @param activity     the current activity
     * @param requestCode  identifier of the request
     * @param resultCode   result of the request
     */
    public static void attachUpdateHandler(final UpdateHandler handler, final AppCompatActivity activity, final int requestCode, final int resultCode){
        DozeWhiteListResultHandler.handleDozeWhiteListResult(handler, activity, requestCode, resultCode);
    }
}
