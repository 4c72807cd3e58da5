/*
 * Registers the app's three notification channels with the system: a main channel and a second
 * channel with the same user-visible settings, plus a background channel that is silent and
 * hidden. Each private builder creates a new NotificationChannel from string resources on the
 * stored context, and createNotificationChannels submits all three through the
 * NotificationManager. Notification builders elsewhere must pass these public static IDs to post
 * into these channels.
 */
package com.velvitix.gecoair.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import com.velvitix.gecoair.R;

public class NotificationChannels {

    /**
     * The system stores channels under these IDs, so changing one makes a new channel on the
     * device rather than renaming the old one.
     */
    public  static  String mainChannelId = "gecoair_channel_01";
    public  static  String backgroundChannelId = "gecoair_channel_02";
    public  static  String firebaseChannelId = "gecoair_channel_03";
    private Context context;

    public NotificationChannels(Context context) {
        this.context = context;
    }

    /**
     * Same light, badge and lock-screen settings as the main channel; only its ID and string
     * resources differ.
     */
    private NotificationChannel createFirebaseChannel() {
        String channelDescription  = context.getString(R.string.channel_firebase_description);
        NotificationChannel channel = new NotificationChannel(firebaseChannelId, context.getString(R.string.channel_firebase_name), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(channelDescription);
        channel.enableLights(true);
        channel.setLightColor(Color.MAGENTA);
        channel.enableVibration(false);
        channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setShowBadge(true);
        channel.setVibrationPattern(new long[]{100, 600, 100, 400, 100, 200});
        return channel;
    }
    /**
     * Built at IMPORTANCE_MIN with badges off and VISIBILITY_SECRET, so notifications posted here
     * make no sound, show no badge and are hidden on a secure lock screen.
     */
    private NotificationChannel createBackgroundChannel() {
        String channelDescription  = context.getString(R.string.channel_background_description);
        NotificationChannel channel = new NotificationChannel(backgroundChannelId, context.getString(R.string.channel_background_name), NotificationManager.IMPORTANCE_MIN);
        channel.setDescription(channelDescription);
        channel.enableLights(false);
        channel.setLightColor(Color.BLACK);
        channel.enableVibration(false);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.setImportance(NotificationManager.IMPORTANCE_MIN);
        channel.setVibrationPattern(new long[]{100, 600, 100, 400, 100, 200});
        return channel;
    }
    private NotificationChannel createMainChannel() {
        String channelDescription  = context.getString(R.string.channel_description);
        NotificationChannel channel = new NotificationChannel(mainChannelId, context.getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(channelDescription);
        channel.enableLights(true);
        channel.setLightColor(Color.MAGENTA);
        channel.enableVibration(false);
        channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setShowBadge(true);
        channel.setVibrationPattern(new long[]{100, 600, 100, 400, 100, 200});
        return channel;
    }
    /**
     * Notification channels exist from Android 8.0 (API 26). The null check skips registration
     * when the service cannot be obtained. Calling this again with existing IDs keeps the settings
     * the user has changed, so it can run on every start.
     */
    public void createNotificationChannels(){
        NotificationManager myNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Création du canal
        if (myNotificationManager != null) {
            myNotificationManager.createNotificationChannel(createBackgroundChannel());
            myNotificationManager.createNotificationChannel(createMainChannel());
            myNotificationManager.createNotificationChannel(createFirebaseChannel());
        }
    }
}
