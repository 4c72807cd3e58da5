/*
 * Bound service that reads the default accelerometer at the fastest rate and turns its motion into
 * a logarithmic level. Each event adds x, y and z to buffers. The first event at least
 * minIntervalMs after the window began closes the window: it computes the population variance of
 * each axis, sums the three, and reports (int)(1000 * log10(sum)), or null when the sum is 0.
 * Clients get a LocalBinder from onBind and register LevelListeners with it. Each listener is
 * called on the sensor callback thread, once per window. The sensor is registered in onCreate and
 * released in onDestroy.
 */
package com.velvitix.gecoair.services;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SensorService extends Service implements SensorEventListener {
    /**
     * Minimum window length in milliseconds before a level is computed.
     */
    private static long minIntervalMs = 100;
    private final Object lock = new Object();
    private final IBinder binder = new LocalBinder();
    /**
     * Results of the latest closed window; sampleCount holds that window's sample count as a
     * double.
     */
    double meanX, meanY, meanZ, varianceX, varianceY, varianceZ, totalVariance, sampleCount;
    private SensorManager sensorManager;
    private long lastSampleTime, elapsedMs;
    private Sensor accelerometer = null;
    private float valueX, valueY, valueZ;
    private Integer level = null;
    /**
     * Zero means no window has started yet; the first event sets it.
     */
    private long windowStartTime = 0;
    /**
     * Guards the three sample lists and the window results that are computed from them.
     */
    private Object bufferLock = new Object();
    private List<Float> xSamples = new ArrayList<>();
    private List<Float> ySamples = new ArrayList<>();
    private List<Float> zSamples = new ArrayList<>();
    private boolean levelReady = false;
    private final Set<LevelListener> levelListeners = new HashSet<>();

    /**
     * Arithmetic mean, or 0 for an empty list; for example [1, 2, 3] gives 2.0.
     */
    public static double mean(List<Float> samples) {
        double mean = 0;
        if (!samples.isEmpty()) {
            for (float v : samples)
                mean += v;
            mean /= (double) samples.size();
        }
        return mean;
    }

    /**
     * Population variance (divides by n, not n-1) around the given mean, or 0 for an empty list;
     * [1, 2, 3] with mean 2 gives squared deviations summing to 2, so 2/3 ≈ 0.667.
     */
    public static double variance(List<Float> samples, double mean) {
        double variance = 0;
        if (!samples.isEmpty()) {
            // Sum squared deviations
            for (float v : samples)
                variance += (v - mean) * (v - mean);

            // Compute variance
            variance /= (double) samples.size();
        }
        return variance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    public void onDestroy() {
        // Removes this listener from every sensor, so no events arrive after destruction.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Collect data samples
        if (windowStartTime == 0) {
            windowStartTime = System.currentTimeMillis();
        }
        lastSampleTime = System.currentTimeMillis();
        // On the very first event the window start was just set, so elapsedMs is 0 and no level
        // comes from a single sample.
        elapsedMs = lastSampleTime - windowStartTime;

        valueX = event.values[0];
        valueY = event.values[1];
        valueZ = event.values[2];

        synchronized (bufferLock) {
            xSamples.add(valueX);
            ySamples.add(valueY);
            zSamples.add(valueZ);
            // A window closes on the first event at least 100 ms after it began, and that event's
            // sample is part of the window.
            if (elapsedMs > 0 && elapsedMs >= minIntervalMs) {
                // Compute mean
                meanX = mean(xSamples);
                meanY = mean(ySamples);
                meanZ = mean(zSamples);

                // Compute variance
                varianceX = variance(xSamples, meanX);
                varianceY = variance(ySamples, meanY);
                varianceZ = variance(zSamples, meanZ);

                totalVariance = varianceX + varianceY + varianceZ;

                sampleCount = xSamples.size();
                // New lists start the next window, and the old lists are simply dropped.
                xSamples = new ArrayList<>();
                ySamples = new ArrayList<>();
                zSamples = new ArrayList<>();
                windowStartTime = System.currentTimeMillis();

                // log10(0) is negative infinity, so a perfectly still window reports null; a total
                // of 0.01 gives 1000 * -2 = -2000, and 100 gives 2000.
                if (totalVariance == 0) {
                    level = null;
                } else {
                    level = (int) (1000 * Math.log10(totalVariance));
                }
                levelReady = true;
            }
        }

        // Listeners are called outside bufferLock; resetting level and levelReady afterwards keeps
        // each window from being reported twice.
        if (levelReady) {
            for (LevelListener listener : levelListeners)
                listener.onLevelUpdate(level);
            level = null;
            levelReady = false;
        }
    }

    public interface LevelListener {
        /**
         * Receives null when the window's total variance was exactly 0.
         */
        void onLevelUpdate(Integer value);
    }

    public class LocalBinder extends Binder {

        public void addLevelListener(LevelListener listener) {
            // Listeners are kept in a HashSet, so adding the same instance twice keeps a single
            // entry.
            levelListeners.add(listener);
        }
    }
}
