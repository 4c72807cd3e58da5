/*
 * Binds a weather forecast to a dashboard shortcut row: it picks an illustration and a label,
 * switches the image into or out of default mode, and routes the row's presses to a separate
 * target view. The drawable lookups and default-mode methods of the provider interface are
 * forwarded to WeatherDrawables with this item passed along. setData drives the whole flow.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemWeatherShortcutBinding;
import com.velvitix.gecoair.model.WeatherType;
import com.velvitix.gecoair.model.weather.WeatherForecast;
import com.velvitix.gecoair.view.fragment.weather.WeatherDrawableProvider;
import com.velvitix.gecoair.view.fragment.weather.WeatherDrawables;
import com.velvitix.gecoair.view.modelviews.VehicleType;

public class WeatherShortcutItem extends RecyclerView.ViewHolder
      implements SubItemHandler, WeatherDrawableProvider {
   ItemWeatherShortcutBinding mBinding;

   public WeatherShortcutItem(ItemWeatherShortcutBinding binding) {
      super(binding.getRoot());
      this.mBinding = binding;
   }

   /**
    * The view is inflated without attaching to the parent, because RecyclerView adds a holder's
    * view itself.
    */
   public static WeatherShortcutItem create(LayoutInflater inflater, ViewGroup parent) {
      return new WeatherShortcutItem(ItemWeatherShortcutBinding.inflate(inflater, parent, false));
   }

   @SuppressLint("ClickableViewAccessibility")
   public void setData(WeatherForecast forecast, View pressTarget) {
      // drawableId stays null only for a missing forecast, which leads to the default illustration
      // below; label stays empty for a programmed trip that lacks its start or end.
      String drawableId = null;
      String label = "";
      final Context context = mBinding.getRoot().getContext();
      final Resources res = mBinding.getRoot().getResources();

      if (forecast == null) {
         //Pas de prévision
         label = res.getString(R.string.widget_weather_around_you);
      }
      else {
         //Récupérer l'image associé à la prévision
         drawableId = getDrawableIdentifier(forecast.getProgrammedTripVehicle(),
               forecast.getWeatherType(),forecast.isProgrammedTrip(), true);

         //Texte
         if (!forecast.isProgrammedTrip()) {
            //Pas de trajet programmé
            label = res.getString(R.string.widget_weather_around_you);
         }
         else if ((forecast.start != null) && (forecast.end != null)) {
            //Départ et arrivée connus
            label = forecast.start + " > " + forecast.end;
         }
      }

      // getDrawableRes is reached only when drawableId is set, and that happens only in the
      // non-null forecast branch, so forecast cannot be null there. For example, a null forecast
      // keeps default_weather and the around-you label.
      int drawable_id = R.drawable.default_weather;
      if (drawableId != null) {
         drawable_id = getDrawableRes(drawableId, res, context.getPackageName(), forecast.isProgrammedTrip());
      }

      //Mode par défaut seulement si l'image par défaut est affichée
      if (drawable_id == R.drawable.default_weather) {
         // Default mode depends on the resulting resource id, not on the forecast, so a lookup
         // that falls back to default_weather also gets default mode.
         setDefault(mBinding.forecastIllu);
      }
      else {
         // The image leaves default mode whenever a specific illustration is shown.
         unsetDefault(mBinding.forecastIllu);
      }

      mBinding.forecastIllu.setImageResource(drawable_id);
      mBinding.forecastLabel.setText(label);

      // Each call sets the root's touch, click and long-click listeners again, replacing the
      // previous ones.
      handleMainItem(mBinding.getRoot(), pressTarget);
   }

   @Override
   public String getDrawableIdentifier(VehicleType category, WeatherType weather, boolean hasTrip) {
      return WeatherDrawables.getDrawableIdentifier(this, category, weather, hasTrip);
   }

   @Override
   public String getDrawableIdentifier(VehicleType category, WeatherType weather, boolean hasTrip, boolean showVehicleIcon) {
      return WeatherDrawables.getDrawableIdentifierFull(this, category, weather, hasTrip, showVehicleIcon);
   }

   @Override
   public String getDrawableIdentifierKeyForVehicle(VehicleType category) {
      return WeatherDrawables.vehicleKey(this, category);
   }

   @Override
   public String getDrawableIdentifierKeyForWeather(WeatherType weather) {
      return WeatherDrawables.weatherKey(this, weather);
   }

   @Override
   public int getDrawableRes(String identifier, Resources res, String packageName, boolean hasTrip) {
      return WeatherDrawables.getDrawableRes(this, identifier, res, packageName, hasTrip);
   }

   /**
    * Force la main view à se comporter identiquement à la pressView
    */
   @Override
   public void handleMainItem(View mainView, View pressView) {
      PressFeedbackBinder.attachPressHandlers(this, mainView, pressView);
   }

   /**
    * Mode "icone par défaut" appliqué à l'imageview.
    */
   @Override
   public void setDefault(ImageView view) {
      WeatherDrawables.setDefault(this, view);
   }

   @Override
   public void unsetDefault(ImageView view) {
      WeatherDrawables.unsetDefault(this, view);
   }
}
