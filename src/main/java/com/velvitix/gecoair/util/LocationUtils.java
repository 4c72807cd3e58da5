/*
 * Reverse-geocodes a location into locality names on a background task, and reads cached fixes
 * from every enabled location provider. reverseGeocodeAsync starts a GeocodeTask that asks
 * Geocoder for up to 10 addresses, keeps the non-empty locality names and delivers the list to the
 * callback on the main thread. getBestLastKnownLocation and getAllLastKnownLocations share one
 * permission gate: fine location, plus background location on Android 10 and later. Without it
 * they return null or an empty list.
 */
package com.velvitix.gecoair.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationUtils {

    public abstract static class LocalityCallback {
        public abstract void onLocalities(List<String> localities);
    }

    /**
     * Holds the context weakly so a pending task does not keep its owner alive; if the context has
     * been collected, the result is an empty list.
     */
    private static class GeocodeTask extends AsyncTask<Void, Integer, List<String>> {
        private final LocalityCallback callback;
        private WeakReference<Context> contextRef;
        private Location location;

        GeocodeTask(Context context, Location location, LocalityCallback callback) {
            this.contextRef = new WeakReference<Context>(context);
            this.location = location;
            this.callback = callback;
        }

        protected List<String> doInBackground(Void... voids) {
            List<String> localities = new ArrayList<>();
            Context context = this.contextRef.get();
            if (context != null) {
                // Locale.US fixes the language of the returned names.
                Geocoder geoCoder = new Geocoder(this.contextRef.get(), Locale.US);
                try {
                    // Can block on network I/O, which is why it runs in doInBackground.
                    List<Address> addresses = geoCoder.getFromLocation(
                            this.location.getLatitude(),
                            this.location.getLongitude(),
                            10);
                    if (addresses != null) {
                        for (Address address: addresses) {
                            if (address != null) {
                                String locality = address.getLocality();
                                // Duplicates are kept, so several addresses in one town give the
                                // same locality more than once.
                                if (locality != null && !locality.equals("")) {
                                    localities.add(locality);
                                }
                            }
                        }
                    }
                } catch (IOException ioException) {}
            }
            return localities;
        }

        @Override
        protected void onPostExecute(List<String> localities) {
            // The callback never receives null, but it can receive an empty list.
            if (localities != null && this.callback != null) {
                this.callback.onLocalities(localities);
            }
        }
    }

    public static void reverseGeocodeAsync(Location location, Context context, LocationUtils.LocalityCallback callback) {
        new GeocodeTask(context, location, callback).execute();
    }

    public static Location getBestLastKnownLocation(Context context) {
        Location bestLocation = null;
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers.
        List<String> matchingProviders = locationManager.getProviders(true);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {

            for (String provider : matchingProviders) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    float accuracy = location.getAccuracy();
                    // A smaller accuracy value means a tighter radius, so 12 m beats 40 m; the age
                    // of the fix is not compared.
                    if (bestLocation == null || accuracy < bestLocation.getAccuracy()) {
                        bestLocation = location;
                    }
                }

            }
        }
        return bestLocation;
    }

    public static List<Location> getAllLastKnownLocations(Context context) {
        List<Location> locationList = new ArrayList<>();
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> matchingProviders = locationManager.getProviders(true);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
            for (String provider : matchingProviders) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    // Keeps one entry per provider that has a cached fix, in provider order.
                    locationList.add(location);
                }
            }
        }
        return locationList;
    }
}
