/*
 * Turns typed text into address suggestions from the Places autocomplete service. performFiltering
 * runs on the Filter's worker thread and calls fetchPredictions. That method starts an
 * asynchronous request, then blocks on a lock until the success, failure or cancel callback sets
 * searchDone and notifies. The prediction texts travel through the shared results field, and
 * publishResults then hands them to the SuggestionListener.
 */
package com.velvitix.gecoair.view.fragment.weather;

import android.widget.Filter;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

public class PlacesFilter extends Filter {

    /**
     * Monitor used only to park the filtering thread until a Places callback arrives.
     */
    private final Object lock = new Object();
    SuggestionListener listener;
    PlacesClient placesClient;
    /**
     * Written by onResponse and read by fetchPredictions after the wait. It is reset to null
     * before each request, so a failure or a cancel yields null.
     */
    List<String> results = null;
    private boolean searchDone;

    public PlacesFilter(SuggestionListener listener, PlacesClient placesClient) {
        this.listener = listener;
        this.placesClient = placesClient;
    }

    /**
     * Converts each prediction to its full text, passing null so no highlight styling is applied;
     * a null list gives null.
     */
    private List<String> toStrings(List<AutocompletePrediction> suggestions) {
        if (suggestions == null)
            return null;

        List<String> results = new ArrayList<>(suggestions.size());
        for (AutocompletePrediction prediction : suggestions) {
            results.add(prediction.getFullText(null).toString());
        }
        return results;
    }

    /**
     * Blocks the calling thread until one of the three callbacks fires; performFiltering calls it
     * off the UI thread.
     */
    private List<String> fetchPredictions(final String query) {
        // A new session token for each query
        final AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.ADDRESS)
                .setSessionToken(token)
                .setQuery(query)
                .build();

        // Resetting both fields before the request starts keeps a result from the previous query
        // from being returned for this one.
        this.results = null;
        this.searchDone = false;
        this.placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(this::onResponse)
                .addOnFailureListener(this::onError)
                .addOnCanceledListener(this::onComplete);

        // Wait for a result
        synchronized (this.lock) {
            // The flag is checked before each wait, so if a callback already finished, no wait
            // happens at all.
            while (!this.searchDone) {
                try {
                    this.lock.wait();
                } catch (InterruptedException e) {
                    // Nothing to do
                }
            }
        }

        return this.results;
    }

    /**
     * Success path: stores the converted texts first, then wakes the waiting thread.
     */
    private void onResponse(FindAutocompletePredictionsResponse response) {
        this.results = this.toStrings(response.getAutocompletePredictions());
        this.searchDone = true;
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    /**
     * Leaves results null, which performFiltering reports as zero suggestions.
     */
    private void onError(Exception e) {
        this.searchDone = true;
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    /**
     * Registered as the cancel listener; like a failure, it only ends the wait.
     */
    private void onComplete() {
        this.searchDone = true;
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    /**
     * A null constraint skips the network and reports an empty list with count 0. A failed fetch
     * reports null values, also with count 0.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List<String> suggestions = new ArrayList<>();
        if (constraint != null) {
            suggestions = this.fetchPredictions((String) constraint);
        }
        results.values = suggestions;
        if (suggestions != null) {
            results.count = suggestions.size();
        } else {
            results.count = 0;
        }

        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // A count of 0 is sent as null, so the listener clears its list for both empty and failed
        // searches.
        if (results != null && results.count > 0) {
            this.listener.onSuggestions((List<String>) results.values);
        } else {
            this.listener.onSuggestions(null);
        }
    }
}
