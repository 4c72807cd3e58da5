/*
 * Builds PendingIntents so that on Android 12 (API level S) and later, where the platform needs an
 * explicit mutability flag, activity intents get FLAG_IMMUTABLE and service intents get
 * FLAG_MUTABLE; older versions get the caller's flags unchanged.
 */
package com.velvitix.gecoair.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class PendingIntents {
    public static PendingIntent getActivityIntent(Context context, int request, Intent i, int flags){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(context, request, i, flags | PendingIntent.FLAG_IMMUTABLE);
        }
        else {
            return PendingIntent.getActivity(context, request, i, flags);
        }
    }

    public static PendingIntent getServiceIntent(Context context, int request, Intent i, int flags){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Kept mutable so the system can add extras to the delivered intent, such as the
            // transition result that TransitionService extracts.
            return PendingIntent.getService(context, request, i, flags | PendingIntent.FLAG_MUTABLE );
        }
        else {
            return PendingIntent.getService(context, request, i, flags );
        }
    }
}
