/*
 * Relays local broadcasts about GPS recording starting, stopping and trip uploading to registered
 * GpsRecordingListener objects. It uses the same single-instance pattern as the GATT receiver:
 * getInstance returns the one object, and register adds a listener and attaches the receiver to
 * LocalBroadcastManager on first use. unregister detaches the receiver once the set is empty.
 * onReceive picks the callback by action and calls it on a snapshot of the listeners, all under
 * one lock.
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

public class GpsRecordingReceiver extends BroadcastReceiver {

    private static final String GPS_RECORDING_PREFIX = "com.gecoair.services.";
    public static final String ACTION_GPS_RECORDING_STARTED = GPS_RECORDING_PREFIX +
            "ACTION_GPS_RECORDING_STARTED";
    public static final String ACTION_GPS_RECORDING_STOPPED = GPS_RECORDING_PREFIX +
            "ACTION_GPS_RECORDING_STOPPED";
    /**
     * The action text ends with a space, so only senders using this constant match the filter
     * entry added in createFilter.
     */
    public static final String ACTION_GPS_RECORDING_UPLOADING = GPS_RECORDING_PREFIX +
            "ACTION_GPS_RECORDING_UPLOADING ";

    private static final String TAG = GpsRecordingReceiver.class.getName();
    private static final String simpleName = GpsRecordingReceiver.class.getSimpleName();

    /**
     * Set on the first getInstance; the private constructor leaves this as the only object, which
     * register and unregister reach as instance.
     */
    private static GpsRecordingReceiver instance = null;

    // ============================================================================================
    // Constructor
    // ============================================================================================
    private GpsRecordingReceiver() {
    }

    /**
     * Synchronized on the class so concurrent first calls cannot each create an instance.
     */
    public static synchronized GpsRecordingReceiver getInstance() {
        if (instance == null) {
            instance = new GpsRecordingReceiver();
        }
        return instance;
    }

    public interface GpsRecordingListener {
        void handleGPSRecordingStarted();
        void handleGPSRecordingStopped();

        void handleTripUploading();
    }

    /**
     * A HashSet: registering one listener twice keeps a single entry.
     */
    private final Set<GpsRecordingListener> listeners = new HashSet<GpsRecordingListener>();

    /**
     * Held by register, unregister and onReceive; it is reentrant, so a listener that unregisters
     * inside its callback on the same thread goes ahead.
     */
    private final Object lock = new Object();

    /**
     * True from the first register until the set empties, so the receiver is attached at most
     * once.
     */
    private boolean registered;

    // ============================================================================================
    // Intent Filter
    // ============================================================================================
    private static IntentFilter createFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GPS_RECORDING_STARTED);
        filter.addAction(ACTION_GPS_RECORDING_STOPPED);
        filter.addAction(ACTION_GPS_RECORDING_UPLOADING);
        return filter;
    }

    // ============================================================================================
    // Registering
    // ============================================================================================
    public void register(Context context, GpsRecordingListener listener) {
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

    public void unregister(Context context, GpsRecordingListener listener) {
        synchronized (lock) {
            instance.listeners.remove(listener);
            // Detaching only at size zero keeps the receiver live while any listener remains; once
            // detached, the next register re-attaches it with a new filter.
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
        // Listeners are iterated from a copy, so a callback that registers or unregisters
        // does not change the set being looped over.
        synchronized (lock) {
            final String action = intent.getAction();
            // The copy is taken once before matching, even for an action outside the three
            // constants, which leaves every listener uncalled.
            final Set<GpsRecordingListener> snapshot = new HashSet<GpsRecordingListener>(listeners);
            if (ACTION_GPS_RECORDING_STARTED.equals(action)) {
                AppLogger.debug(TAG, "gps started recording");
                for (GpsRecordingListener listener : snapshot) {
                    listener.handleGPSRecordingStarted();
                }
            } else if (ACTION_GPS_RECORDING_STOPPED.equals(action)) {
                AppLogger.debug(TAG, "gps stopped recording");
                for (GpsRecordingListener listener : snapshot) {
                    listener.handleGPSRecordingStopped();
                }
            }else if (ACTION_GPS_RECORDING_UPLOADING.equals(action)) {
                AppLogger.debug(TAG, "gps stopped recording");
                for (GpsRecordingListener listener : snapshot) {
                    listener.handleTripUploading();
                }
            }
        }
    }
}
