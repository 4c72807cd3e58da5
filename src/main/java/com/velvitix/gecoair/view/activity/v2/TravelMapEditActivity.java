package com.velvitix.gecoair.view.activity.v2;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.AdvicePicto;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.Route;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.ItineraryPointsUpdater;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.map.MarkerClickInterceptor;
import com.velvitix.gecoair.view.map.RouteMapDrawer;
import com.velvitix.gecoair.view.map.RouteMapView;
import com.velvitix.gecoair.view.map.RouteMarkerListener;
import com.velvitix.gecoair.view.map.RouteMarkerTag;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Activity to edit the start and end of the journey.
 * <p>
 * Displays the original journey and allows editing start and end, trough central marker.
 * <p>
 * By clicking start or end fields we select the one to edit and when saving we update points.
 * <p>
 * By clicking save icon in toolbar, we save the changes and update the journey.
 */
public class TravelMapEditActivity extends AppCompatActivity implements OnMapReadyCallback, RouteMapView, GoogleMap.OnCameraIdleListener, ItineraryPointsUpdater.ItineraryPointsListener, NetworkErrorHandler {
    /**
     * Tag used to create the args Bundle for the intent.
     */
    public final static String EXTRA_TRIP = TravelMapEditActivity.class.getName() + ".EXTRA_TRIP";
    // Bundle tag for the flag telling whether the start point is edited first.
    private static final String EXTRA_EDIT_START = TravelMapEditActivity.class.getName() + ".EXTRA_EDIT_START";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.travel_map_container)
    View mMapContainer;

    @BindView(R.id.marker_text)
    TextView mCenterMarkerText;
    @BindView(R.id.startAddress)
    TextView mStartAddress;
    @BindView(R.id.endAddress)
    TextView mEndAddress;
    @BindView(R.id.APoint)
    TextView mAPoint;
    @BindView(R.id.BPoint)
    TextView mBPoint;
    @BindView(R.id.ADot)
    View mADot;
    @BindView(R.id.BDot)
    View mBDot;

    /**
     * Map fragment displaying the itinerary being edited.
     */
    SupportMapFragment mMapFragment;
    /**
     * Recreated on every onStart, so it always refers to the current start of this activity.
     */
    ItineraryPointsUpdater mItineraryPointsPresenter;
    GoogleMap mMap;
    /**
     * Itinerary being edited.
     */
    private Itinerary mItinerary;
    /**
     * Which end the centre marker edits: true for the start (A), false for the end (B).
     */
    private boolean mEditStart;
    /**
     * Its itinerary is replaced before it is returned to the caller.
     */
    private TripObj mTripObj;

    // When the user drags the map, we store the position at the center of the screen.
    LatLng mEditStartPosition = null;
    /**
     * Null means this end was not moved. save() cancels when both are null.
     */
    LatLng mEditEndPosition = null;
    /**
     * True until onCameraIdle() is called once after the map is refreshed.
     */
    boolean mIsFirstCameraIdle = true;

    /**
     * Builds the intent to show this activity with appropriate extras.
     *
     * @param context   Caller's context.
     * @param trip      Current trip to display and change.
     * @param editStart If true, users first modifies the Trip start point, else
     *                  it concerns the Trip end point.
     * @return the intent.
     */
    public static Intent createIntent(Context context, TripObj trip, boolean editStart) {
        // The trip is passed as a Parcelable and read back with getParcelable under the same key.
        Intent intent = new Intent(context, TravelMapEditActivity.class);
        intent.putExtra(EXTRA_TRIP, trip);
        intent.putExtra(EXTRA_EDIT_START, editStart);
        return intent;
    }

    /**
     * Extracts the trip from the Intent arguments. If args is null return null.
     *
     * @param args the Intent arguments Bundle.
     * @return the trip or null.
     */
    public static TripObj getTrip(Bundle args) {
        if (args == null) return null;
        return args.getParcelable(TravelMapEditActivity.EXTRA_TRIP);
    }

    @Override
    public GoogleMap getMap() {
        return mMap;
    }

    @Override
    public void handleNetworkError(NetworkError error, String message) {
        this.handleNetworkError(this, error, message);
    }

    @Override
    public void handleUpdateItinerary(Itinerary newItinerary) {
        // The updated trip goes back under EXTRA_TRIP with RESULT_OK, and the activity closes.
        mTripObj.setIti(newItinerary);
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_TRIP, mTripObj);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onCameraIdle() {
        // The first idle after refreshMap is skipped. Only later camera stops, from user drags,
        // are stored as edits.
        if (!mIsFirstCameraIdle) {
            // We want to store the location each time user drags the map.
            LatLng position = mMap.getCameraPosition().target;
            if (mEditStart) {
                this.mEditStartPosition = position;
            } else {
                this.mEditEndPosition = position;
            }
            displayWantedAddress(position, mEditStart);
        }

        // This is cleared on every call, so only the first idle after a refresh is ignored.
        mIsFirstCameraIdle = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_map_edit);
        ButterKnife.bind(this);


        // Set up the app bar
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mTripObj = getTrip(getIntent().getExtras());
        // Without a trip there is nothing to edit. The return keeps the code below from using a
        // null trip.
        if (mTripObj == null) {
            // Nothing to edit.
            finish();
            return;
        }
        mItinerary = mTripObj.iti;
        // getExtras() is non-null here, because the trip was read from it. A missing flag means
        // the start is edited.
        mEditStart = getIntent().getExtras().getBoolean(EXTRA_EDIT_START, true);
        mMapFragment=(SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later in onMapReady. Until then refreshMap does nothing.
        mMapFragment.getMapAsync(this);

        // Define UI for start or end
        updateFocusedEnds();

        // Fill text views before all API calls
        displayCurrentAddresses();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.travel_edit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        // The map is drawn before the idle listener is attached.
        refreshMap();
        this.mMap.setOnCameraIdleListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back. No result is set, so the caller receives RESULT_CANCELED.
            onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.save_changes) {
            save();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        mItineraryPointsPresenter = new ItineraryPointsUpdater(this, this);
    }

    /**
     * Refresh displayed map: we respect the mEditStart boolean and the positions memorized
     * for start and end point.
     */
    void refreshMap() {
        // This does nothing until onMapReady has stored the map.
        if (mMap != null) {
            this.mIsFirstCameraIdle = true;
            displayEditMap(this, mItinerary, mEditStart, mEditStartPosition, mEditEndPosition);
        }
    }

    /**
     * Saves the altered points of the route if some were settled.
     */
    void save() {
        // If neither end was dragged, the activity closes as cancelled. Otherwise it finishes
        // later, in handleUpdateItinerary.
        if (mEditStartPosition == null && mEditEndPosition == null) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // A null position is passed for the end that was not moved.
            mItineraryPointsPresenter.updateItineraryPoints(mItinerary, mEditStartPosition, mEditEndPosition);
        }
    }

    @OnClick(R.id.startBlock)
    void editStart() {
        // Positions already stored for either end are kept and redrawn.
        mEditStart = true;
        refreshMap();
        updateFocusedEnds();
    }

    @OnClick(R.id.endBlock)
    void editEnd() {
        mEditStart = false;
        refreshMap();
        updateFocusedEnds();
    }

    /**
     * Updates start and end text views in order to display addresses of mItinerary start and end.
     */
    void displayCurrentAddresses() {
        // Show the stored locations until the reverse geocoding completes
        mStartAddress.setText(mItinerary.getStartLocation());
        mEndAddress.setText(mItinerary.getEndLocation());

        Route route = mItinerary.getRoute();
        // The route needs at least one point. With a single point, lastPoint is 0 and both ends
        // use it.
        int lastPoint = route.getLatitude().size() - 1;

        LatLng start = new LatLng(route.getLatitude().get(0), route.getLongitude().get(0));
        LatLng end = new LatLng(route.getLatitude().get(lastPoint),route.getLongitude().get(lastPoint));

        getAddressFromLatLng(start, address -> mStartAddress.setText(address));
        getAddressFromLatLng(end, address -> mEndAddress.setText(address));
    }

    /**
     * Updates needed text view. Does NOT necessarily use same options than {@link #displayCurrentAddresses()}
     *
     * @param location  Position to retrieve address.
     * @param startOnly Updates the start if true, otherwise it updates the end.
     */
    void displayWantedAddress(LatLng location, boolean startOnly) {
        getAddressFromLatLng(location, address -> {
            if (startOnly) {
                mStartAddress.setText(address);
            } else {
                mEndAddress.setText(address);
            }
        });
    }

    /**
     * Finds the address text for the given LatLng on a background thread. Returns a response in a callback
     * on the UI thread, falling back to the coordinates when no address is found.
     *
     * @param latLng         The latLng
     * @param resultCallback The asynchronous callback
     */
    void getAddressFromLatLng(final LatLng latLng, Callback resultCallback) {
        // The lookup blocks, so it runs on a new thread. Results are posted back with
        // runOnUiThread because they update views.
        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        new Thread() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (addresses == null || addresses.isEmpty()) {
                        // Fallback text is latLng.g and latLng.h joined by a comma. An IOException
                        // gives the same result.
                        String coordinates = latLng.latitude + "," + latLng.longitude;
                        runOnUiThread(() -> resultCallback.onResult(coordinates));
                        return;
                    }
                    // Only the first address line of the single result asked for is shown.
                    runOnUiThread(() -> resultCallback.onResult(addresses.get(0).getAddressLine(0)));
                } catch (IOException e) {
                    String coordinates = latLng.latitude + "," + latLng.longitude;
                    runOnUiThread(() -> resultCallback.onResult(coordinates));
                }
            }
        }.start();
    }

    /**
     * The focused end gets dark text, bg_box and the selected dot, and the other end gets the
     * light variants. The centre marker shows "A" for the start and "B" for the end.
     */
    void updateFocusedEnds() {
        if (mEditStart) {
            mCenterMarkerText.setText("A");
            mStartAddress.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.dark_text));
            mEndAddress.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.very_light_text));

            mStartAddress.setBackgroundResource(R.drawable.bg_box);
            mEndAddress.setBackgroundResource(R.drawable.bg_box_light);

            mAPoint.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.dark_text));
            mBPoint.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.very_light_text));

            mADot.setBackgroundResource(R.drawable.trip_point_circle_selected);
            mBDot.setBackgroundResource(R.drawable.trip_point_circle_disabled);
        } else {
            mCenterMarkerText.setText("B");
            mStartAddress.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.very_light_text));
            mEndAddress.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.dark_text));

            mStartAddress.setBackgroundResource(R.drawable.bg_box_light);
            mEndAddress.setBackgroundResource(R.drawable.bg_box);

            mAPoint.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.very_light_text));
            mBPoint.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.dark_text));

            mADot.setBackgroundResource(R.drawable.trip_point_circle_disabled);
            mBDot.setBackgroundResource(R.drawable.trip_point_circle_selected);
        }
    }

    // ============= Delegations ==============

    @Override
    public List<LatLng> getRoutePoints(Itinerary trip) {
        // Every map operation below is delegated to RouteMapDrawer or NetworkErrors, with this
        // activity as the view.
        return RouteMapDrawer.getRoutePoints(this, trip);
    }

    @Override
    public List<Pair<List<LatLng>, Integer>> getRouteSlicesPoints(Context context, Itinerary trip) {
        return RouteMapDrawer.getRouteSlicesPoints(this, context, trip);
    }

    @Override
    public int getDefaultRouteColor(Context context) {
        return RouteMapDrawer.getDefaultRouteColor(this, context);
    }

    @Override
    public int getColorFromString(String stringColor) {
        return RouteMapDrawer.parseRouteColor(this, stringColor);
    }

    @Override
    public void moveToWithOffset(LatLng latLng) {
        RouteMapDrawer.moveToWithOffset(this, latLng);
    }

    @Override
    public void moveTo(LatLng latLng, float zoomLevel) {
        RouteMapDrawer.moveTo(this, latLng, zoomLevel);
    }

    @Override
    public void drawRouteSlice(List<LatLng> routeSlice, int color) {
        RouteMapDrawer.drawRoutePolyline(this, routeSlice, color);
    }

    @Override
    public void drawMainRoute(Context context, List<LatLng> routeSlice) {
        RouteMapDrawer.drawDefaultRouteSlice(this, context, routeSlice);
    }

    @Override
    public void drawRouteSlices(List<Pair<List<LatLng>, Integer>> routeSlices) {
        RouteMapDrawer.drawColoredRouteSlices(this, routeSlices);
    }

    @Override
    public void zoomOn(Context context, Itinerary trip, List<LatLng> routeSlice) {
        RouteMapDrawer.zoomOn(this, context, trip, routeSlice);
    }

    @Override
    public void displayMarkerAt(Context context, LatLng latLng, String emission, RouteMarkerTag tag) {
        RouteMapDrawer.drawLabeledMarker(this, context, latLng, emission, tag);
    }

    @Override
    public void displayAdviceMarkerAt(Context context, LatLng latLng, int imageResId, int backgroundResId, AdvicePicto tag) {
        RouteMapDrawer.drawAdviceMarker(this, context, latLng, imageResId, backgroundResId, tag);
    }

    @Override
    public void displayMap(Context context, Itinerary trip, RouteMarkerListener onPressed, MarkerClickInterceptor preventDrag) {
        RouteMapDrawer.showRouteOnMap(this, context, trip, onPressed, preventDrag);
    }

    /**
     * Draws the route with both end markers, using the stored positions when set.
     */
    public void displayEditMap(Context context, Itinerary trip, boolean editStart, LatLng startLatLng, LatLng endLatLng) {
        RouteMapDrawer.drawRouteWithEndMarkers(this, context, trip, editStart, startLatLng, endLatLng);
    }

    @Override
    public void handleNetworkError(Context context, NetworkError error, String detail) {
        NetworkErrors.handleNetworkError(this, context, error, detail);
    }

    @Override
    public void updateToken() {
        NetworkErrors.updateToken(this);
    }

    /**
     * Callback for {@link #getAddressFromLatLng(LatLng, Callback)}
     */
    private interface Callback {
        /**
         * Called on the UI thread with either an address line or coordinate text.
         */
        void onResult(String address);
    }
}
