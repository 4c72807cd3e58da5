/*
 * Reads and writes values in the app's default SharedPreferences, with objects stored as Gson JSON
 * strings under keys the caller chooses. The three collection types are each kept as one JSON
 * LinkedHashSet per key and grown by a load, add and rewrite cycle. loadActivities, loadGnssData
 * and loadRequests remove the key as they read it, and the matching save method writes the
 * enlarged set back. The scalar saves that catch exceptions pass them to CrashReporter instead of
 * throwing; the others let failures reach the caller.
 */
package com.velvitix.gecoair.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.GNSSData;
import com.velvitix.gecoair.model.RequestAir;
import com.velvitix.gecoair.model.bluetooth.BLEDevice;

import java.lang.reflect.Type;
import java.util.LinkedHashSet;

public class PreferenceStore {
    /**
     * An absent key reads as an empty string, which Gson parses to null, so callers get null when
     * no device was saved.
     */
    public static BLEDevice loadBleDevice(String key, Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String snoozed = preferences.getString(key, "");
        return new Gson().fromJson(snoozed, BLEDevice.class);
    }

    public static boolean loadBoolean(String key, Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(key, false);
    }

    public static Driver loadDriver(String key, Context context) {
        return loadDriverFromPrefs(key, getDefaultPreferences(context));
    }

    /**
     * Works on a given SharedPreferences instance, which loadDriver supplies from the default
     * preferences. An absent key gives null through Gson, as in loadBleDevice.
     */
    public static Driver loadDriverFromPrefs(String key, SharedPreferences preferences) {
        final String snoozed = preferences.getString(key, "");
        return new Gson().fromJson(snoozed, Driver.class);
    }

    /**
     * An absent key yields an empty string, the same result as loadStringOrEmpty.
     */
    public static String loadString(String key, Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, "");
    }

    /**
     * Absent keys read as 0 here and in loadLong, so a stored 0 and a missing value cannot be told
     * apart.
     */
    public static int loadInt(String key, Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(key, 0);
    }

    public static long loadLong(String key, Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getLong(key, 0);
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String loadStringOrEmpty(String key, Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, "");
    }

    public static String loadStringWithDefault(String key, Context context, String defaultValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    /**
     * Reading consumes the stored set: the key is removed before returning, so a second call
     * returns null unless something was saved in between. An absent or empty key gives null, not
     * an empty set. LinkedHashSet keeps the elements in insertion order.
     */
    public static LinkedHashSet<Activity> loadActivities(String key, Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final Gson gson = new Gson();
        final String json = preferences.getString(key, "");

        final Type mapType = new TypeToken<LinkedHashSet<Activity>>() {
        }.getType();
        // apply updates the in-memory preferences at once and writes to disk later, so a save that
        // follows this read already sees the key gone.
        preferences.edit().remove(key).apply();

        return gson.fromJson(json, mapType);
    }

    /**
     * The same consuming read as loadActivities, for GNSSData.
     */
    public static LinkedHashSet<GNSSData> loadGnssData(String key, Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final Gson gson = new Gson();
        final String json = preferences.getString(key, "");

        final Type mapType = new TypeToken<LinkedHashSet<GNSSData>>() {
        }.getType();
        preferences.edit().remove(key).apply();

        return gson.fromJson(json, mapType);
    }

    /**
     * The same consuming read as loadActivities, for RequestAir.
     */
    public static LinkedHashSet<RequestAir> loadRequests(String key, Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final Gson gson = new Gson();
        final String json = preferences.getString(key, "");

        final Type mapType = new TypeToken<LinkedHashSet<RequestAir>>() {
        }.getType();
        preferences.edit().remove(key).apply();

        return gson.fromJson(json, mapType);
    }

    /**
     * Appends by reading the current set, which also clears the key, then adding the activity and
     * writing the whole set back as JSON. An activity equal to one already stored, as judged by
     * Activity's equals and hashCode, is not added twice. The whole stored set is reparsed and
     * rewritten on every call.
     */
    public static void saveActivity(String key, Activity activity, Context context){
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        LinkedHashSet<Activity> acts = loadActivities(key, context);
        // A null set means this is the first save under the key, or its content parsed to nothing.
        if (acts == null) acts = new LinkedHashSet<Activity>();
        acts.add(activity);

        final SharedPreferences.Editor defaultPrefsEditor = preferences.edit();
        defaultPrefsEditor.putString(key, new Gson().toJson(acts));
        defaultPrefsEditor.apply();
    }

    /**
     * The same append cycle as saveActivity, for GNSSData.
     */
    public static void saveGnssData(String key, GNSSData gnssData, Context context){
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        LinkedHashSet<GNSSData> acts = loadGnssData(key, context);
        if (acts == null) acts = new LinkedHashSet<GNSSData>();
        acts.add(gnssData);

        final SharedPreferences.Editor defaultPrefsEditor = preferences.edit();
        defaultPrefsEditor.putString(key, new Gson().toJson(acts));
        defaultPrefsEditor.apply();
    }

    /**
     * The same append cycle as saveActivity, for RequestAir.
     */
    public static void saveRequest(String key, RequestAir command, Context context){
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        LinkedHashSet<RequestAir> acts = loadRequests(key, context);
        if (acts == null) acts = new LinkedHashSet<RequestAir>();
        acts.add(command);

        final SharedPreferences.Editor defaultPrefsEditor = preferences.edit();
        defaultPrefsEditor.putString(key, new Gson().toJson(acts));
        defaultPrefsEditor.apply();
    }

    /**
     * A failure while getting or editing preferences is reported to CrashReporter and swallowed,
     * so the caller is not told that the value was not saved.
     */
    public static void saveBoolean(String key, boolean value, Context context) {
        try {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            final SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putBoolean(key, value);
            preferencesEditor.apply();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    /**
     * Unlike the scalar saves, the object saves have no catch, so a Gson or preferences failure
     * reaches the caller.
     */
    public static void saveBleDevice(String key, BLEDevice bleDevice, Context context) {
        final SharedPreferences.Editor defaultPrefsEditor = getDefaultPreferences(context).edit();
        defaultPrefsEditor.putString(key, new Gson().toJson(bleDevice));
        defaultPrefsEditor.apply();
    }

    public static void saveDriver(String key, Driver driver, Context context) {
        final SharedPreferences defaultPrefs = getDefaultPreferences(context);
        final SharedPreferences.Editor defaultPrefsEditor = defaultPrefs.edit();
        defaultPrefsEditor.putString(key, new Gson().toJson(driver));
        defaultPrefsEditor.apply();
    }

    public static void saveInt(String key, int value, Context context) {
        try {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            final SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putInt(key, value);
            preferencesEditor.apply();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    public static void saveLong(String key, long value, Context context) {
        try {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            final SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putLong(key, value);
            preferencesEditor.apply();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    public static void saveString(String key, String value, Context context) {
        try {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            final SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putString(key, value);
            preferencesEditor.apply();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    /**
     * Same as saveString, but any exception reaches the caller instead of being reported.
     */
    public static void saveStringNoCatch(String key, String value, Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putString(key, value);
        preferencesEditor.apply();
    }
}
