/*
 * Tracks walking with Google Play Services activity recognition. registerTransitions asks for
 * walking enter and exit transitions, delivered through a PendingIntent to this IntentService.
 * onHandleIntent converts each event's timestamp to milliseconds and calls startWalking or
 * stopWalking. startWalking stores the enter time, resets the step keys to -1 and registers a
 * step-counter listener that records the first and latest counts. stopWalking reads these values,
 * builds an Activity with duration, distance and steps, and saves it under "postActivity". The
 * state is shared through PreferenceStore keys and the static sensor fields, so a stop does
 * something only after a start.
 */
package com.velvitix.gecoair.services;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.view.toast.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class TransitionService extends IntentService {

    private static final String TAG = TransitionService.class.getName();
    private static String cachedTag = null;
    /**
     * Static so that a later intent can unregister the listener that an earlier intent registered.
     */
    private static SensorManager sensorManager;
    private static SensorEventListener stepListener;

    public TransitionService() {
        super("TransitionService");
    }

    public static void startWalking(Context context, long enterDate) {
        // A non-zero enter date marks a walk in progress; stopWalking returns early without one.
        PreferenceStore.saveLong("WALKING_ENTER_DATE", enterDate, context);
        AppLogger.logWithTime("WALKING", "START", "WALKING", true);
        NotificationHelper.showDebugNotification(context, "WALKING START");

        // Use stepCounter
        // Start listener for step detection
        PreferenceStore.saveInt("WALKING_STEP_COUNTER", -1, context);
        PreferenceStore.saveInt("WALKING_STEP_COUNTER_START", -1, context);

        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            Sensor stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            // On devices without a step counter nothing is registered, so both keys stay -1 and
            // stopWalking estimates steps from distance.
            if (stepSensor != null) {
                if (stepListener != null) {
                    // remove existing one to make sure we use the new context
                    sensorManager.unregisterListener(stepListener);
                }
                stepListener = createStepListener(context);
                sensorManager.registerListener(stepListener, stepSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public static void stopWalking(Context context, long exitDate) {
        Driver driver = PreferenceStore.loadDriver("user", context);
        String driverMail = (driver == null) ? null : driver.getMail();

        long enterDate = PreferenceStore.loadLong("WALKING_ENTER_DATE", context);
        // Zero is written below after every stop, so a repeated exit with no new enter is ignored.
        if (enterDate == 0) // cannot have a stop without a start
            return;

        int stepCounterStart = PreferenceStore.loadInt("WALKING_STEP_COUNTER_START", context);
        int stepCounterStop = PreferenceStore.loadInt("WALKING_STEP_COUNTER", context);

        // Remove Listener for step detection
        if (sensorManager != null && stepListener != null) {
            sensorManager.unregisterListener(stepListener);
        }

        // Cleared before the activity is built, so a later duplicate exit event returns at the
        // check above.
        PreferenceStore.saveLong("WALKING_ENTER_DATE", 0, context);
        Activity activity = new Activity();
        activity.setActivityType("walking");
        // The start is kept in seconds with a fraction, but the end uses long division: enter
        // 1000500 ms gives 1000.5 and exit 1600900 ms gives 1600, so the cast duration is 599.
        activity.setStartTripDate(enterDate / 1000.0);
        activity.setEndTripDate(exitDate / 1000L);

        activity.setDuration((long) (activity.getEndTripDate() - activity.getStartTripDate()));
        // distance in km, assuming a walking speed of about 4 km/h
        activity.setDistance(activity.getDuration() * 1.1111111111111112 / 1000.0);

        // Steps are the latest reading minus the first reading of this walk; for example 5900 -
        // 5200 gives 700.
        if (stepCounterStop > 0) {
            activity.setSteps(stepCounterStop - stepCounterStart); // steps counted by the pedometer
            activity.setPedometer(true);
        } else {
            // estimate steps assuming an average step length of 0.74m
            activity.setSteps((int) (activity.getDistance() * 1000.0 / 0.74f));
        }

        activity.setMail(driverMail);

        // Only walks with a positive duration and a known driver mail are stored for posting.
        if (activity.getDuration() > 0 && driverMail != null) {
            PreferenceStore.saveActivity("postActivity", activity, context);
        }

        NotificationHelper.showDebugNotification(context, "WALKING STOP");
    }

    /**
     * The listener captures the given context for its preference reads and writes, which is why
     * startWalking replaces it on every start.
     */
    public static SensorEventListener createStepListener(Context context) {
        return new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                int stepCounter0 = PreferenceStore.loadInt("WALKING_STEP_COUNTER_START", context);
                // TYPE_STEP_COUNTER reports a cumulative count since boot, so only differences
                // between readings are meaningful.
                int stepCounter1 = (int) event.values[0]; // step counter is reported as a float
                // Only the first event after the reset in startWalking stores the baseline.
                if (stepCounter0 == -1) {
                    PreferenceStore.saveInt("WALKING_STEP_COUNTER_START", stepCounter1, context); // save initial step count value
                }
                PreferenceStore.saveInt("WALKING_STEP_COUNTER", stepCounter1, context); // update step count value
            }
        };
    }

    public static void registerTransitions(final Context context) {
        AppLogger.info("AutoDetection", "registerTransition");
        Intent intent = new Intent(context, TransitionService.class);
        // A fixed request code with FLAG_UPDATE_CURRENT means that registering again reuses the
        // same PendingIntent and replaces its extras.
        PendingIntent transitionPendingIntent = PendingIntents.getServiceIntent(
                context, 1087, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final List<ActivityTransition> transitions = new ArrayList<>();
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.WALKING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.WALKING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());

        ActivityTransitionRequest request = new ActivityTransitionRequest(transitions);
        ActivityRecognition.getClient(context).requestActivityTransitionUpdates(request, transitionPendingIntent);

        // The task only reports whether the request was accepted; the transitions themselves
        // arrive later through the PendingIntent.
        Task<Void> task = ActivityRecognition.getClient(context).requestActivityTransitionUpdates(request, transitionPendingIntent);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                AppLogger.error(TAG, "transition registering succeeded");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                AppLogger.error(TAG, "transition registering failed");
            }
        });
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents that carry no transition result are ignored.
        if (ActivityTransitionResult.hasResult(intent)) {
            ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);

            if (result != null) {
                for (ActivityTransitionEvent event : result.getTransitionEvents()) {
                    if (event.getActivityType() == DetectedActivity.WALKING) {
                        if (event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                            // Elapsed realtime is in nanoseconds since boot; dividing by 1,000,000
                            // gives milliseconds (90,000,000,000 ns becomes 90,000 ms), which are
                            // then offset by AppUtils.getBootTimeMillis().
                            this.startWalking(this, AppUtils.getBootTimeMillis() + event.getElapsedRealTimeNanos() / 1000000);

                        } else if (event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_EXIT) {
                            this.stopWalking(this, AppUtils.getBootTimeMillis() + event.getElapsedRealTimeNanos() / 1000000);
                        }
                    }
                }
            }
        }
    }

}
