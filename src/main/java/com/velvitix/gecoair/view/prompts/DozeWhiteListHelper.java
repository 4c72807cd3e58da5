/*
 * Asks the system to exempt the app from battery optimizations (Doze) by opening the platform's
 * request screen for the app's own package. It does this only from Android 6 on, and only when no
 * exemption is held yet. The target is told before the screen opens. The answer comes back under
 * request code 30, which DozeWhiteListResultHandler matches.
 */
package com.velvitix.gecoair.view.prompts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.util.AppLogger;

public final class DozeWhiteListHelper {

    public static void requestDozeWhiteList(@NonNull DozeWhiteListTarget target, @Nullable final AppCompatActivity dm) {
        if (dm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            String packageName = dm.getPackageName();
            PowerManager pm = (PowerManager) dm.getSystemService(Context.POWER_SERVICE);
            // Already exempt: nothing is launched and only a log line is written.
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                target.dozeWhiteListAsked();
                dm.startActivityForResult(intent, 30);
            } else {
                AppLogger.info(DozeWhiteListTarget.TAG, "No battery optimization settings on this device");
            }
        } else if (dm != null) {
            // Below Android 6 the exemption does not exist, so this only logs; a null activity
            // skips both branches and does nothing.
            AppLogger.info(DozeWhiteListTarget.TAG, dm.getString(com.velvitix.gecoair.R.string.already_done));
        }
    }
}
