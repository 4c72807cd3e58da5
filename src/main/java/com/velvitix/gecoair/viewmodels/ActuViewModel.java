/*
 * View model that holds a news summary as LiveData and loads it through ActuInteractor for the
 * driver cached in the default preferences. getData creates the holder and starts a fetch only
 * when none exists, which is on first use or after clear. refreshData loads into whichever holder
 * is current. It sets the loading flag at the start, and each callback clears it again.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvitix.gecoair.interactors.news.ActuInteractor;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.news.ActuNewsSummary;
import com.velvitix.gecoair.networking.NetworkError;

public class ActuViewModel extends BaseLoadingViewModel {

    private final SharedPreferences mSharedPreferences;
    ActuInteractor mActuInteractor;
    MutableLiveData<ActuNewsSummary> mData;

    public ActuViewModel(Context context) {

        mActuInteractor = new ActuInteractor();

        mSharedPreferences = PreferenceStore.getDefaultPreferences(context);
    }

    private void setData(ActuNewsSummary data) {
        if(mData == null) {
            mData = new MutableLiveData<>();
        }

        mData.setValue(data);
    }

    /**
     * Dropping the holder makes the next getData start a new fetch and causes results still in
     * flight to be discarded.
     */
    public void clear() {
        if(mData != null) {
            mData = null;
        }
    }

    public LiveData<ActuNewsSummary> getData(Context context,
                                             NetworkErrorListener errorProtocol) {
        if(mData == null) {
            mData = new MutableLiveData<>();

            refreshData(context, errorProtocol);
        }

        return mData;
    }

    public void refreshData(Context context, NetworkErrorListener errorProtocol) {
        setIsLoadingValue(true);
        Driver cachedDriver = UserViewModel.getCachedDriver(mSharedPreferences);
        // The holder is captured so a result arriving after clear() or a new holder can be
        // recognised and dropped.
        final MutableLiveData<ActuNewsSummary> requestHolder = mData;
        mActuInteractor.fetchNews(cachedDriver,
                context,
                new ActuInteractor.ActuCallback() {
                    @Override
                    public void handleData(ActuNewsSummary data) {
                        // After clear() mData is null and no longer matches the captured holder,
                        // so the late result is discarded but loading still ends.
                        if (mData != requestHolder) {
                            setIsLoadingValue(false);
                            return;
                        }
                        if (data != null) {
                            setData(data);
                        } else {
                            // A null result keeps the current value but sets it again, so
                            // observers are still notified.
                            setData(mData == null ? null : mData.getValue());
                        }

                        setIsLoadingValue(false);
                    }

                    @Override
                    public void handleError(NetworkError error, String detailedMsg) {
                        // Errors go to the caller's listener and leave the held data unchanged.
                        errorProtocol.handleNetworkError(error, detailedMsg);

                        setIsLoadingValue(false);
                    }
                });
    }
}
