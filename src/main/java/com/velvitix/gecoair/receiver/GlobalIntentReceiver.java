/*
 * Starts the trip controller's automatic mode for any broadcast delivered to this receiver; the
 * action is logged but never checked.
 */
package com.velvitix.gecoair.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvitix.gecoair.TripController;
import com.velvitix.gecoair.util.AppLogger;

public class GlobalIntentReceiver extends BroadcastReceiver {
    private static final String TAG = GlobalIntentReceiver.class.getName();
    private static final String simpleName = GlobalIntentReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The guard skips building the log string when logging is off.
        if(AppLogger.enabled) {
            AppLogger.info(TAG, "GlobalIntentReceiver - action  : " + intent.getAction());
        }
        // A fresh TripController is made for each broadcast, so nothing carries over between
        // deliveries here.
        TripController tripC = new TripController();
        tripC.autoStart(context,true);
    }

}
