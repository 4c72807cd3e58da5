/*
 * Builds the popup for a route marker by inflating a layout and filling its title and address from
 * the marker's RouteMarkerTag. getInfoWindow returns a full view and getInfoContents returns null,
 * so the map uses this view as the whole window.
 */
package com.velvitix.gecoair.view.map;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.velvitix.gecoair.R;

/**
 * Custom InfoWindows for route markers.
 */
public class RouteInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context context;

    public RouteInfoWindowAdapter(Context context) {
        this.context = context;
    }

    // Popup showing whether the marker is the start or the end, with its address
    @Override
    public View getInfoWindow(Marker pointOfInterest) {
        // The context must be an Activity, or this cast throws.
        View v = ((Activity)context).getLayoutInflater().inflate(R.layout.view_edit_point_popup, null);
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView address = (TextView) v.findViewById(R.id.address);
        RouteMarkerTag routeMarkerTag = (RouteMarkerTag) pointOfInterest.getTag();

        if (routeMarkerTag != null) {
            // Any type other than "startpoint" gets the end title; a marker without a tag keeps
            // the layout's default texts.
            if (routeMarkerTag.type.equals("startpoint")) {
                title.setText(R.string.trip_route_start_name);
            }
            else {
                title.setText(R.string.trip_route_end_name);
            }

            address.setText(routeMarkerTag.address);
        }

        return v;
    }

    @Override
    public View getInfoContents(Marker pointOfInterest) {
        return null;
    }
}
