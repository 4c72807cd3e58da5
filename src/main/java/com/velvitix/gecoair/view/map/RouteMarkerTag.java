/*
 * Holds the data a route marker carries as its map tag; the type "startpoint" or "endpoint"
 * selects the popup title and the click callback.
 */
package com.velvitix.gecoair.view.map;

import com.google.android.gms.maps.model.LatLng;

/**
 * Data associated to a route marker
 */
public class RouteMarkerTag {
    String type;
    LatLng position;
    String address;

    public RouteMarkerTag(final String type, final LatLng position, final String address) {
        this.type = type;
        this.position = position;
        this.address = address;
    }
}
