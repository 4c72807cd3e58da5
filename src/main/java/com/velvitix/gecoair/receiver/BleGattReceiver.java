/*
 * Fans out the app's local BLE GATT broadcasts to any number of GattListener objects through one
 * shared receiver instance. Callers get the single instance from getInstance and call register
 * with a listener. The first registration attaches the receiver to LocalBroadcastManager with the
 * filter from createFilter, and removing the last listener detaches it. onReceive matches the
 * action against the constants and calls the matching callback on each listener. For the read,
 * changed and written actions it passes the Intent on so listeners can read its extras. The
 * listener set and the registered flag are shared state guarded by one lock.
 */
package com.velvitix.gecoair.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvitix.gecoair.util.AppLogger;

import java.util.HashSet;
import java.util.Set;

public class BleGattReceiver extends BroadcastReceiver {

    /**
     * Five of the six public actions are built on this prefix; the written action is a separate
     * literal, so a sender must use ACTION_DATA_WROTE itself for the filter to match.
     */
    public static final String GAT_PREFIX = "com.gecoair.bluetooth.le.";
    public static final String ACTION_GATT_CONNECTED = GAT_PREFIX + "ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = GAT_PREFIX + "ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = GAT_PREFIX + "ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_READ = GAT_PREFIX + "ACTION_DATA_READ";
    public static final String ACTION_DATA_CHANGED = GAT_PREFIX + "ACTION_DATA_CHANGED";
    public static final String ACTION_DATA_WROTE = "com.example.bluetooth.le.DATA_WROTE";

    private static final String TAG = BleGattReceiver.class.getName();
    private static final String simpleName = BleGattReceiver.class.getSimpleName();

    /**
     * Created lazily by getInstance; with the constructor private this is the only object, so
     * instance.listeners in register and unregister is this object's own set.
     */
    private static BleGattReceiver instance = null;

    /**
     * Synchronized on the class so two threads making the first call cannot each create an
     * instance.
     */
    public static synchronized BleGattReceiver getInstance() {
        if (instance == null) {
            instance = new BleGattReceiver();
        }
        return instance;
    }
    public interface GattListener {

        void onConnected();

        void onDisconnected();

        void onDataChanged(Intent intent);

        void onDataWritten(Intent intent);

        void onServicesDiscovered();

        void onDataRead(Intent intent);
    }

    /**
     * A HashSet, so registering the same listener twice keeps one entry and a single unregister
     * removes it.
     */
    private final Set<GattListener> listeners = new HashSet<GattListener>();
    /**
     * Guards listeners and registered in register, unregister and onReceive; Java monitors are
     * reentrant, so a callback that registers or unregisters on the delivering thread does not
     * block on itself.
     */
    private final Object lock = new Object();
    /**
     * True while the receiver is attached to LocalBroadcastManager; keeps it attached at most once
     * however many listeners join.
     */
    private boolean registered;
    
    // ============================================================================================
    // Constructor
    // ============================================================================================
    private BleGattReceiver() {

    }

    // ============================================================================================
    // Intent Filter
    // ============================================================================================
    private static IntentFilter createFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GATT_CONNECTED);
        filter.addAction(ACTION_GATT_DISCONNECTED);
        filter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(ACTION_DATA_READ);
        filter.addAction(ACTION_DATA_CHANGED);
        filter.addAction(ACTION_DATA_WROTE);
        // The stop-service action is accepted only so onReceive can log it; no listener callback
        // exists for it.
        filter.addAction("com.example.bluetooth.le.STOP_SERVICE");
        return filter;
    }

    // ============================================================================================
    // Registering
    // ============================================================================================
    public void register(Context context, GattListener listener) {
        synchronized (lock) {
            instance.listeners.add(listener);
            if (!registered) {
                registered = true;
                LocalBroadcastManager
                        .getInstance(context)
                        .registerReceiver(this, createFilter());
            }
        }
    }

    /**
     * Example: after A and B register, unregistering A leaves one listener and the receiver stays
     * attached; unregistering B empties the set, so the receiver is detached and the next register
     * attaches it again.
     */
    public void unregister(Context context, GattListener listener) {
        synchronized (lock) {
            instance.listeners.remove(listener);
            if (registered && instance.listeners.size() == 0) {
                LocalBroadcastManager
                        .getInstance(context)
                        .unregisterReceiver(this);
                registered = false;
            }
        }
    }

    // ============================================================================================
    // Broadcast Receiver
    // ============================================================================================
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch iterates over a copy, so a callback that registers or unregisters a
        // listener does not change the set during iteration.
        synchronized (lock) {
            // Callbacks run while lock is held, so a slow listener blocks register and unregister
            // on other threads until it returns; actions matching no branch are dropped silently.
            final String action = intent.getAction();
            if (ACTION_GATT_CONNECTED.equals(action)) {
                AppLogger.debug(TAG, "ble connected");
                for (GattListener listener : new HashSet<GattListener>(listeners)) {
                    listener.onConnected();
                }
            } else if (ACTION_GATT_DISCONNECTED.equals(action)) {
                AppLogger.debug(TAG, "ble disconnected");
                // iterate over a copy: listeners may unregister while being notified
                for (GattListener listener : new HashSet<GattListener>(listeners)) {
                    listener.onDisconnected();
                }

            } else if (ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                AppLogger.debug(TAG, "ble service discovered");
                for (GattListener listener : new HashSet<GattListener>(listeners)) {
                    listener.onServicesDiscovered();
                }
            } else if ("com.example.bluetooth.le.STOP_SERVICE".equals(action)) {
                AppLogger.debug(TAG, "service stopped");
            } else if (ACTION_DATA_READ.equals(action)) {
                AppLogger.debug(TAG, "ble data available");
                for (GattListener listener : new HashSet<GattListener>(listeners)) {
                    listener.onDataRead(intent);
                }
            } else if (ACTION_DATA_CHANGED.equals(action)) {
                AppLogger.debug(TAG, "ble data changed");
                for (GattListener listener : new HashSet<GattListener>(listeners)) {
                    listener.onDataChanged(intent);
                }
            } else if (ACTION_DATA_WROTE.equals(action)) {
                AppLogger.debug(TAG, "ble data wrote");
                for (GattListener listener : new HashSet<GattListener>(listeners)) {
                    listener.onDataWritten(intent);
                }
            }
        }
    }
}
