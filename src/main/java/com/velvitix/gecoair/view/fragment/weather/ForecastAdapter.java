/*
 * Backs a RecyclerView with weather forecasts. setItems replaces the whole list and triggers a
 * full redraw. Each row is created and bound by WeatherForecastViewHolder, which also receives the
 * shared action listener. indexOfTrip maps a trip key back to a row position.
 */
package com.velvitix.gecoair.view.fragment.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.model.weather.WeatherForecast;

import java.util.ArrayList;
import java.util.List;

public class ForecastAdapter extends RecyclerView.Adapter<WeatherForecastViewHolder> {
    /**
     * Filled in this class only by setItems, so getItemCount and binding read the same list.
     */
    protected final List<WeatherForecast> forecasts = new ArrayList<>();

    protected WeatherForecastViewHolder.ForecastActionListener listener;
    protected LayoutInflater inflater;

    public ForecastAdapter(Context context, WeatherForecastViewHolder.ForecastActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Scans the rows in order and compares each forecast's tripKey with the given key, skipping
     * forecasts that have no key. When nothing matches, including for a null key, the result is 0,
     * so the first page is chosen.
     */
    public int indexOfTrip(String tripKey) {
        for(int i = 0; i < this.forecasts.size(); ++i) {
            String key = this.forecasts.get(i).tripKey;
            if( key != null && key.equals(tripKey) )
                return i;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(WeatherForecastViewHolder holder, int position) {
        holder.bind(this.forecasts.get(position), this.listener);
    }

    @Override
    public WeatherForecastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return WeatherForecastViewHolder.create(this.inflater,parent);
    }

    @Override
    public int getItemCount() {
        return this.forecasts.size();
    }

    /**
     * A null list empties the adapter instead of failing.
     */
    public void setItems(List<WeatherForecast> items) {
        this.forecasts.clear();
        if(items != null)
            this.forecasts.addAll(items);

        this.notifyDataSetChanged();
    }
}
