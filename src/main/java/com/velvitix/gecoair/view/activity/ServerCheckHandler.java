/*
 * Contract for a host that starts a server check, reacts when the server has changed and is told
 * when the check is done; AppActivity signs the user out on a change.
 */
package com.velvitix.gecoair.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitix.gecoair.view.prompts.BaseHost;

public interface ServerCheckHandler extends BaseHost {
    void checkServerChanged(AppCompatActivity activity);

    void handleServerChanged();


    void serverChecked();

    void handleBatteryOptimizationResult(AppCompatActivity activity, int requestCode, int resultCode);

    String GECOAIR_SERVER = "GECOAIR_SERVER";
    String TAG = ServerCheckHandler.class.getName();
}
