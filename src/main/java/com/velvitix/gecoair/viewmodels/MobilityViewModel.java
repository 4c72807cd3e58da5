/*
 * Holds the user's mobility data as LiveData; it is filled only when refreshMobilityData is called
 * and emptied by clear.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvitix.gecoair.api.MobilityInteractor;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.model.userdata.MobilityData;
import com.velvitix.gecoair.networking.NetworkError;

public class MobilityViewModel extends ViewModel {
    MobilityInteractor mMobilityInteractor = new MobilityInteractor();
    private MutableLiveData<MobilityData> mMobilityData = new MutableLiveData<>();

    /**
     * Publishes null, so observers see no data until the next refresh; setValue needs the main
     * thread.
     */
    public void clear() {
        mMobilityData.setValue(null);
    }

    public LiveData<MobilityData> getMobilityData() {
        return mMobilityData;
    }

    public void refreshMobilityData(Context context, NetworkErrorListener protocol) {
        mMobilityInteractor.loadMobilityData(context, new MobilityInteractor.MobilityCallback() {
            @Override
            public void handleMobilityData(MobilityData mobilityData) {
                MobilityViewModel.this.mMobilityData.setValue(mobilityData);
            }

            @Override
            public void handleError(NetworkError error, String message) {
                // protocol is called without a null check, so callers must pass a listener.
                protocol.handleNetworkError(error, message);
            }
        });
    }
}
