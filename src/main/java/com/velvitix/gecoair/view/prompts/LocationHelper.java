package com.velvitix.gecoair.view.prompts;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.LocationServices;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.util.LocationUtils;
import com.velvitix.gecoair.view.feedback.FeedbackHelper;

/**
 * Stateless helpers; the asked flag, the location and the GPS receiver all live in the
 * LocationHost.
 */
public final class LocationHelper {

    /**
     * Use last location or start request to get location if there is no lastknown location
     */
    public static void pullInitialLocation(@NonNull LocationHost host) {
        // False lets a cached last location be used.
        host.pullLastLocation(false);
    }

    /**
     * Request initial location with no new request if last location is cached and ignore cached location is false
     * else start a new request for location without lastKnownLocation
     * @param ignoreCache if true don't use cached LastLocation
     */
    public static void useCachedLocation(@NonNull LocationHost host, boolean ignoreCache) {
        if (LocationUtils.getBestLastKnownLocation(host.getLocalisationActivity()) != null && !ignoreCache) {
            host.setLastLocation(LocationUtils.getBestLastKnownLocation(host.getLocalisationActivity()));
        } else {
            // no last location or ignore canched request for new location
            host.checkAndRequestGPS();
        }
    }

    /**
     * Starts continuous location updates; nothing is requested without the fine location grant or
     * a client.
     */
    public static void requestLocationUpdates(@NonNull LocationHost host) {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setNumUpdates(1);
        locationRequest.setExpirationDuration(10000);
        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Results without a location are dropped, so the host is never given null from
                // here.
                if (locationResult.getLastLocation() != null) {
                    host.setLastLocation(locationResult.getLastLocation());
                }
            }
        };
        // When the fine location check fails or there is no client, the method returns without
        // requesting anything.
        if (ContextCompat.checkSelfPermission(host.getLocalisationActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && host.getFusedLocationClient() != null) {
            // Looper.myLooper() is the calling thread's looper, and null on a thread that has
            // none.
            host.getFusedLocationClient().requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    /**
     * Checks the location settings, then refreshes the last location or asks the user to enable them.
     */
    @SuppressLint("MissingPermission")
    public static void requestLastLocation(@NonNull LocationHost host) {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setNumUpdates(1);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        com.google.android.gms.tasks.Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(host.getLocalisationActivity())
                        .checkLocationSettings(builder.build());

        // The settings check completes asynchronously; the host callbacks below run only when the
        // task finishes.
        result.addOnCompleteListener(task -> {
            try {
                LocationSettingsResponse response = task.getResult(ApiException.class);
                // On success the GPS state receiver is removed before the location is refreshed.
                host.unregisterGPSStateChange();
                host.refreshLastLocation();
                // All location settings are satisfied. The client can initialize location requests here.
            } catch (ApiException exception) {
                switch (exception.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Cast to a resolvable exception.
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            // The resolution dialog is shown at most once while the asked flag is
                            // set; later failures schedule a delayed retry instead.
                            if (!host.isLastLocationAsked()) {
                                host.lastLocationAsked();
                                // The user's answer arrives in the activity's result callback with
                                // request code 86.
                                resolvable.startResolutionForResult(
                                        host.getLocalisationActivity(),
                                        86);
                            } else {
                                // The dialog was already shown once, retry later
                                host.retryPullLastLocationWithDelay();
                            }
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        } catch (ClassCastException e) {
                            // Ignore, should be an impossible error.
                        }
                        // Other status codes, such as SETTINGS_CHANGE_UNAVAILABLE, are ignored, so
                        // no refresh happens for them.
                        break;
                }
            }
        });
    }

    /**
     * Answer to the location settings resolution (request 86): accepted, one location is asked;
     * refused, the app says why it needs the location.
     */
    public static void onLocationSettingsResult(@NonNull LocationHost host, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            host.refreshLastLocation();
        } else {
            FeedbackHelper.showToast(host.getLocalisationActivity(), host.getLocalisationActivity().getString(R.string.ask_politely_permissions));
        }
    }

    /**
     * Checks the GPS provider only; false when the location service is unavailable.
     */
    public static boolean isGpsEnabled(@NonNull LocationHost host) {
        LocationManager lm = (LocationManager) host.getLocalisationActivity().getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void registerGpsStateListener(@NonNull LocationHost host) {
        // Each call hands the host a new receiver; the host owns registering and unregistering it.
        host.registerGPSStateChange(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any provider change triggers a fresh pull that ignores the cached location.
                if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                    host.pullLastLocation(true);
                }
            }
        });
    }

    // No-op by default
    public static void onReady(@NonNull LocationHost host) {
    }
}
