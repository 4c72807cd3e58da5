/*
 * Turns activity-recognition results into trip starts and trip annotations.
 * registerActivityRecognition asks the Play services client to deliver results to this
 * IntentService through a PendingIntent, and each delivery arrives in onHandleIntent on the worker
 * thread. There the confidences, from 0 to 100, for vehicle, bicycle and running decide whether
 * TripController.startTrip is called and with which flags. While GPSRecorder reports a recording,
 * high confidences are added as vehicle types and all non-zero confidences are stored as one
 * timestamped sample.
 */
package com.velvitix.gecoair.services;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.velvitix.gecoair.TripController;
import com.velvitix.gecoair.util.LocationUtils;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.model.ActivityConfidence;
import com.velvitix.gecoair.model.GNSSData;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecognizedService extends IntentService {

    public ActivityRecognizedService() {
        super("ActivityRecognizedService");
    }


    public static void registerActivityRecognition(Context context) {

        AppLogger.info("AutoDetection","registerActivityRecognition");

        // Request code 1042 with FLAG_UPDATE_CURRENT gives back the same PendingIntent on each
        // call, updating it instead of creating a second one.
        PendingIntent activityDetectorPendingIntent = PendingIntents.getServiceIntent(context,
                1042,
                new Intent(context, ActivityRecognizedService.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Register activity recognition listeners.
        ActivityRecognitionClient client = ActivityRecognition.getClient(context);
        // Holds 1000 ms, so detectionTime is 10 × 1000 = 10000 ms, the interval in milliseconds
        // that requestActivityUpdates takes.
        long minute =  1000 ;
        long detectionTime = 10* minute; // update every 10 seconds

        client.requestActivityUpdates(detectionTime,activityDetectorPendingIntent);

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Intents carrying no recognition result are ignored.
        if (ActivityRecognitionResult.hasResult(intent)) {
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);

            int car = result.getActivityConfidence(DetectedActivity.IN_VEHICLE);
            int bike = result.getActivityConfidence(DetectedActivity.ON_BICYCLE);
            int running = result.getActivityConfidence(DetectedActivity.RUNNING);

            int foot = result.getActivityConfidence(DetectedActivity.ON_FOOT);
            int walking = result.getActivityConfidence(DetectedActivity.WALKING);
            int still = result.getActivityConfidence(DetectedActivity.STILL);
            int unknown = result.getActivityConfidence(DetectedActivity.UNKNOWN);
            int tilting = result.getActivityConfidence(DetectedActivity.TILTING);

            if(AppLogger.enabled) {
                String log = AppLogger.join(car, bike, running, foot, still, unknown);
                AppLogger.logWithTime("ActivityRecognizedService", log, "ActivityRecognizedService" , true);
                if (car >= 50 || bike >= 50) {
                    AppLogger.logWithTime("ActivityRecognizedService", log, "AutoDetection", true);
                    if (!GPSRecorder.isRunning()) {
                        AppLogger.logWithTime("ActivityRecognizedService", log, "StartDetection", true);
                    }
                }
            }

            // In debug builds, a foot confidence of 50 or more stores each provider's last known
            // location through saveGnssData under the single key gnssData.
            if(AppUtils.isDebug() && foot >= 50){
                List<Location> allLastLocationFromProvider = LocationUtils.getAllLastKnownLocations(this);

                for(Location loc: allLastLocationFromProvider){
                    PreferenceStore.saveGnssData("gnssData" ,new GNSSData(loc),this);
                }
            }
            // Any one of the three moving confidences at 50 or more starts a trip; the GPSRecorder
            // block below sits inside this check, so samples are only recorded on such results.
            if (car >= 50 || bike >= 50 || running >= 50) {

                // Ties go to the earlier of car, bike, running: car wins with flags false,false if
                // it is at least both others; otherwise bike gets true,false or running gets
                // false,true. Example: car 40, bike 60, running 60 fails car >= bike, then passes
                // bike >= running, so the bike call runs.
                if(car >= bike){
                    if(car >= running){
                        TripController.startTrip(this, false, false, Itinerary.START_MODE.ACTIVITY_RECOGNITION);
                    }
                    else{
                        TripController.startTrip(this, false, true, Itinerary.START_MODE.ACTIVITY_RECOGNITION);
                    }
                }else{
                    if(bike >= running){
                        TripController.startTrip(this, true, false, Itinerary.START_MODE.ACTIVITY_RECOGNITION);
                    }
                    else{
                        TripController.startTrip(this, false, true, Itinerary.START_MODE.ACTIVITY_RECOGNITION);
                    }
                }
            if (GPSRecorder.isRunning()) {
                GPSRecorder gpsRecorder = GPSRecorder.getInstance();

                // The 90 thresholds are checked independently, so one result can add more than one
                // vehicle type.
                if(bike >= 90){
                    gpsRecorder.addVehicleType(VehicleType.BICYCLE);
                }

                if(car >= 90){
                    gpsRecorder.addVehicleType(VehicleType.CAR);
                }
                if(running >= 90){
                    gpsRecorder.addVehicleType(VehicleType.RUNNING);
                }
                List<ActivityConfidence> typedSamples = new ArrayList<>();
                typedSamples.add(new ActivityConfidence(Itinerary.ItineraryType.CAR.toSimplifiedString(), car));
                typedSamples.add(new ActivityConfidence(Itinerary.ItineraryType.BICYCLE.toSimplifiedString(), bike));
                typedSamples.add(new ActivityConfidence(Itinerary.ItineraryType.RUNNING.toSimplifiedString(), running));

                typedSamples.add(new ActivityConfidence(Itinerary.ItineraryType.WALKING.toSimplifiedString(), walking));
                typedSamples.add(new ActivityConfidence(Itinerary.ItineraryType.STILL.toSimplifiedString(), still));
                typedSamples.add(new ActivityConfidence(Itinerary.ItineraryType.UNKNOWN.toSimplifiedString(), unknown));
                typedSamples.add(new ActivityConfidence(Itinerary.ItineraryType.TILTING.toSimplifiedString(), tilting));
                // Each non-zero confidence is written as the type's simplified string followed
                // directly by its value, with no separator; with car 70, still 30 and the rest 0
                // the text is CAR's string, 70, STILL's string, 30.
                StringBuilder stringBuilder = new StringBuilder();
                for(ActivityConfidence sample :typedSamples){
                    if (sample.getConfidence() != 0){
                        stringBuilder.append(sample.getItineraryType());
                        stringBuilder.append(sample.getConfidence());
                    }
                }
                // getTime() is in milliseconds; dividing by 1000 stores the sample in whole
                // seconds, truncated.
                gpsRecorder.addTypedSample(result.getTime() / 1000L, stringBuilder.toString());
            }
            }
        }
    }


}
