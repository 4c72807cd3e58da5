/*
 * Holds the GecoFuelEcoCoach list in one LiveData and loads it through FuelEcoCoachLoader. getData
 * starts a load only while the value is null and otherwise sets the current value again.
 * refreshData always reloads. clear resets the value to null, so the next getData loads again.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvitix.gecoair.vehicle.requests.FuelEcoCoachLoader;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.model.vehicle.GecoFuelEcoCoach;
import com.velvitix.gecoair.networking.NetworkError;

import java.util.Collections;
import java.util.List;

public class ConsumptionViewModel extends ViewModel {

    private final MutableLiveData<List<GecoFuelEcoCoach>> mData = new MutableLiveData<>();

    /**
     * Read-only view of mData for observers.
     */
    public final LiveData<List<GecoFuelEcoCoach>> data = mData;

    private final FuelEcoCoachLoader mInteractor = new FuelEcoCoachLoader();

    private void loadData(Context context, final NetworkErrorListener errorProtocol) {
        mInteractor.fetchFuelEcoCoach(context, new FuelEcoCoachLoader.FuelEcoCoachListener() {
            @Override
            public void handleData(List<GecoFuelEcoCoach> data) {
                mData.setValue(data);
            }

            @Override
            public void handleError(NetworkError errorType, String msg) {
                // A bad-request error is shown as an empty list instead of being reported; other
                // errors go to the listener when one is given, and the value stays as it was.
                if (errorType == NetworkError.BAD_REQUEST) {
                    mData.setValue(Collections.emptyList());
                } else if (errorProtocol != null) {
                    errorProtocol.handleNetworkError(errorType, msg);
                }
            }
        });
    }

    public void clear() {
        mData.setValue(null);
    }

    /**
     * Get store consumption data and launching a load if necessary.
     *
     * @param context       Android context
     * @param errorProtocol Error protocol
     * @return Data livedata
     */
    public MutableLiveData<List<GecoFuelEcoCoach>> getData(Context context, NetworkErrorListener errorProtocol) {
        if (mData.getValue() == null) {
            loadData(context, errorProtocol);
        } else {
            // Setting the same list again notifies observers once more.
            mData.setValue(mData.getValue());
        }
        return mData;
    }

    public void refreshData(Context context, final NetworkErrorListener errorProtocol) {
        loadData(context, errorProtocol);
    }
}
