/*
 * Reads a navigation argument bundle and checks that it carries a non-null "weatherTrip" value,
 * failing fast when it doesn't. The value is stored in a private map under that key, and the
 * accessor, equality, hash and string methods all read it back from there, so they agree on one
 * source of truth.
 */
package com.velvitix.gecoair.view.fragment.weather;

import android.os.Bundle;
import android.os.Parcelable;

import com.velvitix.gecoair.model.weather.WeatherTrip;

import java.io.Serializable;
import java.util.HashMap;

public class WeatherTripFragmentArgs {
    /**
     * Holds the parsed arguments by key. Only "weatherTrip" is ever put here, and only by
     * fromBundle.
     */
    private final HashMap arguments = new HashMap();

    private WeatherTripFragmentArgs() {
    }

    public static WeatherTripFragmentArgs fromBundle(Bundle bundle) {
        WeatherTripFragmentArgs args = new WeatherTripFragmentArgs();
        // Sets the class loader before reading, so that a parcelled WeatherTrip can be rebuilt
        // from the bundle.
        bundle.setClassLoader(WeatherTripFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("weatherTrip")) {
            WeatherTrip weatherTrip;
            // The cast below needs WeatherTrip to be Parcelable or Serializable. Otherwise the
            // read is refused with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(WeatherTrip.class) || Serializable.class.isAssignableFrom(WeatherTrip.class)) {
                weatherTrip = (WeatherTrip)bundle.get("weatherTrip");
            } else {
                throw new UnsupportedOperationException(WeatherTrip.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // A key that is present but maps to null is still rejected, since the argument is
            // required to be non-null.
            if (weatherTrip == null) {
                throw new IllegalArgumentException("Argument \"weatherTrip\" is marked as non-null but was passed a null value.");
            } else {
                args.arguments.put("weatherTrip", weatherTrip);
                return args;
            }
        } else {
            // A bundle without the key has no default to fall back on, so parsing fails here.
            throw new IllegalArgumentException("Required argument \"weatherTrip\" is missing and does not have an android:defaultValue");
        }
    }

    public WeatherTrip getWeatherTrip() {
        return (WeatherTrip)this.arguments.get("weatherTrip");
    }

    /**
     * Two instances are equal when both hold the key or both lack it, and their WeatherTrip values
     * are equal or both null.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            WeatherTripFragmentArgs that = (WeatherTripFragmentArgs)other;
            if (this.arguments.containsKey("weatherTrip") != that.arguments.containsKey("weatherTrip")) {
                return false;
            } else {
                return this.getWeatherTrip() != null ? this.getWeatherTrip().equals(that.getWeatherTrip()) : that.getWeatherTrip() == null;
            }
        } else {
            return false;
        }
    }

    /**
     * Follows the usual 31-multiplier pattern over the single stored value, with null hashing to
     * 0, which keeps it consistent with equals.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getWeatherTrip() != null ? this.getWeatherTrip().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "WeatherUpdateTripFragmentArgs{weatherTrip=" + this.getWeatherTrip() + "}";
    }
}
