/*
 * Gives typed access to the weather forecast item: three forecast-time buttons, a trip button,
 * date, label, illustration, temperature, wind and water texts, a WaterBar with its container, two
 * Space views and a message. The root is a NestedScrollView, so the item's content scrolls inside
 * it. inflate creates the layout and hands it to bind, which performs seventeen lookups in a fixed
 * order and throws on the first missing one, so a half-bound instance is never returned.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatButton;
import com.velvitix.gecoair.view.widgets.WaterBar;

public final class WeatherForecastBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btForecast1hour;

  @NonNull
  public final AppCompatButton btForecast30min;

  @NonNull
  public final AppCompatButton btForecastNow;

  /**
   * Typed as the app's AutoFormatButton, unlike the three forecast buttons, so the layout must
   * declare that class or a subclass for bt_manage_trip.
   */
  @NonNull
  public final AutoFormatButton btManageTrip;

  /**
   * Space views draw nothing, yet they are bound as required fields, so removing either from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space endSpaceLabel;

  @NonNull
  public final TextView forecastDate;

  @NonNull
  public final ImageView forecastIllu;

  @NonNull
  public final TextView forecastLabel;

  @NonNull
  public final Space startSpaceLabel;

  @NonNull
  public final TextView temperatureLabel;

  @NonNull
  public final TextView temperatureValue;

  @NonNull
  public final WaterBar waterIntensities;

  /**
   * The container and the WaterBar are separate required lookups, so both ids must be present in
   * the layout.
   */
  @NonNull
  public final ConstraintLayout waterIntensitiesContainer;

  @NonNull
  public final TextView waterLabel;

  @NonNull
  public final TextView weatherMessage;

  @NonNull
  public final TextView windLabel;

  @NonNull
  public final TextView windValue;

  /**
   * Private, so instances only come from bind, which guarantees every argument was found non-null.
   */
  private WeatherForecastBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btForecast1hour, @NonNull AppCompatButton btForecast30min,
      @NonNull AppCompatButton btForecastNow, @NonNull AutoFormatButton btManageTrip,
      @NonNull Space endSpaceLabel, @NonNull TextView forecastDate,
      @NonNull ImageView forecastIllu, @NonNull TextView forecastLabel,
      @NonNull Space startSpaceLabel, @NonNull TextView temperatureLabel,
      @NonNull TextView temperatureValue, @NonNull WaterBar waterIntensities,
      @NonNull ConstraintLayout waterIntensitiesContainer, @NonNull TextView waterLabel,
      @NonNull TextView weatherMessage, @NonNull TextView windLabel, @NonNull TextView windValue) {
    this.rootView = rootView;
    this.btForecast1hour = btForecast1hour;
    this.btForecast30min = btForecast30min;
    this.btForecastNow = btForecastNow;
    this.btManageTrip = btManageTrip;
    this.endSpaceLabel = endSpaceLabel;
    this.forecastDate = forecastDate;
    this.forecastIllu = forecastIllu;
    this.forecastLabel = forecastLabel;
    this.startSpaceLabel = startSpaceLabel;
    this.temperatureLabel = temperatureLabel;
    this.temperatureValue = temperatureValue;
    this.waterIntensities = waterIntensities;
    this.waterIntensitiesContainer = waterIntensitiesContainer;
    this.waterLabel = waterLabel;
    this.weatherMessage = weatherMessage;
    this.windLabel = windLabel;
    this.windValue = windValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root from the parent's layout
    // params; attachment is then done once below if requested.
    View root = inflater.inflate(R.layout.item_weather_forecast, parent, false);
    // A null parent combined with attachToParent true fails with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherForecastBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // The lookup order here is the order of the fields; whichever view is missing first ends the
    // block, and id still names it for the message after the block.
    missingId: {
      id = R.id.bt_forecast_1hour;
      AppCompatButton btForecast1hour = rootView.findViewById(id);
      if (btForecast1hour == null) {
        break missingId;
      }

      id = R.id.bt_forecast_30min;
      AppCompatButton btForecast30min = rootView.findViewById(id);
      if (btForecast30min == null) {
        break missingId;
      }

      id = R.id.bt_forecast_now;
      AppCompatButton btForecastNow = rootView.findViewById(id);
      if (btForecastNow == null) {
        break missingId;
      }

      // bt_manage_trip is checked after the three forecast buttons, so a missing forecast button
      // is reported first.
      id = R.id.bt_manage_trip;
      AutoFormatButton btManageTrip = rootView.findViewById(id);
      if (btManageTrip == null) {
        break missingId;
      }

      id = R.id.end_space_label;
      Space endSpaceLabel = rootView.findViewById(id);
      if (endSpaceLabel == null) {
        break missingId;
      }

      id = R.id.forecast_date;
      TextView forecastDate = rootView.findViewById(id);
      if (forecastDate == null) {
        break missingId;
      }

      id = R.id.forecast_illu;
      ImageView forecastIllu = rootView.findViewById(id);
      if (forecastIllu == null) {
        break missingId;
      }

      id = R.id.forecast_label;
      TextView forecastLabel = rootView.findViewById(id);
      if (forecastLabel == null) {
        break missingId;
      }

      id = R.id.start_space_label;
      Space startSpaceLabel = rootView.findViewById(id);
      if (startSpaceLabel == null) {
        break missingId;
      }

      id = R.id.temperature_label;
      TextView temperatureLabel = rootView.findViewById(id);
      if (temperatureLabel == null) {
        break missingId;
      }

      id = R.id.temperature_value;
      TextView temperatureValue = rootView.findViewById(id);
      if (temperatureValue == null) {
        break missingId;
      }

      // WaterBar is a custom type; if the view with this id is of another class, the typed
      // assignment throws ClassCastException rather than reporting a missing view.
      id = R.id.water_intensities;
      WaterBar waterIntensities = rootView.findViewById(id);
      if (waterIntensities == null) {
        break missingId;
      }

      id = R.id.water_intensities_container;
      ConstraintLayout waterIntensitiesContainer = rootView.findViewById(id);
      if (waterIntensitiesContainer == null) {
        break missingId;
      }

      id = R.id.water_label;
      TextView waterLabel = rootView.findViewById(id);
      if (waterLabel == null) {
        break missingId;
      }

      id = R.id.weather_message;
      TextView weatherMessage = rootView.findViewById(id);
      if (weatherMessage == null) {
        break missingId;
      }

      id = R.id.wind_label;
      TextView windLabel = rootView.findViewById(id);
      if (windLabel == null) {
        break missingId;
      }

      id = R.id.wind_value;
      TextView windValue = rootView.findViewById(id);
      if (windValue == null) {
        break missingId;
      }

      // Reached only with all seventeen children found; the cast requires the root to be a
      // NestedScrollView and throws ClassCastException otherwise.
      return new WeatherForecastBinding((NestedScrollView) rootView, btForecast1hour,
          btForecast30min, btForecastNow, btManageTrip, endSpaceLabel, forecastDate, forecastIllu,
          forecastLabel, startSpaceLabel, temperatureLabel, temperatureValue, waterIntensities,
          waterIntensitiesContainer, waterLabel, weatherMessage, windLabel, windValue);
    }
    // Only reached via a break, with id holding the first missing child; getResourceName gives the
    // readable name used in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
