/*
 * Keeps a list of per-day scores in LiveData and pages back through it one week at a time. Paging
 * never goes past a minimum date, which comes from the stored driver's creation time. Callers get
 * the LiveData from getDayScores(context, listener), which starts the first load.
 * loadNextWeekDayScores uses mIsDayScoresLoading to stop loads from overlapping, and hands the
 * real request to the subclass through onLoadDayScoreReady. The subclass must clear that flag when
 * its request ends, or every later load is skipped. The list is kept newest first, so its last
 * entry is the oldest loaded day.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.util.DateUtils;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.modelviews.BaseDayScore;

import java.time.LocalDate;
import java.time.Month;
import java.util.Collections;
import java.util.List;

public abstract class BaseDayScoreViewModel<T extends BaseDayScore> extends BaseLoadingViewModel {

    /**
     * Set just before the subclass request starts and cleared by the subclass when it ends; while
     * true, loadNextWeekDayScores returns without doing anything.
     */
    protected boolean mIsDayScoresLoading = false;

    MutableLiveData<List<T>> mDayScores;

    protected final SharedPreferences mPrefs;

    /**
     * Oldest day that may be loaded; null until checkMinDate computes it, and null again after
     * clear.
     */
    protected LocalDate mMinDate;

    /**
     * Constructor.
     *
     * @param context Android context
     */
    public BaseDayScoreViewModel(Context context) {
        super();
        this.mPrefs = PreferenceStore.getDefaultPreferences(context);
        this.checkMinDate();
    }

    /**
     * True when date is null or later than the minimum date, or when both are today; a date on or
     * before the minimum stops paging.
     */
    protected boolean canLoadMore(LocalDate date) {
        LocalDate minDate = getMinDate();
        return date == null || date.isAfter(minDate)
                || (date.isEqual(LocalDate.now()) && minDate.isEqual(LocalDate.now()));
    }

    protected void checkMinDate() {
        if (mMinDate != null) {
            return;
        }
        // With no stored driver or a non-positive creation time, the minimum falls back to a fixed
        // early date. Otherwise it is the creation day, but never later than today minus six days.
        // A driver created three days ago gets today minus six, and one created thirty days ago
        // gets that creation day, so at least a week can be loaded.
        Driver currentUser = PreferenceStore.loadDriverFromPrefs("user", mPrefs);
        long userCreationTimestamp = 0;
        if (currentUser != null) {
            userCreationTimestamp = (long) currentUser.getCreationDate();
        }
        LocalDate oneWeekBefore = LocalDate.now().minusDays(6);
        if (userCreationTimestamp <= 0) {
            mMinDate = LocalDate.of(2016, Month.JANUARY, 1);
        } else {
            LocalDate date = DateUtils.fromEpochSeconds(userCreationTimestamp);
            if (date.isAfter(oneWeekBefore)) {
                mMinDate = oneWeekBefore;
            } else {
                mMinDate = date;
            }
        }
    }

    /**
     * Forgets the minimum date and the LiveData so the next access rebuilds both; observers of the
     * old LiveData get no further values.
     */
    public void clear() {
        mMinDate = null;
        mDayScores = null;
    }

    protected MutableLiveData<List<T>> getDayScores() {
        if (mDayScores == null) {
            mDayScores = new MutableLiveData<>();
        }
        return mDayScores;
    }

    /**
     * Returns the oldest loaded day, which is where paging resumes, or today when nothing is
     * loaded yet.
     */
    protected LocalDate getLastDate(List<T> scores) {
        if (scores != null && scores.size() > 0) {
            return scores.get(scores.size() - 1).date;
        } else {
            // Use today
            return LocalDate.now();
        }
    }

    protected LocalDate getMinDate() {
        checkMinDate();
        return mMinDate;
    }

    protected boolean isDatePeriodValid(LocalDate start) {
        return !start.isBefore(getMinDate()) && !start.isAfter(LocalDate.now());
    }

    /**
     * Load the next week days scores from the saved "lastDate" limit. If none is set, the most recent date is used.
     *
     * @param context       Android context
     * @param errorProtocol Error protocol
     */
    public void loadNextWeekDayScores(final Context context, final NetworkErrorListener errorProtocol) {
        checkMinDate();

        if (mIsDayScoresLoading) {
            return;
        }

        // Setting the same value again notifies observers once more, so a view waiting for more
        // rows learns that none will come.
        if (!canLoadMore()) {
            getDayScores().setValue(getDayScores().getValue());
            return;
        }

        mIsDayScoresLoading = true;
        onLoadDayScoreReady(context, errorProtocol);
    }

    protected abstract void onLoadDayScoreReady(Context context, NetworkErrorListener errorProtocol);

    /**
     * Empties the current list in place, so getLastDate falls back to today and loading starts
     * over from the most recent week.
     */
    public void refreshDayScores(Context context, NetworkErrorListener errorProtocol) {
        if (getDayScores().getValue() != null) {
            getDayScores().getValue().clear();
        }
        loadNextWeekDayScores(context, errorProtocol);
    }

    /**
     * Sorts newest first; null entries and entries with a null date compare as equal to anything.
     */
    protected void sortDayScores(List<T> scores) {
        Collections.sort(scores, (a, b) -> {
            if (a != null && a.date != null && b != null && b.date != null) {
                // Dates are sorted from the most recent to the oldest
                return -a.date.compareTo(b.date);
            }
            return 0;
        });
    }

    public boolean canLoadMore() {
        return canLoadMore(getLastDate());
    }

    /**
     * Get a livedata for the day scores stored in this view model.
     *
     * @param context       Android context
     * @param errorProtocol Error protocol
     * @return Livedata of the day scores
     */
    public LiveData<List<T>> getDayScores(final Context context, final NetworkErrorListener errorProtocol) {
        // Only a call made while there is no value triggers a load; later calls just return the
        // same LiveData.
        if (mDayScores == null) {
            mDayScores = new MutableLiveData<>();
        }

        if (mDayScores.getValue() == null) {
            loadNextWeekDayScores(context, errorProtocol);
        }

        return mDayScores;
    }

    public LocalDate getLastDate() {
        return getLastDate(getDayScores().getValue());
    }
}
