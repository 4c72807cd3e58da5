/*
 * Turns air-quality forecasts into per-day display objects and exposes them through lazily created
 * LiveData holders for yesterday, today, tomorrow, the three-day list and four fixed reference
 * positions. loadAirQuality first replays values cached in SharedPreferences, then fetches for the
 * given or remembered location. It fills the three day holders from convertToAirQualityDisplay and
 * writes them back to the cache, keyed by start-of-day millis. The same call starts the four city
 * fetches, whose results onCityData stores by slot in one shared list of lists. AirQualityDisplay
 * derives its label resource, background level and main pollutant from the index and pollutant
 * list, and round-trips through Gson JSON for the cache.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.airquality.AirQualityFetcher;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.util.CrashReporter;
import com.velvitix.gecoair.util.DateUtils;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.model.AREA;
import com.velvitix.gecoair.model.AirQualityData;
import com.velvitix.gecoair.model.AirQualityDayData;
import com.velvitix.gecoair.model.AirQualityPollutantData;
import com.velvitix.gecoair.model.Position;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.fragment.trips.PollutantDetailsAdapter;
import com.velvitix.gecoair.view.modelviews.AirQuality;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AirQualityViewModel extends ViewModel {

    /**
     * Prefix of the preference key; the suffix is DateUtils.startOfDayMillis of the day, so every
     * timestamp within one day maps to the same entry.
     */
    private static final String KEY_AIR_QUALITY = "AIR_QUALITY_";
    /**
     * Slots 0 through 3 of getAllAirQualityCities hold the results for these four positions, in
     * this order.
     */
    static final Position PARIS_POSITION = new Position(48.870874, 2.304193);
    static final Position SAINT_MALO_POSITION = new Position(48.649337, -2.025674);
    static final Position CHAMONIX_POSITION = new Position(45.916672, 6.86667);
    static final Position AJACCIO_POSITION = new Position(41.919436, 8.738965);
    /**
     * One fetcher shared by the main-location request and all four city requests.
     */
    private final AirQualityFetcher mAirQualityMainInteractor = new AirQualityFetcher();
    /**
     * Set with postValue: null when no location is known, and an empty AirQualityData after a
     * failed fetch.
     */
    private MutableLiveData<AirQualityData> mAirQualityData;
    private MutableLiveData<AirQualityDisplay> mAirQualityYesterday;
    private MutableLiveData<AirQualityDisplay> mAirQualityToday;
    private MutableLiveData<AirQualityDisplay> mAirQualityTomorrow;
    /**
     * Filled only after a successful fetch, in yesterday, today, tomorrow order; restoreAirQuality
     * does not touch it.
     */
    private MutableLiveData<List<AirQualityDisplay>> mAllAirQualities;
    private MutableLiveData<List<List<AirQualityDisplay>>> mAllAirQualityCities;
    /**
     * Remembered by loadAirQuality so that forceRefresh and later calls with a null location reuse
     * the last position.
     */
    private Location mLastKnownLocation = null;
    private final SharedPreferences mSharedPreferences;

    public AirQualityViewModel(Context context) {
        mSharedPreferences = PreferenceStore.getDefaultPreferences(context);
    }

    /**
     * Stores each value under its own day's key: today's under now, yesterday's under now minus
     * one day, tomorrow's under now plus one day. Null values are skipped by the single-day
     * overload, which leaves any earlier entry for that day in place.
     */
    private void cacheAirQuality(AirQualityDisplay airQualityToday, AirQualityDisplay airQualityYesterday, AirQualityDisplay airQualityTomorrow) {
        final Calendar nowDate = Calendar.getInstance();
        final Calendar yesterdayDate = Calendar.getInstance();
        yesterdayDate.add(Calendar.DAY_OF_MONTH, -1);
        final Calendar tomorrowDate = Calendar.getInstance();
        tomorrowDate.add(Calendar.DAY_OF_MONTH, 1);
        cacheAirQuality(nowDate.getTimeInMillis(), airQualityToday);
        cacheAirQuality(yesterdayDate.getTimeInMillis(), airQualityYesterday);
        cacheAirQuality(tomorrowDate.getTimeInMillis(), airQualityTomorrow);
    }

    /**
     * Returns null when the day has no entry, the entry is blank, or parsing fails in any way, so
     * a corrupt entry behaves like a missing one.
     */
    private AirQualityDisplay getCachedAirQuality(long dateMillis) {
        AirQualityDisplay result = null;
        String key = KEY_AIR_QUALITY + DateUtils.startOfDayMillis(dateMillis);
        String data = mSharedPreferences.getString(key, null);
        if (data != null && !data.trim().isEmpty()) {
            try {
                // The String constructor parses with Gson and recomputes the derived fields. Any
                // exception here, such as a null pollutant list reaching defineMainPollutant, is
                // swallowed and leaves result null.
                result = new AirQualityDisplay(data);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Pushes cached values into the day holders so observers get data before the network answers;
     * a day with no usable entry keeps its holder's current value.
     */
    private void restoreAirQuality() {
        final Calendar nowDate = Calendar.getInstance();
        final Calendar yesterdayDate = Calendar.getInstance();
        yesterdayDate.add(Calendar.DAY_OF_MONTH, -1);
        final Calendar tomorrowDate = Calendar.getInstance();
        tomorrowDate.add(Calendar.DAY_OF_MONTH, 1);

        AirQualityDisplay airQualityToday = getCachedAirQuality(nowDate.getTimeInMillis());
        AirQualityDisplay airQualityYesterday = getCachedAirQuality(yesterdayDate.getTimeInMillis());
        AirQualityDisplay airQualityTomorrow = getCachedAirQuality(tomorrowDate.getTimeInMillis());

        if (airQualityToday != null) {
            getAirQualityToday().setValue(airQualityToday);
        }
        if (airQualityYesterday != null) {
            getAirQualityYesterday().setValue(airQualityYesterday);
        }
        if (airQualityTomorrow != null) {
            getAirQualityTomorrow().setValue(airQualityTomorrow);
        }
    }

    /**
     * Drops every holder, so the next getter call creates a fresh empty one and observers attached
     * to the old instances stop receiving updates. The remembered location and the preference
     * cache are kept.
     */
    public void clear() {
        mAirQualityData = null;
        mAllAirQualities = null;
        mAllAirQualityCities = null;
        mAirQualityYesterday = null;
        mAirQualityToday = null;
        mAirQualityTomorrow = null;
    }

    /**
     * Maps each day entry to a slot by its relative-date string: 0 for yesterday, 1 for today, 2
     * for tomorrow. Entries with any other string are dropped, a repeated relative date keeps the
     * later entry, and a slot with no entry stays null. The returned list is fixed-size.
     */
    List<AirQualityDisplay> convertToAirQualityDisplay(AirQualityData airQualityForecast) {
        List<AirQualityDisplay> airQualities = Arrays.asList(null, null, null);
        for (int i = 0; i < airQualityForecast.getAirQualityDayDataList().size(); i++) {
            final AirQualityDayData data = airQualityForecast.getAirQualityDayDataList().get(i);
            // AIRPARIF and ATMO sources both get AIR_AREA_DEFAULT (2); every other source gets
            // AIR_AREA_AQI (0).
            int areaType = data.getArea() == AREA.AIRPARIF ?
                    AirQualityDisplay.AIR_AREA_DEFAULT :
                    data.getArea() == AREA.ATMO ?
                            AirQualityDisplay.AIR_AREA_DEFAULT :
                            AirQualityDisplay.AIR_AREA_AQI;
            AirQualityDisplay airQuality = new AirQualityDisplay(data.getIndice(), areaType, data.getArea(), data.getCity(), data.getPollutants(), data.getMessage());
            switch (data.getRelativeDate()) {
                case "yesterday":
                    airQualities.set(0, airQuality);
                    break;

                case "today":
                    airQualities.set(1, airQuality);
                    break;

                case "tomorrow":
                    airQualities.set(2, airQuality);
                    break;

                default:
                    break;
            }
        }
        return airQualities;
    }

    /**
     * Passes no location, so the fetch reuses mLastKnownLocation; with none remembered it posts
     * null to getAirQualityData instead of fetching.
     */
    public void forceRefresh(Context context) {
        loadAirQuality(context, null);
    }

    /**
     * A date on the current, previous or next day, as judged by DateUtils.isSameDay, is answered
     * from the live holder, whose value may still be null. Any other date falls back to the
     * preference cache; a timestamp from three days ago reads the key built from that day's start
     * millis.
     */
    public AirQualityDisplay getAirQuality(long dateMillis) {
        final Calendar nowDate = Calendar.getInstance();
        final Calendar yesterdayDate = Calendar.getInstance();
        yesterdayDate.add(Calendar.DAY_OF_MONTH, -1);
        final Calendar tomorrowDate = Calendar.getInstance();
        tomorrowDate.add(Calendar.DAY_OF_MONTH, 1);

        if (DateUtils.isSameDay(nowDate.getTimeInMillis(), dateMillis)) {
            return getAirQualityToday().getValue();
        }
        else if (DateUtils.isSameDay(yesterdayDate.getTimeInMillis(), dateMillis)) {
            return getAirQualityYesterday().getValue();
        }
        else if (DateUtils.isSameDay(tomorrowDate.getTimeInMillis(), dateMillis)) {
            return getAirQualityTomorrow().getValue();
        }
        else {
            return getCachedAirQuality(dateMillis);
        }
    }

    /**
     * Each holder getter creates its holder on first use, so it returns non-null even after clear.
     */
    public MutableLiveData<AirQualityData> getAirQualityData() {
        if (mAirQualityData == null) {
            mAirQualityData = new MutableLiveData<>();
        }
        return mAirQualityData;
    }

    public MutableLiveData<AirQualityDisplay> getAirQualityToday() {
        if (mAirQualityToday == null) {
            mAirQualityToday = new MutableLiveData<>();
        }
        return mAirQualityToday;
    }

    public MutableLiveData<AirQualityDisplay> getAirQualityTomorrow() {
        if (mAirQualityTomorrow == null) {
            mAirQualityTomorrow = new MutableLiveData<>();
        }
        return mAirQualityTomorrow;
    }

    public MutableLiveData<AirQualityDisplay> getAirQualityYesterday() {
        if (mAirQualityYesterday == null) {
            mAirQualityYesterday = new MutableLiveData<>();
        }
        return mAirQualityYesterday;
    }

    public MutableLiveData<List<AirQualityDisplay>> getAllAirQualities() {
        if (mAllAirQualities == null) {
            mAllAirQualities = new MutableLiveData<>();
        }
        return mAllAirQualities;
    }

    /**
     * Builds a new snapshot from the three holders on each call, in yesterday, today, tomorrow
     * order, with null for days not yet loaded. Unlike getAllAirQualities, it also reflects values
     * restored from the cache.
     */
    public List<AirQualityDisplay> getAllAirQuality() {
        return Arrays.asList(
                getAirQualityYesterday().getValue(),
                getAirQualityToday().getValue(),
                getAirQualityTomorrow().getValue()
                );
    }

    public MutableLiveData<List<List<AirQualityDisplay>>> getAllAirQualityCities() {
        if (mAllAirQualityCities == null) {
            mAllAirQualityCities = new MutableLiveData<>();
        }
        return mAllAirQualityCities;
    }

    /**
     * The fetch is skipped only when getAllAirQualityCities() holds exactly four entries and slot 0 is
     * non-null. Results land in slot 0 of getAllAirQualityCities().
     */
    void getCity1AirQuality(Context context, final NetworkErrorListener errorProtocol) {
        if (getAllAirQualityCities().getValue() == null || getAllAirQualityCities().getValue().size() != 4 || getAllAirQualityCities().getValue().get(0) == null) {
            mAirQualityMainInteractor.fetchAirQuality(PARIS_POSITION, context, new AirQualityFetcher.AirQualityCallback() {

                @Override
                public void handleAirQualityResult(AirQualityData airQuality) {
                    onCityData(airQuality, 0);
                }

                @Override
                public void handleError(NetworkError error, String errorMessage) {
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(error, errorMessage);
                    }
                }

            });
        }
    }

    /**
     * Same skip rule as getCity1AirQuality, applied to slot 1; a failure goes to the optional
     * listener and leaves the slot untouched.
     */
    void getCity2AirQuality(Context context, final NetworkErrorListener errorProtocol) {
        if (getAllAirQualityCities().getValue() == null || getAllAirQualityCities().getValue().size() != 4 || getAllAirQualityCities().getValue().get(1) == null) {
            mAirQualityMainInteractor.fetchAirQuality(SAINT_MALO_POSITION, context, new AirQualityFetcher.AirQualityCallback() {

                @Override
                public void handleAirQualityResult(AirQualityData airQuality) {
                    onCityData(airQuality, 1);
                }

                @Override
                public void handleError(NetworkError error, String errorMessage) {
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(error, errorMessage);
                    }
                }

            });
        }
    }

    /**
     * Fetches the third fixed position into slot 2 unless that slot already holds a non-null entry
     * in a four-element list.
     */
    void getCity3AirQuality(Context context, final NetworkErrorListener errorProtocol) {
        if (getAllAirQualityCities().getValue() == null || getAllAirQualityCities().getValue().size() != 4 || getAllAirQualityCities().getValue().get(2) == null) {
            mAirQualityMainInteractor.fetchAirQuality(CHAMONIX_POSITION, context, new AirQualityFetcher.AirQualityCallback() {

                @Override
                public void handleAirQualityResult(AirQualityData airQuality) {
                    onCityData(airQuality, 2);
                }

                @Override
                public void handleError(NetworkError error, String errorMessage) {
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(error, errorMessage);
                    }
                }

            });
        }
    }

    /**
     * Fetches the fourth fixed position into slot 3; like the others, it refetches whenever the
     * shared list is missing or not exactly four long.
     */
    void getCity4AirQuality(Context context, final NetworkErrorListener errorProtocol) {
        if (getAllAirQualityCities().getValue() == null || getAllAirQualityCities().getValue().size() != 4 || getAllAirQualityCities().getValue().get(3) == null) {
            mAirQualityMainInteractor.fetchAirQuality(AJACCIO_POSITION, context, new AirQualityFetcher.AirQualityCallback() {

                @Override
                public void handleAirQualityResult(AirQualityData airQuality) {
                    onCityData(airQuality, 3);
                }

                @Override
                public void handleError(NetworkError error, String errorMessage) {
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(error, errorMessage);
                    }
                }

            });
        }
    }

    /**
     * Restoring the cache first lets observers see stored values at once, and the network result
     * overwrites them when it arrives. A non-null location replaces the remembered one. With
     * neither, null is posted and no city fetch starts.
     */
    public void loadAirQuality(Context context, Location location) {
        restoreAirQuality();
        if (location == null) {
            location = mLastKnownLocation;
        }
        if (location != null) {
            mLastKnownLocation = location;
            mAirQualityMainInteractor.fetchAirQuality(new Position(location.getLatitude(), location.getLongitude()), context, new AirQualityFetcher.AirQualityCallback() {

                @Override
                public void handleAirQualityResult(AirQualityData airQualityForecast) {
                    // postValue delivers asynchronously, so observers of the raw data may be
                    // notified after those of the day holders set below with setValue.
                    getAirQualityData().postValue(airQualityForecast);
                    List<AirQualityDisplay> airQualities = convertToAirQualityDisplay(airQualityForecast);
                    getAirQualityYesterday().setValue(airQualities.get(0));
                    getAirQualityToday().setValue(airQualities.get(1));
                    getAirQualityTomorrow().setValue(airQualities.get(2));
                    getAllAirQualities().setValue(airQualities);
                    // Reads back from the holders so the cached values are exactly what was just
                    // published; null days are skipped by the cache.
                    cacheAirQuality(getAirQualityToday().getValue(), getAirQualityYesterday().getValue(), getAirQualityTomorrow().getValue());
                }

                @Override
                public void handleError(NetworkError error, String errorMessage) {
                    try {
                        // An IllegalStateException from the reporter is ignored so that the
                        // failure path still posts a value.
                        CrashReporter.reportException(new Throwable(error.name() + "\n> " + errorMessage));
                    } catch (IllegalStateException ignored) {
                    }
                    // An empty AirQualityData, unlike the null posted when no location is known,
                    // marks a fetch that failed; the day holders keep their previous values.
                    getAirQualityData().postValue(new AirQualityData());
                }

            });
            // City fetches start alongside the location fetch with no error listener, so their
            // failures go unreported here.
            loadAllCityAirQuality(context, null);
        }
        else {
            getAirQualityData().postValue(null);
        }
    }

    /**
     * Starts up to four independent fetches; each one skips itself when its slot is already
     * filled, so repeated calls only refetch missing cities.
     */
    public void loadAllCityAirQuality(Context context, NetworkErrorListener errorProtocol) {
        getCity1AirQuality(context, errorProtocol);
        getCity2AirQuality(context, errorProtocol);
        getCity3AirQuality(context, errorProtocol);
        getCity4AirQuality(context, errorProtocol);
    }

    /**
     * A missing or too-short shared list is replaced by a fresh four-slot list, so a first result
     * for index 2 gives [null, null, result, null]. Later results are written into that same list,
     * which is then republished with setValue.
     */
    synchronized void onCityData(AirQualityData airQualityForecast, int cityIndex) {
        List<AirQualityDisplay> airQualities = convertToAirQualityDisplay(airQualityForecast);
        List<List<AirQualityDisplay>> allAirQualities = getAllAirQualityCities().getValue();
        if (allAirQualities == null || allAirQualities.size() < 4) {
            allAirQualities = Arrays.asList(null, null, null, null);
        }
        allAirQualities.set(cityIndex, airQualities);
        getAllAirQualityCities().setValue(allAirQualities);
    }

    /**
     * Normalizing to the start of the day makes the key match the one getCachedAirQuality builds.
     * apply writes asynchronously, and a serialization failure is swallowed, which leaves the old
     * entry.
     */
    private void cacheAirQuality(long dateMillis, AirQualityDisplay airQuality) {
        if (airQuality == null) {
            return;
        }
        dateMillis = DateUtils.startOfDayMillis(dateMillis);
        if (mSharedPreferences != null) {
            String key = KEY_AIR_QUALITY + dateMillis;
            try {
                mSharedPreferences.edit().putString(key, airQuality.convert()).apply();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Holds the index data as passed in, plus presentation fields that init computes once from the
     * index and pollutant list.
     */
    public static class AirQualityDisplay {

        /**
         * Area-type codes that convertToAirQualityDisplay passes as airIndexLowArea.
         */
        public static int AIR_AREA_AQI = 0;
        public static int AIR_AREA_DEFAULT = 2;

        public PollutantDetailsAdapter.PollutantType mainPollutant;
        public String message;
        /**
         * Placeholder only: init replaces it on every construction path, because its branches
         * cover every index.
         */
        private int mIndiceStringRes = R.string.hazardous;
        private AirQuality mAirQualityBackground = AirQuality.NONE;
        private final int mAirIndex;
        private final int mAirIndexLowArea;
        private final List<AirQualityPollutantData> mAirPollutant;
        private final AREA mSource;
        private final String mCity;

        AirQualityDisplay(int airIndex, int airIndexLowArea, AREA source, String city, List<AirQualityPollutantData> airPollutant, String message) {
            mAirIndex = airIndex;
            mAirIndexLowArea = airIndexLowArea;
            mAirPollutant = airPollutant;
            mSource = source;
            mCity = city;
            this.message = message;
            init();
        }

        /**
         * Gson fills a temporary instance from the JSON. The copy constructor then rebuilds this
         * one through the main constructor, so init recomputes the label, background and main
         * pollutant instead of using the stored ones.
         */
        AirQualityDisplay(String data) {
            this(new com.google.gson.Gson().fromJson(data, AirQualityDisplay.class));
        }

        /* default */ AirQualityDisplay(AirQualityDisplay copy) {
            this(copy.mAirIndex, copy.mAirIndexLowArea, copy.mSource, copy.mCity, copy.mAirPollutant, copy.message);
        }

        /**
         * Picks the label and background by upper bounds: up to 1 very good, 2 good, 3 medium, 4
         * mediocre, 5 bad, anything higher very bad. Index 4 fails the first three checks and
         * gives air_quality_mediocre with BAD. Zero and negative indices land in the first branch.
         */
        private void init() {
            if (mAirIndex <= 1) {
                mIndiceStringRes = R.string.air_quality_very_good;
                mAirQualityBackground = AirQuality.VERY_GOOD;
            }
            else if (mAirIndex <= 2) {
                mIndiceStringRes = R.string.air_quality_good;
                mAirQualityBackground = AirQuality.GOOD;
            }
            else if (mAirIndex <= 3) {
                mIndiceStringRes = R.string.air_quality_medium;
                mAirQualityBackground = AirQuality.AVERAGE;
            }
            else if (mAirIndex <= 4) {
                mIndiceStringRes = R.string.air_quality_mediocre;
                mAirQualityBackground = AirQuality.BAD;
            }
            else if (mAirIndex <= 5) {
                mIndiceStringRes = R.string.air_quality_bad;
                mAirQualityBackground = AirQuality.VERY_BAD;
            }
            else {
                mIndiceStringRes = R.string.air_quality_very_bad;
                mAirQualityBackground = AirQuality.EXTREMELY_BAD;
            }
            mainPollutant = defineMainPollutant();
        }

        /**
         * Serializes every non-transient field, including the derived ones, which the String
         * constructor recomputes on load.
         */
        public String convert() {
            return new com.google.gson.Gson().toJson(this);
        }

        /**
         * Keeps the last index seen for each of the five types, then checks them in the fixed
         * order NO2, PN10, PN25, O3, SO2 and returns the first at or above 4, not the highest.
         * With NO2 at 4 and O3 at 6 the result is NO2; with all below 4 it is null. A null
         * pollutant list throws.
         */
        PollutantDetailsAdapter.PollutantType defineMainPollutant() {
            double no2_aqi = 0.0;
            double pn10_aqi = 0.0;
            double pn25_aqi = 0.0;
            double o3_aqi = 0.0;
            double so2_aqi = 0.0;
            for (AirQualityPollutantData data : mAirPollutant) {
                switch (data.type) {
                    case NO2_AQI:
                        no2_aqi = data.index;
                        break;
                    case PN10_AQI:
                        pn10_aqi = data.index;
                        break;
                    case PN25_AQI:
                        pn25_aqi = data.index;
                        break;
                    case O3_AQI:
                        o3_aqi = data.index;
                        break;
                    case SO2_AQI:
                        so2_aqi = data.index;
                        break;
                    default:
                        break;
                }
            }
            // Do not return any pollutant < 4
            if (no2_aqi >= 4) {
                return PollutantDetailsAdapter.PollutantType.NO2_AQI;
            } else if (pn10_aqi >= 4) {
                return PollutantDetailsAdapter.PollutantType.PN10_AQI;
            } else if (pn25_aqi >= 4) {
                return PollutantDetailsAdapter.PollutantType.PN25_AQI;
            } else if (o3_aqi >= 4) {
                return PollutantDetailsAdapter.PollutantType.O3_AQI;
            } else if (so2_aqi >= 4) {
                return PollutantDetailsAdapter.PollutantType.SO2_AQI;
            }
            return null;
        }

        public int getAirIndex() {
            return mAirIndex;
        }

        public List<AirQualityPollutantData> getAirPollutant() {
            return mAirPollutant;
        }

        public AirQuality getAirQualityBackground() {
            return mAirQualityBackground;
        }

        public String getCity() {
            return mCity;
        }

        public int getIndexStringRes() {
            return mIndiceStringRes;
        }

        public AREA getSource() {
            return mSource;
        }

        @Override
        public String toString() {
            return "AirQualityDisplay{" +
                    "mAirIndex=" + mAirIndex +
                    ", mAirIndexLowArea=" + mAirIndexLowArea +
                    ", mCity=" + mCity +
                    ", mAirQualityBackground=" + mAirQualityBackground +
                    '}';
        }

    }

}
