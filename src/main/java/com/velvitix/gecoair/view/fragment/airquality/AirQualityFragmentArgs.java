/*
 * Reads the air quality screen's navigation arguments out of a Bundle into a private map, and
 * exposes the one boolean flag showToday. When the bundle lacks the key, the flag defaults to
 * true. Instances can only be built through fromBundle. Every other method reads the same map
 * entry.
 */
package com.velvitix.gecoair.view.fragment.airquality;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

@SuppressWarnings("unused")
public class AirQualityFragmentArgs {

    private final HashMap values = new HashMap();

    private AirQualityFragmentArgs() {
    }

    @NonNull
    public static AirQualityFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AirQualityFragmentArgs __result = new AirQualityFragmentArgs();
        // Sets the class loader so the bundle unparcels its contents with the app's class loader
        // before any key is read.
        bundle.setClassLoader(AirQualityFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("showToday")) {
            boolean showToday;
            showToday = bundle.getBoolean("showToday");
            __result.values.put("showToday", showToday);
        } else {
            // A missing key falls back to true, so getShowToday always has a Boolean to unbox for
            // an instance built here.
            __result.values.put("showToday", true);
        }

        return __result;
    }

    @SuppressWarnings("ConstantConditions")
    public boolean getShowToday() {
        return (boolean) values.get("showToday");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AirQualityFragmentArgs that = (AirQualityFragmentArgs) object;
        // fromBundle always stores the key, so for such instances this check passes and the
        // comparison falls to the flag values.
        if (values.containsKey("showToday") != that.values.containsKey("showToday")) {
            return false;
        }
        //noinspection RedundantIfStatement
        if (getShowToday() != that.getShowToday()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Yields 32 when the flag is true and 31 when it is false, matching equals, which compares
        // only the flag.
        int result = 1;
        //noinspection ConstantConditions
        result = 31 * result + (getShowToday() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AirQualityFragmentArgs{"
                + "showToday=" + getShowToday()
                + "}";
    }
}
