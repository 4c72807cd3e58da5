/*
 * Runs one Bluetooth LE GATT connection to the device passed in the start intent and relays its
 * events to the app as local broadcasts. onStartCommand reads the BLEDevice extra, initialize
 * obtains the adapter, connect opens the GATT link, and a foreground notification follows.
 * gattCallback tracks connectionState, starts service discovery, hands every read, write and
 * descriptor completion to GattQueue, and broadcasts data with its characteristic UUID. Teardown
 * goes through releaseConnection: if still connected it calls disconnect and waits for the
 * callback or a 5-second timer; otherwise it closes the GATT, drops the foreground state and stops
 * the service.
 */
package com.velvitix.gecoair.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.ble.GattQueue;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.util.BleUtils;
import com.velvitix.gecoair.view.toast.NotificationHelper;
import com.velvitix.gecoair.model.bluetooth.BLEDevice;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class BluetoothLeService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance and isRunning reflect whether a
     * live service object exists.
     */
    private static BluetoothLeService instance = null;

    private final static String TAG = BluetoothLeService.class.getName();

    /**
     * These actions go out through LocalBroadcastManager, so only receivers registered in this
     * app's process see them.
     */
    public final static String ACTION_GATT_CONNECTED = "com.gecoair.bluetooth.le.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.gecoair.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.gecoair.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_READ = "com.gecoair.bluetooth.le.ACTION_DATA_READ";
    public final static String ACTION_DATA_CHANGED = "com.gecoair.bluetooth.le.ACTION_DATA_CHANGED";
    public final static String ACTION_DATA_WROTE = "com.example.bluetooth.le.DATA_WROTE";
    public final static String ACTION_STOP_SERVICE = "com.example.bluetooth.le.STOP_SERVICE";
    /**
     * EXTRA_DATA holds the characteristic UUID as a string; EXTRA_DATA_VALUE holds the raw value
     * bytes.
     */
    public final static String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    public final static String EXTRA_DATA_VALUE = "com.example.bluetooth.le.EXTRA_DATA_VALUE";
    /**
     * Key under which onStartCommand expects the parcelable BLEDevice.
     */
    public static final String DEVICE = "DEVICE";

    /**
     * Set to CONNECTING by connect and to CONNECTED or DISCONNECTED by the GATT callback, the
     * disconnect timer and closeGatt; releaseConnection branches on it.
     */
    private int connectionState = STATE_DISCONNECTED;

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;


    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private String deviceAddress;
    private BluetoothGatt bluetoothGatt;
    /**
     * Random value in [0, Integer.MAX_VALUE), used for both notify and startForeground so both
     * refer to one notification.
     */
    private int notificationId = new Random().nextInt(Integer.MAX_VALUE);
    private boolean servicesDiscovered = false;
    private BLEDevice device;


    /**
     * Fallback timer from disconnect; cancelled by releaseConnection and onDestroy so it cannot
     * fire after teardown has begun.
     */
    private Timer disconnectTimer = null;

    private void broadcastAction(final String action) {
        final Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The intent carries the UUID and the value bytes as read at this moment; the bytes are
     * hex-logged only when logging is enabled.
     */
    private void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);

        intent.putExtra(EXTRA_DATA, characteristic.getUuid().toString());
        if (AppLogger.enabled) {
            AppLogger.debug(TAG, "broadcastUpdate : " + action);
        }
        byte[] data = characteristic.getValue();
        intent.putExtra(EXTRA_DATA_VALUE, data);

        if (AppLogger.enabled) {
            String message = AppLogger.join(characteristic.getUuid(), BleUtils.toHex(data), action);
            AppLogger.logWithTime(TAG, message, "BLE", true);
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public static BluetoothLeService getInstance() {
        return instance;
    }

    public static boolean isRunning() {
        return instance != null;
    }


    /**
     * The stop broadcast is sent before stopSelf so listeners hear of it while the service still
     * exists.
     */
    private void shutdownService() {
        broadcastAction(ACTION_STOP_SERVICE);
        AppLogger.info(TAG, "stop service");
        stopSelf();

    }

    /**
     * Does nothing when no GATT is held; nulling the field afterwards is what lets connect open a
     * fresh connection later.
     */
    public synchronized void closeGatt() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
            connectionState = STATE_DISCONNECTED;
        }

    }

    /**
     * Returns false if initialize has not produced an adapter or the address is null. A repeat
     * call for the current address with a GATT still held reconnects that same object instead of
     * creating another.
     */
    public boolean connect(final String address) {
        if (bluetoothAdapter == null || address == null) {
            AppLogger.warn(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        if (deviceAddress != null && address.equals(deviceAddress) && bluetoothGatt != null) {
            AppLogger.debug(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            connectionState = STATE_CONNECTING;
            return bluetoothGatt.connect();
        }

        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            AppLogger.warn(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        AppLogger.debug(TAG, "Trying to create a new connection.");
        deviceAddress = address;
        connectionState = STATE_CONNECTING;
        // A GATT still held for a different address is not replaced: the call returns false, so
        // closeGatt must run first.
        if (bluetoothGatt != null) {
            return false;
        } else {
            // autoConnect is false, so this is a direct attempt; the outcome arrives in
            // gattCallback.onConnectionStateChange.
            bluetoothGatt = device.connectGatt(this, false, gattCallback);
        }
        return true;
    }

    /**
     * Clears GattQueue so no queued operation targets the closing link, then arms a 5000 ms timer.
     * Whichever comes first, the DISCONNECTED callback or the timer, ends in releaseConnection,
     * and releaseConnection cancels the timer.
     */
    public synchronized void disconnect() {
        AppLogger.info(TAG, "close BLE");

        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.disconnect();
        GattQueue.getInstance().clear();

        disconnectTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Forcing DISCONNECTED first makes releaseConnection take its close-and-stop
                // branch instead of calling disconnect again.
                connectionState = STATE_DISCONNECTED;
                releaseConnection();
            }
        };

        int TIME_OUT_TIMER = 5000;

        disconnectTimer.schedule(timerTask, TIME_OUT_TIMER);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectionState = STATE_CONNECTED;
                broadcastAction(ACTION_GATT_CONNECTED);
                // Discovery starts as soon as the link is up; its result arrives in
                // onServicesDiscovered.
                final boolean result = bluetoothGatt.discoverServices();
                AppLogger.info(TAG, "Attempting to start service discovery:" + result);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcastAction(ACTION_GATT_DISCONNECTED);
                connectionState = STATE_DISCONNECTED;
                AppLogger.info(TAG, "Disconnected from GATT server.");
                // With the state now DISCONNECTED, releaseConnection closes the GATT and stops the
                // service, so any disconnection, requested or not, ends the service.
                releaseConnection();
            }
        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                servicesDiscovered = true;
                AppLogger.debug(TAG, "onServicesDiscovered true");

                // The UUID list is built only for the log line below; the broadcast itself carries
                // no extras.
                List<String> servicesUUID = BleUtils.getServiceUuids(getSupportedGattServices());
                if (AppLogger.enabled) {
                    AppLogger.info(TAG, Arrays.toString(servicesUUID.toArray()));
                }

                broadcastAction(ACTION_GATT_SERVICES_DISCOVERED);
            } else {
                AppLogger.error(TAG, "onServicesDiscovered false");
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            // Every completion reaches GattQueue first, whatever its status; only successful reads
            // are broadcast.
            GattQueue.getInstance().onCharacteristicRead(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_DATA_READ, characteristic);
            } else {
                AppLogger.warn(TAG, "onCharacteristicRead failed");
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            GattQueue.getInstance().onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_DATA_WROTE, characteristic);
            } else {
                AppLogger.warn(TAG, "onCharacteristicWrite failed");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Descriptor writes are never broadcast; failures are only logged.
            GattQueue.getInstance().onDescriptorWrite(gatt, descriptor, status);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                AppLogger.warn(TAG, "onDescriptorWrite failed");
            }
        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Reads the first byte of the value as unsigned 8-bit (0 to 255), used only in the log
            // line; the full byte array is broadcast below.
            int batValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            AppLogger.warn(TAG, "onCharacteristicChanged: " + batValue);
            super.onCharacteristicChanged(gatt, characteristic);

            broadcastUpdate(ACTION_DATA_CHANGED, characteristic);
        }

    };


    private final IBinder binder = new LocalBinder();

    /**
     * Returns null before any connection and after closeGatt.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        if (bluetoothGatt == null) return null;

        return bluetoothGatt.getServices();
    }


    /**
     * Returns false when the BLUETOOTH permission is missing or no manager or adapter is
     * available, and otherwise whether the adapter is switched on. The manager is cached across
     * calls; the adapter is fetched each time.
     */
    public boolean initialize() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                AppLogger.error(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            AppLogger.error(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return bluetoothAdapter.isEnabled();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onCreate() {
        AppLogger.info(TAG, "onCreateBluetoothLEService");
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops a pending timer from calling releaseConnection on a destroyed
        // service.
        if (disconnectTimer != null) {
            disconnectTimer.cancel();
        }
        closeGatt();
        instance = null;
        super.onDestroy();
    }


    /**
     * START_NOT_STICKY tells the system not to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.info(TAG, "onStartCommandBluetoothLEService");

        // Without extras, device keeps the value from an earlier start.
        Bundle b = intent.getExtras();
        if (b != null) {
            device = (BLEDevice) b.getParcelable(BluetoothLeService.DEVICE);
        }

        if (initialize()) {
            final boolean result = connect(device.getmDeviceAddress());

            if (result) {
                // The service goes to the foreground only once a connection request has been
                // accepted; every failure path instead runs releaseConnection, which stops the
                // service.
                startForegroundNotification();
            } else {
                AppLogger.error(TAG, "Unable to connect to device, stopping...");
                releaseConnection();
            }
        } else {
            AppLogger.error(TAG, "Bluetooth off?");
            releaseConnection();
        }

        return START_NOT_STICKY;
    }

    /**
     * Disconnecting when the last client unbinds leads, through the callback or the timer, to the
     * service stopping itself.
     */
    @Override
    public boolean onUnbind(final Intent intent) {
        disconnect();
        return super.onUnbind(intent);
    }

    /**
     * Carries no methods; onBind returns this one instance to every client.
     */
    public class LocalBinder extends Binder {
    }

    public boolean isServicesDiscovered() {
        return servicesDiscovered;
    }

    /**
     * Posts the notification under notificationId, then promotes the service to the foreground
     * with the same id and notification.
     */
    public void startForegroundNotification() {

        Notification notification = NotificationHelper.buildNotification(this, getString(R.string.notification_bluetooth));
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.notify(notificationId, notification);
        }

        startForeground(notificationId, notification);
    }

    /**
     * Two-phase teardown: when connected it only requests a disconnect, and the later callback or
     * timer calls back here with the state DISCONNECTED to close, leave the foreground and stop.
     */
    public synchronized void releaseConnection() {
        AppLogger.info(TAG, "disconnect ble,close ble,stop foreground and stop service");
        if (disconnectTimer != null) {
            disconnectTimer.cancel();
        }
        if (connectionState == STATE_CONNECTED) {
            disconnect();
            // releaseConnection runs again once the disconnection is reported or the timer fires
        } else {
            closeGatt();
            stopForegroundNotification();
            shutdownService();
        }
    }

    /**
     * Passing true also removes the notification posted by startForegroundNotification.
     */
    public void stopForegroundNotification() {
        stopForeground(true);
    }
}
