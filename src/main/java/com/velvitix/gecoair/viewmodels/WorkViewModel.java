package com.velvitix.gecoair.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;
import androidx.lifecycle.z;

import com.velvitix.gecoair.api.WorkInteractor;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.model.work.WorkMobilityData;
import com.velvitix.gecoair.model.work.WorkWidgetSettings;
import com.velvitix.gecoair.networking.NetworkError;

/**
 * Each value is loaded once and then reused until clear() or refreshData.
 */
public class WorkViewModel extends z
{
    private final s<WorkWidgetSettings> mSettings = new s<>();
    /**
     * Read-only view of mSettings for observers.
     */
    public final LiveData<WorkWidgetSettings> settings = this.mSettings;

    private final s<WorkMobilityData> mData = new s<>();
    public final LiveData<WorkMobilityData> data = this.mData;

    private final WorkInteractor mInteractor = new WorkInteractor();

    /**
     * Always goes to the network, unlike getData.
     */
    public void refreshData(final Context context, final NetworkErrorListener errorProtocol)
    {
        loadData(context, errorProtocol);
    }

    public void clear()
    {
        // After this, getSettings and getData load again.
        this.mSettings.m(null);
        this.mData.m(null);
    }

    public void getSettings(final Context context, final NetworkErrorListener errorProtocol)
    {
        if (this.mSettings.e() == null)
        {
            loadSettings(context, errorProtocol);
        }
        else
        {
            // Sets the held value again instead of reloading.
            this.mSettings.m(this.mSettings.e());
        }
    }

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
                // Stores the settings returned by the server, not the ones passed in; on error the
                // previous value stays.
                mSettings.m(settings);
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
                mSettings.m(settings);
            }
        });
    }

    public void getData(final Context context, final NetworkErrorListener errorProtocol)
    {
        if (this.mData.e() == null)
        {
            loadData(context, errorProtocol);
        }
        else
        {
            this.mData.m(this.mData.e());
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
                mData.m(data);
            }
        });
    }

}
