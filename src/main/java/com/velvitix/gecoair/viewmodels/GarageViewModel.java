/*
 * Holds the user's vehicle statistics in LiveData, loaded through VehicleStatsLoader. It also
 * keeps a preference flag recording whether adding a vehicle has been suggested. getElements
 * creates the LiveData and triggers the first load on its first call only; refreshGarage reloads
 * afterwards. The flag starts false and onAddVehicleSuggested sets it to true.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.vehicle.requests.VehicleStatsLoader;
import com.velvitix.gecoair.model.VehicleStats;
import com.velvitix.gecoair.networking.NetworkError;

import java.util.List;

public class GarageViewModel extends ViewModel {

    static final String PREF_KEY_ADD_VEHICLE_SUGGESTED = "ADD_VEHICLE_SUGGESTED";
    private MutableLiveData<List<VehicleStats>> mElements;
    private final SharedPreferences mSharedPreferences;
    private final VehicleStatsLoader interactor = new VehicleStatsLoader();

    public GarageViewModel(Context context) {
        super();
        this.mSharedPreferences = PreferenceStore.getDefaultPreferences(context);
    }

    /**
     * Sets the value to null but keeps the LiveData, so observers stay attached. No reload is
     * started.
     */
    public void clear() {
        if (mElements != null) {
            mElements.setValue(null);
        }
    }

    public LiveData<List<VehicleStats>> getElements(Context context, final NetworkErrorListener errorProtocol) {
        if (mElements == null) {
            mElements = new MutableLiveData<>();
            refreshGarage(context, errorProtocol);
        }
        return mElements;
    }

    public boolean isAddVehicleSuggested() {
        return mSharedPreferences.getBoolean(PREF_KEY_ADD_VEHICLE_SUGGESTED, false);
    }

    public void onAddVehicleSuggested() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(PREF_KEY_ADD_VEHICLE_SUGGESTED, true);
        editor.apply();
    }

    /**
     * mElements must already exist, so getElements needs to be called first.
     */
    public void refreshGarage(Context context, final NetworkErrorListener errorProtocol) {
        interactor.fetchVehicleStats(context, new VehicleStatsLoader.VehicleStatsListener() {
            @Override
            public void handleResult(List<VehicleStats> data) {
                // A null result is ignored, so the previous list stays visible.
                if (data != null) {
                    mElements.setValue(data);
                }
            }

            @Override
            public void handleError(NetworkError errorResponse, String message) {
                // The error is passed to errorProtocol without a null check, so callers of this
                // method must supply a listener.
                errorProtocol.handleNetworkError(errorResponse, message);
            }
        });
    }
}
