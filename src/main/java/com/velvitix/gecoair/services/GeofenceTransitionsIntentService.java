/*
 * Arms exit geofences at trip ends and reacts to their events. GPSRecorder calls addGeofence with
 * its last fix, which registers a 100 m exit fence that never expires and whose events return to
 * this service through a PendingIntent. onHandleIntent logs exits and, for any event without
 * error, starts trip detection through TripController with the REGION start mode.
 */
package com.velvitix.gecoair.services;

import android.Manifest;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.velvitix.gecoair.TripController;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.view.toast.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles geofence transition events
 */
public class GeofenceTransitionsIntentService extends IntentService {

    private static final String TAG = GeofenceTransitionsIntentService.class.getName();

    public GeofenceTransitionsIntentService() {
        super("GeofenceTransitionsIntentService");
    }

    /**
     * Setting a geofence
     *
     * @param context   : Context object
     * @param latitude  : Latitude
     * @param longitude : Longitude
     */
    public static void addGeofence(Context context, double latitude, double longitude) {
        // Radius in metres.
        final float AREA_RADIUS = 100f;

        if (context != null) {
            NotificationHelper.showDebugNotification(context, "New region added for autodetection");

            // Without fine location and, from Android 10, background location, only the debug
            // notification is shown and no fence is added.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            == PackageManager.PERMISSION_GRANTED ||
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
                GeofencingClient mGeofencingClient = LocationServices.getGeofencingClient(context);
                // Ids are region0 to region999, so a new fence can reuse an earlier id; the
                // Geofencing API replaces a fence added with an id already in use.
                Geofence mGeofence = new Geofence.Builder()
                        .setCircularRegion(latitude, longitude, AREA_RADIUS)
                        .setRequestId("region" + (int) (Math.random() * 1000))
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build();

                List<Geofence> claims = new ArrayList<>();
                claims.add(mGeofence);

                GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
                // Asks for an initial event if the device is already inside, though the fence
                // itself lists only exit transitions.
                builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
                builder.addGeofences(claims);

                Intent resultIntent = new Intent(context, GeofenceTransitionsIntentService.class);
                // Every fence uses request code 1068, so all events come back to this service
                // through the same intent.
                PendingIntent resultPendingIntent = PendingIntents.getServiceIntent(context, 1068, resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                GeofencingRequest geofence = builder.build();

                mGeofencingClient.addGeofences(geofence, resultPendingIntent)
                        .addOnSuccessListener(voidResult -> AppLogger.info(TAG, "GeofenceTransitionsIntentService registerFence succeeded"))
                        .addOnFailureListener(e -> AppLogger.error(TAG, "GeofenceTransitionsIntentService registerFence failed"));
            }
        }
    }

    /**
     * Handles a geofence transition and starts trip detection
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // First, get the Geofencing associated with the intent
        GeofencingEvent geofenceEvent = GeofencingEvent.fromIntent(intent);
        if (geofenceEvent != null && !geofenceEvent.hasError()) {
            int transition = geofenceEvent.getGeofenceTransition();

            // An exit is logged to the AutoDetection log, and to StartDetection as well when no
            // recorder is running.
            if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                String logData = AppLogger.join("geofence");
                AppLogger.logWithTime(TAG, logData, "AutoDetection", true);
                if (!GPSRecorder.isRunning()) {
                    AppLogger.logWithTime(TAG, logData, "StartDetection", true);
                }
            }

            // Runs for every event without error, whatever its transition type.
            TripController.startTrip(this, false, false,
                    Itinerary.START_MODE.REGION);
            return;
        }
        AppLogger.error(TAG, "GeoGence onHandleIntent has error");
    }
}
