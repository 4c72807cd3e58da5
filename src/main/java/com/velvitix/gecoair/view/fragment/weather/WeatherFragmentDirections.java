/*
 * Builds the NavDirections for the three navigation actions from the weather screen. Two actions
 * carry no arguments, and the update-trip action carries a WeatherTrip. That trip is packed into
 * the Bundle handed to the navigation component when navigating.
 */
package com.velvitix.gecoair.view.fragment.weather;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.weather.WeatherTrip;

import java.io.Serializable;
import java.util.HashMap;

public class WeatherFragmentDirections {
    @NonNull
    public static NavDirections actionToWaterIntensitiesLegend() {
        // ActionOnlyNavDirections carries only the action id and an empty argument bundle.
        return new ActionOnlyNavDirections(R.id.action_to_dialogWaterIntensitiesLegend);
    }

    @NonNull
    public static NavDirections actionToAddTrip() {
        return new ActionOnlyNavDirections(R.id.action_to_weatherAddTripFragment);
    }

    @NonNull
    public static ActionToWeatherUpdateTripFragment actionToUpdateTrip(
            @NonNull WeatherTrip weatherTrip) {
        return new ActionToWeatherUpdateTripFragment(weatherTrip);
    }

    /**
     * Holds exactly one non-null WeatherTrip under the key "weatherTrip"; getArguments copies it
     * into a fresh Bundle on each call.
     */
    @SuppressWarnings("unused")
    public static class ActionToWeatherUpdateTripFragment implements NavDirections {
        private final HashMap values = new HashMap();

        private ActionToWeatherUpdateTripFragment(@NonNull WeatherTrip weatherTrip) {
            // The @NonNull annotation is not enforced at runtime, so a null trip is rejected here
            // instead of failing later during navigation.
            if (weatherTrip == null) {
                throw new IllegalArgumentException("Argument \"weatherTrip\" is marked as non-null but was passed a null value.");
            }
            this.values.put("weatherTrip", weatherTrip);
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (values.containsKey("weatherTrip")) {
                WeatherTrip weatherTrip = (WeatherTrip) values.get("weatherTrip");
                // The branch depends on WeatherTrip's runtime type: Parcelable is tried first,
                // then Serializable. A type that is neither throws UnsupportedOperationException
                // when the arguments are requested, not when the action is built.
                if (Parcelable.class.isAssignableFrom(WeatherTrip.class) || weatherTrip == null) {
                    __result.putParcelable("weatherTrip", Parcelable.class.cast(weatherTrip));
                } else if (Serializable.class.isAssignableFrom(WeatherTrip.class)) {
                    __result.putSerializable("weatherTrip", Serializable.class.cast(weatherTrip));
                } else {
                    throw new UnsupportedOperationException(WeatherTrip.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public WeatherTrip getWeatherTrip() {
            return (WeatherTrip) values.get("weatherTrip");
        }

        @Override
        @IdRes
        public int getActionId() {
            // The action id is fixed and takes part in both equals and hashCode.
            return R.id.action_to_weatherUpdateTripFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToWeatherUpdateTripFragment that = (ActionToWeatherUpdateTripFragment) object;
            if (values.containsKey("weatherTrip") != that.values.containsKey("weatherTrip")) {
                return false;
            }
            if (getWeatherTrip() != null ? !getWeatherTrip().equals(that.getWeatherTrip()) : that.getWeatherTrip() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + ((getWeatherTrip() != null) ? getWeatherTrip().hashCode() : 0);
            // For a trip whose hash is h, the result is 31 * (31 + h) + actionId; with a null trip
            // it is 31 * 31 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionToWeatherUpdateTripFragment(actionId=" + getActionId() + "){"
                    + "weatherTrip=" + getWeatherTrip()
                    + "}";
        }
    }
}
