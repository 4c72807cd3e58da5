/*
 * Starts trips when a known iBeacon is found, using Nearby Messages background subscriptions.
 * subscribeBeaconUpdates registers a BLE-only filter whose matches are delivered to this
 * IntentService. onHandleIntent passes each intent to the messages client, whose onFound and
 * onLost callbacks post work to the main thread. onFound checks for a registered device, the trip
 * switch and a 130-second window kept in preferences. It then records the time, starts the BLE
 * connection through a BleConnectionPresenter and starts a trip. The BleConnectionListener
 * callback onDeviceReady tries another start, and if that fails it stops the BLE service after ten
 * seconds.
 */
package com.velvitix.gecoair.services;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.MessageListener;
import com.google.android.gms.nearby.messages.MessagesOptions;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.SubscribeOptions;
import com.velvitix.gecoair.TripController;
import com.velvitix.gecoair.presenter.BleConnectionPresenter;
import com.velvitix.gecoair.presenter.BleDeviceChecker;
import com.velvitix.gecoair.presenter.BleConnectionListener;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.view.toast.NotificationHelper;

import java.util.Timer;
import java.util.TimerTask;

public class BeaconMessageReceiverService extends IntentService implements BleConnectionListener{

    private static final String TAG = BeaconMessageReceiverService.class.getName();
    private static final String simpleName = BeaconMessageReceiverService.class.getSimpleName();

    /**
     * Created in onFound and read by the timer in onDeviceReady; it stays null until a beacon
     * passes the checks in this service instance.
     */
    private BleConnectionPresenter tripManager;
    public BeaconMessageReceiverService() {
        super("BeaconMessageReceiverService");
    }

    /**
     * Seconds, as written by saveBleConnexionTime from AppUtils.currentTimeSeconds.
     */
    public static long getLastBleConnexion(Context context){
        return PreferenceStore.loadLong("LAST_BLE_CONNEXION", context);
    }

    public static void subscribeBeaconUpdates(Context context) {

        // Fine location is always required; background location only from Android Q on, since
        // below Q that check is skipped. Without them nothing is subscribed.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
            // Matches only the constant proximity UUID with major 100 and minor 80.
            MessageFilter beaconFilter = new MessageFilter.Builder()
                    .includeIBeaconIds(Constants.IBEACON_PROXIMITY_UUID, (short) 100, (short) 80)
                    .build();

            MessagesOptions options = new MessagesOptions.Builder()
                    .setPermissions(2).build();
            AppLogger.info(TAG, "Subscribing for iBeacon background updates.");

            SubscribeOptions request = new SubscribeOptions.Builder()
                    .setFilter(beaconFilter)
                    .setStrategy(Strategy.BLE_ONLY)
                    .build();

            Intent i = new Intent(context, BeaconMessageReceiverService.class);
            // Request code 1048; FLAG_UPDATE_CURRENT keeps one PendingIntent, so resubscribing
            // points at the same delivery target.
            PendingIntent pendingIntent = PendingIntents.getServiceIntent(context,
                    1048,
                    i, PendingIntent.FLAG_UPDATE_CURRENT);
            Nearby.getMessagesClient(context, options).subscribe(pendingIntent, request);
        }

    }

    public static void saveBleConnexionTime(Context context){
        PreferenceStore.saveLong("LAST_BLE_CONNEXION", AppUtils.currentTimeSeconds(), context);
    }

    @Override
    public void onDeviceReady() {
        AppLogger.logWithTime(TAG,"Beacon - connected", "Willbee" , true);
        boolean isRecordTrip = TripController.startTrip(this, false,false, Itinerary.START_MODE.WILLBEE);
        if(!isRecordTrip){
            // When startTrip returns false, the BLE service started in onFound is stopped 10000 ms
            // (10 s) later on the Timer's own thread.
            Timer timerStopTrip = new Timer();
            timerStopTrip.schedule(new TimerTask() {
                @Override
                public void run() {
                    AppLogger.logWithTime(TAG, "Beacon - couldn't start trip, stopping", "Willbee" , true);
                    tripManager.stopBleService();
                }
            },10000L);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (AppLogger.enabled) {
            AppLogger.info(TAG, "BeaconMessageReceiver  - action  : " + intent.getAction());
        }

        Nearby.getMessagesClient(this).handleIntent(intent, new MessageListener() {
            @Override
            public void onFound(Message message) {
                AppLogger.logWithTime(TAG,"Beacon - Found", "Willbee" , true);
                // Posted to the main looper, so the checks and starts run there rather than on the
                // IntentService worker thread.
                new Handler(BeaconMessageReceiverService.this.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // ignore beacons seen again within 130 seconds of the last connection
                        if(!BleDeviceChecker.hasBleDevice(BeaconMessageReceiverService.this) || !TripController.tripEnabled || AppUtils.currentTimeSeconds() - getLastBleConnexion(BeaconMessageReceiverService.this) <= 130L){
                            NotificationHelper.showDebugNotification(BeaconMessageReceiverService.this,"Beacon but less than 130s or Willbee not registered");
                            return;
                        }
                        // Saving before starting makes another find within 130 s return early:
                        // saved at 1000 s, a find at 1100 s gives 100 <= 130 and stops, while one
                        // at 1131 s gives 131 and proceeds.
                        saveBleConnexionTime(BeaconMessageReceiverService.this);
                        tripManager = new BleConnectionPresenter(BeaconMessageReceiverService.this,BeaconMessageReceiverService.this);
                        tripManager.startBleService();
                        // This start follows the BLE service launch directly, and onDeviceReady
                        // may call startTrip again for the same beacon.
                        TripController.startTrip(BeaconMessageReceiverService.this, false,false, Itinerary.START_MODE.WILLBEE);


                    }
                });
            }

            @Override
            public void onLost(Message message) {
                AppLogger.logWithTime(TAG,"Beacon - Lost", "Willbee" , true);
                new Handler(BeaconMessageReceiverService.this.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Loss also refreshes the stored time, so the 130-second window counts
                        // from the last loss as well as the last connection.
                        saveBleConnexionTime(BeaconMessageReceiverService.this);
                    }
                });
            }
        });
    }

}
