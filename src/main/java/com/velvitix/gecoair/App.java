/*
 * Sets up process-wide services when the application starts and exposes them through static
 * fields. onCreate first stores the application context, then starts Firebase from string
 * resources unless an app already exists, initializes the Places client and fills the analytics
 * fields. Code that reads these statics before onCreate runs sees null.
 */
package com.velvitix.gecoair;

import android.app.Application;
import android.content.Context;

import com.google.android.libraries.places.api.Places;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application: starts Firebase and holds the analytics logger and the application context.
 */
public class App extends Application {

    public static FirebaseAnalytics analytics;
    public static FirebaseAnalytics objetEventHandler;

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Firebase throws if the default app is initialized a second time, so options are built
        // only when no app is registered yet.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setProjectId(getString(R.string.project_id))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .build());
        }
        Places.initialize(this, getString(R.string.google_api_key));
        analytics = FirebaseAnalytics.getInstance(this);
        // Both analytics fields refer to the same instance, so events logged through either one go
        // to the same logger.
        objetEventHandler = analytics;
        // The recorder can start from boot before any activity: its notification needs the channels.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            new com.velvitix.gecoair.notifications.NotificationChannels(this).createNotificationChannels();
        }
    }

    /**
     * getContext and getAppContext return the same stored application context.
     */
    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }
}
