/*
 * Provides a cycling screen's data: a list of filters (last week, last month, one per available
 * year, and since the start), the usage summary for the selected filter, and per-day active or
 * inactive scores paged back a week at a time. getData fetches the stats once, and updateFrom
 * turns them into filters and seeds the cache. loadUsageData serves a filter's usage from
 * mBicycleUsages or requests it, setting the shared loading flag while the request runs. Day
 * scores follow the base class paging: onLoadDayScoreReady requests the week before the oldest
 * loaded day, and handleNewScores appends it.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.BicycleStatsInteractor;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.userdata.BicycleUsage;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.modelviews.DayBicycleScore;
import com.velvitix.gecoair.view.modelviews.StatsFilter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BicycleUsageViewModel extends BaseDayScoreViewModel<DayBicycleScore> {

    public static final String KEY_SINCE_START = "KEY_SINCE_START";
    public static final String KEY_SINCE_WEEK = "KEY_SINCE_WEEK";
    public static final String KEY_SINCE_MONTH = "KEY_SINCE_MONTH";
    /**
     * Prefix for per-year filter keys; the year number is appended here and parsed back out in
     * loadUsageData.
     */
    public static final String KEY_YEAR = "KEY_YEAR_";
    final BicycleStatsInteractor interactor = new BicycleStatsInteractor();
    MutableLiveData<Pair<String, BicycleUsage>> mFilteredBicycleUsage;
    MutableLiveData<List<StatsFilter>> mStatsFilters;

    /**
     * Cache of loaded usage summaries by filter key; filled only by onLoadedUsageData and
     * updateFrom, and emptied by clear and refreshUsageData.
     */
    Map<String, BicycleUsage> mBicycleUsages = new HashMap<>();

    public BicycleUsageViewModel(Context context) {
        super(context);
    }

    /**
     * A filter starting at filterDate is available when the minimum date is still unknown or falls
     * on or before that date.
     */
    private boolean isFilterAvailable(LocalDate filterDate) {
        return mMinDate == null || !mMinDate.isAfter(filterDate);
    }

    public List<StatsFilter> buildStatsFilersFrom(Context context, int[] yearsArray) {
        // The capacity matches the exact count of filters: week, month, one per year, and
        // since-start.
        List<StatsFilter> statsFilters = new ArrayList<>(yearsArray.length + 3);

        // First stats filter is fixed: the last week, always available.
        statsFilters.add(new StatsFilter(KEY_SINCE_WEEK,
                context.getString(R.string.bicycle_usage_since_a_week), true));

        // Second one is the condensed view since the last month
        statsFilters.add(new StatsFilter(KEY_SINCE_MONTH,
                context.getString(R.string.bicycle_usage_since_a_month),
                isFilterAvailable(LocalDate.now().minusMonths(1))));

        // Years are reversed, then one filter is inserted per year
        for (int i = 0; i < yearsArray.length / 2; i++) {
            // Reverses the caller's array in place, so {a, b, c} becomes {c, b, a} and the year
            // filters appear in the opposite order from how the years arrived.
            int aux = yearsArray[i];
            yearsArray[i] = yearsArray[yearsArray.length - i - 1];
            yearsArray[yearsArray.length - i - 1] = aux;
        }
        for (int year : yearsArray) {
            statsFilters.add(new StatsFilter(KEY_YEAR + year, context.getString(R.string.bicycle_usage_in_year_format, year),
                    true));
        }

        // Last filter is a condensed view since the beginning of the user's usage
        checkMinDate();
        // The checkMinDate call just above makes sure mMinDate is set before it is formatted with
        // the pattern taken from resources.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(
                context.getString(R.string.bicycle_usage_since_date));
        statsFilters.add(new StatsFilter(KEY_SINCE_START, formatter.format(mMinDate), true));

        return statsFilters;
    }

    @Override
    public void clear() {
        // Also resets the base minimum date and day scores, then drops the filters, the selected
        // usage and the cached usages, so the next getData fetches everything again.
        super.clear();
        mStatsFilters = null;
        mFilteredBicycleUsage = null;
        mBicycleUsages.clear();
    }

    DayBicycleScore convert(LocalDate d, boolean active) {
        return DayBicycleScore.build(active, d);
    }

    /**
     * Get bicycle usage data (condensed by year, week or since the beginning).
     *
     * @param context       Android context
     * @param errorProtocol Error protocol
     */
    public void getData(final Context context, final NetworkErrorListener errorProtocol) {
        // Refresh only when nothing is loaded.
        if (mStatsFilters == null || mStatsFilters.getValue() == null || mStatsFilters.getValue().size() <= 0) {
            // The fetch runs only when no filters exist yet; it does not touch the loading flag,
            // and errors are passed on only when a listener was given.
            interactor.fetchStats(context,
                    new BicycleStatsInteractor.BicycleStatsCallback() {
                        @Override
                        public void handleData(WidgetsList.BicycleStats stats) {
                            updateFrom(context, stats);
                        }

                        @Override
                        public void handleError(NetworkError type, String msg) {
                            if (errorProtocol != null) {
                                errorProtocol.handleNetworkError(type, msg);
                            }
                        }
                    });
        }
    }

    public LiveData<List<StatsFilter>> getStatsFilter() {
        if (mStatsFilters == null) {
            mStatsFilters = new MutableLiveData<>();
        }
        return mStatsFilters;
    }

    public LiveData<Pair<String, BicycleUsage>> getUsageData() {
        if (mFilteredBicycleUsage == null) {
            mFilteredBicycleUsage = new MutableLiveData<>();
        }
        return mFilteredBicycleUsage;
    }

    void handleNewScores(WidgetsList.BicycleStats.BicycleWeekUse usage) {
        List<DayBicycleScore> list = getDayScores().getValue();
        if (list == null) {
            list = new ArrayList<>();
        }

        // Walks back one day per flag, starting from the week's end date. The check comes after
        // each add, so the minimum day itself is still added. With an endDate one day after the
        // minimum and seven flags, two entries are added and the loop stops.
        LocalDate predecessorDate = LocalDate.from(usage.endDate);
        boolean[] bicycleUsage = usage.bicycleUse;
        for (boolean active : bicycleUsage) {
            list.add(convert(predecessorDate, active));
            predecessorDate = predecessorDate.minusDays(1);
            if (predecessorDate.isBefore(mMinDate)) {
                break;
            }
        }

        // The list may be the instance already held, so the new days are appended after the ones
        // loaded earlier, which keeps the list newest first.
        getDayScores().setValue(list);
    }

    public void loadUsageData(String targetUsage, Context context, final NetworkErrorListener errorProtocol) {
        // When data is available in cache, forward it without any synchronization.
        if (mBicycleUsages.containsKey(targetUsage)) {
            // requireNonNull guards against a key that is mapped to null.
            onLoadedUsageData(targetUsage, Objects.requireNonNull(mBicycleUsages.get(targetUsage)));
        } else if (!getSafeLoadingValue()) {
            final BicycleStatsInteractor.BicycleUsageCallback callback =
                    new BicycleStatsInteractor.BicycleUsageCallback() {
                        @Override
                        public void handleError(NetworkError type, String msg) {
                            if (errorProtocol != null) {
                                errorProtocol.handleNetworkError(type, msg);
                            }
                            // Both callback paths clear the loading flag, so a failed request does
                            // not block later ones.
                            setIsLoadingValue(false);
                        }

                        @Override
                        public void handleUsage(BicycleUsage usage) {
                            onLoadedUsageData(targetUsage, usage);
                            setIsLoadingValue(false);
                        }
                    };
            switch (targetUsage) {
                case KEY_SINCE_WEEK:
                    setIsLoadingValue(true);
                    interactor.loadSinceWeek(context, callback);
                    break;
                case KEY_SINCE_MONTH:
                    setIsLoadingValue(true);
                    interactor.loadSinceMonth(context, callback);
                    break;
                case KEY_SINCE_START:
                    setIsLoadingValue(true);
                    interactor.loadSinceStart(context, callback);
                    break;
                default:
                    // A key made of KEY_YEAR followed by digits becomes a loadYear call; an
                    // unknown key or a non-numeric suffix returns without setting the loading flag
                    // or sending a request.
                    if (targetUsage.startsWith(KEY_YEAR)) {
                        String yearStr = targetUsage.substring(KEY_YEAR.length());
                        try {
                            int year = Integer.parseInt(yearStr);
                            setIsLoadingValue(true);
                            interactor.loadYear(year, context, callback);
                        } catch (NumberFormatException ignored) {
                            // Invalid bicycle stat key that is neither a word key nor a number.
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onLoadDayScoreReady(final Context context, final NetworkErrorListener errorProtocol) {
        // getLastDate gives the oldest loaded day, and stepping back one day avoids requesting
        // that day again; an empty list gives today, which is requested as it is.
        LocalDate last = getLastDate();
        // Unless starting from today, resume on the day before the last loaded date.
        if (!LocalDate.now().isEqual(last)) {
            last = last.minusDays(1L);
        }
        interactor.loadWeek(last, context,
                new BicycleStatsInteractor.BicycleWeekCallback() {
                    @Override
                    public void handleData(WidgetsList.BicycleStats.BicycleWeekUse stats) {
                        handleNewScores(stats);
                        // Clearing the flag here and in handleError lets loadNextWeekDayScores run
                        // again.
                        mIsDayScoresLoading = false;
                    }

                    @Override
                    public void handleError(NetworkError type, String msg) {
                        mIsDayScoresLoading = false;
                        if (errorProtocol != null) {
                            errorProtocol.handleNetworkError(type, msg);
                        }
                    }
                });
    }

    void onLoadedUsageData(String targetUsage, BicycleUsage usage) {
        // If getUsageData has not been called yet, the result is neither published nor cached.
        if (mFilteredBicycleUsage == null) {
            return;
        }
        mFilteredBicycleUsage.setValue(new Pair<>(targetUsage, usage));

        // Save in cache in order to avoid calling again the same endpoint.
        mBicycleUsages.put(targetUsage, usage);
    }

    public void refreshUsageData(Context context, final NetworkErrorListener errorProtocol) {
        // Empties the cache first so that loadUsageData goes to the network for the filter now
        // shown; if no filter is shown, only the cache is cleared.
        mBicycleUsages.clear();
        if (mFilteredBicycleUsage != null && mFilteredBicycleUsage.getValue() != null) {
            loadUsageData(mFilteredBicycleUsage.getValue().first, context, errorProtocol);
        }
    }

    public void updateFrom(Context context, WidgetsList.BicycleStats stats) {
        if (stats == null) {
            return;
        }

        if (stats.summary != null) {
            if (stats.summary.availableYears != null) {
                getStatsFilter();
                // Filters are rebuilt only when the summary lists available years.
                mStatsFilters.setValue(this.buildStatsFilersFrom(context, stats.summary.availableYears));
            }

            if (stats.summary.bicycleMobility != null && mStatsFilters != null) {
                List<StatsFilter> filters = mStatsFilters.getValue();
                if (filters != null && filters.size() > 0) {
                    // buildStatsFilersFrom always puts KEY_SINCE_WEEK first, so the summary's
                    // mobility data is cached as the last-week usage and that filter needs no
                    // extra request.
                    mBicycleUsages.put(filters.get(0).key, stats.summary.bicycleMobility);
                }
            }
        }
    }
}
