// Stand-in for the Places SDK 2.x (com.google.android.libraries.places), which no registry here serves.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

/**
 * A search field over a list of predictions. Tapping one returns its place; back cancels.
 * (Declared in the app's manifest, as the library's manifest would add it.)
 */
public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private final List<AutocompletePrediction> predictions = new ArrayList<>();
    private PlacesClient placesClient;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placesClient = Places.createClient(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        EditText query = new EditText(this);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> pick(predictions.get(position)));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(query);
        layout.addView(list);
        setContentView(layout);
    }

    /**
     * Each text change sends a request that sets only the query. The SDK's IntentBuilder can also
     * carry a country, type filter or location bias for these searches, but this stub's builder
     * keeps only the fields list, so none of these is applied.
     */
    private void search(String query) {
        placesClient.findAutocompletePredictions(FindAutocompletePredictionsRequest.builder().setQuery(query).build())
                .addOnSuccessListener(response -> {
                    predictions.clear();
                    predictions.addAll(response.getAutocompletePredictions());
                    adapter.clear();
                    for (AutocompletePrediction prediction : predictions) {
                        adapter.add(prediction.getFullText(null).toString());
                    }
                })
                .addOnFailureListener(this::fail);
    }

    @SuppressWarnings("unchecked")
    private void pick(AutocompletePrediction prediction) {
        List<Place.Field> fields = (List<Place.Field>) getIntent().getSerializableExtra(Autocomplete.EXTRA_FIELDS);
        placesClient.fetchPlace(FetchPlaceRequest.newInstance(prediction.getPlaceId(), fields))
                .addOnSuccessListener(response -> {
                    setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, response.getPlace()));
                    finish();
                })
                .addOnFailureListener(this::fail);
    }

    private void fail(Exception e) {
        Status status = e instanceof ApiException ? ((ApiException) e).getStatus()
                : new Status(CommonStatusCodes.ERROR, e.getMessage());
        setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, status));
        finish();
    }
}
