/*
 * Shows a dashboard weather card with a pager of forecasts and dot tabs, and reports the focused
 * forecast to a listener. setData picks the starting page: a given default forecast, otherwise the
 * soonest programmed trip starting within the next two hours, otherwise page 0. With no forecasts,
 * a single blank WeatherForecast fills the pager. initViewPager passes the pager to
 * ItemWithPageHandler.setupPager, and accepted position changes are reported through
 * ItemWithPageHandler.notifyFocusedSubItemChange; mCurrentPosition and mWeatherForecasts are
 * shared by setData, setCurrentPosition and getCurrentItem.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DashboardWeatherWidgetBinding;
import com.velvitix.gecoair.model.weather.WeatherData;
import com.velvitix.gecoair.model.weather.WeatherForecast;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashboardWeatherWidgetItem
        extends DashboardItem
        implements ItemWithPageHandler<WeatherForecast>
{
    private final DashboardWeatherWidgetBinding mBinding;

    WeatherForecastAdapter mAdapter;
    List<WeatherForecast> mWeatherForecasts;

    OnSubItemChangeListener<WeatherForecast> mChangeListener;
    private int mCurrentPosition = 0;
    private TabLayoutMediator mTabHelper;

    /**
     * The adapter is created before the closing setData call, because setData fills it; after that
     * call mWeatherForecasts is never null.
     */
    public DashboardWeatherWidgetItem(DashboardWeatherWidgetBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        fillTitle(R.string.widget_meteo_title,
                mBinding.line1, mBinding.line2);

        initViewPager(mBinding.forecastList);
        mAdapter = new WeatherForecastAdapter(
                binding.getRoot().getContext(),
                getClickView());

        mBinding.forecastList.setAdapter(mAdapter);

        setData(null, null);
    }

    public static DashboardWeatherWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        return new DashboardWeatherWidgetItem(
                DashboardWeatherWidgetBinding.inflate(inflater, parent, false));
    }

    @Override View getClickView() { return mBinding.clickView; }
    @Override View getDeleteView() { return mBinding.sortView.btRemove; }
    @Override View getSortView() { return mBinding.sortView.getRoot(); }

    @Override
    public void setCurrentPosition(int position, boolean force) {
        // Repeated positions are ignored unless force is true; setData forces so a new list is
        // always announced.
        if (position != mCurrentPosition || force) {
            mCurrentPosition = position;
            onCurrentPositionChange();
        }
    }

    public void setData(WeatherData data, WeatherForecast defaultData) {

        // Without a default, position 0 is used unless a pertinent trip is found in the data;
        // Math.max turns a -1 from getForecastPosition into 0.
        if (defaultData == null) {
            // No default forecast
            mCurrentPosition = 0;

            if (data != null) {
                // Try to find the best match
                WeatherForecast pertinent = getPertinentForecast(data);
                if (pertinent != null) {
                    mCurrentPosition = Math.max(getForecastPosition(data, pertinent), 0);
                }
            }

        }  else {
            mCurrentPosition = getDefaultForecastPosition(data, defaultData);
        }

        // We have weather data forecasts
        if (data != null && data.summaries != null && data.summaries.size() != 0) {
            mAdapter.isDefault = false;
            mWeatherForecasts = data.summaries;
        }
        // We have no data, so use a single empty default forecast
        else {
            mAdapter.isDefault = true;
            WeatherForecast defaultForecast = new WeatherForecast();
            mWeatherForecasts = Collections.singletonList(defaultForecast);
        }

        mAdapter.setItems(mWeatherForecasts);

        // Don't show dots when there is at most one forecast
        mBinding.tabDots.setVisibility(mAdapter.getItemCount() <= 1? View.INVISIBLE : View.VISIBLE);

        // The previous mediator is detached first so only one mediator drives tabDots; the empty
        // lambda leaves the tabs unlabelled, so they act as dots.
        if (mTabHelper != null) {
            mTabHelper.detach();
        }
        TabLayoutMediator tabHelper= new TabLayoutMediator(mBinding.tabDots, mBinding.forecastList, (tab, pos) -> {
                    // Nothing to do
        });
        tabHelper.attach();
        mTabHelper = tabHelper;

        // The jump to the page is not animated, and the forced call after it notifies the listener
        // even if the pager did not fire a change.
        mBinding.forecastList.setCurrentItem(mCurrentPosition, false);
        setCurrentPosition(mCurrentPosition, true);
    }

    @Override
    public void setOnFocusedSubItemChangeListener(OnSubItemChangeListener<WeatherForecast> listener) {
        mChangeListener = listener;
    }

    @Override
    public OnSubItemChangeListener<WeatherForecast> getOnFocusedSubItemChangeListener() {
        return mChangeListener;
    }

    @Override
    public WeatherForecast getCurrentItem() {
        // There is no range check here; this relies on setData having set mWeatherForecasts and on
        // every position set through setCurrentPosition falling inside that list.
        return mWeatherForecasts.get(mCurrentPosition);
    }

    @Override
    public void initViewPager(ViewPager2 viewPager) {
        ItemWithPageHandler.setupPager(this, viewPager);
    }

    @Override
    public void onCurrentPositionChange() {
        ItemWithPageHandler.notifyFocusedSubItemChange(this);
    }


    /**
     * weather must not be null, since its summaries are read directly. Keeps programmed trips that
     * start strictly after now and strictly before now plus two hours, and returns the earliest
     * one or null. Example: at 10:00, trips at 10:30, 11:15 and 12:00 keep the first two and
     * return 10:30.
     */
    public WeatherForecast getPertinentForecast(WeatherData weather) {

        LocalDateTime now = LocalDateTime.now();
        LocalDateTime future = LocalDateTime.now().plusHours(2);

        // Matching events (the nearest one is returned)
        List<WeatherForecast> allEvents = new ArrayList<>();

        if (weather.summaries != null && weather.summaries.size() != 0) {

            // Go through all events to find the nearest
            for (WeatherForecast summary : weather.summaries) {

                // Only programmed trips are considered
                if (!summary.isProgrammedTrip()) {
                    continue;
                }

                // Each start time is resolved through getDateTime with the same now, so filtering
                // and sorting use one reference time.
                LocalDateTime start = summary.getDateTime(now);

                // Skip events in the past
                if (!start.isAfter(now)) {
                    continue;
                }

                // Skip events farther (in the future) than asked
                if (!start.isBefore(future)) {
                    continue;
                }

                allEvents.add(summary);
            }
        }

        if (allEvents.size() != 0) {
            // Sort with the nearest event first
            Collections.sort(allEvents, (o1, o2) -> {
                LocalDateTime start1 = o1.getDateTime(now);
                LocalDateTime start2 = o2.getDateTime(now);
                return start1.compareTo(start2);
            });

            return allEvents.get(0);
        }
        else {
            return null;
        }
    }

    /**
     * Null data gives 0. Otherwise the default's own position is used, then the pertinent trip's
     * position, and 0 if neither is found, so the result is never negative.
     */
    public int getDefaultForecastPosition(WeatherData data, WeatherForecast defaultForecast) {

        if (data == null) {
            return 0;
        }

        int position = getForecastPosition(data, defaultForecast);

        // Not found ? try to find the pertinent forecast
        if (position < 0) {
            WeatherForecast pertinent = getPertinentForecast(data);
            if (pertinent != null) {
                position = Math.max(getForecastPosition(data, pertinent), 0);
            }
        }

        return Math.max(position, 0);
    }

    // Find the position of the specified event one in the forecast list (-1 if none)
    public int getForecastPosition(WeatherData data, WeatherForecast event) {

        // The loop condition rechecks summaries on each pass, so null summaries give -1 without a
        // separate check. event must not be null.
        for (int pos = 0; data.summaries != null && pos < data.summaries.size(); pos++) {

            WeatherForecast summary = data.summaries.get(pos);

            // This is the default
            if (summary.start == null && event.start == null) {
                return pos;
            }

            // Or search for the forecast with the same start and end
            else if (summary.start != null && summary.start.equals(event.start)) {
                if (summary.end != null && summary.end.equals(event.end)) {
                    return pos;
                }
            }
        }

        return -1;
    }

    /**
     * Feeds the pager with forecast pages; every holder is bound with the card's main click view,
     * and setItems copies the list, treating null as empty.
     */
    static class WeatherForecastAdapter extends RecyclerView.Adapter<WeatherShortcutItem>
    {
        LayoutInflater mInflater;
        List<WeatherForecast> mItems = new ArrayList<>();
        View mMainItem;

        // Whether the adapter shows the empty default forecast
        boolean isDefault = true;

        public WeatherForecastAdapter (Context context, View mainItemView) {
            mInflater = LayoutInflater.from(context);
            mMainItem = mainItemView;
        }

        @Override
        public WeatherShortcutItem onCreateViewHolder(ViewGroup parent, int viewType) {
            return WeatherShortcutItem.create(mInflater, parent);
        }

        @Override
        public void onBindViewHolder(WeatherShortcutItem holder, int position) {
            holder.setData(mItems.get(position), mMainItem);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public List<WeatherForecast> getItems() {
            return mItems;
        }

        public void setItems(List<WeatherForecast> items) {
            mItems.clear();
            if (items != null) {
                mItems.addAll(items);
            }
            notifyDataSetChanged();
        }
    }
}
