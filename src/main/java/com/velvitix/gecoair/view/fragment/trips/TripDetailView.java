/*
 * Lets a screen that owns a prediction-feedback binding show, fill, hide and wire up a
 * transport-mode validation panel by implementing only getBinding. Each default method forwards to
 * TripDetailViewHelper with this view, and the helper calls back through the view's own methods.
 * Overriding getTransportLabel, getDetectionExplanation or formatValidationTag therefore changes
 * what updateValidation displays.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.content.Context;
import android.content.res.Resources;

import com.velvitix.gecoair.binding.PredictionFeedbackBinding;
import com.velvitix.gecoair.model.trips.TripObj;

public interface TripDetailView {
    ///////////////////////////////////////////////////////////////////////////////
    // To implement
    ///////////////////////////////////////////////////////////////////////////////
    PredictionFeedbackBinding getBinding();

    ///////////////////////////////////////////////////////////////////////////////
    // Default implementation
    ///////////////////////////////////////////////////////////////////////////////
    default void updateValidation(Context context, TripObj tripObj, boolean showValidationComponent) {
        TripDetailViewHelper.updateValidationView(this, context, tripObj, showValidationComponent);
    }

    /**
     * The actions are stored in click listeners and run only when a button is pressed. Nothing is
     * bound if getBinding returns null.
     */
    default void setClickActions(ClickAction onValidatePrediction, ClickAction onWrongPrediction) {
        TripDetailViewHelper.bindClickActions(this, onValidatePrediction, onWrongPrediction);
    }

    default String getTransportLabel(Context context, TripObj tripObj) {
        return TripDetailViewHelper.getTransportName(this, context, tripObj);
    }

    default String getDetectionExplanation(TripObj tripObj) {
        return TripDetailViewHelper.getDetectionExplanation(this, tripObj);
    }

    default void hideValidation() {
        TripDetailViewHelper.hideValidation(this);
    }

    default String formatValidationTag(String transportTag, Resources resources) {
        return TripDetailViewHelper.formatValidationTag(this, transportTag, resources);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Interfaces
    ///////////////////////////////////////////////////////////////////////////
    interface ClickAction {
        /**
         * Has a single abstract method, so callers can pass lambdas or method references.
         */
        void perform();
    }
}
