/*
 * Collects typed references to the eighteen child views of a ConfidentialityWhatView, one of which
 * is an included header wrapped in its own HeaderInfoBinding. Only bind is offered, so the caller
 * passes a view tree that already exists and whose root is a ConfidentialityWhatView. bind looks
 * up the children in alphabetical id order and passes them all to the private constructor. The
 * first id that finds nothing ends the search and is named in a NullPointerException.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.confidentiality.ConfidentialityWhatView;

public final class ConfidentialityWhatBinding implements ViewBinding {

    @NonNull
    private final ConfidentialityWhatView root;

    @NonNull
    public final TextView distanceInfo;

    @NonNull
    public final TextView distanceLabel;

    @NonNull
    public final TextView durationInfo;

    @NonNull
    public final TextView durationLabel;

    @NonNull
    public final HeaderInfoBinding header;

    @NonNull
    public final LinearLayout itemContent;

    @NonNull
    public final TextView modeInfo;

    @NonNull
    public final TextView modeLabel;

    @NonNull
    public final TextView pollutionInfo;

    @NonNull
    public final TextView pollutionLabel;

    /**
     * The four section fields are ConstraintLayouts; each must keep that class in the layout, or
     * bind fails when it assigns the lookup result.
     */
    @NonNull
    public final ConstraintLayout sectionDistance;

    @NonNull
    public final ConstraintLayout sectionDuration;

    @NonNull
    public final ConstraintLayout sectionMode;

    @NonNull
    public final ConstraintLayout sectionPollution;

    @NonNull
    public final TextView statusDistance;

    @NonNull
    public final TextView statusDuration;

    @NonNull
    public final TextView statusMode;

    @NonNull
    public final TextView statusPollution;

    private ConfidentialityWhatBinding(@NonNull ConfidentialityWhatView root,
            @NonNull TextView distanceInfo, @NonNull TextView distanceLabel,
            @NonNull TextView durationInfo, @NonNull TextView durationLabel,
            @NonNull HeaderInfoBinding header, @NonNull LinearLayout itemContent,
            @NonNull TextView modeInfo, @NonNull TextView modeLabel,
            @NonNull TextView pollutionInfo, @NonNull TextView pollutionLabel,
            @NonNull ConstraintLayout sectionDistance, @NonNull ConstraintLayout sectionDuration,
            @NonNull ConstraintLayout sectionMode, @NonNull ConstraintLayout sectionPollution,
            @NonNull TextView statusDistance, @NonNull TextView statusDuration,
            @NonNull TextView statusMode, @NonNull TextView statusPollution) {
        this.root = root;
        this.distanceInfo = distanceInfo;
        this.distanceLabel = distanceLabel;
        this.durationInfo = durationInfo;
        this.durationLabel = durationLabel;
        this.header = header;
        this.itemContent = itemContent;
        this.modeInfo = modeInfo;
        this.modeLabel = modeLabel;
        this.pollutionInfo = pollutionInfo;
        this.pollutionLabel = pollutionLabel;
        this.sectionDistance = sectionDistance;
        this.sectionDuration = sectionDuration;
        this.sectionMode = sectionMode;
        this.sectionPollution = sectionPollution;
        this.statusDistance = statusDistance;
        this.statusDuration = statusDuration;
        this.statusMode = statusMode;
        this.statusPollution = statusPollution;
    }

    @Override
    @NonNull
    public ConfidentialityWhatView getRoot() {
        return root;
    }

    @NonNull
    public static ConfidentialityWhatBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.distance_info;
            TextView distanceInfo = rootView.findViewById(id);
            if (distanceInfo == null) {
                break missingId;
            }

            id = R.id.distance_label;
            TextView distanceLabel = rootView.findViewById(id);
            if (distanceLabel == null) {
                break missingId;
            }

            id = R.id.duration_info;
            TextView durationInfo = rootView.findViewById(id);
            if (durationInfo == null) {
                break missingId;
            }

            id = R.id.duration_label;
            TextView durationLabel = rootView.findViewById(id);
            if (durationLabel == null) {
                break missingId;
            }

            // The included header is found by the include's id, and a missing include stops bind
            // here like any other view.
            id = R.id.header;
            View header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }
            // HeaderInfoBinding.bind resolves the header's own children before item_content is
            // looked up; id is not changed by that call and still holds R.id.header.
            HeaderInfoBinding binding_header = HeaderInfoBinding.bind(header);

            id = R.id.item_content;
            LinearLayout itemContent = rootView.findViewById(id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.mode_info;
            TextView modeInfo = rootView.findViewById(id);
            if (modeInfo == null) {
                break missingId;
            }

            id = R.id.mode_label;
            TextView modeLabel = rootView.findViewById(id);
            if (modeLabel == null) {
                break missingId;
            }

            id = R.id.pollution_info;
            TextView pollutionInfo = rootView.findViewById(id);
            if (pollutionInfo == null) {
                break missingId;
            }

            id = R.id.pollution_label;
            TextView pollutionLabel = rootView.findViewById(id);
            if (pollutionLabel == null) {
                break missingId;
            }

            id = R.id.section_distance;
            ConstraintLayout sectionDistance = rootView.findViewById(id);
            if (sectionDistance == null) {
                break missingId;
            }

            id = R.id.section_duration;
            ConstraintLayout sectionDuration = rootView.findViewById(id);
            if (sectionDuration == null) {
                break missingId;
            }

            id = R.id.section_mode;
            ConstraintLayout sectionMode = rootView.findViewById(id);
            if (sectionMode == null) {
                break missingId;
            }

            id = R.id.section_pollution;
            ConstraintLayout sectionPollution = rootView.findViewById(id);
            if (sectionPollution == null) {
                break missingId;
            }

            id = R.id.status_distance;
            TextView statusDistance = rootView.findViewById(id);
            if (statusDistance == null) {
                break missingId;
            }

            id = R.id.status_duration;
            TextView statusDuration = rootView.findViewById(id);
            if (statusDuration == null) {
                break missingId;
            }

            id = R.id.status_mode;
            TextView statusMode = rootView.findViewById(id);
            if (statusMode == null) {
                break missingId;
            }

            id = R.id.status_pollution;
            TextView statusPollution = rootView.findViewById(id);
            if (statusPollution == null) {
                break missingId;
            }

            // The root cast is the last check, so a root of another class throws a
            // ClassCastException only after every child was found.
            return new ConfidentialityWhatBinding((ConfidentialityWhatView) rootView, distanceInfo,
                    distanceLabel, durationInfo, durationLabel, binding_header, itemContent,
                    modeInfo, modeLabel, pollutionInfo, pollutionLabel, sectionDistance,
                    sectionDuration, sectionMode, sectionPollution, statusDistance, statusDuration,
                    statusMode, statusPollution);
        }
        // For example, if only status_mode is absent, statusDistance and statusDuration were
        // already found, id was last set to R.id.status_mode, and the message ends in a name of
        // the form package:id/status_mode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
