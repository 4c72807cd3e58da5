// Stand-in for the Places SDK 2.x (com.google.android.libraries.places), which no registry here serves.
package com.google.android.libraries.places.api.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Answers from the places data file (system property "stubs.data", default stubs/data, file
 * places.json). The current place is the nearest one to the device's last known location, which the
 * device's part (a test) sets on the LocationManager.
 */
public class PlacesClient {
    /** Places farther than this from the device are not around it. */
    private static final float CURRENT_PLACE_RADIUS_METERS = 5000f;

    private final Context context;

    public PlacesClient(Context context) {
        this.context = context;
    }

    /** Places whose name or address holds every word typed, accents and case aside. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        List<Place> places;
        try {
            // places.json is read again on every call instead of querying the Places server, and a
            // missing or unreadable file fails the task with an ApiException.
            places = loadPlaces();
        } catch (IOException e) {
            return failure(e.getMessage());
        }
        String[] words = normalize(request.getQuery()).trim().split("\\s+");
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : places) {
            if (request.getTypeFilter() == TypeFilter.ADDRESS
                    && !place.getTypes().contains(Place.Type.STREET_ADDRESS)) {
                continue;
            }
            String text = normalize(place.getName() + " " + place.getAddress());
            // A blank query matches nothing, because split leaves one empty word; otherwise each
            // word must occur in the name and address with accents and case removed, so "CAFE"
            // finds "café", whereas the Places SDK matches on its server.
            boolean matches = !words[0].isEmpty();
            for (String word : words) {
                matches &= text.contains(word);
            }
            if (matches) {
                predictions.add(new AutocompletePrediction(place.getId(), place.getAddress()));
            }
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    /** Places around the device's last known location, nearest first. */
    @SuppressLint("MissingPermission")
    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location here = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (here == null || location.getTime() > here.getTime())) {
                here = location;
            }
        }
        if (here == null) {
            return failure("No location");
        }
        List<Place> places;
        try {
            places = loadPlaces();
        } catch (IOException e) {
            return failure(e.getMessage());
        }
        final Location from = here;
        List<Place> around = new ArrayList<>();
        for (Place place : places) {
            // Only places within 5000 m are kept: one 4.2 km away stays and one 6 km away is
            // dropped, whereas the Places SDK scores likelihoods instead.
            if (distance(from, place) <= CURRENT_PLACE_RADIUS_METERS) {
                around.add(place);
            }
        }
        Collections.sort(around, Comparator.comparingDouble(place -> distance(from, place)));
        List<PlaceLikelihood> likelihoods = new ArrayList<>();
        for (Place place : around) {
            likelihoods.add(PlaceLikelihood.newInstance(place));
        }
        return Tasks.forResult(FindCurrentPlaceResponse.newInstance(likelihoods));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        try {
            for (Place place : loadPlaces()) {
                if (place.getId().equals(request.getPlaceId())) {
                    return Tasks.forResult(FetchPlaceResponse.newInstance(place));
                }
            }
        } catch (IOException e) {
            return failure(e.getMessage());
        }
        return failure("Unknown place: " + request.getPlaceId());
    }

    private static <T> Task<T> failure(String message) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, message)));
    }

    private static List<Place> loadPlaces() throws IOException {
        String file = System.getProperty("stubs.data", "stubs/data") + "/places.json";
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Place>>() { }.getType());
        }
    }

    private static float distance(Location from, Place place) {
        LatLng to = place.getLatLng();
        float[] result = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.latitude, to.longitude, result);
        return result[0];
    }

    private static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
