/*
 * Declares what a map host provides so that RouteMapDrawer's static helpers can draw an itinerary:
 * point extraction, colored slices, markers, camera moves and the full display. A slice pairs a
 * list of points with a color int.
 */
package com.velvitix.gecoair.view.map;

import android.content.Context;
import android.util.Pair;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.velvitix.gecoair.model.AdvicePicto;
import com.velvitix.gecoair.model.Itinerary;

import java.util.List;

/**
 * Utilities to display a map view with an itinerary on it.
 *
 * Can draw custom markers, routes slices, ...
 */
public interface RouteMapView {
    GoogleMap getMap();

    List<Pair<List<LatLng>, Integer>> getRouteSlicesPoints(Context context, Itinerary itinerary);

    void drawRouteSlices(List<Pair<List<LatLng>, Integer>> routePolylinesWithColors);

    void drawRouteSlice(List<LatLng> points, int color);

    void drawMainRoute(Context context, List<LatLng> points);

    void zoomOn(Context context, Itinerary itinerary, List<LatLng> points);

    void displayAdviceMarkerAt(Context context, LatLng latLng, int colorId, int iconId, AdvicePicto tag);

    void displayMarkerAt(Context context, LatLng latLng, String markerText, RouteMarkerTag markerTag);

    void moveTo(LatLng latLng, float zoomLevel);

    void moveToWithOffset(LatLng latLng);

    /**
     * Converts one of the route's rgb strings; the slice builder calls it once per point that has
     * a color.
     */
    int getColorFromString(String rgbText);

    int getDefaultRouteColor(Context context);

    /**
     * Feeds both slice building and zooming; RouteMapDrawer's version drops (0, 0) coordinates, so
     * its slice code realigns against the raw lists.
     */
    List<LatLng> getRoutePoints(Itinerary itinerary);

    void displayMap(Context context, Itinerary itinerary, RouteMarkerListener displayRoutePointsPopup, MarkerClickInterceptor markerClickInterceptor);
}
