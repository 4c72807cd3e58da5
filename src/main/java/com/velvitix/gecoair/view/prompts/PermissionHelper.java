/*
 * Builds and answers the runtime permission requests for fine and coarse location, background
 * location and activity recognition, all sent under request code 1. The request methods ask the
 * PermissionHost which permissions are missing, add only those, and call permissionAsked first
 * even when no activity is given. onPermissionsResult then splits the answer per permission and
 * passes granted and rationale flags to the host's callbacks. The on*Result methods turn a denial
 * into the host's rationale dialog or, when the platform will not show a rationale, a settings
 * screen or a warning toast. The dialog's OK button calls checkAndRequestPermissions to start
 * again.
 */
package com.velvitix.gecoair.view.prompts;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.velvitix.gecoair.App;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.view.feedback.FeedbackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PermissionHelper {

    public static boolean requestLocationPermissions(@NonNull PermissionHost host,
                                                     @Nullable final AppCompatActivity dm) {
        // Recorded before the null check, so a call with no activity still counts as asked.
        host.permissionAsked();
        if (dm != null) {
            List<String> manifestPermissions = new ArrayList<>();

            if (!host.hasFineLocationPermissions(dm)) {
                App.objetEventHandler.logEvent("gps_asking_permission", null);
                manifestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                manifestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // On exactly Android 10, background is added whenever it is missing, even in the same
            // request as fine. From Android 11 it is added only once fine is already held, so on a
            // fresh install it comes in a later call.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                if (!host.hasBackgroundLocationPermissions(dm)) {
                    App.objetEventHandler.logEvent("gps_background_asking_permission", null);
                    manifestPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (host.hasFineLocationPermissions(dm)) {
                    if (!host.hasBackgroundLocationPermissions(dm)) {
                        App.objetEventHandler.logEvent("gps_background_asking_permission", null);
                        manifestPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    }
                }
            }

            if (!manifestPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(dm, manifestPermissions.toArray(new String[0]), 1);
                // Example on Android 11 with nothing granted: the first call asks for coarse and
                // fine and returns true; after fine is granted, the next call asks only for
                // background.
                return true;
            }
        }
        // False when there is no activity or nothing is missing; no request was started.
        return false;
    }

    /**
     * From Android 10 on, this adds activity recognition whenever it is missing, and background
     * location when missing; from Android 11 background location is added only once fine is
     * already held. It returns nothing.
     */
    public static void askLocationPermissions(@NonNull PermissionHost host, @Nullable final AppCompatActivity dm) {
        host.permissionAsked();
        if (dm != null) {
            List<String> manifestPermissions = new ArrayList<>();

            if (!host.hasFineLocationPermissions(dm)) {
                App.objetEventHandler.logEvent("gps_asking_permission", null);
                manifestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                manifestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!host.hasBackgroundLocationPermissions(dm)
                        && (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || host.hasFineLocationPermissions(dm))) {
                    App.objetEventHandler.logEvent("gps_background_asking_permission", null);
                    manifestPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
                if (!host.hasActivityRecognitionPermissions(dm)) {
                    App.objetEventHandler.logEvent("activity_recongnition_asking_permission", null);
                    manifestPermissions.add(Manifest.permission.ACTIVITY_RECOGNITION);
                }
            }
            // With no return value, a caller cannot tell whether a request was started.
            if (!manifestPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(dm, manifestPermissions.toArray(new String[0]), 1);
            }
        }
    }

    public static boolean requestActivityRecognitionPermission(@NonNull PermissionHost host, @Nullable final AppCompatActivity dm) {
        host.permissionAsked();
        if (dm != null) {
            List<String> manifestPermissions = new ArrayList<>();
            // Below Android 10 the list stays empty, so nothing is requested and false is
            // returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!host.hasActivityRecognitionPermissions(dm)) {
                    App.objetEventHandler.logEvent("activity_recongnition_asking_permission", null);
                    manifestPermissions.add(Manifest.permission.ACTIVITY_RECOGNITION);
                }
            }
            if (!manifestPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(dm, manifestPermissions.toArray(new String[0]), 1);
                return true;
            }
        }
        return false;
    }

    public static AlertDialog buildPermissionDialog(@NonNull PermissionHost host, final AppCompatActivity dm) {
        // The single OK button hands back to host.checkAndRequestPermissions, so accepting the
        // rationale starts the request again.
        AlertDialog rationalePermissionDialog =
                new AlertDialog.Builder(dm)
                        .setMessage(dm.getString(R.string.ask_politely_permissions))
                        .setPositiveButton(R.string.ok,
                                (dialog, which) -> host.checkAndRequestPermissions(dm))
                        .create();
        rationalePermissionDialog.setCanceledOnTouchOutside(false);
        // Back presses and outside taps are both disabled, so OK is the only way to dismiss the
        // dialog.
        rationalePermissionDialog.setCancelable(false);
        return rationalePermissionDialog;
    }

    public static void showRationaleDialog(@NonNull PermissionHost host, @Nullable final AppCompatActivity dm) {
        // The host builds the dialog, so it decides whether one is reused between calls.
        host.createRationalePermissionDialog(dm).show();
    }

    public static boolean isFineLocationGranted(@NonNull PermissionHost host, @NonNull Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isBackgroundLocationGranted(@NonNull PermissionHost host, @NonNull Context context) {
        // Below Android 10 background location is not a separate permission, so it counts as
        // granted; from 10 on, the platform check decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isActivityRecognitionGranted(@NonNull PermissionHost host, @NonNull Context context) {
        // Activity recognition is likewise treated as granted below Android 10.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasAllLocationPermissions(@NonNull PermissionHost host, @NonNull Activity activity) {
        // All three checks run even if an earlier one fails; the result is true only when each one
        // holds.
        boolean bFineLocation = host.hasFineLocationPermissions(activity);
        boolean bBackgroundLocation = host.hasBackgroundLocationPermissions(activity);
        boolean bActivityRecognition = host.hasActivityRecognitionPermissions(activity);
        return (bFineLocation && bBackgroundLocation && bActivityRecognition);
    }

    public static void onPermissionsResult(@NonNull PermissionHost host,
                                           @Nullable AppCompatActivity dm,
                                           final int requestCode, @NonNull final String permissions[],
                                           @NonNull final int[] grantResults) {
        // Only request code 1, which every request method here uses, is handled; other codes fall
        // through silently.
        switch (requestCode) {
            case 1: {
                Map<String, Integer> perms = new HashMap<>();
                // Stays true when fine was granted or was not part of this request; a fine denial
                // then forces the rationale flag to false for the other two permissions.
                boolean bFineLocationResult = true;
                // An empty result means the request was interrupted, and then no callback runs.
                if (grantResults.length > 0) {
                    // Pairs each permission with the result at the same index, so later lookups go
                    // by name and not by position.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    // A permission that was not in this request gets no callback, so the host
                    // hears only about what was asked.
                    if (perms.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        boolean bFineLocation = perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                        if (!bFineLocation) {
                            // The platform's rationale answer is true after a plain denial and
                            // false once the user has chosen not to be asked again.
                            host.onFineLocationPermission(dm, false, ActivityCompat.shouldShowRequestPermissionRationale(dm, Manifest.permission.ACCESS_FINE_LOCATION));
                            bFineLocationResult = false;
                        } else {
                            host.onFineLocationPermission(dm, true, false);
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (perms.containsKey(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            boolean bBackgroundLocation = perms.get(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
                            if (!bBackgroundLocation) {
                                // Example: fine and background both denied in one request make
                                // bFineLocationResult false, so background reports no rationale
                                // whatever the platform says.
                                host.onBackgroundLocationPermission(dm, false, bFineLocationResult && ActivityCompat.shouldShowRequestPermissionRationale(dm, Manifest.permission.ACCESS_BACKGROUND_LOCATION));
                            } else {
                                host.onBackgroundLocationPermission(dm, true, false);
                            }
                        }

                        if (perms.containsKey(Manifest.permission.ACTIVITY_RECOGNITION)) {
                            boolean bActivityRecognition = perms.get(Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
                            if (!bActivityRecognition) {
                                host.onActivityRecognitionPermission(dm, false, (bFineLocationResult && ActivityCompat.shouldShowRequestPermissionRationale(dm, Manifest.permission.ACTIVITY_RECOGNITION)));
                            } else {
                                host.onActivityRecognitionPermission(dm, true, false);
                            }
                        }
                    }
                }
            }
            break;
        }
    }

    public static void onFineLocationResult(PermissionHost host, @NonNull final AppCompatActivity dm, boolean granted, boolean showRequestPermissionRationale) {
        if (granted) {
            AppLogger.debug("Permission", "location services permission granted");
            App.objetEventHandler.logEvent("gps_permission_granted", null);
        } else {
            AppLogger.debug("Permission", "Some permissions are not granted ask again ");
            App.objetEventHandler.logEvent("gps_permission_denied", null);
            // A plain denial shows the host's rationale dialog; a permanent one opens this app's
            // system settings page, where the user can grant location by hand.
            if (showRequestPermissionRationale) {
                host.showRationalePermissionDialog(dm);
            } else {
                App.objetEventHandler.logEvent("permission_denied_never", null);
                // The package in the URI is a fixed string, not taken from the running context.
                dm.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.velvitix.gecoair")));
            }
        }
    }

    public static void onBackgroundLocationResult(PermissionHost host, @NonNull final AppCompatActivity dm, boolean granted, boolean showRequestPermissionRationale) {
        if (granted) {
            AppLogger.debug("Permission", "location background services permission granted");
            App.objetEventHandler.logEvent("gps_background_permission_granted", null);
        } else {
            AppLogger.debug("Permission", "Some permissions are not granted ask again ");
            App.objetEventHandler.logEvent("gps_background_permission_denied", null);
            if (showRequestPermissionRationale) {
                host.showRationalePermissionDialog(dm);
            } else {
                App.objetEventHandler.logEvent("permission_backgrd_location_denied_never", null);
                // A permanent background denial only warns with a toast; no settings screen is
                // opened.
                FeedbackHelper.showToast(dm, dm.getResources().getString(R.string.warn_gps_background));
            }
        }
    }

    public static void onActivityRecognitionResult(PermissionHost host, @NonNull final AppCompatActivity dm, boolean granted, boolean showRequestPermissionRationale) {
        if (granted) {
            AppLogger.debug("Permission", "location background services permission granted");
            App.objetEventHandler.logEvent("act_recognition_permission_granted", null);
        } else {
            AppLogger.debug("Permission", "Some permissions are not granted ask again ");
            App.objetEventHandler.logEvent("act_recognition_permission_denied", null);
            if (showRequestPermissionRationale) {
                host.showRationalePermissionDialog(dm);
            } else {
                App.objetEventHandler.logEvent("act_recognition_denied_never", null);
                // A permanent denial here shows the same background-location warning text as
                // onBackgroundLocationResult.
                FeedbackHelper.showToast(dm, dm.getResources().getString(R.string.warn_gps_background));
            }
        }
    }

    // No-op by default
    public static void permissionAsked(@NonNull PermissionHost host) {
    }
}
