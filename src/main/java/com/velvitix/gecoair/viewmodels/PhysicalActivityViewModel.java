/*
 * Keeps a sorted list of per-day activity scores and a focused day as LiveData, filled from
 * ActivityService. onLoadDayScoreReady adds placeholder days for the next seven-day block, then
 * loadDates requests summaries in seven-day steps, most recent first. Each response goes through
 * handleDaysScoresResult into applyData, which stores that day's summary and rates the following
 * list entries from its step timeline. setFocusedActivityDay picks the focused day out of the list
 * and fetches its detail when it has no summary yet. Only a callback answering for the focused
 * date clears the shared loading flag.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvitix.gecoair.api.ActivityService;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.view.modelviews.DayActivityScore;
import com.velvitix.gecoair.view.modelviews.Score;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ViewModel for physical activity
 */
public class PhysicalActivityViewModel extends BaseDayScoreViewModel<DayActivityScore> {
    /**
     * Days covered by one summary request and by one batch of placeholder days.
     */
    private final static int NB_DAYS_PER_REQUEST = 7;
    /**
     * setFocusedActivityDay keeps this when called with null, and callbacks compare their date
     * against it before clearing the loading flag.
     */
    public LocalDate mFocusedDate = null;
    ActivityService mInteractor = new ActivityService();
    MutableLiveData<DayActivityScore> mFocusedActivityDay = new MutableLiveData<>();
    /**
     * Number of loadDates requests still unanswered; set to the batch size before they go out and
     * lowered by each success or error.
     */
    int mDaysLoading = 0;

    public PhysicalActivityViewModel(Context context) {
        super(context);
    }

    /**
     * Days that indexOf (and so equals) already finds are skipped; the list is reassigned after
     * sorting so observers are notified even when the same list object was changed in place.
     */
    void addNewDaysScores(List<DayActivityScore> dayActivityScores) {
        List<DayActivityScore> currentData = (List<DayActivityScore>) getDayScores().getValue();
        if (null == currentData) {
            currentData = new ArrayList<>(dayActivityScores.size());
        }

        for (final DayActivityScore scoreToAdd : dayActivityScores) {
            if (-1 == currentData.indexOf(scoreToAdd)) {
                currentData.add(scoreToAdd);
            }
        }
        sortDayScores(currentData);
        this.getDayScores().setValue(currentData);
    }

    /**
     * The position of the day just stored is where the step timeline starts rating days.
     */
    DayActivityScore applyData(final WidgetsList.PhysicalActivity.PhysicalActivitySummary userData, final LocalDate currentDate) {
        List<DayActivityScore> currentData = (List<DayActivityScore>) this.getDayScores().getValue();
        if (null == currentData) {
            currentData = new ArrayList<>();
        }

        DayActivityScore score = applyDayData(currentData, userData, currentDate);
        int startIndex = currentData.indexOf(score);
        sortDayScores(currentData);
        applyDaysScores(startIndex, currentData, userData, currentDate);

        return score;
    }

    /**
     * Replaces the entry equal to the converted score, or appends it when none exists; the
     * returned object is the one now held in the list.
     */
    DayActivityScore applyDayData(List<DayActivityScore> currentData, final WidgetsList.PhysicalActivity.PhysicalActivitySummary userData, final LocalDate currentDate) {
        DayActivityScore score = convert(userData, currentDate);
        int index = currentData.indexOf(score);
        if (index > -1) {
            currentData.set(index, score);
        } else {
            currentData.add(score);
        }
        sortDayScores(currentData);
        return score;
    }

    /**
     * Rates consecutive entries from startIndex: a timeline value of 1 gives VERY_GOOD, anything
     * else NC. For example, timeline [1, 0, 1] with startIndex 2 in a four-entry list sets entry 2
     * to VERY_GOOD and entry 3 to NC, then startIndex reaches 4 and the loop stops, so the last
     * value is ignored.
     */
    void applyDaysScores(int startIndex, List<DayActivityScore> currentData, final WidgetsList.PhysicalActivity.PhysicalActivitySummary userData, final LocalDate currentDate) {
        if (userData.stepsTimeline == null) {
            return;
        } else {
            LocalDate iterationDate = LocalDate.from(currentDate);
            for (int steps : userData.stepsTimeline) {
                DayActivityScore score = currentData.get(startIndex);
                score.score = steps == 1 ? Score.VERY_GOOD : Score.NC;

                iterationDate = iterationDate.minusDays(1);
                startIndex++;
                if (startIndex >= currentData.size()) {
                    break;
                }
            }
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Dropping the count here makes isDayLoading report false right after clear.
        mFocusedDate = null;
        mDaysLoading = 0;
        mFocusedActivityDay.setValue(null);
    }

    DayActivityScore convert(WidgetsList.PhysicalActivity.PhysicalActivitySummary summary, LocalDate date) {
        return DayActivityScore.build(summary, date);
    }

    public LiveData<DayActivityScore> getFocusedActivityDay() {
        return mFocusedActivityDay;
    }

    /**
     * Placeholders with no summary for the seven days ending at lastDate, counting back; days
     * rejected by isDatePeriodValid are left out, so the result can hold fewer than seven.
     */
    List<DayActivityScore> getMoreDaysUntil(LocalDate lastDate) {
        List<DayActivityScore> newScores = new ArrayList<>(NB_DAYS_PER_REQUEST);
        for (int i = 0; i < NB_DAYS_PER_REQUEST; i++) {
            if (isDatePeriodValid(lastDate)) {
                newScores.add(DayActivityScore.build(null, lastDate));
            }
            lastDate = lastDate.minusDays(1);
        }

        return newScores;
    }

    /**
     * A null response still reassigns the unchanged list so observers refresh, and empties the
     * focused day if this was its request.
     */
    void handleDaysScoresResult(WidgetsList.PhysicalActivity.PhysicalActivitySummary data, LocalDate loadedDate, boolean isFocusedRequest) {
        if (null == data) {
            getDayScores().setValue(getDayScores().getValue());
            if (isFocusedRequest) {
                mFocusedActivityDay.setValue(null);
            }
        } else {
            DayActivityScore score = applyData(data, loadedDate);
            if (isFocusedRequest) {
                mFocusedActivityDay.setValue(score);
            }

            getDayScores().setValue((List<DayActivityScore>) getDayScores().getValue());
        }
    }

    public boolean isDayLoading() {
        return mDaysLoading > 0;
    }

    /**
     * Splits the range into request dates seven days apart, capped at today. Numbering days with
     * today as day 20: start day 1, end day 10; start moves back to day 0, day 7 is added, day 7
     * is before day 10 so day 14 is added, and the loop stops. Reversed, day 14 is requested first
     * and mDaysLoading becomes 2.
     */
    void loadDates(Context context, LocalDate startDate, LocalDate endDate, final NetworkErrorListener errorProtocol) {
        if (startDate.isAfter(endDate)) {
            return;
        }

        // If startDate is not the pivot (aka LocalDate.now()), start loading from previous date -> we get previous days only, no pivot
        if (!LocalDate.now().isEqual(startDate)) {
            startDate = startDate.minusDays(1);
        }
        LocalDate dateIndex = startDate;
        List<LocalDate> indexes = new ArrayList<>();

        do {
            dateIndex = dateIndex.plusDays(NB_DAYS_PER_REQUEST);
            if (dateIndex.isAfter(LocalDate.now())) {
                dateIndex = LocalDate.now();
            }
            indexes.add(dateIndex);

        } while (dateIndex.isBefore(endDate));
        mDaysLoading = indexes.size();

        Collections.reverse(indexes); // to load most recent first

        for (final LocalDate requestDate : indexes) {
            mInteractor.fetchActivitySummary(requestDate, context, new ActivityService.ActivityListener() {
                @Override
                public void handleData(WidgetsList.PhysicalActivity.PhysicalActivitySummary data, LocalDate loadedDate) {
                    // Counts this request as answered and mirrors whether any remain into
                    // mIsDayScoresLoading.
                    mIsDayScoresLoading = --mDaysLoading > 0;
                    // Only the request for the focused date ends the loading state the UI shows.
                    boolean isFocusedRequest = null != mFocusedDate && mFocusedDate.isEqual(requestDate);
                    if (isFocusedRequest) {
                        setIsLoadingValue(false);
                    }

                    handleDaysScoresResult(data, loadedDate, isFocusedRequest);
                }

                @Override
                public void handleError(NetworkError networkError, String message) {
                    mIsDayScoresLoading = --mDaysLoading > 0;
                    boolean isFocusedRequest = null != mFocusedDate && mFocusedDate.isEqual(requestDate);
                    if (isFocusedRequest) {
                        setIsLoadingValue(false);
                    }

                    if (null != errorProtocol) {
                        errorProtocol.handleNetworkError(networkError, message);
                    }
                }

                @Override
                public void handleUpdateGoal() {

                }
            });
        }
    }

    /**
     * endDate is read before the placeholders are added, so loadDates spans from the new
     * getLastDate back up to the block loaded earlier. With an empty list the new block ends at
     * today; otherwise it ends the day before getLastDate.
     */
    @Override
    protected void onLoadDayScoreReady(Context context, NetworkErrorListener errorProtocol) {
        final LocalDate pivotDate = LocalDate.now();
        LocalDate firstToLoad = pivotDate;
        List<DayActivityScore> currentData = (List<DayActivityScore>) getDayScores().getValue();
        if (null != currentData && !currentData.isEmpty()) {
            firstToLoad = getLastDate().minusDays(1); // day before the last loaded date
        }
        LocalDate endDate = getLastDate();
        addNewDaysScores(getMoreDaysUntil(firstToLoad));
        loadDates(context, getLastDate(), endDate, errorProtocol);
    }

    /**
     * Nulling every summary makes the focused day count as unloaded, so setFocusedActivityDay
     * requests it again; the whole range up to today is then reloaded.
     */
    public void refreshData(Context context, final NetworkErrorListener errorProtocol) {
        setIsLoadingValue(true);
        List<DayActivityScore> data = (List<DayActivityScore>) getDayScores().getValue();
        if (null != data) {
            for (final DayActivityScore score : data) {
                score.summary = null;
            }
        }
        setFocusedActivityDay(mFocusedDate, context, errorProtocol);
        if (null == mFocusedDate || null == mFocusedActivityDay.getValue() || null != mFocusedActivityDay.getValue().summary) {
            // No focused-day request was started, so no callback will clear the loading flag.
            setIsLoadingValue(false);
        }
        loadDates(context, getLastDate(), LocalDate.now(), errorProtocol);
    }

    /**
     * The last list entry whose date matches the focus becomes the focused value; if none matches,
     * the previous value stays.
     */
    public void setFocusedActivityDay(LocalDate date, Context context, final NetworkErrorListener errorProtocol) {
        if (null != date) {
            mFocusedDate = date;
        }

        List<DayActivityScore> currentData = (List<DayActivityScore>) this.getDayScores().getValue();
        if (null != mFocusedDate && null != currentData) {
            for (DayActivityScore score : currentData) {
                if (score.date.isEqual(mFocusedDate)) {
                    mFocusedActivityDay.setValue(score);
                }
            }
        }

        // requestDate is captured so the error path compares against the focus at reply time; the
        // success path uses the date the response reports. This request does not touch
        // mDaysLoading.
        if (null != mFocusedActivityDay.getValue() && null != mFocusedDate && null == mFocusedActivityDay.getValue().summary) {
            final LocalDate requestDate = mFocusedDate;
            mInteractor.fetchActivity(mFocusedDate, context, new ActivityService.ActivityListener() {
                @Override
                public void handleData(WidgetsList.PhysicalActivity.PhysicalActivitySummary data, LocalDate loadedDate) {
                    boolean isFocusedRequest = null != mFocusedDate && mFocusedDate.isEqual(loadedDate);
                    if (isFocusedRequest) {
                        setIsLoadingValue(false);
                    }

                    handleDaysScoresResult(data, loadedDate, isFocusedRequest);
                }

                @Override
                public void handleError(NetworkError networkError, String message) {
                    boolean isFocusedRequest = null != mFocusedDate && mFocusedDate.isEqual(requestDate);
                    if (isFocusedRequest) {
                        setIsLoadingValue(false);
                    }

                    if (null != errorProtocol) {
                        errorProtocol.handleNetworkError(networkError, message);
                    }
                }

                @Override
                public void handleUpdateGoal() {

                }
            });
        }
    }

    /**
     * A confirmed goal change reloads every day through refreshData, which manages the loading
     * flag from there; an error clears it here.
     */
    public void updateStepsGoal(int goal, Context context, final NetworkErrorListener errorProtocol) {
        setIsLoadingValue(true);
        mInteractor.setStepsGoal(goal, context, new ActivityService.ActivityListener() {
            @Override
            public void handleData(WidgetsList.PhysicalActivity.PhysicalActivitySummary data, LocalDate loadedDate) {
            }

            @Override
            public void handleError(NetworkError networkError, String message) {
                setIsLoadingValue(false);
                if (null != errorProtocol) {
                    errorProtocol.handleNetworkError(networkError, message);
                }

            }

            @Override
            public void handleUpdateGoal() {
                // goal successfully updated, should load all data again
                refreshData(context, errorProtocol);
            }
        });
    }
}
