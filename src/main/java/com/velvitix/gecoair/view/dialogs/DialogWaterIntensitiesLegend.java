/*
 * Shows a cancelable message dialog, titled with the water intensities string, whose extra content
 * area holds the inflated legend layout.
 */
package com.velvitix.gecoair.view.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.WaterIntensitiesLegendBinding;

public class DialogWaterIntensitiesLegend extends MessageDialogFragment
{
  WaterIntensitiesLegendBinding legendBinding;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    setTitleRes(R.string.weather_water_intensities);

    if (getContext() != null) {
      // The legend is inflated with attachToRoot false so that addContentView places its root; the
      // parent is passed only so the layout params resolve.
      legendBinding = WaterIntensitiesLegendBinding.inflate(LayoutInflater.from(getContext()), binding.additionalContent, false);
      addContentView(legendBinding.getRoot());
      setCancelable(true);
    }
  }
}
