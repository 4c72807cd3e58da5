// Stand-in for the Places SDK 2.x (com.google.android.libraries.places), which no registry here serves.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    static final String EXTRA_FIELDS = "com.google.android.libraries.places.FIELDS";
    static final String EXTRA_PLACE = "com.google.android.libraries.places.PLACE";
    static final String EXTRA_STATUS = "com.google.android.libraries.places.STATUS";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return (Place) intent.getSerializableExtra(EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    /** Starts AutocompleteActivity, which returns the picked place (RESULT_OK) or a status (RESULT_ERROR). */
    public static class IntentBuilder {
        private final ArrayList<Place.Field> fields;

        /**
         * The mode argument is ignored in this stub, unlike the Places SDK, which uses it to
         * choose a full-screen or overlay widget.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.fields = new ArrayList<>(fields);
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra(EXTRA_FIELDS, fields);
        }
    }
}
