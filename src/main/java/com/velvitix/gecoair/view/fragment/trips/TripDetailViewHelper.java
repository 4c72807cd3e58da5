/*
 * Holds the logic behind TripDetailView's default methods: it builds the label, tag and
 * explanation text for a trip and shows or hides the validation panel through the view's binding.
 * Each method that touches the binding returns early when getBinding is null, so calls made before
 * the binding exists, or after it is cleared, do nothing.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.trips.TripObj;

public final class TripDetailViewHelper {

    public static void updateValidationView(TripDetailView view, Context context, TripObj trip, boolean showValidationComponent) {
        if (view.getBinding() == null) {
            return;
        }

        // The three strings are built through the view rather than by calling this class directly,
        // so an implementing view's overrides take effect.
        String transportName = view.getTransportLabel(context, trip);
        String taggedTransport = view.formatValidationTag(transportName, context.getResources());
        String explanation = view.getDetectionExplanation(trip);

        // The panel appears only for a trip that needs confirmation while showValidationComponent
        // is false. In every other case, including when showValidationComponent is true, the panel
        // is set to GONE, which also removes the space it took.
        if (trip.needConfirmation() && !showValidationComponent) {
            view.getBinding().text.setHtmlString(taggedTransport);
            view.getBinding().explanationText.setHtmlString(explanation);
            view.getBinding().getRoot().setVisibility(View.VISIBLE);
        } else {
            view.getBinding().getRoot().setVisibility(View.GONE);
        }
    }

    public static String getDetectionExplanation(TripDetailView view, TripObj trip) {
        // Returns an empty string instead of null, so callers never receive null, both for a null
        // trip and for a trip without an explanation.
        if (trip == null || trip.getTransportModeDetectionExplanation() == null) {
            return "";
        }
        return trip.getTransportModeDetectionExplanation();
    }

    public static String getTransportName(TripDetailView view, Context context, TripObj trip) {
        if (trip == null) {
            return "";
        }
        return trip.getHumanizedTransportName(context);
    }

    public static String formatValidationTag(TripDetailView view, String transportName, Resources resources) {
        return resources.getString(R.string.trip_detail_tag_user_validation, transportName);
    }

    public static void hideValidation(TripDetailView view) {
        if (view.getBinding() == null) {
            return;
        }
        view.getBinding().getRoot().setVisibility(View.GONE);
    }

    public static void bindClickActions(TripDetailView view, TripDetailView.ClickAction onValidatePrediction, TripDetailView.ClickAction onWrongPrediction) {
        if (view.getBinding() == null) {
            return;
        }

        view.getBinding().validatePredictionButton.setOnClickListener(v -> onValidatePrediction.perform());
        view.getBinding().wrongPredictionButton.setOnClickListener(v -> onWrongPrediction.perform());
    }
}
