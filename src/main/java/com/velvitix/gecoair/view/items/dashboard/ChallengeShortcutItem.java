/*
 * Shows a dashboard shortcut for one challenge. `setData` rounds the progress up, picks a ring
 * colour by threshold, animates the ring to that value and sets the name from a string resource
 * whose name is built from the challenge's contentHash. `handleMainItem` attaches press handlers
 * that link this item's root to the main item view. The weather drawable methods carry no state of
 * their own; each one passes this holder along with its arguments.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ChallengeShortcutItemBinding;
import com.velvitix.gecoair.model.WeatherType;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.util.TextHelper;
import com.velvitix.gecoair.view.fragment.weather.WeatherDrawableProvider;
import com.velvitix.gecoair.view.fragment.weather.WeatherDrawables;
import com.velvitix.gecoair.view.modelviews.VehicleType;

/**
 * Dashboard shortcut showing one challenge's progress ring and name. The WeatherDrawableProvider
 * overrides below delegate to WeatherDrawables.
 */
public class ChallengeShortcutItem extends RecyclerView.ViewHolder implements
        SubItemHandler, WeatherDrawableProvider {
    ChallengeShortcutItemBinding mBinding;

    public ChallengeShortcutItem(ChallengeShortcutItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    static public ChallengeShortcutItem create(LayoutInflater inflater, ViewGroup parent) {
        return new ChallengeShortcutItem(ChallengeShortcutItemBinding.inflate(inflater, parent, false));
    }

    public void setData(WidgetsList.Challenge.ChallengeSummary challenge, View mainItemView) {
        Context context = mBinding.getRoot().getContext();

        // Rounding up moves borderline values into the higher band: 49.1 becomes 50, which is
        // orange rather than red.
        int value = (int) Math.ceil(challenge.progressPercent);

        // Check status
        int colorProgress;
        // Below 50 is red, 50 to 74 is bright orange, and 75 and above is greeny yellow. Example:
        // 74.2 rounds up to 75, which is greeny yellow.
        if (value < 50) {
            colorProgress = R.color.new_red;
        } else if (value < 75) {
            colorProgress = R.color.new_bright_orange;
        } else {
            colorProgress = R.color.new_greeny_yellow;
        }
        mBinding.progress.setProgressColor(ContextCompat.getColor(itemView.getContext(),colorProgress));
        // The ring animates to the rounded integer, so the bar and the colour band always agree.
        mBinding.progress.setProgressAnimated(value, true);

        // Challenge label
        String challengeLabel =  TextHelper.getStringResourceOrDefault(context,"puc_" + challenge.contentHash + "_label","Challenge");
        mBinding.challengeName.setText(challengeLabel);

        handleMainItem(mBinding.getRoot(), mainItemView);

    }

    @Override
    public void setDefault(ImageView imageView) {
        WeatherDrawables.setDefault(this, imageView);
    }

    @Override
    public void unsetDefault(ImageView imageView) {
        WeatherDrawables.unsetDefault(this, imageView);
    }

    @Override
    public String getDrawableIdentifierKeyForVehicle(VehicleType vehicleType) {
        return WeatherDrawables.vehicleKey(this, vehicleType);
    }

    @Override
    public String getDrawableIdentifierKeyForWeather(WeatherType weatherType) {
        return WeatherDrawables.weatherKey(this, weatherType);
    }

    @Override
    public String getDrawableIdentifier(VehicleType vehicleType, WeatherType weatherType, boolean isDay) {
        return WeatherDrawables.getDrawableIdentifier(this, vehicleType, weatherType, isDay);
    }

    @Override
    public String getDrawableIdentifier(VehicleType vehicleType, WeatherType weatherType, boolean highDpi, boolean isDaylight) {
        // The four-argument variant adds the `highDpi` flag and goes to
        // `getDrawableIdentifierFull`, not `getDrawableIdentifier`.
        return WeatherDrawables.getDrawableIdentifierFull(this, vehicleType, weatherType, highDpi, isDaylight);
    }

    @Override
    public int getDrawableRes(String drawableId, Resources res, String packageName, boolean inRawFolder) {
        // `inRawFolder` and `packageName` are passed through unchanged, so the lookup rules live
        // entirely in WeatherDrawables.
        return WeatherDrawables.getDrawableRes(this, drawableId, res, packageName, inRawFolder);
    }

    @Override
    public void handleMainItem(View clickableMainItemView, View mainItemView) {
        PressFeedbackBinder.attachPressHandlers(this, clickableMainItemView, mainItemView);
    }
}
