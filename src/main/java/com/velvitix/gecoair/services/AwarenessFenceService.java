/*
 * Registers five Awareness API activity fences and reacts when they fire. registerFences sends all
 * of them to one PendingIntent aimed at this IntentService, so onHandleIntent tells them apart
 * only by the fence key in the extracted FenceState. The three movement fences start a trip
 * through TripController with a per-key flag pair. If GPSRecorder is then recording, they tag it
 * with the matching VehicleType. The two walking fences instead pass the fence's last update time
 * to TransitionService.
 */
package com.velvitix.gecoair.services;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.awareness.Awareness;
import com.google.android.gms.awareness.FenceClient;
import com.google.android.gms.awareness.fence.AwarenessFence;
import com.google.android.gms.awareness.fence.DetectedActivityFence;
import com.google.android.gms.awareness.fence.FenceState;
import com.google.android.gms.awareness.fence.FenceUpdateRequest;
import com.velvitix.gecoair.TripController;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.view.modelviews.VehicleType;

public class AwarenessFenceService extends IntentService {
    private static final String TAG = AwarenessFenceService.class.getName();

    public AwarenessFenceService() {
        super("AwarenessFenceService");
    }

    public static void registerFences(Context context) {
        // A null context returns without registering anything.
        if (context == null) {
            return;
        }

        FenceClient fenceClient = Awareness.getFenceClient(context);

        // Request code 1043 with FLAG_UPDATE_CURRENT; the same PendingIntent receives every fence,
        // which is why each addFence below gives a distinct key.
        PendingIntent pendingIntent = PendingIntents.getServiceIntent(context,
                1043,
                new Intent(context, AwarenessFenceService.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Each movement fence is the AND of starting and during for one activity type, so it is
        // true only when both hold at once; the walking fences use starting and stopping alone,
        // one per edge.
        AwarenessFence drivingFence = AwarenessFence.and(DetectedActivityFence.starting(0), DetectedActivityFence.during(0));
        AwarenessFence bicyclingFence = AwarenessFence.and(DetectedActivityFence.starting(1), DetectedActivityFence.during(1));
        AwarenessFence runningFence = AwarenessFence.and(DetectedActivityFence.starting(8), DetectedActivityFence.during(8));
        AwarenessFence walkingStartFence = DetectedActivityFence.starting(7);
        AwarenessFence walkingStopFence = DetectedActivityFence.stopping(7);

        fenceClient.updateFences(
                new FenceUpdateRequest.Builder()
                        .addFence("driving_fence_key", drivingFence, pendingIntent)
                        .addFence("biking_fence_key", bicyclingFence, pendingIntent)
                        .addFence("running_fence_key", runningFence, pendingIntent)

                        .addFence("walking_start_fence_key", walkingStartFence, pendingIntent)
                        .addFence("walking_end_fence_key", walkingStopFence, pendingIntent)
                        .build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppLogger.info("Awareness_handle", "onHandleIntent called");
        // A null intent ends handling before FenceState.extract is reached.
        if (intent == null) {
            return;
        }

        FenceState fenceState = FenceState.extract(intent);
        // A missing key ends handling, which also keeps the equals calls below from running on
        // null.
        if (fenceState.getFenceKey() == null) {
            return;
        }
        // The key "test" takes exactly the driving path.
        if (fenceState.getFenceKey().equals("driving_fence_key") || fenceState.getFenceKey().equals("test")) {

            // Every branch acts only when getCurrentState() is 2; any other value is ignored.
            if (fenceState.getCurrentState() == 2) {
                if(AppLogger.enabled) {
                    String log = AppLogger.join("driving");
                    AppLogger.logWithTime(TAG, log, "AutoDetection"  , true);
                    if (!GPSRecorder.isRunning()) {
                        AppLogger.logWithTime(TAG, log, "StartDetection" , true);
                    }
                }
                // The false,false pair matches the car call in ActivityRecognizedService;
                // startTrip runs before the recorder check, so if it leaves GPSRecorder running,
                // the CAR tag is added on this same delivery.
                TripController.startTrip(this, false, false, Itinerary.START_MODE.AWARENESS_API);

                if (GPSRecorder.isRunning()) {
                    GPSRecorder gpsRecorder = GPSRecorder.getInstance();
                    gpsRecorder.addVehicleType(VehicleType.CAR);
                }

            }
        } else if (fenceState.getFenceKey().equals("biking_fence_key")) {
            if (fenceState.getCurrentState() == 2) {

                if(AppLogger.enabled) {
                    String log = AppLogger.join("biking");
                    AppLogger.logWithTime(TAG, log, "AutoDetection", true);
                    if (!GPSRecorder.isRunning()) {
                        AppLogger.logWithTime(TAG, log, "StartDetection" , true);
                    }
                }
                // true,false is the bicycle flag pair, as in ActivityRecognizedService.
                TripController.startTrip(this, true, false, Itinerary.START_MODE.AWARENESS_API);

                if (GPSRecorder.isRunning()) {
                    GPSRecorder gpsRecorder = GPSRecorder.getInstance();
                    gpsRecorder.addVehicleType(VehicleType.BICYCLE);
                }
            }


        } else if (fenceState.getFenceKey().equals("running_fence_key")){
            if (fenceState.getCurrentState() == 2) {
                if(AppLogger.enabled) {
                    String log = AppLogger.join("running");
                    AppLogger.logWithTime(TAG, log, "AutoDetection", true);
                    if (!GPSRecorder.isRunning()) {
                        AppLogger.logWithTime(TAG, log, "StartDetection" , true);
                    }
                }
                // false,true is the running flag pair.
                TripController.startTrip(this, false, true, Itinerary.START_MODE.AWARENESS_API);

                if (GPSRecorder.isRunning()) {
                    GPSRecorder gpsRecorder = GPSRecorder.getInstance();
                    gpsRecorder.addVehicleType(VehicleType.RUNNING);
                }
            }

        } else if (fenceState.getFenceKey().equals("walking_start_fence_key")) {
            if (fenceState.getCurrentState() == 2) {
                // Only the walking fences pass getLastFenceUpdateTimeMillis() on; the other fences use it nowhere.
                TransitionService.startWalking(this, fenceState.getLastFenceUpdateTimeMillis());

            }
        } else if (fenceState.getFenceKey().equals("walking_end_fence_key")) {
            if (fenceState.getCurrentState() == 2) {
                // Walking end mirrors walking start: both pass the fence's last update time in
                // milliseconds, not the current time.
                TransitionService.stopWalking(this, fenceState.getLastFenceUpdateTimeMillis());

            }
        }
    }
}
