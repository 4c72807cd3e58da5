/*
 * Holds the complete and weekly CO2 emission summaries as LiveData, each created and fetched from
 * PollutantInteractor on its first getter call. Every refresh raises loadCounter and turns loading
 * on; each reply lowers it, and loading goes off when none remain. clear drops both holders, so
 * the next getter call creates a new one and fetches again, and bumps clearGeneration so replies
 * already in flight are not stored.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvitix.gecoair.api.PollutantInteractor;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.NetworkErrorListener;

public class PollutantViewModel extends BaseLoadingViewModel {
    PollutantInteractor pollutantInteractor = new PollutantInteractor();

    MutableLiveData<WidgetsList.CO2Emission.CO2EmissionSummary> mCO2CompleteSummary;
    MutableLiveData<WidgetsList.CO2Emission.CO2EmissionSummary> mCO2WeekSummary;

    /**
     * Number of summary requests awaiting a reply; decrementLoadCounter keeps it from going below
     * zero.
     */
    int loadCounter = 0;

    /**
     * Incremented on each clear, so summary results requested before it are dropped.
     */
    int clearGeneration = 0;

    public void clear() {
        clearGeneration++;
        if (null != mCO2WeekSummary) {
            mCO2WeekSummary = null;
        }

        if (null != mCO2CompleteSummary) {
            mCO2CompleteSummary = null;
        }
    }

    /**
     * Example: both summaries refreshing gives 2; the first reply brings it to 1 and loading stays
     * on, the second to 0 and loading turns off.
     */
    void decrementLoadCounter() {
        loadCounter = Math.max(0, loadCounter - 1);

        if (0 == loadCounter) {
            setIsLoadingValue(false);
        }
    }

    /**
     * Only the first call, or the first after clear, creates the holder and starts a fetch; later
     * calls return the same holder without a request.
     */
    public LiveData<WidgetsList.CO2Emission.CO2EmissionSummary> getCO2CompleteSummary(Context context, final NetworkErrorListener errorProtocol) {
        if (null == mCO2CompleteSummary) {
            mCO2CompleteSummary = new MutableLiveData<>();
            refreshCompleteSummary(context, errorProtocol);
        }
        return mCO2CompleteSummary;
    }

    public LiveData<WidgetsList.CO2Emission.CO2EmissionSummary> getCO2WeekSummary(Context context, final NetworkErrorListener errorProtocol) {
        if (null == mCO2WeekSummary) {
            mCO2WeekSummary = new MutableLiveData<>();
            refreshWeekSummary(context, errorProtocol);
        }
        return mCO2WeekSummary;
    }

    public void refreshCompleteSummary(Context context, final NetworkErrorListener errorProtocol) {
        // A reply arriving after clear is ignored: captured 0, clear makes it 1, so the reply is
        // dropped but still lowers the counter.
        final int generation = clearGeneration;
        setIsLoadingValue(true);
        loadCounter++;

        // Passes true here and false in refreshWeekSummary; the reply is stored as the complete
        // summary.
        pollutantInteractor.fetchEmission(true, context, new PollutantInteractor.PollutantCallback() {
            @Override
            public void handleError(NetworkError networkError, String message) {
                decrementLoadCounter();
                errorProtocol.handleNetworkError(networkError, message);
            }

            @Override
            public void handleUserData(WidgetsList.CO2Emission data) {
                if (null != data && generation == clearGeneration) {
                    setCO2CompleteSummary(data.summary);
                }
                decrementLoadCounter();
            }
        });
    }

    public void refreshWeekSummary(Context context, final NetworkErrorListener errorProtocol) {
        final int generation = clearGeneration;
        setIsLoadingValue(true);
        loadCounter++;

        pollutantInteractor.fetchEmission(false, context, new PollutantInteractor.PollutantCallback() {
            @Override
            public void handleError(NetworkError networkError, String message) {
                decrementLoadCounter();
                errorProtocol.handleNetworkError(networkError, message);
            }

            @Override
            public void handleUserData(WidgetsList.CO2Emission data) {
                if (null != data && generation == clearGeneration) {
                    setWeekSummary(data.summary);
                }
                decrementLoadCounter();
            }
        });
    }

    /**
     * The holder is created if absent, so a value set before any getter call still has somewhere
     * to be stored.
     */
    void setCO2CompleteSummary(WidgetsList.CO2Emission.CO2EmissionSummary emission) {
        if (null == mCO2CompleteSummary) {
            mCO2CompleteSummary = new MutableLiveData<>();
        }
        mCO2CompleteSummary.setValue(emission);

    }
    /**
     * Like setCO2CompleteSummary, creates the weekly holder if absent before storing the value.
     */
    public void setWeekSummary(WidgetsList.CO2Emission.CO2EmissionSummary emission) {
        if (null == mCO2WeekSummary) {
            mCO2WeekSummary = new MutableLiveData<>();
        }
        mCO2WeekSummary.setValue(emission);
    }

}
