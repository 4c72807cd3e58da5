/*
 * A dashboard item that shows a weekly exposure message and a weather picture chosen by the number
 * of exposure peaks. The constructor fills the title and calls setData(null), which clears the
 * text.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DashboardExposureWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList;

public class DashboardExposureWidgetItem extends DashboardItem {

    private final DashboardExposureWidgetBinding mBinding;

    public DashboardExposureWidgetItem(@NonNull DashboardExposureWidgetBinding b) {
        super(b.getRoot());
        mBinding = b;

        fillTitle(R.string.widget_exposure_title, b.line1, b.line2);

        setData(null);
    }

    public static DashboardExposureWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        DashboardExposureWidgetBinding b =
                DashboardExposureWidgetBinding.inflate(inflater, parent, false);
        return new DashboardExposureWidgetItem(b);
    }

    @Override
    View getClickView() { return mBinding.clickView; }

    @Override
    View getDeleteView() {
        return mBinding.sortView.btRemove;
    }

    @Override
    View getSortView() {
        return mBinding.sortView.getRoot();
    }

    /**
     * A null summary only clears the text and leaves the picture as it was. Otherwise the message
     * is shown as given, and weekPeaks above 0 selects the cloudy picture while 0 or less selects
     * the sunny one. For example, 3 peaks gives cloudy.
     */
    public void setData(WidgetsList.ExposureStats summary) {
        if (summary == null) {
            mBinding.value.setText("");
        } else {
            mBinding.value.setText(summary.message);
            if (summary.weekPeaks > 0) {
                mBinding.picto.setImageResource(R.drawable.weather_default_cloudy);
            } else {
                mBinding.picto.setImageResource(R.drawable.weather_default_sunny);
            }
        }
    }

}
