/*
 * List adapter for address suggestions that owns a PlacesFilter. The widget gets the filter from
 * getFilter, and the filter calls back onSuggestions with the fetched texts. The adapter then
 * replaces its own items and redraws them with the platform's single-line list layout.
 */
package com.velvitix.gecoair.view.fragment.weather;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

public class PlacesSuggestionAdapter extends ArrayAdapter<String> implements SuggestionListener, Filterable {
    /**
     * Kept apart from ArrayAdapter's internal list; getItem and getCount are overridden to read
     * this one instead.
     */
    private final List<String> items = new ArrayList<>();
    private final PlacesFilter filter;

    public PlacesSuggestionAdapter(Context context, PlacesClient placesClient) {
        super(context, android.R.layout.simple_list_item_1);
        this.filter = new PlacesFilter(this,placesClient);
    }

    @Override
    public void onSuggestions(List<String> suggestions) {
        // A null list clears every suggestion.
        this.items.clear();
        if( suggestions != null )
            this.items.addAll(suggestions);
        this.notifyDataSetChanged();
    }

    @Override
    public String getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }
}
