/*
 * Reads this screen's navigation arguments from a Bundle into a map and exposes the optional
 * tripKey string, with equality and hashing based on that key.
 */
package com.velvitix.gecoair.view.fragment.weather;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class WeatherFragmentArgs {
    private final HashMap values = new HashMap();

    private WeatherFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static WeatherFragmentArgs fromBundle(@NonNull Bundle bundle) {
        WeatherFragmentArgs __result = new WeatherFragmentArgs();
        // Sets the class loader before any read so that values of app-defined classes stored in
        // the bundle can be unmarshalled.
        bundle.setClassLoader(WeatherFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("tripKey")) {
            String tripKey;
            tripKey = bundle.getString("tripKey");
            __result.values.put("tripKey", tripKey);
        } else {
            // An absent key is stored as null, so getTripKey returns null whether the key was
            // missing or explicitly null.
            __result.values.put("tripKey", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTripKey() {
        return (String) values.get("tripKey");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WeatherFragmentArgs that = (WeatherFragmentArgs) object;
        // After fromBundle both maps always contain tripKey, so this check only matters if the map
        // is filled some other way.
        if (values.containsKey("tripKey") != that.values.containsKey("tripKey")) {
            return false;
        }
        if (getTripKey() != null ? !getTripKey().equals(that.getTripKey()) : that.getTripKey() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With a null key the result is 31 * 1 + 0 = 31; otherwise the string's hash is added to
        // 31.
        result = 31 * result + ((getTripKey() != null) ? getTripKey().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WeatherFragmentArgs{"
                + "tripKey=" + getTripKey()
                + "}";
    }
}
