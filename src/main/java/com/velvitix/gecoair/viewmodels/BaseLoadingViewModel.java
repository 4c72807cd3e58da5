/*
 * Keeps a loading flag for view models, created lazily and starting false, and exposes it as
 * LiveData. canRefresh is true while no load is running. Each accessor calls getIsLoading first,
 * so the field is never read before it exists.
 */
package com.velvitix.gecoair.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseLoadingViewModel extends ViewModel {

    protected MutableLiveData<Boolean> mIsLoading;

    protected boolean canRefresh() {
        getIsLoading();
        return mIsLoading.getValue() == null || !mIsLoading.getValue();
    }

    public LiveData<Boolean> getIsLoading() {
        if (mIsLoading == null) {
            mIsLoading = new MutableLiveData<>();
            mIsLoading.setValue(false);
        }
        return mIsLoading;
    }

    public boolean getSafeLoadingValue() {
        return getIsLoading().getValue();
    }

    protected void setIsLoadingValue(boolean isLoading) {
        getIsLoading();
        mIsLoading.setValue(isLoading);
    }
}
