/*
 * Loads a user's air-exposure statistics and messages for a chosen period, and pages per-day
 * exposure scores into the base class's day-score list. getData fetches stats for a period key
 * and, on success, fetches the messages for the same key. Each step records the key only when its
 * reply arrives. Both callbacks set LiveData directly, so getExposureStats and getExposureMessages
 * must create them first; clear resets them to null. The minimum date inherited from the base
 * class is clamped to a fixed floor, which also decides whether the monthly filter is offered.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.airquality.ExposureInteractor;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.airquality.Exposure;
import com.velvitix.gecoair.model.airquality.ExposureValues;
import com.velvitix.gecoair.model.airquality.ExposureWeek;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.modelviews.AirQuality;
import com.velvitix.gecoair.view.modelviews.DayExposureScore;
import com.velvitix.gecoair.view.modelviews.StatsFilter;

import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExposureViewModel extends BaseDayScoreViewModel<DayExposureScore> {

    public static final String KEY_SINCE_START = "KEY_SINCE_START";
    public static final String KEY_SINCE_MONTH = "KEY_SINCE_MONTH";
    public static final String KEY_SINCE_WEEK = "KEY_SINCE_WEEK";
    /**
     * Earliest date this view model will use as its minimum date.
     */
    static final LocalDate mAbsoluteMinDate = LocalDate.of(2021, Month.APRIL, 1);
    MutableLiveData<ExposureValues> mExposureMessages;
    MutableLiveData<WidgetsList.ExposureStats> mExposureStats;
    final ExposureInteractor interactor = new ExposureInteractor();
    /**
     * Starts as the weekly period and is reset to it by clear.
     */
    String mCurrentStatsKey = KEY_SINCE_WEEK;

    public ExposureViewModel(Context context) {
        super(context);
    }

    /**
     * True when no minimum date is known, or when the date falls on or after it. Example: the
     * monthly filter is enabled only if the minimum date is no later than one month before today.
     */
    private boolean isFilterAvailable(LocalDate date) {
        LocalDate minDate = getMinDate();
        return minDate == null || !minDate.isAfter(date);
    }

    @Override
    protected void checkMinDate() {
        // Once computed, the minimum date is kept and not recomputed.
        if (mMinDate != null) {
            return;
        }
        super.checkMinDate();
        // Relies on the base class having set mMinDate. Any earlier value is raised to the fixed
        // floor.
        if (mMinDate.isBefore(mAbsoluteMinDate)) {
            mMinDate = LocalDate.from(mAbsoluteMinDate);
        }
    }

    @Override
    public void clear() {
        super.clear();
        mExposureStats = null;
        mExposureMessages = null;
        mCurrentStatsKey = KEY_SINCE_WEEK;
    }

    DayExposureScore convert(LocalDate date, Exposure exposure) {
        return DayExposureScore.build(getAirQualityFromExposure(exposure), exposure, date);
    }

    /**
     * The exposure's higher value is mapped to an AirQuality level through
     * AirQuality.fromIndexValue.
     */
    AirQuality getAirQualityFromExposure(Exposure exposure) {
        return AirQuality.fromIndexValue(exposure.getHigherValue());
    }

    public String getCurrentStatsKey() {
        return mCurrentStatsKey;
    }

    public void getData(Context context, final NetworkErrorListener errorListener) {
        getData(context, mCurrentStatsKey, errorListener);
    }

    /**
     * An unrecognised key takes the default branch and loads weekly stats, although the key stored
     * on success is the one passed in.
     */
    public void getData(Context context, final String key, final NetworkErrorListener errorListener) {
        ExposureInteractor.ExposureStatsCallback callback = new ExposureInteractor.ExposureStatsCallback() {
            @Override
            public void handleData(WidgetsList.ExposureStats data) {
                mCurrentStatsKey = key;
                mExposureStats.setValue(data);

                // Messages are requested only after the stats arrive, so a stats error means no
                // messages request is made.
                getDataMessage(context, mCurrentStatsKey, errorListener);
            }

            @Override
            public void handleError(NetworkError errorResponse, String message) {
                if (errorListener != null) {
                    errorListener.handleNetworkError(errorResponse, message);
                }
            }
        };
        switch (key) {
            case KEY_SINCE_MONTH:
                interactor.getExposureStatsSinceMonth(context, callback);
                break;
            case KEY_SINCE_START:
                interactor.getExposureStatsSinceStart(context, callback);
                break;
            case KEY_SINCE_WEEK:
            default:
                interactor.getExposureStatsSinceWeek(context, callback);
        }
    }

    public void getDataMessage(Context context, final String key, final NetworkErrorListener errorListener) {
        ExposureInteractor.ExposureValuesCallback callback = new ExposureInteractor.ExposureValuesCallback() {
            @Override
            public void handleData(ExposureValues data) {
                mCurrentStatsKey = key;
                mExposureMessages.setValue(data);
            }

            @Override
            public void handleError(NetworkError errorResponse, String message) {
                if (errorListener != null) {
                    errorListener.handleNetworkError(errorResponse, message);
                }
            }
        };
        switch (key) {
            case KEY_SINCE_MONTH:
                interactor.getExposureMessagesSinceMonth(context, callback);
                break;
            case KEY_SINCE_START:
                interactor.getExposureMessagesSinceStart(context, callback);
                break;
            case KEY_SINCE_WEEK:
            default:
                interactor.getExposureMessagesSinceWeek(context, callback);
        }
    }

    public LiveData<ExposureValues> getExposureMessages() {
        if (mExposureMessages == null) {
            mExposureMessages = new MutableLiveData<>();
        }
        return mExposureMessages;
    }

    public LiveData<WidgetsList.ExposureStats> getExposureStats() {
        if (mExposureStats == null) {
            mExposureStats = new MutableLiveData<>();
        }
        return mExposureStats;
    }

    /**
     * Week and since-start are always enabled; month depends on isFilterAvailable. The since-start
     * label is the minimum date formatted with a pattern read from string resources.
     */
    public List<StatsFilter> getStatsFilter(Context context) {
        LocalDate minDate = getMinDate();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(context.getString(R.string.bicycle_usage_since_date));
        List<StatsFilter> availableFilters = new ArrayList<>(3);
        availableFilters.add(new StatsFilter(KEY_SINCE_WEEK, context.getString(R.string.bicycle_usage_since_a_week), true));
        availableFilters.add(new StatsFilter(KEY_SINCE_MONTH, context.getString(R.string.bicycle_usage_since_a_month), isFilterAvailable(LocalDate.now().minusMonths(1))));
        availableFilters.add(new StatsFilter(KEY_SINCE_START, formatter.format(minDate), true));
        return availableFilters;
    }

    /**
     * Each dated day is converted and added. The loop stops after the first day earlier than the
     * minimum date, and that day is still included because the check follows the add.
     */
    void handleNewScores(ExposureWeek data) {
        LocalDate minDate = getMinDate();
        List<DayExposureScore> scores = new ArrayList<>();
        for (ExposureValues day : data.exposures) {
            LocalDate date = day.getLocalDate();
            if (date != null) {
                scores.add(convert(date, day.exposureValues));
                if (date.isBefore(minDate)) {
                    break;
                }
            }
        }
        // Sorting ascending and then reversing leaves the newest day first.
        Collections.sort(scores, Comparator.comparing(dayExposureScore -> dayExposureScore.date));
        Collections.reverse(scores);
        List<DayExposureScore> envScores = getDayScores().getValue();
        if (envScores == null) {
            envScores = new ArrayList<>();
        }
        // New scores are appended after any already loaded, and the same list is set again to
        // notify observers.
        envScores.addAll(scores);
        getDayScores().setValue(envScores);
    }

    @Override
    protected void onLoadDayScoreReady(final Context context, final NetworkErrorListener errorListener) {
        // Example: if the last loaded date is today, the week request ends today; if it is some
        // earlier day D, it ends at D minus one.
        LocalDate maxDate = getLastDate();
        // Step back one day unless the last date is today
        if (!LocalDate.now().isEqual(maxDate)) {
            maxDate = maxDate.minusDays(1);
        }
        interactor.getExposureWeek(maxDate, context, new ExposureInteractor.ExposureWeekCallback() {
            @Override
            public void handleData(ExposureWeek data) {
                handleNewScores(data);
                // The loading flag is cleared on both success and error so another page can be
                // requested.
                mIsDayScoresLoading = false;
            }

            @Override
            public void handleError(NetworkError errorResponse, String message) {
                mIsDayScoresLoading = false;
                if (errorListener != null) {
                    errorListener.handleNetworkError(errorResponse, message);
                }
            }
        });
    }
}
