/*
 * Posts app notifications that open AppActivity when tapped. It also builds a separate
 * notification on the background channel without posting it. The two posting methods build the
 * same notification on the main channel and differ only in gating and id. Debug ones need
 * AppUtils.DEBUG and the stored debugNotification preference, and each gets a random id, while
 * ordinary ones always reuse id 0.
 */
package com.velvitix.gecoair.view.toast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.notifications.NotificationChannels;
import com.velvitix.gecoair.services.PendingIntents;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.activity.AppActivity;

import java.util.Random;

public class NotificationHelper {

    /**
     * Does nothing unless both AppUtils.DEBUG and the debugNotification preference are true.
     */
    public static void showDebugNotification(Context context, String message) {
        if (AppUtils.DEBUG && PreferenceStore.loadBoolean("debugNotification", context)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.mainChannelId);
            // BigTextStyle lets a long message expand instead of being cut to one line, and
            // setAutoCancel removes the notification once it is tapped.
            builder.setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message)
                    .setSmallIcon(R.drawable.notif_logo_white)
                    .setColor(ContextCompat.getColor(context, R.color.deep_sky_blue))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notif_logo))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setPriority(2)
                    .setVisibility(1);

            Intent resultIntent = new Intent(context, AppActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one
            // PendingIntent, updating it instead of creating a new one.
            PendingIntent resultPendingIntent = PendingIntents.getActivityIntent(context, 0, resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(resultPendingIntent);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // Random id so that debug notifications do not replace each other
            notificationManager.notify(new Random().nextInt(Integer.MAX_VALUE), builder.build());
        }
    }

    public static void showNotification(Context context, String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.mainChannelId);
        builder.setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.notif_logo_white)
                .setColor(ContextCompat.getColor(context, R.color.deep_sky_blue))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notif_logo))
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(2)
                .setVisibility(1);

        Intent resultIntent = new Intent(context, AppActivity.class);
        PendingIntent resultPendingIntent = PendingIntents.getActivityIntent(context, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Fixed id 0: each call replaces the notification posted by the previous one instead of
        // stacking beside it.
        notificationManager.notify(0, builder.build());
    }

    /**
     * Returns the notification without posting it; the caller must post it. Unlike the two methods
     * above, it has no tap action and is not auto-cancelled.
     */
    public static Notification buildNotification(Context context, String contentText) {
        return new NotificationCompat.Builder(context, NotificationChannels.backgroundChannelId)
                .setSmallIcon(R.drawable.logo_notification_feuille)
                .setColor(ContextCompat.getColor(context, R.color.deep_sky_blue))
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(contentText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setPriority(-2)
                .build();
    }

}
