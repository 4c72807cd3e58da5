/*
 * Shows one page of the air quality widget's pager: a label for today or tomorrow, and a quality
 * gauge. The adapter's `onBindViewHolder` calls `setData`, which also passes this page's root and
 * the enclosing widget's click view to PressFeedbackBinder through `handleMainItem`.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemAirQualityPreviewBinding;

public class AirQualityPreviewItem extends RecyclerView.ViewHolder implements SubItemHandler {
    ItemAirQualityPreviewBinding mBinding;

    public AirQualityPreviewItem(ItemAirQualityPreviewBinding binding) {
        super(binding.getRoot());
        mBinding = binding;

        // Init gauge
        mBinding.qualityGauge.getRoot().showQuality(1);
    }

    static public AirQualityPreviewItem create(LayoutInflater inflater, ViewGroup parent) {
        return new AirQualityPreviewItem(ItemAirQualityPreviewBinding.inflate(inflater, parent, false));
    }

    /**
     * The adapter passes the place name as `date`, and `isToday` is true only for page 0. `level`
     * comes from `getQualityIndex`.
     */
    public void setData(boolean isToday, String date, int level, View mainItemView) {
        Context context = mBinding.getRoot().getContext();
        if (context == null) {
            return;
        }

        // Label
        if (date != null && !date.isEmpty()) {
            if (isToday) {
                mBinding.label.setText(context.getString(R.string.widget_air_quality_today, date));
            } else {
                mBinding.label.setText(context.getString(R.string.widget_air_quality_tomorrow, date));
            }
        } else {
            mBinding.label.setText("");
        }

        // Set air quality level
        mBinding.qualityGauge.getRoot().showQuality(level);

        // Press handlers are attached again on each bind, with the main item view that the adapter
        // received.
        handleMainItem(mBinding.getRoot(), mainItemView);
    }

    @Override
    public void handleMainItem(View clickableMainItemView, View mainItemView) {
        PressFeedbackBinder.attachPressHandlers(this, clickableMainItemView, mainItemView);
    }
}
