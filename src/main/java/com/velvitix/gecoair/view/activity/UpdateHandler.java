/*
 * Contract for a host that starts an app update check, shows the prompt once the download has
 * finished, and marks the update as asked. AppActivity.onActivityResult matches update results
 * against UPDATE_REQUEST_CODE.
 */
package com.velvitix.gecoair.view.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitix.gecoair.view.prompts.BaseHost;

public interface UpdateHandler extends BaseHost{
    void checkAndRequestUpdate(AppCompatActivity activity);

    void popupSnackbarForCompleteUpdate(Context context);

    void handleBatteryOptimizationResult(AppCompatActivity activity, int requestCode, int resultCode);

    void updateAsked();

    String TAG = UpdateHandler.class.getName();
    int UPDATE_REQUEST_CODE = 21544;
}
