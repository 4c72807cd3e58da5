/*
 * Holds work widget settings and work mobility data as two LiveData values, each fed by a
 * WorkInteractor call. getSettings and getData load only when their value is null; otherwise they
 * set the same value again, so observers are notified without a request. refreshData always loads.
 * Results are published as their callbacks arrive, while errors go to the listener only when one
 * is given and leave the held value unchanged. clear empties both values, so the next get call
 * loads again.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvitix.gecoair.api.WorkInteractor;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.model.work.WorkMobilityData;
import com.velvitix.gecoair.model.work.WorkWidgetSettings;
import com.velvitix.gecoair.networking.NetworkError;

public class WorkViewModel extends ViewModel
{
    private final MutableLiveData<WorkWidgetSettings> mSettings = new MutableLiveData<>();
    /**
     * Exposes the same object as read-only LiveData, so only this class can set values.
     */
    public final LiveData<WorkWidgetSettings> settings = this.mSettings;

    private final MutableLiveData<WorkMobilityData> mData = new MutableLiveData<>();
    public final LiveData<WorkMobilityData> data = this.mData;

    private final WorkInteractor mInteractor = new WorkInteractor();

    public void refreshData(final Context context, final NetworkErrorListener errorProtocol)
    {
        // Skips the null check in getData, so a request is made even when data is already held.
        loadData(context, errorProtocol);
    }

    public void clear()
    {
        this.mSettings.setValue(null);
        this.mData.setValue(null);
    }

    public void getSettings(final Context context, final NetworkErrorListener errorProtocol)
    {
        if (this.mSettings.getValue() == null)
        {
            loadSettings(context, errorProtocol);
        }
        else
        {
            // Setting the current value again sends it to active observers without contacting the
            // interactor.
            this.mSettings.setValue(this.mSettings.getValue());
        }
    }

    /**
     * The published settings are the ones handed back by the save callback, not the argument
     * passed in, and nothing changes until that callback runs.
     */
    public void updateSettings(final Context context, final WorkWidgetSettings settings, final NetworkErrorListener errorProtocol)
    {
        this.mInteractor.saveSettings(context, settings, new WorkInteractor.WorkSettingsCallback()
        {
            @Override
            public void handleError(NetworkError error, String message)
            {
                if (errorProtocol != null)
                {
                    errorProtocol.handleNetworkError(error, message);
                }
            }

            @Override
            public void handleSettings(WorkWidgetSettings settings)
            {
                mSettings.setValue(settings);
            }
        });
    }

    private void loadSettings(final Context context, final NetworkErrorListener errorProtocol)
    {
        this.mInteractor.loadSettings(context, new WorkInteractor.WorkSettingsCallback()
        {
            @Override
            public void handleError(NetworkError error, String message)
            {
                if (errorProtocol != null)
                {
                    errorProtocol.handleNetworkError(error, message);
                }
            }

            @Override
            public void handleSettings(WorkWidgetSettings settings)
            {
                mSettings.setValue(settings);
            }
        });
    }

    public void getData(final Context context, final NetworkErrorListener errorProtocol)
    {
        if (this.mData.getValue() == null)
        {
            loadData(context, errorProtocol);
        }
        else
        {
            this.mData.setValue(this.mData.getValue());
        }
    }

    private void loadData(final Context context, final NetworkErrorListener errorProtocol)
    {
        this.mInteractor.loadData(context, new WorkInteractor.WorkDataCallback()
        {
            @Override
            public void handleError(NetworkError error, String message)
            {
                if (errorProtocol != null)
                {
                    errorProtocol.handleNetworkError(error, message);
                }
            }

            @Override
            public void handleData(WorkMobilityData data)
            {
                mData.setValue(data);
            }
        });
    }

}
