/*
 * Expandable section where the user either shares trips everywhere or limits sharing to an origin
 * and a destination. A switch selects everywhere mode. When it is on, the place fields are hidden
 * and do nothing on tap. When it is off, tapping a field opens the Places autocomplete screen
 * through a host-supplied ActivityLauncher. The host must pass the activity result to
 * onActivityResult, which writes the chosen address into the matching field and refreshes the
 * header. getConfig reports null for both places when sharing everywhere, and setConfig maps such
 * a config back onto the switch.
 */
package com.velvitix.gecoair.view.widgets.confidentiality;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ConfidentialityWhereBinding;

import java.util.Arrays;
import java.util.List;

public class ConfidentialityWhereView extends ConfidentialityExpandableView {

    private static final String LOG_TAG =
            ConfidentialityWhereView.class.getSimpleName();

    ConfidentialityWhereBinding binding;

    /**
     * Lets the view start the autocomplete screen without holding an Activity; results come back
     * only if the host forwards them to onActivityResult.
     */
    public interface ActivityLauncher {
        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * Both fields null means "everywhere".
     */
    public static class PlaceConfig {
        String origin;
        String destination;

        public PlaceConfig(String origin, String destination) {
            this.origin = origin;
            this.destination = destination;
        }

        public String getOrigin() {
            return origin;
        }

        public String getDestination() {
            return destination;
        }
    }

    PlacesClient placesClient;
    ActivityLauncher intentHandler;
    /**
     * These codes tell onActivityResult which field a picked place belongs to; the host must pass
     * them back unchanged.
     */
    int originRequestCode = 1428;

    int destinationRequestCode = 1429;

    public ConfidentialityWhereView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void launchAutocomplete(int requestCode) {
        // Only id, name and address are requested; the address fills the field and the name and id
        // are only logged.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                Place.Field.ADDRESS);

        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields
        ).build(getContext());
        // intentHandler is dereferenced here, so setIntentHandler must be called before the user
        // can tap a place field.
        intentHandler.startActivityForResult(intent, requestCode);
    }

    private void onEverywhereToggled(CompoundButton buttonView, boolean isChecked) {
        updateEverywhereState(isChecked);
    }

    private void selectEverywhere(View view) {
        binding.shareTripSwitch.setChecked(true);
    }

    private void launchOriginPicker(View view) {
        launchAutocomplete(originRequestCode);
    }

    private void launchDestinationPicker(View view) {
        launchAutocomplete(destinationRequestCode);
    }

    private void updateEverywhereState(boolean enabled) {
        if (enabled) {
            // In everywhere mode the place fields get empty listeners, so taps on them do nothing
            // instead of opening the picker.
            binding.tripForm.setOnClickListener(view -> selectEverywhere(view));
            binding.tripStartPlace.setOnClickListener(view -> {
            });
            binding.tripEndPlace.setOnClickListener(view -> {
            });
            binding.tripStartEndBloc.setVisibility(View.GONE);
        } else {
            // The form listener is removed and each field opens its own picker.
            binding.tripForm.setOnClickListener(null);
            binding.tripStartPlace.setOnClickListener(view -> launchOriginPicker(view));
            binding.tripEndPlace.setOnClickListener(view -> launchDestinationPicker(view));
            binding.tripStartEndBloc.setVisibility(View.VISIBLE);
        }
        // The header summary depends on the switch through getConfig, so it is refreshed on every
        // mode change.
        updateHeaderInfo();
    }

    @Override
    void setupViews() {
        // Bound first, so binding is non-null by the time super.setupViews() runs.
        binding = ConfidentialityWhereBinding.bind(this);
        super.setupViews();

        placesClient = Places.createClient(getContext());

        binding.shareTripSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onEverywhereToggled(buttonView, isChecked)
        );
        // The listener fires only on changes, so the current switch state is applied once here to
        // set up listeners and visibility.
        updateEverywhereState(binding.shareTripSwitch.isChecked());
    }

    public PlaceConfig getConfig() {
        String origin = binding.tripStartPlace.getText().toString();
        String destination = binding.tripEndPlace.getText().toString();

        boolean hasOrigin = !origin.isEmpty();
        boolean hasDestination = !destination.isEmpty();

        // If only one field is filled, the other comes back as an empty string rather than null,
        // for example origin "Lyon" with no destination gives ("Lyon", "").
        if (binding.shareTripSwitch.isChecked() || (!hasOrigin && !hasDestination)) {
            return new PlaceConfig(null, null);
        } else {
            return new PlaceConfig(origin, destination);
        }
    }

    @Override
    int getHeaderTitleRes() {
        return R.string.confidentiality_where;
    }

    @Override
    String getHeaderInfoText() {
        PlaceConfig config = getConfig();
        // null and empty are treated alike, because getConfig can return either.
        boolean hasOrigin = config.origin != null && !config.origin.isEmpty();
        boolean hasDestination = config.destination != null && !config.destination.isEmpty();

        if (hasOrigin || hasDestination) {
            String origin = "";
            String destination = "";

            if (hasOrigin) {
                // Each side is cut to at most nine characters, so "Marseille Provence" and "Nice"
                // give "Marseille <> Nice"; a missing side stays blank, as in "Lyon <> ".
                origin = config.origin.substring(0,
                        Math.min(config.origin.length(), 9));
            }

            if (hasDestination) {
                destination = config.destination.substring(0,
                        Math.min(config.destination.length(), 9));
            }

            return origin + " <> " + destination;
        } else {
            return getContext().getString(R.string.confidentiality_where_all);
        }
    }

    void applyConfig(PlaceConfig config) {
        boolean hasOrigin = config.origin != null && !config.origin.isEmpty();
        boolean hasDestination = config.destination != null && !config.destination.isEmpty();
        // The switch is turned on only when both places are missing; a config with a single place
        // leaves it off with the other field empty.
        boolean shouldShareEverywhere = !hasOrigin && !hasDestination;

        if (hasOrigin) {
            binding.tripStartPlace.setText(config.origin);
        } else {
            binding.tripStartPlace.setText("");
        }

        if (hasDestination) {
            binding.tripEndPlace.setText(config.destination);
        } else {
            binding.tripEndPlace.setText("");
        }

        // If this changes the switch state, its listener updates click handlers, visibility and
        // header through updateEverywhereState.
        binding.shareTripSwitch.setChecked(shouldShareEverywhere);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, so the host can forward all of its results
        // here.
        if (requestCode == originRequestCode || requestCode == destinationRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i(LOG_TAG, "Place: " + place.getName() + ", " + place.getId());

                if (requestCode == originRequestCode) {
                    setOriginText(place.getAddress());
                }

                if (requestCode == destinationRequestCode) {
                    setDestinationText(place.getAddress());
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(LOG_TAG, status.getStatusMessage());
            }
        }
    }

    public void setConfig(PlaceConfig config) {
        applyConfig(config);
        updateHeaderInfo();
    }

    public void setIntentHandler(ActivityLauncher handler) {
        this.intentHandler = handler;
    }

    public void setDestinationText(String destination) {
        binding.tripEndPlace.setText(destination);
        updateHeaderInfo();
    }

    public void setOriginText(String origin) {
        binding.tripStartPlace.setText(origin);
        updateHeaderInfo();
    }

    /**
     * Passes at once in everywhere mode; otherwise both fields must be filled. Each empty field
     * gets a red hint, and the section expands so the user can see the hint.
     */
    public boolean validate() {
        boolean isValid = true;

        if (binding.shareTripSwitch.isChecked()) {
            return true;
        }

        // Both fields are checked before returning, so both get marked when both are empty.
        if (binding.tripStartPlace.getText() == null ||
                binding.tripStartPlace.getText().length() == 0) {
            binding.tripStartPlace.setHintTextColor(getResources().getColor(R.color.new_red));

            isValid = false;
        }

        if (binding.tripEndPlace.getText() == null ||
                binding.tripEndPlace.getText().length() == 0) {
            binding.tripEndPlace.setHintTextColor(getResources().getColor(R.color.new_red));

            isValid = false;
        }

        if (!isValid) {
            expand();
        }

        return isValid;
    }
}
