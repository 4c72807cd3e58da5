/*
 * Holds the widget selections as public fields and delivers update announcements fetched from the
 * network. refreshUpdatesInfo publishes the full list and, separately, only the entries whose ids
 * are not yet in a string set stored in SharedPreferences. It then adds the newly published ids to
 * that set, so each id reaches the filtered list once. A boolean preference records whether
 * account creation was suggested, and getGarageDisplayedVehicle picks the garage widget's vehicle
 * from the selection fields.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvitix.gecoair.api.app.AppUpdateFetcher;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.app.UpdateInfo;
import com.velvitix.gecoair.model.weather.WeatherForecast;
import com.velvitix.gecoair.networking.NetworkError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class AppViewModel extends ViewModel {

    static final String PREF_KEY_CREATE_ACCOUNT_SUGGESTED = "CREATE_ACCOUNT_SUGGESTED";
    /**
     * Holds the string set of update ids already delivered through getUpdatesInfo.
     */
    static final String PREF_KEY_UPDATE_INFO_DISPLAYED_IDS = "UPDATE_INFO_DISPLAYED_IDS";

    public String widgetGarageVehicleType = null;
    public String widgetGarageVehicleId = null;
    public WidgetsList.Mobility.MobilitySummaryType widgetMobilitySummaryType;
    public WeatherForecast widgetWeatherForecast;
    public WidgetsList.Challenge.ChallengeSummary widgetChallengeSummary;
    public boolean displayTodayAirQuality = true;
    public String widgetGroupSelected = null;

    private final MutableLiveData<List<UpdateInfo>> mUpdatesInfo = new MutableLiveData<>();
    private final MutableLiveData<List<UpdateInfo>> mAllUpdatesInfo = new MutableLiveData<>();
    private final AppUpdateFetcher mUpdateInfoInteractor = new AppUpdateFetcher();
    private final SharedPreferences mSharedPreferences;

    public AppViewModel(Context context) {
        mSharedPreferences = PreferenceStore.getDefaultPreferences(context);
    }

    /**
     * Merges the given ids into the stored set and writes a new HashSet rather than the instance
     * read from preferences; apply saves asynchronously.
     */
    private void addUpdateInfoDisplayedIds(List<String> updateIds) {
        ArrayList<String> updateInfoDisplayedIds = getUpdateInfoDisplayedIds();

        for (String id : updateIds) {
            if (!updateInfoDisplayedIds.contains(id)) {
                updateInfoDisplayedIds.add(id);
            }
        }

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putStringSet(PREF_KEY_UPDATE_INFO_DISPLAYED_IDS, new HashSet<>(updateInfoDisplayedIds));
        editor.apply();
    }

    private ArrayList<String> getUpdateInfoDisplayedIds() {
        // Copies the stored set into a new list that callers may modify; an absent key gives an
        // empty list.
        return new ArrayList<>(mSharedPreferences.getStringSet(PREF_KEY_UPDATE_INFO_DISPLAYED_IDS, Collections.emptySet()));
    }

    /**
     * Reads preferences on every call, so refreshUpdatesInfo reads them once per update entry.
     */
    private boolean idUpdateInfoIdDisplayed(String updateInfoId) {
        return getUpdateInfoDisplayedIds().contains(updateInfoId);
    }

    public LiveData<List<UpdateInfo>> getAllUpdatesInfo() {
        return mAllUpdatesInfo;
    }

    /**
     * With a selected id, only an id match counts; with only a type, the first vehicle of that
     * type wins; with neither, the first active vehicle wins. A selected id that matches nothing
     * returns null rather than falling back to type or active state. A null list also gives null.
     */
    public WidgetsList.MyGarage.MyGarageSummary getGarageDisplayedVehicle(List<WidgetsList.MyGarage.MyGarageSummary> vehicles) {
        if (vehicles != null) {
            for (int i = 0; i < vehicles.size(); i++) {
                WidgetsList.MyGarage.MyGarageSummary vehicle = vehicles.get(i);
                if ((widgetGarageVehicleId != null) || (widgetGarageVehicleType != null)) {
                    if ((widgetGarageVehicleId != null) && (widgetGarageVehicleId.equals(vehicle.vehicleId))) {
                        return vehicle;
                    }
                    else if ((widgetGarageVehicleId == null) && (widgetGarageVehicleType.equals(vehicle.type))) {
                        return vehicle;
                    }
                }
                else if (vehicle.active) {
                    return vehicle;
                }
            }
        }
        return null;
    }

    public LiveData<List<UpdateInfo>> getUpdatesInfo() {
        return mUpdatesInfo;
    }

    public boolean isCreateAccountSuggested() {
        return mSharedPreferences.getBoolean(PREF_KEY_CREATE_ACCOUNT_SUGGESTED, false);
    }

    /**
     * This class only ever sets the flag to true.
     */
    public void onCreateAccountSuggested() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(PREF_KEY_CREATE_ACCOUNT_SUGGESTED, true);
        editor.apply();
    }

    /**
     * Filtering runs before the ids are recorded, so this batch still counts as new. An update
     * counts as shown once it is published, even if no observer displays it. Entries with a null
     * id are neither shown nor recorded, and an error leaves both lists unchanged.
     */
    public void refreshUpdatesInfo(Context context, final NetworkErrorListener errorProtocol) {
        mUpdateInfoInteractor.fetchUpdateInfo(context, new AppUpdateFetcher.UpdateInfoCallback() {

            @Override
            public void handleError(NetworkError error, String errorMessage) {
                if (errorProtocol != null) {
                    errorProtocol.handleNetworkError(error, errorMessage);
                }
            }

            @Override
            public void handleUpdateInfo(List<UpdateInfo> allUpdatesInfo) {
                // Publishes a copy, so later changes to the fetcher's list do not alter the
                // published value.
                mAllUpdatesInfo.setValue(new ArrayList<>(allUpdatesInfo));
                ArrayList<UpdateInfo> toDisplay = new ArrayList<>();
                ArrayList<String> displayedIds = new ArrayList<>();
                for (UpdateInfo updateInfo : allUpdatesInfo) {
                    if (updateInfo.id != null && !idUpdateInfoIdDisplayed(updateInfo.id)) {
                        toDisplay.add(updateInfo);
                        displayedIds.add(updateInfo.id);
                    }
                }
                mUpdatesInfo.setValue(toDisplay);
                addUpdateInfoDisplayedIds(displayedIds);
            }
        });
    }

}
