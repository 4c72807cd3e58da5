/*
 * Callbacks that PermissionHelper drives: the host decides which permissions are held, builds and
 * shows the rationale dialog, restarts the request, and receives one result per permission with
 * its granted and rationale flags.
 */
package com.velvitix.gecoair.view.prompts;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public interface PermissionHost extends BaseHost {

    void permissionAsked();
    boolean hasFineLocationPermissions(Context context);
    boolean hasBackgroundLocationPermissions(Context context);
    boolean hasActivityRecognitionPermissions(Context context);

    void showRationalePermissionDialog(AppCompatActivity activity);
    AlertDialog createRationalePermissionDialog(@NonNull final AppCompatActivity dm);

    void checkAndRequestPermissions(@NonNull final AppCompatActivity dm);

    /**
     * requestRationale is passed as false whenever granted is true.
     */
    void onFineLocationPermission(AppCompatActivity activity, boolean granted, boolean requestRationale);
    void onBackgroundLocationPermission(AppCompatActivity activity, boolean granted, boolean requestRationale);
    void onActivityRecognitionPermission(AppCompatActivity activity, boolean granted, boolean requestRationale);
}
