/*
 * Restarts the trip controller's automatic mode on every broadcast it receives, whatever the
 * action.
 */
package com.velvitix.gecoair.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvitix.gecoair.TripController;
import com.velvitix.gecoair.util.AppLogger;

public class UpdateIntentReceiver extends BroadcastReceiver {

    private static final String TAG = UpdateIntentReceiver.class.getName();
    private static final String simpleName = UpdateIntentReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) 
    {
	// Only the action line depends on the enabled flag; the restart line below goes to
	// AppLogger.info regardless.
	if(AppLogger.enabled)
        {
        	AppLogger.info(TAG, "UpdateIntentReceiver - action  : " + intent.getAction());
	}

        AppLogger.info(TAG, "Restart autoStart");
        TripController tripC = new TripController();
        tripC.autoStart(context,true);
    }
    

}
