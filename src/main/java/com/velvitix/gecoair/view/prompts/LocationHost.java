package com.velvitix.gecoair.view.prompts;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;

/**
 * Activity-side state and actions used by LocationHelper.
 */
public interface LocationHost {
    Activity getLocalisationActivity();
    void pullLastLocation(boolean ignoreCache);

    // last location = null, start localisation
    void checkAndRequestGPS();

    // last location asked flag: if location show a gps enable dialog
    boolean isLastLocationAsked();
    void lastLocationAsked();
    void retryPullLastLocationWithDelay();

    void setLastLocation(Location lastLocation);
    FusedLocationProviderClient getFusedLocationClient();

    void refreshLastLocation();

    /**
     * The receiver given here is dropped through unregisterGPSStateChange once location settings
     * are satisfied.
     */
    void registerGPSStateChange(BroadcastReceiver receiver);
    void unregisterGPSStateChange();

}
