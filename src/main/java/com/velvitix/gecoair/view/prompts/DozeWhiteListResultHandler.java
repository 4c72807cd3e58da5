/*
 * When the battery exemption request (code 30) comes back with any result other than OK, this
 * explains the missing permission in a yes/no dialog. Yes logs an event and asks for the exemption
 * again through AppUtils, and no only logs. An OK result or any other request code shows nothing.
 */
package com.velvitix.gecoair.view.prompts;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitix.gecoair.App;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.view.dialogs.YesNoDialog;

public final class DozeWhiteListResultHandler {

    public static void handleDozeWhiteListResult(final BaseHost host, final AppCompatActivity dm, int requestCode, int resultCode) {
        // Only the lower 16 bits carry the request code
        if (((requestCode & 65535) == 30) && resultCode != android.app.Activity.RESULT_OK) {
            YesNoDialog yesNoDialog = new YesNoDialog(dm, dm.getString(R.string.missing_permissions_title),
                    dm.getString(com.velvitix.gecoair.R.string.android_o_doze_whitelist), new YesNoDialog.YesNoListener() {
                @Override
                public void onYes() {
                    App.objetEventHandler.logEvent("check_and_request_white_list_yes", null);
                    AppUtils.requestBatteryOptimizationExemption(dm, null, -1);
                }

                @Override
                public void onNo() {
                    App.objetEventHandler.logEvent("check_and_request_white_list_no", null);
                }
            });
            yesNoDialog.setButtonTexts(dm.getString(R.string.ok), dm.getString(R.string.later));
            yesNoDialog.show();
        }
    }
}
