/*
 * Defines how a view turns a vehicle type and a weather type into a drawable name and then into a
 * resource id. It also covers greying out or restoring an image for the no-forecast case.
 * WeatherDrawables holds the shared implementations, and WeatherForecastViewHolder forwards each
 * method to them.
 */
package com.velvitix.gecoair.view.fragment.weather;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvitix.gecoair.model.WeatherType;
import com.velvitix.gecoair.view.modelviews.VehicleType;

public interface WeatherDrawableProvider {
    String getDrawableIdentifier(@Nullable VehicleType vehicleType,
                                 @Nullable WeatherType weatherType,
                                 boolean isProgrammedTrip);
    /**
     * The name is built in this four-argument form; in the shared implementation a true isWidget
     * forces the widget prefix even when an illustration is requested.
     */
    String getDrawableIdentifier(@Nullable VehicleType vehicleType,
                                 @Nullable WeatherType weatherType,
                                 boolean isProgrammedTrip,
                                 boolean isWidget);
    String getDrawableIdentifierKeyForVehicle(@Nullable VehicleType vtype);
    String getDrawableIdentifierKeyForWeather(@Nullable WeatherType wtype);
    int getDrawableRes(@NonNull String identifier,
                       Resources resources,
                       String appPackage,
                       boolean withIllustration);

    void setDefault(ImageView view);
    void unsetDefault(ImageView view);
}
