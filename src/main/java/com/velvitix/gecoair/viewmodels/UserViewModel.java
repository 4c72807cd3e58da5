/*
 * Holds the signed-in driver, stored as Gson JSON under the "user" key in the default
 * SharedPreferences and mirrored in a LiveData. Each change follows the same path: setDriver
 * writes the preferences, then refreshDriver reads them back and posts the result, so the LiveData
 * reflects what was stored. Account actions (logout, password change, username, Firebase user id,
 * account deletion) go through AuthService or AccountService, update the cache on success and pass
 * errors to the caller's NetworkErrorListener. getCachedDriver deserializes a new object on each
 * call, so edits to it persist only after being written back with setDriver.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvitix.gecoair.App;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.AccountService;
import com.velvitix.gecoair.api.AuthService;
import com.velvitix.gecoair.model.DeleteAccountResponse;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.MailPasswordRequest;
import com.velvitix.gecoair.model.PostChangePassword;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class UserViewModel extends ViewModel {

    /**
     * Default preferences from PreferenceStore; every instance-level read and write of the driver
     * goes through them.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Has no value until refreshDriver or setDriver runs; it is only ever filled from the
     * preferences.
     */
    private MutableLiveData<Driver> mDriver;

    private AuthService mUserInteractor = new AuthService();

    private AccountService mDeleteAccountInteractor = new AccountService();

    /**
     * Blocks a second deletion request while one is in flight; both callbacks clear it.
     */
    boolean mDeleteAccountPending = false;

    /**
     * The same key literal TripViewModel passes to PreferenceStore.loadDriver.
     */
    static final String PREF_KEY_DRIVER = "user";

    public UserViewModel(Context context) {
        mDriver = new MutableLiveData<>();
        mSharedPreferences = PreferenceStore.getDefaultPreferences(context);
    }

    void cacheDriver(Driver driver) {
        cacheDriver(mSharedPreferences, driver);
    }

    /**
     * Writes the empty marker to the preferences but publishes nothing, so observers keep the old
     * driver until refreshDriver is called.
     */
    public void clear() {
        cacheDriver(null);
    }

    /**
     * The analytics event is logged on every non-pending call, even when no driver is cached and
     * no request follows. errorProtocol must be non-null, since the error callback calls it
     * without a check.
     */
    public void deleteAccount(Context context, String password,
            final NetworkErrorListener errorProtocol) {
        if (mDeleteAccountPending) {
            return;
        }
        App.analytics.logEvent("account_deletion_asked", null);
        Driver driver = getCachedDriver();
        if (driver != null) {
            mDeleteAccountPending = true;
            // Ask for beginning of the deletion
            mDeleteAccountInteractor.requestPasswordMail(
                    new MailPasswordRequest(driver.getMail(), password),
                    context, new AccountService.AccountListener() {
                        @Override
                        public void handleDeleteAccountResponse(DeleteAccountResponse response) {
                            setDriver(null);
                            mDeleteAccountPending = false;
                        }
                        @Override
                        public void handleError(NetworkError error, String errorMsg) {
                            errorProtocol.handleNetworkError(error, errorMsg);
                            mDeleteAccountPending = false;
                        }
                    });
        }
    }

    /**
     * Reuses the cached driver's stored password, so a cached driver must exist.
     */
    public void deleteDemoAccount(Context context, NetworkErrorListener errorProtocol) {
        Driver driver = getCachedDriver();
        deleteAccount(context, driver.getPassword(), errorProtocol);
    }

    Driver getCachedDriver() {
        return getCachedDriver(mSharedPreferences);
    }

    public LiveData<Driver> getDriver() {
        return mDriver;
    }

    /**
     * With cached true, the driver is reloaded synchronously with setValue before reading. With
     * false, the last published value is returned, which may not yet reflect a pending postValue.
     */
    public Driver getDriverValue(boolean cached) {
        if (cached) {
            refreshDriver(false);
        }
        return mDriver.getValue();
    }

    public boolean isDeleteAccountPending() {
        return mDeleteAccountPending;
    }

    public void logout(Context context, final NetworkErrorListener errorProtocol) {
        mUserInteractor.logout(context, new AuthService.ResetCallback() {
            @Override
            public void handleLogoutSuccess() {
                setDriver(null);
            }

            @Override
            public void handleError(NetworkError errorType, String errorMsg) {
                errorProtocol.handleNetworkError(errorType, errorMsg);
            }
        });
    }

    /**
     * Status 1 means success and only republishes the cached driver; any other status is reported
     * as BAD_REQUEST with the localized message. The request uses getTrueMail, not getMail.
     */
    public void onUpdatePasswordValid(Context context, final String newPassword,
            final String oldPassword, final NetworkErrorListener errorProtocol) {
        Driver driver = getCachedDriver();
        PostChangePassword changePasswordRequest = new PostChangePassword(
                driver.getTrueMail(), oldPassword, newPassword);
        final String currentPasswordMsg = context.getString(R.string.password_not_changed);
        mUserInteractor.changePassword(changePasswordRequest, context,
                new AuthService.ResetCallback() {
            @Override
            public void handlePasswordChanged(int status) {
                if (status == 1) {
                    refreshDriver(false);
                } else {
                    errorProtocol.handleNetworkError(NetworkError.BAD_REQUEST, currentPasswordMsg);
                }
            }

            @Override
            public void handleError(NetworkError errorType, String errorMsg) {
                errorProtocol.handleNetworkError(errorType, errorMsg);
            }
        });
    }

    /**
     * updateMode true uses postValue, which works from any thread and delivers later; false uses
     * setValue, which must run on the main thread and updates at once.
     */
    public void refreshDriver(boolean updateMode) {
        Driver someDriver = getCachedDriver();
        if (updateMode) {
            mDriver.postValue(someDriver);
        } else {
            mDriver.setValue(someDriver);
        }
    }

    /**
     * apply() updates the in-memory preferences at once, so the read-back in refreshDriver already
     * sees this driver.
     */
    public void setDriver(Driver driver) {
        cacheDriver(driver);
        refreshDriver(true);
    }

    /**
     * The local edit is only sent to the server; the new id is stored only after success, on a
     * fresh cached copy with the id the server returned.
     */
    public void updateFirebaseUserId(Context context, final String firebaseUserId,
            final NetworkErrorListener errorProtocol) {
        Driver driver = getCachedDriver();
        driver.setFirebaseUserId(firebaseUserId);
        mUserInteractor.updateFirebaseUserId(driver, context, new AuthService.ResetCallback() {
            @Override
            public void handleFirebaseUserIdChanged(String firebaseUserId) {
                Driver driver = getCachedDriver();
                driver.setFirebaseUserId(firebaseUserId);
                setDriver(driver);
            }

            @Override
            public void handleError(NetworkError errorType, String errorMsg) {
                errorProtocol.handleNetworkError(errorType, errorMsg);
            }
        });
    }

    /**
     * Edits the driver object returned by getCachedDriver, then caches and publishes it through
     * setDriver.
     */
    public void updateFrom(UserDataV3 userData) {
        Driver driver = getCachedDriver();
        // We only update some fields
        driver.setUserName(userData.userName);
        driver.setDefaultTransport(userData.defaultTransport);
        driver.setLastDateChecked(userData.requestDate);
        driver.setFirebaseUserId(userData.firebaseUserId);
        driver.setMail(userData.mail);
        // Vehicles are pruned only when garage summaries exist: those whose id matches a summary
        // vehicleId are kept in the driver's order, so vehicles A, B, C with summaries for C and A
        // become [A, C].
        if (userData.widgetList != null && userData.widgetList.MY_GARAGE != null
                && userData.widgetList.MY_GARAGE.summaries != null
                && userData.widgetList.MY_GARAGE.summaries.size() > 0) {
            List<WidgetsList.MyGarage.MyGarageSummary> garageSummaries = userData.widgetList.MY_GARAGE.summaries;
            ArrayList<Vehicle> newVehicles = new ArrayList<>();
            for(Vehicle vehicle: driver.getVehicles()) {
                for(WidgetsList.MyGarage.MyGarageSummary summary: garageSummaries) {
                    if (summary.vehicleId != null && summary.vehicleId.equals(vehicle.getId())) {
                        newVehicles.add(vehicle);
                        break;
                    }
                }
            }
            driver.setVehicles(newVehicles);
        }
        setDriver(driver);
    }

    /**
     * Same flow as updateFirebaseUserId: the server call uses a local edit, and the name returned
     * on success is stored on a fresh cached copy.
     */
    public void updateUsername(Context context, final String newUsername,
            final NetworkErrorListener errorProtocol) {
        Driver driver = getCachedDriver();
        driver.setUserName(newUsername);
        mUserInteractor.updateUsername(driver, context, new AuthService.ResetCallback() {
            @Override
            public void handleUsernameChanged(String newUsername) {
                Driver driver = getCachedDriver();
                driver.setUserName(newUsername);
                setDriver(driver);
            }

            @Override
            public void handleError(NetworkError errorType, String errorMsg) {
                errorProtocol.handleNetworkError(errorType, errorMsg);
            }
        });
    }

    /**
     * A null driver is stored as an empty string. Gson is set to allow NaN and infinite values,
     * which it rejects by default. apply() writes to disk in the background.
     */
    public static void cacheDriver(SharedPreferences sharedPreferences, Driver driver) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (driver == null) {
            editor.putString(PREF_KEY_DRIVER, "");
        } else {
            String drivJson = new com.google.gson.GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(driver);
            editor.putString(PREF_KEY_DRIVER, drivJson);
        }
        editor.apply();
    }

    /**
     * Each call returns a newly deserialized Driver, so callers may change it freely without
     * touching the stored copy.
     */
    public static Driver getCachedDriver(SharedPreferences sharedPreferences) {
        String json = sharedPreferences.getString(PREF_KEY_DRIVER, "");
        Driver driver = new com.google.gson.GsonBuilder().serializeSpecialFloatingPointValues().create().fromJson(json, Driver.class);
        return driver;
    }
}
