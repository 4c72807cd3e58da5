package com.velvitix.gecoair.view.fragment.weather;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.velvitix.gecoair.binding.TripFormBinding;
import com.velvitix.gecoair.model.weather.WeatherTrip;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Handle interactions with weather trip input fields.
 */
public class WeatherTripForm {
    /**
     * Callback handler for address resolution.
     *
     */
    public interface PlaceAddressCallback {
        /**
         * Triggered when address is resolved to the specific `String` address.
         * @param address the current location converted to `String` address
         */
        void onAddressResolved(String address);
    }

    /** Callback handler for the trip submission procedure expected by the parent view. */
    public interface WeatherTripListener {
        /**
         * Called when the trip has all fields filled.
         * @param trip is the filled trip object
         */
        void onTripReady(WeatherTrip trip);
    }

    // Fields

    /** Current trip being created */
    WeatherTrip trip = new WeatherTrip();
    /** Card container view binding */
    TripFormBinding binding;
    /** Fragment manager to put the timePicker in */
    FragmentManager fragmentManager;
    /** Time picker currently shown, if any */
    MaterialTimePicker timePicker;
    /** Address suggestion helper for the application starting point */
    PlacesSuggestionAdapter startSuggestionsAdapter;
    /** Address suggestion helper for the application destination point */
    PlacesSuggestionAdapter endSuggestionsAdapter;
    /** Client used to access to the Places API for user positioning */
    PlacesClient placesClient;

    // Constructor

    public WeatherTripForm(Context context, /** Fragment manager to put the timePicker in */
                           FragmentManager fragmentManager, /** Card container view binding */
                           TripFormBinding binding)
    {
        // One Places client is shared by both suggestion adapters and by the current-place lookup.
        this.placesClient = Places.createClient(context);
        this.fragmentManager = fragmentManager;
        this.binding = binding;
        // Suggestion helpers
        startSuggestionsAdapter = new PlacesSuggestionAdapter(context, placesClient);
        endSuggestionsAdapter = new PlacesSuggestionAdapter(context, placesClient);
        // Hook adapter to the suggestion menus
        binding.startAddressInput.setAdapter(startSuggestionsAdapter);
        binding.endAddressInput.setAdapter(endSuggestionsAdapter);
        // Listen to actions
        binding.startAddressHereButton.setOnClickListener(button -> onStartLocationSearch(context, button));
        binding.endAddressHereButton.setOnClickListener(button -> onEndLocationSearch(context, button));
        binding.startHourButton.setOnClickListener(button -> onTimeFieldClick(button));
        binding.carButton.setOnClickListener(button -> onCarClick(button));
        binding.motoButton.setOnClickListener(button -> onMotoClick(button));
        binding.commonsButton.setOnClickListener(button -> onPublicTransportClick(button));
        binding.bikeButton.setOnClickListener(button -> onBicycleClick(button));
        binding.walkButton.setOnClickListener(button -> onWalkingClick(button));
        binding.kickScooterButton.setOnClickListener(button -> onKickscooterClick(button));
        // Only the end address field reacts to editor actions.
        binding.endAddressInput.setOnEditorActionListener((input, actionId, keyEvent) ->
                onEditorAction(input, actionId, keyEvent));
    }

    // Actions

    /**
     * Simulate a click on start time button.
     */
    private void triggerTimeClick() {
        binding.startHourButton.performClick();
    }

    /**
     * Set the time selected in the picker to the current trip and dismiss the picker.
     * @param hour is the time picker holding the selected time
     */
    private void onTimeSelected(MaterialTimePicker hour) {
        // Stores the picked time and refreshes the button label. The reference is then cleared, so
        // showTimePicker will not act on this picker again.
        trip.setStartTime(hour.getHour(), hour.getMinute());
        updateTimeText();
        timePicker.dismiss();
        timePicker = null;
    }

    private void onStartLocationSearch(Context context, View startAddressHereButton) {
        fillCurrentPlace(context.getApplicationContext(),
                binding.startAddressInput);
    }

    private void onEndLocationSearch(Context context, View endAddressHereButton) {
        fillCurrentPlace(context.getApplicationContext(), binding.endAddressInput);
    }

    private boolean onEditorAction(TextView input, int actionId, KeyEvent keyEvent) {
        // Move on to the start time field
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            common.android.toolkit.ui.view.KeyboardHelper.hideKeyboard(input);
            // Open the start time picker
            binding.startHourButton.post(() -> triggerTimeClick());
            return true;
        }
        // Any other action keeps the default handling.
        return false;
    }

    private void onTimeFieldClick(View startHourButton) {
        showTimePicker();
    }

    private void onCarClick(View motoButton) {
        selectVehicle(motoButton, VehicleType.CAR);
    }

    private void onMotoClick(View motoButton) {
        selectVehicle(motoButton, VehicleType.MOTO);
    }

    private void onPublicTransportClick(View transportButton) {
        selectVehicle(transportButton, VehicleType.PUBLIC_TRANSPORT);
    }

    private void onBicycleClick(View bikeButton) {
        selectVehicle(bikeButton, VehicleType.BICYCLE);
    }

    private void onWalkingClick(View walkButton) {
        selectVehicle(walkButton, VehicleType.WALKING);
    }

    private void onKickscooterClick(View kickScooterButton) {
        selectVehicle(kickScooterButton, VehicleType.KICKSCOOTER);
    }

    // Methods

    /**
     * Select the vehicle button to use for the current trip.
     * @param button selected button, other {@link VehicleType}s will be deselected
     * @param vtype matching vehicle to init the {@link WeatherTrip} instance with
     */
    void selectVehicle(@NonNull View button, @NonNull VehicleType vtype) {
        // Restore default state of all other buttons
        for (ImageButton vehicleButton: getVehicleButtons()) {
            // Exactly the passed button is selected and every other vehicle button is deselected.
            // A button that is not in the list leaves all of them deselected, but vtype is still
            // stored.
            vehicleButton.setSelected(vehicleButton.equals(button));
        }
        trip.setVehicleType(vtype);
    }

    /**
     * Test whether the current `trip` has the required parts to be valid.
     * @return true if all required fields of the trip are filled
     */
    boolean isTripComplete() {
        // All four fields must be non-null and non-empty. The recurrent flag is not checked.
        if (isBlank(trip.startLocation))            return false;
        if (isBlank(trip.endLocation))              return false;
        if (isBlank(trip.estimatedStartHour))       return false;
        if (isBlank(trip.itineraryType))            return false;
        return true;
    }

    /**
     * Commit the form content to the {@link WeatherTripListener}.
     * @param onTripReady is called if form entries are valid
     */
    public void submitTrip(@NonNull WeatherTripListener onTripReady) {
        // Fill last fields
        readFields();
        if (isTripComplete()) {
            onTripReady.onTripReady(trip);
        }
    }

    /** Show the start time picker, dismissing any previous one. */
    void showTimePicker() {
        // Any earlier picker is handled before its reference is replaced.
        if (timePicker != null)
            timePicker.dismiss();
        MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
        builder.setTimeFormat(TimeFormat.CLOCK_24H);
        int estimatedStartHour = trip.getStartHour();
        int estimatedStartMin = trip.getStartMin();
        // A negative hour or minute means unset, and the picker keeps its own initial value
        // for it.
        if (estimatedStartHour > -1)
            builder.setHour(estimatedStartHour);
        if (estimatedStartMin > -1)
            builder.setMinute(estimatedStartMin);
        timePicker = builder.build();
        if (!timePicker.isVisible() || timePicker.isHidden()) {
            timePicker.show(fragmentManager, "MaterialTimePicker");
            timePicker.addOnPositiveButtonClickListener(button -> onTimeSelected(timePicker));
        }
    }

    /**
     * Display the desired vehicle button as active.
     * @param vtype vehicle to select; unlisted types select the car button
     */
    void selectVehicleButton(@NonNull VehicleType vtype) {
        // The trip stores vtype as given, even when the default branch selects the car button.
        switch (vtype) {
            case WALKING:           selectVehicle(binding.walkButton, vtype);           break;
            case MOTO:              selectVehicle(binding.motoButton, vtype);           break;
            case KICKSCOOTER:       selectVehicle(binding.kickScooterButton, vtype);    break;
            case PUBLIC_TRANSPORT:  selectVehicle(binding.commonsButton, vtype);        break;
            case BICYCLE:           selectVehicle(binding.bikeButton, vtype);           break;
            case CAR:
            default:                selectVehicle(binding.carButton, vtype);            break;
        }
    }

    /**
     * Null starts a fresh empty trip. Otherwise the passed instance itself is edited by later
     * selections and by readFields.
     */
    public void setTrip(WeatherTrip t) {
        if (t == null) {
            trip = new WeatherTrip();
        }
        else {
            trip = t;
        }
        populateFields();
    }

    /**
     * Populate the fields of the view using information of the current trip
     */
    void populateFields() {
        //
        // Vehicle
        //
        VehicleType selected = trip.getVehicleType();
        // A null vehicle selects the car button and also stores CAR on the trip.
        if (selected == null) {
            selectVehicleButton(VehicleType.CAR);
        }
        else {
            selectVehicleButton(selected);
        }
        //
        // Usual start time
        //
        updateTimeText();
        //
        // Addresses
        //
        if (trip.startLocation != null) {
            binding.startAddressInput.setText(trip.startLocation);
        }
        else {
            binding.startAddressInput.setText("");
        }
        if (trip.endLocation != null) {
            binding.endAddressInput.setText(trip.endLocation);
        }
        else {
            binding.endAddressInput.setText("");
        }
        //
        // Switches
        //
        binding.recurrentSwitch.setChecked(trip.recurrentTrip);
    }

    /** Show the trip start time on the start hour button */
    @SuppressLint("DefaultLocale")
    void updateTimeText() {
        int estimatedStartHour = trip.getStartHour();
        int estimatedStartMin = trip.getStartMin();
        // Hour 8 with minute -1 gives "08:00", and hour 8 with minute 5 gives "08:05". Both
        // negative give "--:--".
        String startTime = (estimatedStartMin < 0 && estimatedStartHour < 0)
                ? "--:--"
                : (estimatedStartMin < 0
                    ? String.format("%02d:%02d", estimatedStartHour, 0)
                    : String.format("%02d:%02d", estimatedStartHour, estimatedStartMin));
        binding.startHourButton.setText(startTime);
    }

    /**
     * Fill the current `trip` with the control values.
     */
    void readFields() {
        // Addresses are taken from the raw text, so a typed address works without picking a
        // suggestion. Empty text gives "", which isTripComplete rejects. The start time and
        // vehicle are not read here because they are stored as soon as they are picked.
        trip.startLocation = binding.startAddressInput.getText().toString();
        trip.endLocation = binding.endAddressInput.getText().toString();
        trip.recurrentTrip = binding.recurrentSwitch.isChecked();
    }

    /**
     * Convenient method to fill an `AutoCompleteTextView` `View` with the current place address
     * resolved from the user location.<br>
     * It calls {@link #findCurrentPlace(Context, PlaceAddressCallback)} and triggers
     * __PlaceFilterText.setText(...)__.
     *
     * @param context      is an app context to get the device location from Google Places APIs
     * @param PlaceFilterText is the `View` in which to put the location
     */
    void fillCurrentPlace(Context context, AutoCompleteTextView PlaceFilterText) {
        // The address goes into the field, not the trip. readFields copies it over on submission.
        findCurrentPlace(context, PlaceFilterText::setText);
    }

    /**
     * Find the current place address with the Google Places APIs, if the fine location
     * permission is granted.
     * @param context       is an app context to get the device location from Google Places APIs
     * @param addressSetter is triggered when place address has been resolved
     */
    void findCurrentPlace(Context context,
            PlaceAddressCallback addressSetter)
    {
        // Only ADDRESS is requested, and it is the only place field read below.
        final List<Place.Field> placeFields = Collections.singletonList(Place.Field.ADDRESS);
        final FindCurrentPlaceRequest request = FindCurrentPlaceRequest.newInstance(placeFields);
        // Without the fine location permission nothing happens: no request, no callback and no
        // log.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)
        {
            final Task<FindCurrentPlaceResponse> placeResponse = placesClient.findCurrentPlace(request);
            // The listener is added without an executor, so it runs on the main thread, where
            // setText is allowed.
            placeResponse.addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            FindCurrentPlaceResponse response = task.getResult();
                            // The first likelihood is used. An empty result only logs and leaves
                            // the field unchanged.
                            if (response.getPlaceLikelihoods().size() > 0) {
                                final PlaceLikelihood placeLikelihood = response.getPlaceLikelihoods().get(0);
                                addressSetter.onAddressResolved(placeLikelihood.getPlace().getAddress());
                            } else
                                Log.e("WeatherTripFrom", "Place not found: no result");
                        } else {
                            // Only ApiException failures are logged. Other failures pass silently.
                            Exception exception = task.getException();
                            if (exception instanceof ApiException) {
                                ApiException apiException = (ApiException) exception;
                                Log.e("WeatherTripFrom", "Place not found: " + apiException.getStatusCode());
                            }
                        }
                    });
        }
    }

    /**
     * View containing all vehicle buttons (car, moto, bicycle, etc.)
     * @return a list containing all the available vehicle icon buttons
     */
    List<ImageButton> getVehicleButtons() {
        // Every vehicle button must be listed here, or selectVehicle would never deselect it.
        return Arrays.asList(
                binding.carButton,
                binding.motoButton,
                binding.commonsButton,
                binding.bikeButton,
                binding.walkButton,
                binding.kickScooterButton);
    }

    /**
     * Test whether a `String` value is `null` or empty.
     * @param value `String` to check for `null`ness or empty `String` (`""`)
     * @return `true` if the value is `null` or empty; `false` otherwise
     */
    boolean isBlank(@Nullable String value) {
        // A string of only spaces counts as filled.
        return value == null || value.isEmpty();
    }
}
