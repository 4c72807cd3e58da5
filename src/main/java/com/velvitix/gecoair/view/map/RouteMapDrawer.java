package com.velvitix.gecoair.view.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.SphericalUtil;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.AdvicePicto;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.util.CrashReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static utilities to draw and manage routes on a RouteMapView.
 *
 * Markers are positioned on the start and end of the route.
 * Polylines (slices) are drawn along the path with the colors given by the route.
 * The camera is then positionned on the route, including all route points.
 */
public final class RouteMapDrawer {

    /**
     * Draw the route on the map using the default route color.
     */
    public static void drawDefaultRouteSlice(RouteMapView mapView, Context context, List<LatLng> points) {
        // Uses deep_sky_blue as the default color.
        mapView.drawRouteSlice(points, mapView.getDefaultRouteColor(context));
    }

    /**
     * Draw the route on the map using created points and color.
     */
    public static void drawRoutePolyline(RouteMapView mapView, List<LatLng> points, int color) {
        PolylineOptions polylineOptions = new PolylineOptions();

        polylineOptions.color(color);
        polylineOptions.width(10);

        for (LatLng point : points) {
            polylineOptions.add(point);
        }

        mapView.getMap().addPolyline(polylineOptions);
    }

    /**
     * Draw the route on the map using multiple colored polylines.
     * The route is divided in slices.
     */
    public static void drawColoredRouteSlices(RouteMapView mapView, List<Pair<List<LatLng>, Integer>> routePolylinesWithColors) {
        for (Pair<List<LatLng>, Integer> polyline : routePolylinesWithColors) {
            mapView.drawRouteSlice(polyline.first, polyline.second);
        }
    }

    /**
     * Display a marker on the map at a specified position.
     * The marker is tinted with the given color and shows the given icon.
     */
    public static void drawAdviceMarker(RouteMapView mapView, Context context, LatLng latLng, int colorId, int iconId, AdvicePicto tag) {
        // Advice markers are tagged with AdvicePicto, not RouteMarkerTag. The route click handlers
        // therefore ignore them.
        ViewGroup markerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_advice_marker, null, false);

        ImageView inner = markerView.findViewById(R.id.marker_icon);
        inner.setImageResource(iconId);

        ImageView outer = markerView.findViewById(R.id.marker);
        int mapMarkerTintColor = ContextCompat.getColor(context, colorId);
        outer.setColorFilter(mapMarkerTintColor, PorterDuff.Mode.SRC_IN);

        // Measuring with UNSPECIFIED lets the view take its natural size. The layout call that
        // follows gives it bounds, so the drawing cache has content.
        markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());

        markerView.setDrawingCacheEnabled(true);
        markerView.buildDrawingCache();

        Bitmap markerImage = markerView.getDrawingCache();

        MarkerOptions options = new MarkerOptions().position(latLng).anchor(0.5f, 0.77f).icon(BitmapDescriptorFactory.fromBitmap(markerImage));
        mapView.getMap().addMarker(options).setTag(tag);

        markerView.destroyDrawingCache();
    }

    /**
     * Draw a marker on the map at a specified position.
     * The marker shows the specified text.
     */
    public static void drawLabeledMarker(RouteMapView mapView, Context context, LatLng latLng, String text, RouteMarkerTag tag) {
        ViewGroup markerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_marker, null, false);

        TextView txt = (TextView) markerView.findViewById(R.id.marker_text);
        txt.setText(text);

        markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());

        markerView.setDrawingCacheEnabled(true);
        markerView.buildDrawingCache();

        Bitmap markerImage = markerView.getDrawingCache();

        MarkerOptions options = new MarkerOptions().position(latLng).anchor(0.5f, 0.77f).icon(BitmapDescriptorFactory.fromBitmap(markerImage));
        mapView.getMap().addMarker(options).setTag(tag);

        markerView.destroyDrawingCache();
    }

    /**
     * Draw the route with one of its end markers and move the camera.
     */
    public static void drawRouteWithEndMarkers(RouteMapView mapView, Context context, Itinerary itinerary, boolean isTripVAS, LatLng startPosition, LatLng endPosition) {
        //First, clear all current elements
        mapView.getMap().clear();
        List<LatLng> points = mapView.getRoutePoints(itinerary);

        //Display the main route slice
        mapView.drawMainRoute(context, points);

        // An empty point list makes this throw IndexOutOfBoundsException when a position is null.
        if (startPosition == null) startPosition = points.get(0);
        if (endPosition == null) endPosition = points.get(points.size() - 1);

        // Without VAS, marker "A" is shown and the camera centers on the end. With VAS, marker "B"
        // is shown and the camera centers on the start. Zoom is 16 in both cases.
        if (!isTripVAS) {
            //Display the start marker with its address
            mapView.displayMarkerAt(context, startPosition, "A", new RouteMarkerTag("startpoint", startPosition, itinerary.getStartLocation()));

            //Move camera to end point
            mapView.moveTo(endPosition, 16.0f);
        }
        else {
            //Display the end marker with its address
            mapView.displayMarkerAt(context, endPosition, "B", new RouteMarkerTag("endpoint", endPosition, itinerary.getEndLocation()));

            //Move camera to start point
            mapView.moveTo(startPosition, 16.0f);
        }
    }

    /**
     * Show the route on the map.
     *
     * If displayRoutePointsPopup is specified, route point markers open an info window on click,
     * and clicks on that info window are forwarded to the listener.
     * Else, they are normal markers with no popup.
     */
    public static void showRouteOnMap(final RouteMapView mapView,
                                         final Context context,
                                         final Itinerary itinerary,
                                         final RouteMarkerListener displayRoutePointsPopup,
                                         final MarkerClickInterceptor markerClickInterceptor) {

        //First, clear all current elements
        mapView.getMap().clear();

        //If passed, display editable popups on route points markers
        if (displayRoutePointsPopup != null) {
            mapView.getMap().getUiSettings().setMapToolbarEnabled(false);

            final RouteInfoWindowAdapter mRouteInfoWindowAdapter = new RouteInfoWindowAdapter(context);
            mapView.getMap().setInfoWindowAdapter(mRouteInfoWindowAdapter);
            // The interceptor runs first. Markers without a RouteMarkerTag return false, so the
            // map's default click behavior applies to them.
            mapView.getMap().setOnMarkerClickListener((marker) -> {
                //If passed, intercept the click
                if (markerClickInterceptor != null &&
                        markerClickInterceptor.interceptMarkerClick(marker)) {
                    return true;
                }

                if (marker.getTag() == null || !(marker.getTag() instanceof RouteMarkerTag)) {
                    return false;
                }

                RouteMarkerTag routePoint = (RouteMarkerTag) marker.getTag();

                //Only position the camera on route markers
                if (routePoint.type.equals("startpoint") || routePoint.type.equals("endpoint")) {
                    marker.showInfoWindow();
                    mapView.moveToWithOffset(marker.getPosition());

                    // Returning true consumes the click, so the map's default marker behavior does
                    // not run.
                    return true;
                }

                //Let the default behaviour happen
                return false;
            });

            // Only "startpoint" and "endpoint" tags reach the listener. Other tags and untagged
            // markers are ignored.
            mapView.getMap().setOnInfoWindowClickListener((marker) ->
            {
                if (marker.getTag() == null || !(marker.getTag() instanceof RouteMarkerTag)) {
                    return;
                }

                //Get tag
                RouteMarkerTag routePoint = (RouteMarkerTag) marker.getTag();

                //Check if the point has a specific type
                if (routePoint.type.equals("startpoint")) {
                    displayRoutePointsPopup.onStartpointClicked();
                }
                else if (routePoint.type.equals("endpoint")) {
                    displayRoutePointsPopup.onEndpointClicked();
                }
            });
        }

        //Draw the route on the map
        List<LatLng> points = mapView.getRoutePoints(itinerary);

        //Divide the route in slices and display them with colors
        List<Pair<List<LatLng>, Integer>> routePolylinesWithColors = mapView.getRouteSlicesPoints(context, itinerary);
        mapView.drawRouteSlices(routePolylinesWithColors);

        // Display start et end points markers
        LatLng latLngStart = points.get(0);
        // Requires at least one route point, otherwise this throws IndexOutOfBoundsException.
        LatLng latLngEnd = points.get(points.size() - 1);

        RouteMarkerTag startMarkertag = new RouteMarkerTag("startpoint", latLngStart, itinerary.getStartLocation());
        mapView.displayMarkerAt(context, latLngStart, "A", startMarkertag);

        RouteMarkerTag endMarkertag = new RouteMarkerTag("endpoint", latLngEnd, itinerary.getEndLocation());
        mapView.displayMarkerAt(context, latLngEnd, "B", endMarkertag);

        //Zoom on route
        mapView.zoomOn(context, itinerary, points);
    }

    public static List<LatLng> getRoutePoints(RouteMapView mapView, Itinerary itinerary) {
        List<LatLng> points = new ArrayList<>();

        // Latitude and longitude are read as parallel lists by index. The longitude list must be
        // at least as long as the latitude list.
        for (int i = 0; i < itinerary.getRoute().getLatitude().size(); i++) {

            // Ignore the (0, 0) points
            if ((itinerary.getRoute().getLatitude().get(i) == 0.) && (itinerary.getRoute().getLongitude().get(i) == 0.)) {
                continue;
            }

            // Extract data points as LatLng for polyline
            LatLng phantomPoint = new LatLng(itinerary.getRoute().getLatitude().get(i), itinerary.getRoute().getLongitude().get(i));
            points.add(phantomPoint);
        }

        return points;
    }

    /**
     * Create slices from route colors.
     *
     * @return the created slices, associated with their color
     */
    public static List<Pair<List<LatLng>, Integer>> getRouteSlicesPoints(RouteMapView mapView, Context context, Itinerary itinerary) {
        String[] rgb = itinerary.getRoute().getRgb();
        int color;
        int defaultColor = mapView.getDefaultRouteColor(context);
        // -1 means no previous color. It is harmless on the first point because a slice is only
        // closed when it is non-empty.
        int oldColor = -1;
        List<LatLng> slice;
        List<Pair<List<LatLng>, Integer>> slices;
        List<LatLng> routePoints = mapView.getRoutePoints(itinerary);

        slices = new ArrayList<>(1);

        //No rgb -> do not need slices
        if ((rgb == null) || (rgb.length == 0)) {
            // This is a single slice covering the whole route.
            slices.add(new Pair<>(routePoints, defaultColor));

            return  slices;
        }

        slice = new ArrayList<>(0);
        // Index of the current point in the raw coordinate lists, (0, 0) points included
        int rawIndex = -1;
        for (int i = 0; i < routePoints.size(); i++) {
            LatLng point = routePoints.get(i);
            color = defaultColor;

            // Skip the (0, 0) points ignored by getRoutePoints
            do {
                rawIndex++;
            } while ((itinerary.getRoute().getLatitude().get(rawIndex) == 0.) && (itinerary.getRoute().getLongitude().get(rawIndex) == 0.));

            //Color of the point, if given
            if (rawIndex < rgb.length) {
                color = mapView.getColorFromString(rgb[rawIndex]);
            }

            // Si le contenu du slice est composé de données et que l'on recontre un changement de couleur, on cloture le slice
            if (color != oldColor && slice.size() > 0) {
                // The boundary point ends the old slice and also starts the new one, so adjacent
                // slices join without a gap. Example: colors red, red, blue, blue give slices
                // [p0,p1,p2] in red and [p2,p3] in blue.
                slice.add(point);
                slices.add(new Pair<>(slice, oldColor));
                // on crée un nouveau slice
                slice = new ArrayList<>(0);
            }

            // On ajoute le point au slice
            slice.add(point);

            // The last slice is closed with the current color. A color change at the last point
            // leaves a one-point final slice.
            if (i == (routePoints.size() - 1)){
                // S'il s'agit du dernier point on cloture le slice
                slices.add(new Pair<>(slice, color));
            }

            oldColor = color;
        }

        return slices;
    }

    /**
     * For example, "FF0000" becomes "#FF0000". Color.parseColor throws IllegalArgumentException on
     * an unknown value, and a null rgbText throws NullPointerException.
     */
    public static int parseRouteColor(RouteMapView mapView, String rgbText) {
        //If it doesn't start with a '#', add one
        if (!rgbText.startsWith("#")) rgbText = "#" + rgbText;

        return Color.parseColor(rgbText);
    }

    public static int getDefaultRouteColor(RouteMapView mapView, Context context) {
        return ContextCompat.getColor(context, R.color.deep_sky_blue);
    }

    /**
     * Move the camera to a position with the given zoom level.
     */
    public static void moveTo(RouteMapView mapView, LatLng latLng, float zoomLevel) {
        // Without a map, the call does nothing.
        if (mapView.getMap() == null) return;

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
        mapView.getMap().moveCamera(cameraUpdate);
    }

    /**
     * Move the camera to a position offset by a quarter of the visible region.
     */
    public static void moveToWithOffset(RouteMapView mapView, LatLng latLng) {
        if (mapView.getMap() == null) return;

        // Create new position, offset relative to the visible region
        GoogleMap map = mapView.getMap();
        VisibleRegion screenRegion = map.getProjection().getVisibleRegion();

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                SphericalUtil.computeOffset(latLng,
                        SphericalUtil.computeDistanceBetween(screenRegion.farRight, screenRegion.nearRight) * 0.25,
                        mapView.getMap().getCameraPosition().bearing),
                mapView.getMap().getCameraPosition().zoom);
        mapView.getMap().animateCamera(cameraUpdate);
    }

    /**
     * Move the camera on the screen to display all specified points.
     * It takes into account the screen size to avoid points to be near the edge.
     */
    public static void zoomOn(RouteMapView mapView, Context context, Itinerary itinerary, List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (LatLng point : points) {
            builder.include(point);
        }

        LatLngBounds bounds = null;

        try {
            // When the bounds cannot be built, the raw coordinate arrays are reported and the
            // camera is left unchanged.
            bounds = builder.build();
        }
        catch (IllegalArgumentException e) {
            String lat = Arrays.toString(itinerary.getRoute().getLatitude().toArray(new Double[0]));
            String lon = Arrays.toString(itinerary.getRoute().getLongitude().toArray(new Double[0]));
            CrashReporter.reportException(e);
            CrashReporter.reportException(new Exception(lat + lon));
        }

        double screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // The padding is 10% of the screen height. For example, 2000 px gives 200 px.
        final int routePadding = (int) (screenHeight * 0.1);

        if (bounds != null) {
            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, routePadding);
            //Apply the camera change later, ignoring any failure
            Handler handler = new Handler();
            // The Handler binds to the calling thread's Looper, so the caller needs one. Posting
            // defers the move. A bounds camera update fails while the map has no size yet.
            handler.post(() ->
            {
                try {
                    mapView.getMap().moveCamera(cameraUpdate);
                } catch (Exception e) {
                    return;
                }
            });
        }
    }
}
