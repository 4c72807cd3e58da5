/*
 * Holds typed references to the views of the ongoing-challenge card layout, so callers need not
 * look each view up. inflate builds item_personal_challenge_ongoing and passes its root to bind;
 * bind can also be called directly on a view tree that already exists. bind looks up each required
 * child by id in a fixed order and hands them all to the private constructor. The first lookup
 * that finds nothing ends bind with a NullPointerException, so no binding is built with a view
 * absent.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.charts.WheelProgressView;

public final class ChallengeOngoingBinding implements ViewBinding {

    @NonNull
    private final CardView root;

    @NonNull
    public final View clickView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final WheelProgressView progress;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView timeRemaining;

    @NonNull
    public final TextView title;

    private ChallengeOngoingBinding(@NonNull CardView root, @NonNull View clickView,
            @NonNull TextView desc, @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight, @NonNull WheelProgressView progress,
            @NonNull TextView primaryText, @NonNull TextView timeRemaining,
            @NonNull TextView title) {
        this.root = root;
        this.clickView = clickView;
        this.desc = desc;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.progress = progress;
        this.primaryText = primaryText;
        this.timeRemaining = timeRemaining;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ChallengeOngoingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params; the addView
        // below attaches only when asked. When attachToParent is true, parent must not be null, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_personal_challenge_ongoing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChallengeOngoingBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.clickView;
            View clickView = rootView.findViewById(id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.guideline_left;
            Guideline guidelineLeft = rootView.findViewById(id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = rootView.findViewById(id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.progress;
            WheelProgressView progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            // This id comes from the framework's android.R rather than the app's R, so the layout
            // must give this view the platform text1 id.
            id = android.R.id.text1;
            TextView primaryText = rootView.findViewById(id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.time_remaining;
            TextView timeRemaining = rootView.findViewById(id);
            if (timeRemaining == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast runs only after all eight lookups succeed; a root that is not a CardView
            // fails here with a ClassCastException instead of the missing-view error.
            return new ChallengeOngoingBinding((CardView) rootView, clickView, desc, guidelineLeft,
                    guidelineRight, progress, primaryText, timeRemaining, title);
        }
        // id still holds the last id tried, which is the one that failed. For example, a missing
        // desc gives a message ending in a name of the form package:id/desc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
