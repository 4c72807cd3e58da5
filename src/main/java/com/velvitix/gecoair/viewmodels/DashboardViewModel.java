/*
 * Keeps the user's dashboard widget list in step across three places: a comma-joined string in
 * shared preferences, LiveData observed by the UI, and the remote user-data service. loadData
 * publishes the cached list first, then asks the server for the stored driver's data. onData
 * rebuilds the set of available widgets, converts the server's ordered names, then publishes and
 * re-caches them. addWidget, addWidgets, removeWidget and setWidgets edit a copy of the cached
 * names and notify the server. They then route through cacheAndPost, which saves and republishes
 * without waiting for the reply. convert drops names it cannot use and asks the server to remove
 * them as well.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvitix.gecoair.api.UserDataInteractor;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.UserDataV3Request;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.WidgetsListRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.WidgetCatalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DashboardViewModel extends ViewModel {

    /**
     * Widgets the server lists as ordered or addable, kept only if they are known to
     * WidgetCatalog. It has no value until the first onData; while it has none, convert accepts
     * every parseable widget name.
     */
    private final MutableLiveData<List<WIDGET>> mAvailableWidgetsList = new MutableLiveData<>();
    /**
     * Created lazily by getWidgetsList or loadData. cacheAndPost and onLogout dereference it, so
     * one of those must run first.
     */
    private MutableLiveData<List<WIDGET>> mWidgetsList;
    private final UserDataInteractor userV3Interactor = new UserDataInteractor();
    private final String PREF_KEY_DONT_ASK_BEFORE_REMOVE_WIDGET = "DONT_ASK_BEFORE_REMOVE_WIDGET";
    private final String PREF_KEY_WIDGETS_LIST = "WIDGETS_LIST";
    /**
     * The stored value is true until the welcome is finished, and true is also the default when
     * the key is absent. A missing key therefore means onboarding is not complete.
     */
    private final String PREF_KEY_WELCOME_DASHBOARD = "WELCOME_DASHBOARD";
    /**
     * Enum constant names are Java identifiers and cannot contain a comma, so joining and
     * splitting on it round-trips every name.
     */
    private final String LIST_SEPARATOR = ",";
    private final AnalyticsHandler mAnalyticsHandler;
    private final SharedPreferences mSharedPreferences;
    public boolean widgetAutoAdd = false;
    /**
     * Created lazily by getData or loadData. onLogout and setWorkConfigSettled rely on it, and
     * only the former assumes it already exists.
     */
    private MutableLiveData<UserDataV3> mUserData;
    public boolean onboardingAnimationDisplayed = false;
    private boolean onboardingComplete = false;

    public DashboardViewModel(Context context,
                              AnalyticsHandler analyticsHandler) {
        this.mSharedPreferences = PreferenceStore.getDefaultPreferences(context);
        this.mAnalyticsHandler = analyticsHandler;
        // Onboarding state is read from preferences once here; after that it changes only through
        // setOnboardingComplete.
        initOnboarding();
    }

    /**
     * Appends the widget only if the name parses as a WIDGET constant, is not already in
     * destination, and is in the full catalog. An unknown name is logged and skipped rather than
     * thrown.
     */
    private void addWidgetByName(String widgetName, List<WIDGET> destination) {
        try {
            WIDGET widget = WIDGET.valueOf(widgetName);
            if (!destination.contains(widget) && WidgetCatalog.getAllWidgets().contains(widget)) {
                destination.add(widget);
            }
        } catch (IllegalArgumentException e) {
            Log.w("Widget", "Unknown widget named " + widgetName);
        }
    }

    private SharedPreferences getPrefs() {
        return mSharedPreferences;
    }

    /**
     * Does nothing if the widget is already cached. Otherwise the local list changes immediately
     * and the server is told in parallel. A server error is forwarded to errorProtocol but does
     * not undo the local change.
     */
    public void addWidget(WIDGET widget, Context context, final NetworkErrorListener errorProtocol) {
        List<String> widgets = getEditableList();
        String widgetName = widget.name();
        if (!widgets.contains(widgetName)) {
            widgets.add(widgetName);
            WidgetsListRequest request = new WidgetsListRequest(Collections.singletonList(widgetName));
            userV3Interactor.addWidgets(request, context, new UserDataInteractor.UserDataCallback() {
                @Override
                public void handleWidgetsUpdated() {
                    // Do nothing
                }

                @Override
                public void handleUserData(UserDataV3 data) {
                    // Do nothing
                }

                @Override
                public void handleError(NetworkError errorResponse, String message) {
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(errorResponse, message);
                    }
                }
            });
            // The analytics event name is the widget's enum name prefixed with ADDWIDGET_.
            mAnalyticsHandler.onAction("ADDWIDGET_".concat(widgetName));
            cacheAndPost(widgets, context, errorProtocol);
        }
    }

    /**
     * Only names not yet cached are sent, logged and appended, in input order. Example: with a
     * cached list [P, Q], adding [Q, R] sends just [R] and caches [P, Q, R]. If every widget is
     * already present, nothing is sent, saved or posted.
     */
    public void addWidgets(List<WIDGET> widgetsToAdd, Context context, final NetworkErrorListener errorProtocol) {
        List<String> widgets = getEditableList();
        List<String> widgetNames = new ArrayList<>(widgetsToAdd.size());
        for (WIDGET widget : widgetsToAdd) {
            String widgetName = widget.name();
            if (!widgets.contains(widgetName)) {
                widgets.add(widgetName);
                widgetNames.add(widgetName);
                mAnalyticsHandler.onAction("ADDWIDGET_".concat(widgetName));
            }
        }
        if (widgetNames.size() > 0) {
            WidgetsListRequest request = new WidgetsListRequest(widgetNames);
            userV3Interactor.addWidgets(request, context, new UserDataInteractor.UserDataCallback() {
                @Override
                public void handleWidgetsUpdated() {
                    // Do nothing
                }

                @Override
                public void handleUserData(UserDataV3 data) {
                    // Do nothing
                }

                @Override
                public void handleError(NetworkError errorResponse, String message) {
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(errorResponse, message);
                    }
                }
            });
            cacheAndPost(widgets, context, errorProtocol);
        }
    }

    /**
     * Requires mWidgetsList to have been created by getWidgetsList or loadData, because it is set
     * here without a null check.
     */
    void cacheAndPost(List<String> names, Context context, final NetworkErrorListener errorProtocol) {
        // The raw names are saved before conversion, so names that convert filters out stay in
        // preferences until the next save.
        saveCachedList(names);
        List<WIDGET> widgetList = convert(names, context, errorProtocol);
        mWidgetsList.setValue(widgetList);
    }

    /**
     * Returns null for null input and an immutable empty list for empty input. Duplicates keep
     * only their first position. A name that is unknown, or missing from the available list once
     * that list is loaded, is logged and removed on the server. Those removals pass a null
     * listener, so their errors are not reported.
     */
    protected List<WIDGET> convert(List<String> names, Context context, final NetworkErrorListener errorProtocol) {
        if (names == null) {
            return null;
        } else if (names.size() == 0) {
            return Collections.emptyList();
        } else {
            List<WIDGET> widgets = new ArrayList<>(names.size());
            List<WIDGET> availableWidgets = mAvailableWidgetsList.getValue();
            for (String name : names) {
                try {
                    WIDGET widget = WIDGET.valueOf(name);
                    if (!widgets.contains(widget)) {
                        if (availableWidgets == null || availableWidgets.contains(widget)) {
                            widgets.add(widget);
                        } else {
                            Log.w("Widget", "Remove widget not available named " + name);
                            removeDistantWidget(name, context, null);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    Log.w("Widget", "Unknown widget named " + name);
                    removeDistantWidget(name, context, null);
                }
            }
            return widgets;
        }
    }

    /**
     * Turns widgets back into their enum names. It follows convert's null and empty rules, so an
     * empty input yields an immutable empty list.
     */
    protected List<String> convertToStrings(List<WIDGET> widgets) {
        if (widgets == null) {
            return null;
        } else if (widgets.size() == 0) {
            return Collections.emptyList();
        } else {
            List<String> widgetNames = new ArrayList<>(widgets.size());
            for (WIDGET widget : widgets) {
                widgetNames.add(widget.name());
            }
            return widgetNames;
        }
    }

    protected String convert(WIDGET widget) {
        return widget.name();
    }

    public List<WIDGET> getAvailableWidgetsList() {
        return mAvailableWidgetsList.getValue();
    }

    /**
     * Returns null when the key is missing or holds an empty string. Example: saving an empty list
     * stores an empty string, which reads back here as null.
     */
    protected List<String> getCachedList() {
        String widgetList = getPrefs().getString(PREF_KEY_WIDGETS_LIST, null);
        if (widgetList != null && !widgetList.isEmpty()) {
            // Arrays.asList gives a fixed-size view, which is why getEditableList copies it before
            // any add or remove.
            return Arrays.asList(widgetList.split(LIST_SEPARATOR));
        }
        return null;
    }

    /**
     * Only the first call creates the LiveData and starts a load; later calls return it unchanged.
     * Use refreshData to reload.
     */
    public LiveData<UserDataV3> getData(Context context, final NetworkErrorListener errorProtocol) {
        if (mUserData == null) {
            mUserData = new MutableLiveData<>();
            loadData(context, errorProtocol);
        }
        return mUserData;
    }

    public boolean getDontAskBeforeRemoveWidget() {
        return getPrefs().getBoolean(PREF_KEY_DONT_ASK_BEFORE_REMOVE_WIDGET, false);
    }

    /**
     * Always returns a fresh, growable list, even when nothing is cached, so callers can edit it
     * freely.
     */
    ArrayList<String> getEditableList() {
        List<String> currentList = getCachedList();
        if (currentList == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(currentList);
        }
    }

    public boolean getOnboardingComplete() {
        return onboardingComplete;
    }

    /**
     * Loading starts on each call with forceLoad true. Every call returns the same LiveData.
     */
    public LiveData<List<WIDGET>> getWidgetsList(Context context, final NetworkErrorListener errorProtocol, boolean forceLoad) {
        // Without forceLoad, a first call returns an empty LiveData until some other path loads
        // data.
        if (mWidgetsList == null) {
            mWidgetsList = new MutableLiveData<>();
        }
        if (forceLoad) {
            loadData(context, errorProtocol);
        }
        return mWidgetsList;
    }

    void initOnboarding() {
        // Negates the stored flag; the animation flag starts in step with it so a finished
        // onboarding does not replay.
        onboardingComplete = !mSharedPreferences.getBoolean(PREF_KEY_WELCOME_DASHBOARD, true);
        onboardingAnimationDisplayed = onboardingComplete;
    }

    protected void loadData(final Context context, final NetworkErrorListener errorProtocol) {
        if (mWidgetsList == null) {
            mWidgetsList = new MutableLiveData<>();
        }
        if (mUserData == null) {
            mUserData = new MutableLiveData<>();
        }
        List<String> widgetNames = getCachedList();
        // The cache is published only while the LiveData holds no value, so a refresh does not
        // overwrite a newer list with stale cached names.
        if (widgetNames != null && mWidgetsList.getValue() == null) {
            List<WIDGET> widgetList = convert(widgetNames, context, errorProtocol);
            mWidgetsList.setValue(widgetList);
        }
        final Driver driver = PreferenceStore.loadDriver("user", context);
        // With no stored driver, no server request is made and only the cached list, if any, is
        // shown.
        if (driver != null) {
            // The request carries the driver's mail, the default time zone ID and the default
            // locale's language code.
            UserDataV3Request request = new UserDataV3Request(driver.getMail(), TimeZone.getDefault().getID(), Locale.getDefault().getLanguage());
            userV3Interactor.getUserData(request, context, new UserDataInteractor.UserDataCallback() {
                @Override
                public void handleWidgetsUpdated() {
                    // Do nothing
                }

                @Override
                public void handleUserData(UserDataV3 data) {
                    DashboardViewModel.this.onData(data, context, errorProtocol);
                }

                @Override
                public void handleError(NetworkError errorResponse, String message) {
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(errorResponse, message);
                    }
                }
            });
        }
    }

    protected void onData(UserDataV3 data, Context context, final NetworkErrorListener errorProtocol) {
        // postValue is used because this callback's thread is not fixed by this class; postValue
        // is valid from any thread.
        mUserData.postValue(data);
        List<WIDGET> widgetList;
        if (data == null || data.widgetList == null) {
            widgetList = Collections.emptyList();
        } else {
            // Available widgets are stored synchronously before convert runs, so convert filters
            // against the new set. A stored widget the server no longer offers is therefore
            // removed.
            saveAvailableWidgets(data.orderedWidget, data.addableWidgets);
            widgetList = data.orderedWidget == null ? Collections.<WIDGET>emptyList() : convert(data.orderedWidget, context, errorProtocol);
        }
        // The cached string is rewritten from the converted list, so names filtered out by convert
        // are dropped from preferences here.
        mWidgetsList.postValue(widgetList);
        List<String> strings = convertToStrings(widgetList);
        saveCachedList(strings);
    }

    /**
     * Assumes getData and getWidgetsList or loadData have created both LiveData objects.
     */
    public void onLogout() {
        // Putting a null string through the editor removes the key, so getCachedList returns null
        // afterwards.
        getPrefs().edit().putString(PREF_KEY_WIDGETS_LIST, null).apply();
        mUserData.postValue(null);
        mWidgetsList.postValue(null);
    }

    public void refreshData(final Context context, final NetworkErrorListener errorProtocol) {
        loadData(context, errorProtocol);
    }

    /**
     * Only notifies the server and logs a REMOVEWIDGET_ event; the local list and LiveData are
     * left as they are.
     */
    void removeDistantWidget(String widgetName, Context context, final NetworkErrorListener errorProtocol) {
        mAnalyticsHandler.onAction("REMOVEWIDGET_".concat(widgetName));
        userV3Interactor.removeWidgets(new WidgetsListRequest(Collections.singletonList(widgetName)), context, new UserDataInteractor.UserDataCallback() {
            @Override
            public void handleWidgetsUpdated() {
                // Do nothing
            }

            @Override
            public void handleUserData(UserDataV3 data) {
                // Do nothing
            }

            @Override
            public void handleError(NetworkError errorResponse, String message) {
                if (errorProtocol != null) {
                    errorProtocol.handleNetworkError(errorResponse, message);
                }
            }
        });
    }

    /**
     * Removes only the first matching name and then stops. If the widget is not cached, neither
     * the server nor the cache is touched.
     */
    public void removeWidget(WIDGET widget, Context context, final NetworkErrorListener errorProtocol) {
        String widgetName = widget.name();
        List<String> widgets = getEditableList();
        for (int i = 0; i < widgets.size(); i++) {
            String currentWidget = widgets.get(i);
            if (currentWidget.equals(widgetName)) {
                widgets.remove(i);
                removeDistantWidget(widgetName, context, errorProtocol);
                cacheAndPost(widgets, context, errorProtocol);
                break;
            }
        }
    }

    /**
     * Ordered names come first, then addable ones. Duplicates and names outside the catalog are
     * dropped, so the result keeps first-seen order.
     */
    protected void saveAvailableWidgets(List<String> orderedWidget, List<String> addableWidgets) {
        List<WIDGET> widgets = new ArrayList<>();
        if (orderedWidget != null) {
            for (String name : orderedWidget) {
                addWidgetByName(name, widgets);
            }
        }
        if (addableWidgets != null) {
            for (String name : addableWidgets) {
                addWidgetByName(name, widgets);
            }
        }
        mAvailableWidgetsList.setValue(widgets);
    }

    protected void saveCachedList(List<String> widgetNames) {
        String stringParts;
        // String.join needs API 26; TextUtils.join produces the same comma-joined text on older
        // versions.
        if (Build.VERSION.SDK_INT >= 26) { // Build.VERSION_CODES.O
            stringParts = String.join(LIST_SEPARATOR, widgetNames);
        } else {
            stringParts = TextUtils.join(LIST_SEPARATOR, widgetNames);
        }
        getPrefs().edit().putString(PREF_KEY_WIDGETS_LIST, stringParts).apply();
    }

    public void setDontAskBeforeRemoveWidget(boolean value) {
        getPrefs().edit().putBoolean(PREF_KEY_DONT_ASK_BEFORE_REMOVE_WIDGET, value).apply();
    }

    public void setOnboardingComplete() {
        mSharedPreferences.edit().putBoolean(PREF_KEY_WELCOME_DASHBOARD, false).apply();
        onboardingAnimationDisplayed = true;
        onboardingComplete = true;
    }

    /**
     * Replaces the whole list in the given order. An empty list skips the server call but is still
     * cached and posted locally.
     */
    public void setWidgets(List<WIDGET> widgetList, Context context, final NetworkErrorListener errorProtocol) {
        List<String> widgetNames = new ArrayList<>();
        for (WIDGET widget : widgetList) {
            widgetNames.add(widget.name());
        }
        // The pending callback keeps the application context rather than the one passed in.
        final Context appContext = context.getApplicationContext();
        if (widgetNames.size() > 0) {
            userV3Interactor.setWidgets(new WidgetsListRequest(widgetNames), appContext, new UserDataInteractor.UserDataCallback() {
                @Override
                public void handleWidgetsUpdated() {
                    // Do nothing
                }

                @Override
                public void handleUserData(UserDataV3 data) {
                    // Do nothing
                }

                @Override
                public void handleError(NetworkError errorResponse, String message) {
                    // A BAD_REQUEST reply triggers a reload from the server instead of being
                    // reported, so the local list is replaced by the server's version.
                    if (errorResponse == NetworkError.BAD_REQUEST) {
                        loadData(appContext, errorProtocol);
                    } else if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(errorResponse, message);
                    }
                }
            });
        }
        // The local update happens without waiting for the server reply.
        cacheAndPost(widgetNames, context, errorProtocol);
    }

    /**
     * Marks work parameters as configured on the current UserDataV3 in place. The same object is
     * set again so observers are notified. Nothing happens if no user data is loaded.
     */
    public void setWorkConfigSettled() {
        UserDataV3 data = null;
        if (mUserData != null) {
            data = mUserData.getValue();
        }
        if (data != null) {
            data.workParamsConfigured = true;
            mUserData.setValue(data);
        }
    }
}
