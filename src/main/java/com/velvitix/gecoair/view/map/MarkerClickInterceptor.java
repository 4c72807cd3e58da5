package com.velvitix.gecoair.view.map;

import com.google.android.gms.maps.model.Marker;

/**
 * Allows to handle a marker click before the default route handling.
 * Returns true if the click was handled.
 */
public interface MarkerClickInterceptor {
    /**
     * Runs before route handling. Returning true skips that handling entirely.
     */
    boolean interceptMarkerClick(Marker marker);
}
