/*
 * Forwards location results to another LocationCallback held only weakly, so the registered
 * wrapper does not keep the real callback's owner alive.
 */
package com.velvitix.gecoair.util;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.lang.ref.WeakReference;

public class WeakLocationCallback extends LocationCallback {
    private WeakReference<LocationCallback> delegate;

    public WeakLocationCallback(LocationCallback callback) {
        this.delegate = new WeakReference<LocationCallback>(callback);
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        LocationCallback callback = this.delegate != null ? this.delegate.get() : null;
        // Once the delegate has been collected, results are silently dropped, but the wrapper
        // itself still receives them.
        if (callback != null)
            callback.onLocationResult(locationResult);
    }
}
