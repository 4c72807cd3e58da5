package com.velvitix.gecoair.view.fragment.weather;

import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.WeatherType;
import com.velvitix.gecoair.view.modelviews.VehicleType;

/** Shared implementations of the {@link WeatherDrawableProvider} methods. */
public final class WeatherDrawables {
  /**
   * Find Android drawable name for a combination of vehicle type and weather variant.
   * @param vtype is vehicle type
   * @param wtype is weather variant
   * @param withIllustration is `true` to get a "weather_{...}" identifier, `false` for a
   *                         "widget_weather_{...}" one
   * @return a string representing the drawable name.
   */
  public static String getDrawableIdentifier(WeatherDrawableProvider provider,
                                      @Nullable VehicleType vtype,
                                      @Nullable WeatherType wtype,
                                      boolean withIllustration) {
    // isOnWidget is fixed to false here, so the prefix depends on withIllustration alone.
    return provider.getDrawableIdentifier(vtype, wtype, withIllustration, false);
  }

  /**
   * Find Android drawable name for a combination of vehicle type and weather variant.
   * @param vtype is vehicle type
   * @param wtype is weather variant
   * @param withIllustration is `true` to get a "weather_{...}" identifier, `false` for a
   *                         "widget_weather_{...}" one
   * @param isOnWidget is `true` to always get a "widget_weather_{...}" identifier
   * @return a string representing the drawable name, "default_weather" if the weather
   *         variant is missing or not defined.
   */
  public static String getDrawableIdentifierFull(WeatherDrawableProvider provider,
                                                 @Nullable VehicleType vtype,
                                                 @Nullable WeatherType wtype,
                                                 boolean withIllustration,
                                                 boolean isOnWidget) {
    // Null or NC returns "default_weather" before either key is requested.
    if (wtype == null || wtype == WeatherType.NC)
        return "default_weather";
    // BICYCLE with SNOWY gives "weather_bike_snowy" when withIllustration is true and isOnWidget
    // is false, and "widget_weather_bike_snowy" otherwise.
    return (withIllustration && !isOnWidget ? "weather_" : "widget_weather_")
            + provider.getDrawableIdentifierKeyForVehicle(vtype)
            + "_"
            + provider.getDrawableIdentifierKeyForWeather(wtype);
  }

  /**
   * Null and unlisted vehicles map to "default". PUBLIC_TRANSPORT and WALKING therefore produce
   * names such as "weather_default_rainy".
   */
  public static String vehicleKey(WeatherDrawableProvider provider,
                                  @Nullable VehicleType vtype) {
    if (vtype == null)                              return "default";
    switch (vtype) {
      case CAR:                                     return "car";
      case BICYCLE:                                 return "bike";
      case KICKSCOOTER:                             return "scooter";
      case MOTO:                                    return "moto";
      default:                                      return "default";
    }
  }

  public static String weatherKey(WeatherDrawableProvider provider,
                                  @Nullable WeatherType wtype) {
    // Null and unlisted weather types map to "sunny".
    if (wtype == null)                              return "sunny";
    switch (wtype) {
      case CLOUDY:                                  return "cloudy";
      case RAINY:                                   return "rainy";
      case FOGGY:                                   return "foggy";
      case STRONG_RAIN:                             return "strong_rain";
      case SNOWY:                                   return "snowy";
      default:                                      return "sunny";
    }
  }

  public static int getDrawableRes(WeatherDrawableProvider provider,
                                   @NonNull String identifier,
                                   Resources resources,
                                   String appPackage,
                                   boolean withIllustration) {
    // The fallback follows the same illustration-or-widget choice as the name.
    int onError = withIllustration
            ? R.drawable.weather_default_sunny
            : R.drawable.widget_weather_default_sunny;
    if (identifier.isEmpty()) {
        return onError;
    }
    // getIdentifier returns 0 when no drawable has that name, and any non-positive result takes
    // the fallback.
    int res = resources.getIdentifier(identifier, "drawable", appPackage);
    if (res > 0)                                    return res;
    return onError;
  }

  public static void setDefault(WeatherDrawableProvider provider, ImageView view) {
    ColorMatrix matrix = new ColorMatrix();
    // Saturation 0 renders the image in grey. Alpha 128 out of 255 makes it about half
    // transparent.
    matrix.setSaturation(0);
    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
    view.setColorFilter(filter);
    view.setImageAlpha(128);
  }

  public static void unsetDefault(WeatherDrawableProvider provider, ImageView view) {
    // The exact inverse of setDefault. The view keeps its filter and alpha when its image changes,
    // so this call is needed.
    view.setColorFilter(null);
    view.setImageAlpha(255);
  }

}
