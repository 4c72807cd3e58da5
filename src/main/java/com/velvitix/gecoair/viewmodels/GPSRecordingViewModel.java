/*
 * Mirrors the GPS recorder's state in two LiveData flags, fed by callbacks from the shared
 * GpsRecordingReceiver. Call register to start receiving callbacks and unregister to stop.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvitix.gecoair.receiver.GpsRecordingReceiver;
import com.velvitix.gecoair.services.GPSRecorder;

public class GPSRecordingViewModel extends ViewModel implements GpsRecordingReceiver.GpsRecordingListener {

    private GpsRecordingReceiver gpsRecorderReceiver = GpsRecordingReceiver.getInstance();

    private MutableLiveData<Boolean> mIsRecording = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> mIsTripUploading = new MutableLiveData<>(false);

    @Override
    public void handleGPSRecordingStarted() {
        mIsRecording.setValue(true);
    }

    @Override
    public void handleGPSRecordingStopped() {
        mIsRecording.setValue(false);
        // Stopping also clears the uploading flag, so both flags read false after a stop.
        mIsTripUploading.setValue(false);
    }

    @Override
    public void handleTripUploading() {
        mIsTripUploading.setValue(true);
    }

    public LiveData<Boolean> isRecording() {
        return mIsRecording;
    }

    public LiveData<Boolean> isTripUploading() {
        return mIsTripUploading;
    }

    public void register(Context context) {
        gpsRecorderReceiver.register(context, this);
        if (GPSRecorder.isActive()) {
            // Re-broadcasts the started action when recording is already active, so a newly
            // registered listener does not keep its initial false value.
            GPSRecorder.getInstance().broadcast("com.gecoair.services.ACTION_GPS_RECORDING_STARTED");
        }
    }

    public void unregister(Context context) {
        gpsRecorderReceiver.unregister(context, this);
    }
}
