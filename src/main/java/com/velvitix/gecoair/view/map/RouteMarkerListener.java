package com.velvitix.gecoair.view.map;

/**
 * Listener for clicks on the info windows of the start and end point markers.
 */
public interface RouteMarkerListener {
    /**
     * Called only for markers whose tag type is "startpoint".
     */
    void onStartpointClicked();
    void onEndpointClicked();
}
