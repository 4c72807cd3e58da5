/*
 * Records one trip as a foreground service. onCreate sets up the location, GNSS and accelerometer
 * hooks, then calls startTrip, which resets the per-trip lists, shows the notification and
 * requests location updates behind a 60-second no-fix timer. Each fused fix passes through
 * onLocationUpdate, which rearms that timer, to recordLocation, which appends rounded values to
 * parallel lists and may arm a low-speed timer. A timer, a stopped GNSS engine or an outside
 * caller ends the trip through stopTrip, which packs a Route and posts a RequestAir in uploadTrip.
 * The poster's callback then calls finishTrip, which broadcasts the stop and stops the service.
 */
package com.velvitix.gecoair.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.velvitix.gecoair.App;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.ActivityEditListener;
import com.velvitix.gecoair.presenter.BleConnectionListener;
import com.velvitix.gecoair.presenter.ItineraryMessageFormatter;
import com.velvitix.gecoair.presenter.ItineraryPoster;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.presenter.PostGenericCallback;
import com.velvitix.gecoair.presenter.ScoreConfig;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.interpolation.ZeroGapFiller;
import com.velvitix.gecoair.model.AirQualityRealTimeData;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.ItineraryTypeRoute;
import com.velvitix.gecoair.model.PhoneState;
import com.velvitix.gecoair.model.RequestAir;
import com.velvitix.gecoair.model.Route;
import com.velvitix.gecoair.model.SensorData;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WillbeeData;
import com.velvitix.gecoair.view.toast.NotificationHelper;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Service that records the GPS signals, display a permanent notification.
 * After stopping, it flushes the data to a post object and broadcasts a
 * message to notify the listeners.
 */
public class GPSRecorder extends Service
        implements PostGenericCallback, NetworkErrorListener, ActivityEditListener, BleConnectionListener, SensorService.LevelListener {

    private static final String TAG = GPSRecorder.class.getName();
    /**
     * Set in onCreate and cleared in onDestroy; getInstance, isActive and isRunning read it, and
     * addVehicleType and addTypedSample ignore input while it is null.
     */
    private static GPSRecorder instance = null;
    private final IBinder binder = new Binder();
    /**
     * Low-speed countdown, armed by recordLocation and cancelled and nulled when speed rises or
     * the trip stops; null means no countdown is pending.
     */
    private Timer speedTimer = null;
    /**
     * No-fix watchdog, replaced on every fix so it fires only after 60 seconds without a location.
     */
    private Timer gpsTimer = null;
    /**
     * Created with the no-argument constructor, it is bound to the looper of the thread that
     * creates the service; StopTask posts here so stopTrip runs on that thread and not on a Timer
     * thread.
     */
    private final Handler handler = new Handler();
    private Itinerary.STOP_MODE stopMode;
    private Itinerary.START_MODE startMode;
    private Route gpsRoute;
    /**
     * Reset in startTrip and sent as a separate argument of RequestAir; the recorded fixes go into
     * gpsRoute instead.
     */
    private Route route = new Route();
    /**
     * Makes stopTrip run once per service; a later timer, GNSS stop or outside call during the
     * same trip returns early.
     */
    private boolean stopRequested;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private LocationManager locationManager;
    private GnssStatus.Callback gnssCallback;
    /**
     * Parallel lists: entry i of timestamps, speeds, longitudes, latitudes, elevations, accuracies
     * and headings describes the same accepted fix, because recordLocation appends to all of them
     * together.
     */
    private List<Long> timestamps;
    /**
     * Accelerometer levels received since the last fix; recordLocation moves it into accelBuckets
     * at each fix.
     */
    private List<Integer> currentAccel;
    private List<List<Integer>> accelBuckets;
    private List<Double> speeds, longitudes, latitudes, elevations, accuracies, headings;
    private long startTime, endTime;
    /**
     * Time in seconds of the first fix; 0 means no fix yet.
     */
    private long firstTimestamp = 0;
    /**
     * Detected transport modes, one entry per detection; onCreate seeds index 0 with CAR,
     * onStartCommand may overwrite that seed, and uploadTrip sends the most frequent. The
     * synchronized wrapper makes each add and set atomic.
     */
    private final List<VehicleType> vehicleTypes = Collections.synchronizedList(new ArrayList<>());
    /**
     * Sample count sent with the request: the size of speeds when the low-speed countdown starts,
     * zeroed when a non-low-speed StopTask fires, and filled from the route size in uploadTrip if
     * still 0; stopTrip adds a geofence only above 50.
     */
    private int gpsSampleCount;
    /**
     * Random non-negative id used by both notify and startForeground, so both refer to one
     * notification.
     */
    private final int notificationId;
    private double weightX = 2.0;
    private double weightY = 2.0;
    private SensorData sensorData;
    // Interactors and helpers
    private ItineraryPoster requestPoster;
    private ScoreConfig vehicleHelper;
    private ItineraryMessageFormatter messageFormatter;

    // Carpool
    private boolean carpoolMode;
    private int carpoolCount;

    private AirQualityRealTimeData airQuality = new AirQualityRealTimeData();

    /**
     * Clock time at construction, for example 14_05_09, used as the prefix of this trip's log file
     * names.
     */
    private final String tripLabel = new SimpleDateFormat("HH_mm_ss", Locale.getDefault())
            .format(System.currentTimeMillis());

    private boolean requestFlag;

    // Data sent to backend
    private final ItineraryTypeRoute typeRoute;

    // Accelerometer service binding
    private boolean sensorBound;
    private ServiceConnection sensorConnection;


    private PhoneState startPhoneState, endPhoneState;

    /**
     * A fix at or below 10 km/h starts the low-speed countdown; a faster fix cancels it.
     */
    private final static int SPEED_THRESHOLD = 10; // km/h
    /**
     * In seconds; it is multiplied by 1000 when scheduled because Timer takes milliseconds.
     */
    private final static int DELAY = 150; // 150 for 2mn30

    /**
     * Constructor
     */
    public GPSRecorder() {
        super();
        notificationId = new Random().nextInt(Integer.MAX_VALUE);
        typeRoute = new ItineraryTypeRoute();
    }

    /**
     * Final step after the upload succeeds or fails, or when no driver is stored: tells local
     * listeners the recording stopped before releaseResources stops the service.
     */
    private void finishTrip() {
        broadcast("com.gecoair.services.ACTION_GPS_RECORDING_STOPPED");
        stopBeaconReceiver();
        hideNotification();
        releaseResources();
    }

    /**
     * sensorBound is cleared before unbinding so that onDestroy, which repeats these steps, does
     * not unbind a second time.
     */
    private void releaseResources() {
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }

        if (locationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(gnssCallback);
        }
        if(sensorBound){
            sensorBound = false;
            unbindService(sensorConnection);
        }
        stopSelf();
    }


    public static GPSRecorder getInstance() {
        return instance;
    }

    /**
     * Same test as isRunning: true between onCreate and onDestroy.
     */
    public static boolean isActive() {
        return instance != null;
    }

    public static boolean isRunning() {
        return instance != null;
    }

    private void recordLocation(Location location) {
        double newLat, newLng, newElev, newAccuracy, newHeading;
        // Converts m/s to km/h, for example 5 m/s × 3600 / 1000 = 18 km/h.
        double newSpeedKm = (double) location.getSpeed() * 3600 / 1000;
        // Fix time in whole seconds.
        long newDate = location.getTime() / 1000;
        newLng = location.getLongitude();
        newLat = location.getLatitude();
        newElev = location.getAltitude();
        newAccuracy = location.getAccuracy();
        newHeading = location.getBearing();

        // Durations are relative to the first GPS fix
        if (firstTimestamp == 0) {
            firstTimestamp = newDate;
        }
        // For example, a first fix at 1000 s and this one at 1012 s give a duration of 12.
        long duration = newDate - firstTimestamp;

        // A fix is stored only if it is not earlier than the first fix and has a nonzero altitude
        // or bearing; a rejected fix still closes the accelerometer bucket and drives the
        // low-speed logic below.
        if (duration >= 0 && (newElev != 0 || newHeading != 0)) {
            timestamps.add(duration);
            // Stored values are rounded: speed and elevation to 0.1, coordinates to six decimals,
            // accuracy to whole metres and bearing to 0.1.
            speeds.add(AppUtils.roundTo(newSpeedKm, 1));
            longitudes.add(AppUtils.roundTo(newLng, 6));
            latitudes.add(AppUtils.roundTo(newLat, 6));
            elevations.add(AppUtils.roundTo(newElev, 1));
            accuracies.add(AppUtils.roundTo(newAccuracy, 0));
            headings.add(AppUtils.roundTo(newHeading, 1));

            if (AppLogger.enabled) {
                AppLogger.logWithTime("GPS",
                        AppLogger.join(duration, newSpeedKm, newLat, newLng, newElev, newAccuracy,
                                newHeading, weightX, weightY, airQuality.getSource(), airQuality.getIndice()
                                , airQuality.getWillbeeColor(), ""), tripLabel + "_GPS", true);
            }
        }

        // Closing the bucket at every fix, accepted or not, gives accelBuckets one entry per fix
        // received rather than per stored sample.
        this.accelBuckets.add(currentAccel);
        currentAccel = new ArrayList<>();

        // Only the first slow fix of a slow stretch arms the timer; later slow fixes leave it
        // running, so the trip ends 150 s after slowing began unless a faster fix arrives first.
        if (newSpeedKm <= SPEED_THRESHOLD) {
            if (speedTimer == null) {
                if (timestamps != null) {
                    // Snapshot of the stored sample count when slowing began; fixes stored during
                    // the countdown do not change it.
                    gpsSampleCount = speeds.size();
                }
                AppLogger.info("TIMER ", "start speedTimer");
                speedTimer = new Timer();
                speedTimer.schedule(new StopTask(Itinerary.STOP_MODE.LOW_SPEED), DELAY * 1000);
            }
        } else {
            if (speedTimer != null) {
                speedTimer.cancel();
                AppLogger.info("TIMER ", "speedTimer removed");
            }
            speedTimer = null;
        }
    }

    /**
     * Builds the request from the driver saved in preferences and the data packed by stopTrip,
     * then hands it to the poster, whose callback ends the service; with no saved driver the trip
     * ends without posting.
     */
    private void uploadTrip() {

        broadcast("com.gecoair.services.ACTION_GPS_RECORDING_UPLOADING ");
        Driver driver = PreferenceStore.loadDriver("user", this);
        Vehicle vehicle;
        VehicleType vehicleType;
        AppLogger.info(TAG, "newPostGenericInteractor");

        if (driver != null) {
            // Uses the vehicle in use when the list is non-empty and that entry is non-null;
            // otherwise a new Vehicle is built with false.
            if (driver.getVehicles() != null && driver.getVehicles().size() > 0 &&
                    driver.getVehicles().get(driver.getVehicleInUse()) != null) {
                vehicle = driver.getVehicles().get(driver.getVehicleInUse());
            } else {
                vehicle = new Vehicle(this, false);
            }
            int carpoolNb = driver.getCarpoolNb();

            VehicleType defaultVehicleType = driver.getDefaultVehicleType();
            // Carpool forces CAR and replaces the driver's passenger count with the one from the
            // start intent; a default type other than car or moto gets a new Vehicle built with
            // true.
            if (carpoolMode) {
                vehicleType = VehicleType.CAR;
                if (defaultVehicleType != VehicleType.CAR
                        && defaultVehicleType != VehicleType.MOTO) {
                    vehicle = new Vehicle(this, true);
                }
                carpoolNb = carpoolCount;
            } else {

                // Keep the most frequently detected mode, car by default
                vehicleType = VehicleType.CAR;
                int carCt = Collections.frequency(vehicleTypes, VehicleType.CAR);
                int bicyleCt = Collections.frequency(vehicleTypes, VehicleType.BICYCLE);
                int runningCt = Collections.frequency(vehicleTypes, VehicleType.RUNNING);
                // Ties go to CAR over BICYCLE and to either over RUNNING; for example counts car
                // 2, bicycle 3, running 3 give BICYCLE, or CAR if the vehicle is a motorcycle. The
                // counts include the seed entry.
                if (carCt >= bicyleCt) {
                    if (carCt < runningCt) {
                        vehicleType = VehicleType.RUNNING;
                    }
                } else {
                    if (bicyleCt < runningCt) {
                        vehicleType = VehicleType.RUNNING;
                    } else if (!vehicle.isMotorCycle()) {
                        vehicleType = VehicleType.BICYCLE;
                    }
                }
            }
            // vehicleBoolean is true only when a CAR result matches a car or moto default; any
            // other outcome sends the detected type as the default type too.
            boolean vehicleBoolean = false;
            if (vehicleType == VehicleType.CAR
                    && (defaultVehicleType == VehicleType.CAR
                    || defaultVehicleType == VehicleType.MOTO))
                vehicleBoolean = true;
            else
                defaultVehicleType = vehicleType;

            // When no low-speed snapshot remains, because the trip never slowed or a GPS-lost stop
            // zeroed it, every stored sample is counted.
            if (gpsSampleCount == 0 && gpsRoute.getGpsDate() != null) {
                gpsSampleCount = gpsRoute.getGpsDate().size();
            }

            boolean anonymous = false;

            // Rewrites each typed-sample time in place as an offset from startTime in seconds, for
            // example 5060 with a startTime of 5000000 ms gives 60.
            for (int i = 0; i < typeRoute.getDate().size(); i++) {
                long diff = typeRoute.getDate().get(i) - startTime / 1000;
                AppLogger.debug(TAG, "Date: " + diff);
                typeRoute.getDate().set(i, diff);
            }

            // Start and end times are sent in seconds; the driver is loaded again here for its
            // mail.
            RequestAir absRequest = new RequestAir(PreferenceStore.loadDriver("user", this).getMail(),
                    anonymous, startTime / 1000, endTime / 1000, vehicle, carpoolNb, carpoolMode,
                    gpsRoute, defaultVehicleType.getValue(), TimeZone.getDefault().getID(), startMode, stopMode, gpsSampleCount,
                    requestFlag, new WillbeeData(), route, false, this.startPhoneState, this.endPhoneState, typeRoute, vehicleBoolean, sensorData, vehicleType.getValue());

            NotificationHelper.showDebugNotification(this, "StopMode: " + stopMode + ", startMode: " + startMode);
            // The outcome arrives in handlePostGenericSent or handlePostGenericSentError, and both
            // call finishTrip.
            requestPoster.onAirRateSent(absRequest);
        } else {
            finishTrip();
        }

    }

    /**
     * Starts the GPS-lost timeout (60 seconds) and requests location updates
     */
    private void startGpsTimeout() {
        AppLogger.info(TAG, "startGPSRecording");
        // The first fix replaces this timer through onLocationUpdate.
        gpsTimer = new Timer();
        gpsTimer.schedule(new StopTask(Itinerary.STOP_MODE.GPS_LOST), 60 * 1000);
        requestLocationUpdates();
    }

    /**
     * Timer task that ends the trip with its stop mode; run executes on the Timer thread, so it
     * posts the work to handler.
     */
    private class StopTask extends TimerTask {
        private final Itinerary.STOP_MODE stopMode;

        StopTask(Itinerary.STOP_MODE mode) {
            stopMode = mode;
        }

        private void onTimeout() {
            // Only a low-speed stop keeps the snapshot count; any other mode zeroes it so
            // uploadTrip counts the full route.
            if (Itinerary.STOP_MODE.LOW_SPEED != stopMode) {
                gpsSampleCount = 0;
            }
            AppLogger.info(TAG, "Stopping trip. No gps or low speed");
            stopTrip(stopMode);
        }

        @Override
        public void run() {
            handler.post(this::onTimeout);
        }
    }

    private void stopBeaconReceiver() {
        AppLogger.logWithTime(TAG, "GPSRecorder - stop BLE", "Willbee", true);
        BeaconMessageReceiverService.saveBleConnexionTime(this);
    }

    public void stopLocationUpdates() {
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        AppLogger.info(TAG, "Stop GPS Recording");
    }

    /**
     * Ends collection once: cancels both timers so no second StopTask fires, may add a geofence,
     * stops updates, packs the lists into a Route and starts the upload.
     */
    public void stopTrip(Itinerary.STOP_MODE stopMode) {
        if (stopRequested)
            return;

        stopRequested = true;
        this.stopMode = stopMode;

        if (speedTimer != null) {
            speedTimer.cancel();
        }
        speedTimer = null;

        if (gpsTimer != null) {
            gpsTimer.cancel();
        }
        gpsTimer = null;

        // Add a geofence at the last recorded position
        if (latitudes.size() > 0 && longitudes.size() > 0
                && latitudes.get(0) != 0 && longitudes.get(0) != 0 && gpsSampleCount > 50) {
            GeofenceTransitionsIntentService
                    .addGeofence(this, latitudes.get(latitudes.size() - 1),
                            longitudes.get(longitudes.size() - 1));
        }

        stopLocationUpdates();


        ZeroGapFiller.fillZeroGaps(speeds);

        // This local Route becomes gpsRoute; the route field is left as it was and sent
        // separately.
        Route route = new Route();
        route.setGpsDate(timestamps);
        route.setGpsVelocity(speeds);
        route.setLongitude(longitudes);
        route.setLatitude(latitudes);
        route.setGpsElevation(elevations);
        route.setGpsHeading(headings);
        route.setGpsAccuracy(accuracies);

        // sensorData stays null when no fix arrived, since buckets are added only in
        // recordLocation.
        if (accelBuckets != null && accelBuckets.size() > 0) {
            sensorData = new SensorData();
            sensorData.setAccel(accelBuckets);
        }


        this.gpsRoute = route;

        endTime = System.currentTimeMillis();

        if (AppUtils.isPhoneStateEnabled()) {
            endPhoneState = new PhoneState(this);
        }
        AppLogger.info(TAG, "end Vehicle");
        uploadTrip();
    }

    /**
     * Called through the SensorService binding; the value joins the bucket that the next fix
     * closes.
     */
    @Override
    public void onLevelUpdate(Integer intensity) {
        this.currentAccel.add(intensity);
    }

    /**
     * Ignored once onDestroy has cleared instance; an exception from the add is only logged.
     */
    public void addVehicleType(VehicleType vType) {
        if (instance != null) {
            try {
                vehicleTypes.add(vType);
            } catch (Exception e) {
                AppLogger.error(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void handlePostGenericSent(Itinerary itin, boolean feedback) {
        // The analytics event is sent only when the itinerary and its air index exist; the
        // notification only for a non-empty message.
        if (itin != null && itin.getAirindex() != null) {
            Bundle bundle = new Bundle();
            bundle.putDouble("value", itin.getAirindex().getDist_km());
            bundle.putString("origin", itin.getStartLocation());
            bundle.putString("destination", itin.getEndLocation());
            bundle.putString("itinerary_type", itin.getItineraryType());
            bundle.putString("itinerary_type_raw", itin.getItineraryTypeRaw());
            App.analytics.logEvent("air_rate", bundle);
        }
        String message = messageFormatter.getTripMessage(itin);

        if (!message.equals("")) {
            NotificationHelper.showNotification(getApplicationContext(), message);
        }

        finishTrip();

    }

    @Override
    public void handlePostGenericSentError(NetworkError error, String message, boolean feedback) {
        NotificationHelper.showDebugNotification(this, "Post itinerary failed - " + error + " : " + message);
        finishTrip();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onCreate() {
        // Listeners and the sensor binding are set up before startTrip, at the end, requests
        // location updates.
        super.onCreate();
        instance = this;
        // Initialize interactors and helpers
        requestPoster = new ItineraryPoster(this, this);
        messageFormatter = new ItineraryMessageFormatter(this);
        vehicleHelper = new ScoreConfig(this, getVehicle(this));

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        if (AppUtils.isPhoneStateEnabled()) {
            startPhoneState = new PhoneState(this);
        }

        // Index 0 must exist before onStartCommand calls set(0, ...), which would throw on an
        // empty list.
        vehicleTypes.add(VehicleType.CAR);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                super.onLocationResult(result);
                // Each batch of results is reduced to its last location.
                onLocationUpdate(result.getLastLocation());
            }
        };

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Define GNSS callback
            gnssCallback = new GnssStatus.Callback() {
                @Override
                public void onStopped() {
                    super.onStopped();
                    stopTrip(Itinerary.STOP_MODE.GPS_LOST);
                }
            };
            // register GnssCallback
            if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED ||
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
                if (locationManager != null) {
                    locationManager.registerGnssStatusCallback(gnssCallback);
                }
            }
        }

        // Bind to accelerometer service
        Intent intent = new Intent(this, SensorService.class);
        this.sensorConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Set only once connected, so releaseResources and onDestroy unbind only after a
                // connection has been made.
                sensorBound = true;
                SensorService.LocalBinder binder = (SensorService.LocalBinder) service;
                binder.addLevelListener(GPSRecorder.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onBindingDied(ComponentName name) {

            }
        };
        bindService(intent, sensorConnection, Context.BIND_AUTO_CREATE);

        // Writes a header row into each of the three per-trip log files named from tripLabel.
        if (AppLogger.enabled) {
            String headerGPS = AppLogger.join("logDate", "logfullDate",
                    "TAG", "gpsDate", "gpsSpeed", "gpsLatitude", "gpsLongitude", "gpsAltitude", "gpsAccuracy", "gpsBearing",
                    "vignetteMetric", "vignetteMetricMean", "airQualitySource",
                    "airQualityIndice", "airQualityColor", "willbeeState");
            AppLogger.logWithTime(TAG, headerGPS, tripLabel + "_GPS", false);

            String headerAccelWillbee = AppLogger.join("logDate", "logfullDate",
                    "TAG", "gpsDate", "gpsSpeed", "accelDate", "accelValue",
                    "accel", "accelX", "accelY", "accelZ", "accelXRaw", "accelYRaw", "accelZRaw");
            AppLogger.logWithTime(TAG, headerAccelWillbee, tripLabel + "_AccelWILLBEE", false);

            String headerAccel = AppLogger.join("logDate", "logfullDate",
                    "TAG", "[BucketId]," +
                            "[BucketStartTimeMs]," +
                            "[AccelXMean]," +
                            "[AccelYMean]," +
                            "[AccelZMean]," +
                            "[Variance]," +
                            "[BucketDataCount]," +
                            "[Latitude]," +
                            "[Longitude]," +
                            "[GpsSpeed]," +
                            "[GpsHeading]," +
                            "[GpsAccuracy]," +
                            "[GpsDateEpoch]," +
                            "[AccelDateEpoch]");
            AppLogger.logWithTime(TAG, headerAccel, tripLabel + "_Accel", false);

        }

        startTrip();

    }

    @Override
    public void onDeviceReady() {

    }

    @Override
    public void handleNetworkError(NetworkError error, String errorMessage) {

    }

    @Override
    public void onDestroy() {
        // Repeats the cleanup of releaseResources so a destroy that skips finishTrip still cancels
        // timers, drops posted StopTask work and detaches listeners.
        instance = null;
        if (speedTimer != null) {
            speedTimer.cancel();
        }
        if (gpsTimer != null) {
            gpsTimer.cancel();
        }
        // Removes StopTask work already posted by a timer, so stopTrip cannot run after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        stopLocationUpdates();
        if (locationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(gnssCallback);
        }
        if (sensorBound) {
            sensorBound = false;
            unbindService(sensorConnection);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Only the first matching flag applies, in the order bicycle, running, carpool; with no
        // extras the seed stays CAR. START_NOT_STICKY means the system does not recreate the
        // service after killing it.
        Bundle bundle = intent.getExtras();
        carpoolMode = false;
        if (bundle != null && bundle.getBoolean("IS_BICYCLE")) {
            vehicleTypes.set(0, VehicleType.BICYCLE);
        } else if (bundle != null && bundle.getBoolean("IS_RUNNING")) {
            vehicleTypes.set(0, VehicleType.RUNNING);
        } else if (bundle != null && bundle.getBoolean("IS_CARPOOL")) {
            vehicleTypes.set(0, VehicleType.CARPOOL);
            carpoolMode = true;
            carpoolCount = bundle.getInt("CARPOOL_COUNT");
        }

        if (bundle != null && bundle.getSerializable("START_MODE") != null) {
            startMode = (Itinerary.START_MODE) bundle.getSerializable("START_MODE");
        }

        return START_NOT_STICKY;
    }

    /**
     * Same choice as uploadTrip: the vehicle in use, else a new Vehicle built with false, also
     * when no driver is stored.
     */
    public Vehicle getVehicle(Context context) {
        Driver driver = PreferenceStore.loadDriver("user", this);
        if (driver != null) {
            if (driver.getVehicles() != null && driver.getVehicles().size() > 0 &&
                    driver.getVehicles().get(driver.getVehicleInUse()) != null) {
                return driver.getVehicles().get(driver.getVehicleInUse());
            } else {
                return new Vehicle(context, false);
            }
        }
        return new Vehicle(context, false);
    }

    public void showNotification() {
        Notification notif;
        // Index 0 holds the start mode; any mode other than car uses the other message.
        if (vehicleTypes.get(0) != null && vehicleTypes.get(0) != VehicleType.CAR) {
            notif = NotificationHelper.buildNotification(this,
                    getString(R.string.notif_background_other));
        } else {
            notif = NotificationHelper.buildNotification(this,
                    getString(R.string.notif_message));
        }
        NotificationManager nm = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.notify(notificationId, notif);
        }
        // Promotes the service to foreground with the same id as the posted notification;
        // hideNotification removes it.
        startForeground(notificationId, notif);

    }

    public void onLocationUpdate(Location location) {

        AppLogger.info(TAG, "onLocationChanged");

        // Every fix replaces the GPS-lost timer before recording, so that stop happens only after
        // a full minute without fixes.
        if (gpsTimer != null) {
            gpsTimer.cancel();
        }
        gpsTimer = new Timer();
        gpsTimer.schedule(new StopTask(Itinerary.STOP_MODE.GPS_LOST), 60 * 1000);
        // We are getting GPS signals. The previous task is canceled

        recordLocation(location);
    }

    public void requestLocationUpdates() {
        AppLogger.info(TAG, "onConnected");
        // Updates are requested only with fine location and, from Android 10, background location;
        // otherwise no fix arrives and the 60-second timer ends the trip as GPS lost.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {

            LocationRequest locationRequest = LocationRequest.create();
            // Asks for a fix every second, with no lower limit on how fast fixes may be delivered.
            locationRequest.setInterval(1000);
            locationRequest.setFastestInterval(0);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Looper.myLooper() is the calling thread's looper, here the thread running onCreate.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    /**
     * Clears the speed timer and every per-trip list, sets both times to now, then shows the
     * notification, arms the no-fix timer and announces the start.
     */
    public void startTrip() {
        AppLogger.info(TAG, "startTrip");

        // Clean-up TimersChronometer
        if (speedTimer != null) {
            speedTimer.cancel();
        }
        speedTimer = null;

        // Reset GPS data
        startTime = System.currentTimeMillis();
        endTime = System.currentTimeMillis();
        timestamps = new ArrayList<>();
        speeds = new ArrayList<>();
        longitudes = new ArrayList<>();
        latitudes = new ArrayList<>();
        elevations = new ArrayList<>();
        accuracies = new ArrayList<>();
        headings = new ArrayList<>();
        accelBuckets = new ArrayList<>();
        currentAccel = new ArrayList<>();
        route = new Route();

        showNotification();
        startGpsTimeout();
        broadcast("com.gecoair.services.ACTION_GPS_RECORDING_STARTED");
    }

    public void hideNotification() {
        stopForeground(true);
    }

    public void broadcast(String action) {
        AppLogger.info(TAG, "broadcasting : " + action);
        Intent intent = new Intent(action);
        // A local broadcast reaches only receivers registered in this app's process.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Each type is paired with its time in typeRoute; uploadTrip later rebases those times on
     * startTime.
     */
    public void addTypedSample(long timestamp, String strType) {
        if (instance != null) {
            typeRoute.getType().add(strType);
            typeRoute.getDate().add(timestamp);
        }
    }


}
