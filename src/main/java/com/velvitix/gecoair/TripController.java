package com.velvitix.gecoair;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.services.ActivityRecognizedService;
import com.velvitix.gecoair.services.AwarenessFenceService;
import com.velvitix.gecoair.services.BeaconMessageReceiverService;
import com.velvitix.gecoair.services.GPSRecorder;
import com.velvitix.gecoair.services.TransitionService;
import com.velvitix.gecoair.util.PreferenceStore;

/**
 * Starts trip recordings (by hand, by shortcut or by the automatic detectors) and registers the
 * automatic detectors.
 */
public class TripController {

    /**
     * True once the automatic detectors are registered; a detected beacon starts a trip only then.
     */
    public static boolean tripEnabled;

    public static boolean startTrip(Context context, boolean isBicycle, boolean isRunning, Itinerary.START_MODE startMode) {
        return startTrip(context, isBicycle, isRunning, startMode, false, 0);
    }

    /**
     * Starts the recorder with the trip's mode. Without a stored user nothing starts, a trip already
     * being recorded goes on unchanged, and false tells that no new trip started.
     */
    public static boolean startTrip(Context context, boolean isBicycle, boolean isRunning, Itinerary.START_MODE startMode,
                                 boolean isCarpool, int carpoolCount) {
        if (PreferenceStore.loadDriver("user", context) == null || GPSRecorder.isRunning()) {
            return false;
        }
        Intent intent = new Intent(context, GPSRecorder.class);
        intent.putExtra("IS_BICYCLE", isBicycle);
        intent.putExtra("IS_RUNNING", isRunning);
        intent.putExtra("IS_CARPOOL", isCarpool);
        intent.putExtra("CARPOOL_COUNT", carpoolCount);
        intent.putExtra("START_MODE", startMode);
        ContextCompat.startForegroundService(context, intent);
        return true;
    }

    /**
     * Registers the automatic trip detectors: activity recognition, walking transitions, awareness
     * fences and the BLE box's beacons.
     */
    public void autoStart(Context context, boolean restart) {
        ActivityRecognizedService.registerActivityRecognition(context);
        TransitionService.registerTransitions(context);
        AwarenessFenceService.registerFences(context);
        BeaconMessageReceiverService.subscribeBeaconUpdates(context);
        tripEnabled = true;
    }
}
