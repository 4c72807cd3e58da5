/*
 * Keeps a date-sorted list of per-day scores and a "current day" with its detailed data, loading
 * week summaries and single days from DayStatsService and publishing both through LiveData. Week
 * loading goes through onLoadDayScoreReady, which adds placeholder days and then fetches the week.
 * Single days go through loadDayData, which updates the matching DayScore and also publishes to
 * the current-day LiveData when the reply is for mCurDay. retrieveDayData reuses data already
 * attached to a DayScore before asking the network. The class also holds one TripObj in LiveData,
 * confirms an itinerary's type, and runs merges of neighbouring travels through ItineraryPresenter
 * or ActivityEditor, reloading the affected day afterwards.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvitix.gecoair.upload.TripFetcher;
import com.velvitix.gecoair.upload.UpdateItineraryInteractor;
import com.velvitix.gecoair.api.DayStatsService;
import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.TripsWithIdRequest;
import com.velvitix.gecoair.model.UpdateItineraryTypeTrueRequest;
import com.velvitix.gecoair.model.UserDayDataRequest;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.model.userdata.UserDayData;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.ActivityEditor;
import com.velvitix.gecoair.presenter.ItineraryPresenter;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.util.DateUtils;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.fragment.trips.TravelMergeUtils;
import com.velvitix.gecoair.view.fragment.trips.TravelMergeCallbacks;
import com.velvitix.gecoair.view.modelviews.DayScore;
import com.velvitix.gecoair.view.modelviews.Travel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class TripViewModel extends BaseDayScoreViewModel<DayScore>
implements TravelMergeCallbacks {

    /**
     * Size of one week request: the number of placeholder days createDefaultDaysUntil tries to add
     * and the initial capacity of new score lists.
     */
    private static final int NB_DAYS_PER_REQUEST = 7;

    /**
     * Created lazily by getTripObjInit and reset to null by clear(), so observers attached before
     * clear() stop receiving updates.
     */
    private MutableLiveData<TripObj> mTripObj;

    /**
     * Created lazily with a null value, and only receives day data whose date equals mCurDay.
     */
    private MutableLiveData<UserDayData> mCurDayData;

    private final DayStatsService userDayDataInteractor = new DayStatsService();

    private final TripFetcher mTripsInteractor = new TripFetcher();

    private final UpdateItineraryInteractor mUpdateItineraryInteractor = new UpdateItineraryInteractor();

    /** Date of the "current day". null means today */
    private LocalDate mCurDay;

    public boolean isEditPending = false;

    public boolean isVehicleAdded = false;

    public Travel mergeItem = null;

    /**
     * Called only when the itinerary update succeeds; failures go to the NetworkErrorListener
     * instead.
     */
    public interface UpdateTypeTrueCallback {
        void handleSuccess();
    }

    /**
     * handleMerge receives the travel to merge and its previous and next neighbours;
     * handleMergeEnd is also called with true when no merge request was made.
     */
    public interface MergeTripsCallback {
        void handleMerge(Travel travelMerge, Travel travelTarget, Travel travelNeighbour);
        void handleMergeEnd(boolean success);
    }

    public TripViewModel(Context context) {
        super(context);
    }

    /**
     * Calls update(null) on every cached DayScore in place, without replacing the list, before the
     * base class loads the next week.
     */
    private void cleanDayScoreForRefresh(Context context, NetworkErrorListener errorProtocol) {
        List<DayScore> dayScores = getDayScores().getValue();
        if (dayScores != null) {
            for (DayScore dayScore : dayScores) {
                dayScore.update(null);
            }
        }
        loadNextWeekDayScores(context, errorProtocol);
    }

    /**
     * Zero distance, duration and steps with an empty trip list, so current-day observers get a
     * non-null object when the server returns no data.
     */
    private UserDayData createEmptyDayData() {
        UserDayData.DaySteps emptyDaySteps = new UserDayData.DaySteps();
        int nbTrips = 0;
        emptyDaySteps.distance = nbTrips;
        emptyDaySteps.duration = nbTrips;
        emptyDaySteps.totalSteps = nbTrips;
        UserDayData data = new UserDayData();
        data.daySteps = emptyDaySteps;
        data.trips = new ArrayList<>(nbTrips);
        return data;
    }

    /**
     * getDayData calls this first so the LiveData it returns exists before retrieveDayData may set
     * a value on it.
     */
    private MutableLiveData<UserDayData> getCurDayData() {
        if (mCurDayData == null) {
            mCurDayData = new MutableLiveData<>();
            mCurDayData.setValue(null);
        }
        return mCurDayData;
    }

    /**
     * initValue is applied only when the LiveData is first created; later calls return the
     * existing instance and ignore it.
     */
    private MutableLiveData<TripObj> getTripObjInit(TripObj initValue) {
        if (mTripObj == null) {
            mTripObj = new MutableLiveData<>();
            mTripObj.setValue(initValue);
        }
        return mTripObj;
    }

    /**
     * Drops scores whose date fails isDatePeriodValid, and replaces an equal entry found by
     * indexOf instead of adding a duplicate; the list is changed in place and left unsorted.
     */
    void addOrUpdateDayScore(DayScore dayScore, List<DayScore> dayScores) {
        if (isDatePeriodValid(dayScore.date)) {
            int indexScorePrev = dayScores.indexOf(dayScore);
            if (indexScorePrev > -1) {
                dayScores.set(indexScorePrev, dayScore);
            } else {
                dayScores.add(dayScore);
            }
        }
    }

    /**
     * A null dayData gives a score of -1; the merged list is sorted and published as a new
     * ArrayList, so observers get a fresh list instance.
     */
    void applyDayScore(UserDayData dayData, LocalDate date) {
        List<DayScore> dayScores = getDayScores().getValue();
        int impactNoteOver100 = dayData != null ? dayData.getImpactNoteOver100() : -1;
        DayScore dayScore = DayScore.build(impactNoteOver100, date);
        dayScore.update(dayData);
        if (dayScores == null) {
            dayScores = new ArrayList<>(NB_DAYS_PER_REQUEST);
        }
        addOrUpdateDayScore(dayScore, dayScores);
        sortDayScores(dayScores);
        getDayScores().setValue(new ArrayList<>(dayScores));
    }

    /**
     * After this, getters create new LiveData objects and getDayData falls back to today.
     */
    @Override
    public void clear() {
        super.clear();
        mTripObj = null;
        mCurDayData = null;
        mCurDay = null;
    }

    /**
     * Scores are newest first: index 0 is startDate and index i is startDate minus i days, so [80,
     * 60, 75] from day D gives D=80, D-1=60, D-2=75.
     */
    List<DayScore> convert(int[] dayScores, LocalDate startDate) {
        List<DayScore> result = new ArrayList<>(dayScores.length);
        LocalDate curDate = startDate;
        for (int score: dayScores) {
            result.add(DayScore.build(score, curDate));
            curDate = curDate.minusDays(1);
        }
        return result;
    }

    /**
     * Walks back 7 days from startDate with score -1 and skips invalid dates, so the result can be
     * shorter than 7 or empty.
     */
    List<DayScore> createDefaultDaysUntil(LocalDate startDate) {
        List<DayScore> result = new ArrayList<>(NB_DAYS_PER_REQUEST);
        LocalDate curDate = startDate;
        for (int i = 0 ; i < NB_DAYS_PER_REQUEST ; i++) {
            if (isDatePeriodValid(curDate)) {
                result.add(DayScore.build(-1, curDate));
            }
            curDate = curDate.minusDays(1);
        }
        return result;
    }

    /**
     * -1 means no current day is set yet; passing it back to getDayData(long) selects today.
     */
    public long getCurrentDayTimestamp() {
        return mCurDay != null ? DateUtils.toEpochSeconds(mCurDay) : -1;
    }

    /**
     * Any non-positive timestamp falls back to the current day, or today if none is set.
     */
    public LiveData<UserDayData> getDayData(Context context, long dayTimestamp,
            NetworkErrorListener errorProtocol) {
        if (dayTimestamp <= 0) {
            return getDayData(context, (LocalDate) null, errorProtocol);
        } else {
            return getDayData(context, DateUtils.fromEpochSeconds(dayTimestamp), errorProtocol);
        }
    }

    /**
     * The probe holds only the date, so the lookup depends on DayScore equality matching by date;
     * null means no cached data, and callers then load from the network.
     */
    public UserDayData getDayScoreDataAt(LocalDate date) {
        List<DayScore> dayScores = getDayScores().getValue();
        if (dayScores != null) {
            int indexDay = dayScores.indexOf(DayScore.build(-1, date));
            if (indexDay >= 0) {
                return dayScores.get(indexDay).data;
            }
        }
        return null;
    }

    @Override
    public boolean isValidMerge(TripObj tripToMerge, TripObj tripNeighbour) {
        return TravelMergeUtils.canMergeTrips(this, tripToMerge, tripNeighbour);
    }

    public LiveData<TripObj> getTripObj() {
        return getTripObjInit(null);
    }

    /**
     * When the result, its scores or its end date are missing, the unchanged list is set again so
     * observers are still notified. Otherwise the scores are applied newest first from the end
     * date.
     */
    void handleDaysScoresResult(Context context, WidgetsList.WeekStats weekStatsResult,
            NetworkErrorListener errorProtocol) {
        List<DayScore> dayScores;
        if (weekStatsResult != null
                && weekStatsResult.summary != null
                && weekStatsResult.summary.scores != null) {
            LocalDate updatedEndDate = weekStatsResult.summary.getEndLocalDate();
            if (updatedEndDate == null) {
                getDayScores().setValue(getDayScores().getValue());
                return;
            }
            dayScores = updatedDayScores(weekStatsResult.summary.scores,
                    updatedEndDate);
            getDayScores().setValue(dayScores);

            // Avoid triggering an unused data request
            if (mCurDay != null && mCurDay.isBefore(getLastDate())) {
                // Another week is requested only while the current day is still earlier than
                // getLastDate().
                loadNextWeekDayScores(context, errorProtocol);
            }
        } else {
            getDayScores().setValue(getDayScores().getValue());
        }
    }

    public boolean isDaysLoading() {
        return mIsDayScoresLoading;
    }

    /**
     * The loading flag is cleared in both callbacks. The request carries the cached driver's mail,
     * the device time zone ID and the day's epoch seconds.
     */
    void loadDayData(Context context, LocalDate date, NetworkErrorListener errorProtocol) {
        setIsLoadingValue(true);
        Driver driver = PreferenceStore.loadDriver("user", context);
        long timeEpoch = DateUtils.toEpochSeconds(date);
        UserDayDataRequest request = new UserDayDataRequest(driver.getMail(),
                TimeZone.getDefault().getID(), timeEpoch);

        userDayDataInteractor.postDayData(request, context, new DayStatsService.DayDataListener() {
            @Override
            public void handleError(NetworkError error, String message) {
                setIsLoadingValue(false);
                if (errorProtocol != null) {
                    errorProtocol.handleNetworkError(error, message);
                }
            }

            @Override
            public void handleResult(UserDayData data, long timestamp) {
                setIsLoadingValue(false);

                // The day is rebuilt from the timestamp the callback returns, so replies that
                // arrive out of order update the right DayScore.
                LocalDate originalDateRequest = DateUtils.fromEpochSeconds(timestamp);
                applyDayScore(data, originalDateRequest);

                UserDayData dataResult = data != null ? data : createEmptyDayData();
                // A late reply for a day the user has moved away from still updates the score list
                // but not the current-day LiveData.
                if (mCurDay != null && mCurDay.isEqual(originalDateRequest)) {
                    getCurDayData().setValue(dataResult);
                }
            }
        });
    }

    /**
     * An empty id publishes null without a request; a failed fetch also publishes null before
     * reporting the error.
     */
    public void loadTrip(Context context, String tripId, NetworkErrorListener errorProtocol) {
        if (tripId.length() > 0) {
            TripsWithIdRequest tripRequest = new TripsWithIdRequest();
            Driver driver = PreferenceStore.loadDriver("user", context);
            tripRequest.setMail(driver.getMail());
            tripRequest.setId(tripId);
            mTripsInteractor.fetchTrip(tripRequest, context,
                    new TripFetcher.TripCallback() {
                @Override
                public void handleError(NetworkError errorType, String errorMsg) {
                    updateTripObj(null);
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(errorType, errorMsg);
                    }
                }

                @Override
                public void handleResult(TripObj trip) {
                    updateTripObj(trip);
                }
            });
        } else {
            updateTripObj(null);
        }
    }

    @Override
    protected void onLoadDayScoreReady(Context context, NetworkErrorListener errorProtocol) {
        LocalDate todayDate = LocalDate.now();
        List<DayScore> dayScores = getDayScores().getValue();
        LocalDate startDate = dayScores != null && !dayScores.isEmpty() ? getLastDate().minusDays(1)
                : todayDate;
        List<DayScore> initList = createDefaultDaysUntil(startDate);
        List<DayScore> updatedScores = updatedDayScores(initList);
        getDayScores().setValue(new ArrayList<>(updatedScores));

        // If every placeholder date was invalid, the request still starts from startDate.
        final LocalDate rqStartDate = !initList.isEmpty() ? initList.get(0).date : startDate;
        userDayDataInteractor.fetchWeekStats(rqStartDate, context, new DayStatsService.WeekStatsListener() {
            @Override
            public void handleResult(WidgetsList.WeekStats weekStatsResult, LocalDate startDate) {
                mIsDayScoresLoading = false;
                handleDaysScoresResult(context, weekStatsResult, errorProtocol);
            }

            @Override
            public void handleError(NetworkError errorType, String errorMsg) {
                mIsDayScoresLoading = false;
                if (errorProtocol != null) {
                    errorProtocol.handleNetworkError(errorType, errorMsg);
                }
            }
        });
    }

    /**
     * The callback is told the outcome first; the day the merged trip started on is then reloaded,
     * whether or not the merge succeeded.
     */
    void onMergeEnd(Context context, long refreshDate, boolean success,
            MergeTripsCallback callback, NetworkErrorListener errorProtocol) {
        callback.handleMergeEnd(success);
        refreshDayData(context, refreshDate, errorProtocol);
    }

    /**
     * Index 0 of the neighbour array is the previous travel and index 1 the next; the callback
     * decides which one becomes the merge target.
     */
    public void onWantMerge(Travel mergeTravel, List<Travel> travelItems,
            MergeTripsCallback callback) {
        Travel [] neighbors = getAvailableMergeTravels(mergeTravel, travelItems);
        Travel previousNeighbour = neighbors[0];
        Travel nextNeighbour = neighbors[1];
        callback.handleMerge(mergeTravel, previousNeighbour, nextNeighbour);
    }

    /**
     * Unlike retrieveDayData, this always goes to the network, even when a DayScore already holds
     * data for the day.
     */
    public void refreshCurDayData(Context context, NetworkErrorListener errorProtocol) {
        if (mCurDay == null) {
            mCurDay = LocalDate.now();
        }
        loadDayData(context, mCurDay, errorProtocol);
    }

    /**
     * The reloaded day reaches the current-day LiveData only if it equals mCurDay.
     */
    public void refreshDayData(Context context, long timestamp, NetworkErrorListener errorProtocol) {
        LocalDate localDate = DateUtils.fromEpochSeconds(timestamp);
        loadDayData(context, localDate, errorProtocol);
    }

    /**
     * Cached data is published at once; otherwise loadDayData publishes later, once the request
     * returns.
     */
    void retrieveDayData(Context context, LocalDate date, NetworkErrorListener errorProtocol) {
        UserDayData data = getDayScoreDataAt(date);
        if (data != null) {
            getCurDayData().setValue(data);
        } else {
            loadDayData(context, date, errorProtocol);
        }
    }

    /**
     * A trip without an itinerary is reported as REQUEST_ERROR and no request is sent.
     */
    public void updateItineraryTypeTrue(Context context, TripObj tripToUpdate,
            UpdateTypeTrueCallback callback, NetworkErrorListener errorProtocol) {
        final Driver driver = PreferenceStore.loadDriver("user", context);
        final Itinerary iti = tripToUpdate.iti;
        if (iti == null) {
            if (errorProtocol != null) {
                errorProtocol.handleNetworkError(NetworkError.REQUEST_ERROR, "Itinerary is null");
            }
            return;
        }
        UpdateItineraryTypeTrueRequest request = new UpdateItineraryTypeTrueRequest(driver.getMail(),
                iti);
        mUpdateItineraryInteractor.updateItinerary(request, context,
                new UpdateItineraryInteractor.UpdateItineraryCallback() {
            @Override
            public void handleResult(Itinerary updatedItinerary) {
                // The flag is cleared only when the shown trip's itinerary has the same id as the
                // one sent. handleSuccess runs whether or not that match happens.
                TripObj tripObj = getTripObj().getValue();
                if (tripObj != null && tripObj.iti != null && tripObj.iti.getId() != null
                        && iti.getId() != null
                        && tripObj.iti.getId().equals(iti.getId())) {
                    iti.setItineraryTypeNeedConfirmation(false);
                    tripObj.iti.setItineraryTypeNeedConfirmation(false);
                    // Force trigger onChanged method of LiveData
                    updateTripObj(tripObj);
                    refreshDayData(context, tripObj.getStartTripDate(), errorProtocol);
                }
                if (callback != null) {
                    callback.handleSuccess();
                }
            }

            @Override
            public void handleError(NetworkError errorType, String errorMsg) {
                if (errorProtocol != null) {
                    errorProtocol.handleNetworkError(errorType, errorMsg);
                }
            }
        });
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread; on the first call the trip
     * also seeds the new LiveData.
     */
    public void updateTripObj(TripObj trip) {
        getTripObjInit(trip).setValue(trip);
    }

    /**
     * When a list is already published, that same instance is changed and returned instead of a
     * copy; handleDaysScoresResult sets it back as is.
     */
    List<DayScore> updatedDayScores(List<DayScore> dayScores1) {
        List<DayScore> dayScores = getDayScores().getValue();
        if (dayScores == null) {
            dayScores = new ArrayList<>(dayScores1.size());
        }
        for (DayScore dayNote : dayScores1) {
            addOrUpdateDayScore(dayNote, dayScores);
        }
        sortDayScores(dayScores);
        return dayScores;
    }

    /**
     * The seed only applies if no trip LiveData exists yet.
     */
    public LiveData<TripObj> getTripObj(TripObj initValue) {
        return getTripObjInit(initValue);
    }

    /**
     * The date is chosen from the argument, then mCurDay, then today, and becomes the new current
     * day. Every day shares the same returned LiveData; only its content changes.
     */
    public LiveData<UserDayData> getDayData(Context context, LocalDate date,
            NetworkErrorListener errorProtocol) {
        getCurDayData();
        if (date == null) {
            date = mCurDay;
        }
        if (date == null) {
            date = LocalDate.now();
        }
        mCurDay = date;
        retrieveDayData(context, mCurDay, errorProtocol);
        return getCurDayData();
    }

    /**
     * Clears the cached day data first, then reloads the current day from the network.
     */
    public void refreshDayData(Context context, NetworkErrorListener errorProtocol) {
        cleanDayScoreForRefresh(context, errorProtocol);
        refreshCurDayData(context, errorProtocol);
    }

    /**
     * Invalid merges and trips with neither itinerary nor activities end immediately with
     * handleMergeEnd(true) and no refresh. An itinerary takes precedence over activities.
     */
    public void onWantMerge(Context context, Travel mergeTravel, Travel targetTravel,
            final MergeTripsCallback callback, final NetworkErrorListener errorProtocol) {
        if (isValidMerge(mergeTravel.getTripObj(), targetTravel.getTripObj())) {
            // Captured before the asynchronous request so the callbacks reload the right day.
            final long originDate = mergeTravel.getTripObj().getStartTripDate();
            if (mergeTravel.getTripObj().getIti() != null) {
                ItineraryPresenter itineraryEditor = new ItineraryPresenter(context,
                        new ItineraryPresenter.ItineraryCallback() {
                    @Override
                    public void handleItineraryDeleted() {
                    }

                    @Override
                    public void handleUpdateItinerary(Itinerary itinerary) {
                        onMergeEnd(context, originDate, true, callback, errorProtocol);
                    }

                    @Override
                    public void handleNetworkError(NetworkError errorType,
                            String message) {
                        if (errorProtocol != null) {
                            errorProtocol.handleNetworkError(errorType, message);
                        }
                        // The error is reported before onMergeEnd, so listeners see the failure
                        // before the day reload starts.
                        onMergeEnd(context, originDate, false, callback, errorProtocol);
                    }
                });
                itineraryEditor.mergeItineraries(mergeTravel.getTripObj().iti,
                        targetTravel.getTripObj().iti);
                return;
            } else if (mergeTravel.getTripObj().getActivities() != null) {
                ActivityEditor mActivityEditor = new ActivityEditor(context,
                        new ActivityEditor.ActivitiesMergeCallback() {

                    @Override
                    public void handleActivityUpdated(Activity activity) {
                    }

                    @Override
                    public void handleActivitiesMerged() {
                        onMergeEnd(context, originDate, true, callback, errorProtocol);
                    }

                    @Override
                    public void handleActivityDeleted() {
                    }

                    @Override
                    public void handleNetworkError(NetworkError errorType, String message) {
                        if (errorProtocol != null) {
                            errorProtocol.handleNetworkError(errorType, message);
                        }
                        onMergeEnd(context, originDate, false, callback, errorProtocol);
                    }
                });
                // CASE ACTIVITY
                mActivityEditor.mergeActivities(mergeTravel.getTripObj().activities,
                        targetTravel.getTripObj().getActivities());
                return;
            }
        }
        callback.handleMergeEnd(true);
    }

    /**
     * The int array is read newest first from startWeek1; see convert.
     */
    List<DayScore> updatedDayScores(int[] dayScores1, LocalDate startWeek1) {
        return updatedDayScores(convert(dayScores1, startWeek1));
    }

    @Override
    public void updateMergeStatus(List<Travel> travels) {
        TravelMergeUtils.refreshMergeAvailability(this, travels);
    }

    @Override
    public Travel[] getAvailableMergeTravels(Travel mergeTravel, List<Travel> registeredTravels) {
        return TravelMergeUtils.findMergeNeighbours(this, mergeTravel, registeredTravels);
    }
}
