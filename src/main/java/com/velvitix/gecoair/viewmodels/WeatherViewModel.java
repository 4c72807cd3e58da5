/*
 * Keeps one weather result as LiveData, seeded from a JSON copy in shared preferences that stays
 * usable for 30 minutes after it was written. getWeatherForPosition either republishes the held
 * value or calls loadForecast. loadForecast records the position, asks WeatherService for data
 * and, on non-null data, publishes it, rewrites the cache and clears allowRefresh. forceRefresh
 * and the stale check in getWeatherData reuse the last position, so they fetch nothing until a
 * position has been given once. Adding a trip forces a refresh, while deleting one edits the held
 * value in place.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvitix.gecoair.api.WeatherService;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.model.weather.WeatherData;
import com.velvitix.gecoair.model.weather.WeatherForecast;
import com.velvitix.gecoair.model.weather.WeatherTrip;
import com.velvitix.gecoair.networking.NetworkError;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

public class WeatherViewModel extends BaseLoadingViewModel
{
    /**
     * Preference key for the JSON form of the last WeatherData.
     */
    static final String PREF_KEY_PROGRAMMED_TRIPS = "PROGRAMMED_TRIPS";
    /**
     * Preference key for the ISO date-time after which the cached JSON counts as stale.
     */
    static final String PREF_KEY_PROGRAMMED_TRIPS_STALE_TIME = "PROGRAMMED_TRIPS_STALE_TIME";
    /**
     * Preference key for a flag that only onProgrammedTripSuggested sets and that clear does not
     * reset.
     */
    static final String PREF_KEY_PROGRAMMED_TRIP_SUGGESTED = "PROGRAMMED_TRIP_SUGGESTED";
    private final SharedPreferences mSharedPreferences;
    /**
     * Created lazily by getWeatherData() and null before that, so setWeatherData drops values
     * until then.
     */
    MutableLiveData<WeatherData> mWeatherData;
    final WeatherService mInteractor = new WeatherService();

    /**
     * Double.MAX_VALUE marks that no position has been requested yet, and forceRefresh checks both
     * coordinates against it.
     */
    double lastLat = Double.MAX_VALUE;
    double lastLng = Double.MAX_VALUE;
    /**
     * True when the next position request must fetch instead of reusing the held value; only a
     * fetch that returns non-null data sets it to false.
     */
    boolean allowRefresh = true;

    void setWeatherData (final WeatherData data)
    {
        final MutableLiveData<WeatherData> mutableData = this.mWeatherData;
        if (mutableData != null)
        {
            mutableData.setValue(data);
        }
    }



    public WeatherViewModel(Context context)
    {
        mSharedPreferences = PreferenceStore.getDefaultPreferences(context);
    }

    public void clear()
    {
        // Also wipes both cache keys and re-allows fetching, so the next position request always
        // goes to the service.
        setWeatherData(null);
        cacheData(null);
        this.allowRefresh = true;
    }

    /**
     * Builds the LiveData on the first call and seeds it with cached data only if that data exists
     * and is not stale. Later calls return the same instance without reading preferences again.
     */
    LiveData<WeatherData> getWeatherData()
    {
        if (this.mWeatherData == null)
        {
            this.mWeatherData = new MutableLiveData<>();

            //load cached data
            final WeatherData cachedData = getCachedData();
            if (cachedData != null)
            {
                this.mWeatherData.setValue(cachedData);
            }
        }

        return this.mWeatherData;
    }

    WeatherData getCachedData()
    {
        // A stale cache is ignored rather than shown, so a caller sees no value until a new fetch
        // succeeds.
        if (isCachedDataStale())
        {
            return null;
        }

        final com.google.gson.Gson converter = new com.google.gson.Gson();

        final String string = mSharedPreferences.getString(PREF_KEY_PROGRAMMED_TRIPS, "");

        if ((string == null) || string.isEmpty())
        {
            return null;
        }

        return converter.fromJson(string , WeatherData.class);
    }

    void cacheData(final WeatherData data)
    {
        // The limit is only stored together with data; for data cached at 10:00 it is 10:30.
        final LocalDateTime limit = LocalDateTime.now().plusMinutes(30);
        final String dateValue = limit.format(DateTimeFormatter.ISO_DATE_TIME);

        final SharedPreferences.Editor editor = this.mSharedPreferences.edit();

        if (data == null)
        {
            // Putting null removes these keys, so afterwards isCachedDataStale reports false and
            // getCachedData finds no JSON.
            editor.putString(PREF_KEY_PROGRAMMED_TRIPS, null);
            editor.putString(PREF_KEY_PROGRAMMED_TRIPS_STALE_TIME, null);
        }
        else
        {
            final com.google.gson.Gson converter = new com.google.gson.Gson();
            editor.putString(PREF_KEY_PROGRAMMED_TRIPS, converter.toJson(data));
            editor.putString(PREF_KEY_PROGRAMMED_TRIPS_STALE_TIME, dateValue);
        }

        editor.apply();
    }

    boolean isCachedDataStale()
    {
        // With no stored time the method answers false, so "not stale" also covers an empty cache.
        final String value = this.mSharedPreferences.getString(PREF_KEY_PROGRAMMED_TRIPS_STALE_TIME, null);

        if (value != null)
        {
            final LocalDateTime limitFlag = LocalDateTime.from(DateTimeFormatter.ISO_DATE_TIME.parse(value));

            // The data becomes stale once the current time reaches the limit: with a limit of
            // 10:30 it is fresh at 10:29 and stale at exactly 10:30.
            return !LocalDateTime.now().isBefore(limitFlag);
        }

        return false;

    }

    public boolean isProgrammedTripSuggested()
    {
        return this.mSharedPreferences.getBoolean(PREF_KEY_PROGRAMMED_TRIP_SUGGESTED, false);
    }

    public void onProgrammedTripSuggested()
    {
        final SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(PREF_KEY_PROGRAMMED_TRIP_SUGGESTED, true);
        editor.apply();
    }

    /**
     * Returns the LiveData at once and, when the cache has expired, also starts a refresh for the
     * last known position. Before any position is known, that refresh fetches nothing.
     */
    public LiveData<WeatherData> getWeatherData(final Context context, final NetworkErrorListener errorProtocol)
    {
        //Start with cached data
        final LiveData<WeatherData> liveData = getWeatherData();

        //Should we refresh
        if (isCachedDataStale())
        {
            this.allowRefresh = true;
            forceRefresh(context, errorProtocol);
        }

        return liveData;
    }

    public void forceRefresh(final Context context, final NetworkErrorListener errorProtocol)
    {
        this.allowRefresh = true;
        getWeatherData();

        // Both coordinates must have been set by loadForecast, otherwise there is no position to
        // refresh.
        if ((this.lastLat != Double.MAX_VALUE) &&
                (this.lastLng != Double.MAX_VALUE))
        {
            loadForecast(lastLat, lastLng, context, errorProtocol);
        }
    }

    public void getWeatherForPosition(final double lat,
                                      final double lng,
                                      final Context context,
                                      final NetworkErrorListener errorProtocol)
    {
        //Ensure cached data is promoted
        getWeatherData();

        // Reuse needs all of these: the last fetch returned data, the cache is still fresh, and
        // the coordinates match exactly as doubles. For example, 45.0 against 45.0000001 already
        // fetches again.
        if (!allowRefresh && !isCachedDataStale() && this.lastLat == lat && this.lastLng == lng)
        {
            // Setting the same value again makes LiveData notify its active observers without a
            // network call.
            setWeatherData(getWeatherData().getValue());
        }
        else
        {
            loadForecast(lat, lng, context, errorProtocol);
        }
    }

    void loadForecast(final double lat,
                      final double lng,
                      final Context context,
                      final NetworkErrorListener errorProtocol)
    {
        // The position is stored before the request, so forceRefresh can retry it even if this
        // fetch fails.
        this.lastLat = lat;
        this.lastLng = lng;

        setIsLoadingValue(true);

        this.mInteractor.fetchWeather(lat, lng, context, new WeatherService.WeatherDataListener()
        {
            @Override
            public void handleError(NetworkError error, String description)
            {
                if (errorProtocol != null)
                {
                    errorProtocol.handleNetworkError(error, description);
                }

                // A failure leaves the held value and the cache untouched but forces the next
                // request to fetch.
                allowRefresh = true;
                setIsLoadingValue(false);
            }

            @Override
            public void handleWeatherData(WeatherData data)
            {
                // A null result keeps the previous value shown and, as with an error, re-allows
                // fetching.
                if (data == null)
                {
                    allowRefresh = true;
                }
                else
                {
                    setWeatherData(data);
                    // Caching here also restarts the 30-minute freshness window.
                    cacheData(data);
                    allowRefresh = false;
                }

                setIsLoadingValue(false);
            }
        });
    }

    /**
     * Unlike deleteTrip, this does not set the loading flag itself; on success the forced refresh
     * does, but only if a position is known.
     */
    public void addOrUpdateTrip(final WeatherTrip trip, final Context context, final WeatherViewModel.WeatherTripCallback callback, final NetworkErrorListener errorProtocol)
    {
        this.mInteractor.addWeatherTrip(trip, context, new WeatherService.WeatherTripsListener()
        {
            @Override
            public void handleError(NetworkError error, String description)
            {
                if (errorProtocol != null)
                {
                    errorProtocol.handleNetworkError(error, description);
                }
            }

            @Override
            public void handleWeatherTripsDataUpdated()
            {
                callback.onSuccess();
                //refresh cached data
                forceRefresh(context, errorProtocol);
            }
        });
    }

    public void deleteTrip(final String tripKey, final Context context, final WeatherViewModel.WeatherTripCallback callback, final NetworkErrorListener errorProtocol)
    {
        setIsLoadingValue(true);
        this.mInteractor.deleteWeatherTrip(tripKey, context, new WeatherService.WeatherTripsListener()
        {
            @Override
            public void handleError(NetworkError error, String description)
            {
                if (errorProtocol != null)
                {
                    errorProtocol.handleNetworkError(error, description);
                }

                setIsLoadingValue(false);
            }

            @Override
            public void handleWeatherTripsDataUpdated()
            {

                //Reflect local changes
                if (mWeatherData != null)
                {
                    final WeatherData weatherData = mWeatherData.getValue();
                    if ((weatherData != null) && (weatherData.summaries != null))
                    {
                        for (final WeatherForecast summary: weatherData.summaries)
                        {
                            if (Objects.equals(summary.tripKey, tripKey))
                            {
                                weatherData.summaries.remove(summary);
                                // Stopping right after the removal avoids continuing the for-each
                                // over a collection that was just modified.
                                break;
                            }
                        }
                    }

                    // Republishing the same, now edited object lets observers see the removal.
                    mWeatherData.setValue(weatherData);
                }

                setIsLoadingValue(false);
                callback.onSuccess();
            }
        });
    }

    /**
     * A success-only notice used by the trip add and delete calls; errors go to the
     * NetworkErrorListener instead.
     */
    public interface WeatherTripCallback
    {
        public void onSuccess();
    }
}
