/*
 * Binds the children of the progress wheel view: two Space views and two TextViews for a count and
 * a goal. Only bind is offered, so it takes an existing tree whose root is a WheelProgressView. It
 * looks up the four ids in order and throws a NullPointerException naming the first one not found.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.charts.WheelProgressView;

public final class WheelProgressBinding implements ViewBinding {

    @NonNull
    private final WheelProgressView root;

    /**
     * The Space fields are required like the text views; if either is dropped from the layout,
     * bind throws.
     */
    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final TextView progressCount;

    @NonNull
    public final TextView progressGoal;

    @NonNull
    public final Space topSpace;

    private WheelProgressBinding(@NonNull WheelProgressView root, @NonNull Space bottomSpace,
            @NonNull TextView progressCount, @NonNull TextView progressGoal,
            @NonNull Space topSpace) {
        this.root = root;
        this.bottomSpace = bottomSpace;
        this.progressCount = progressCount;
        this.progressGoal = progressGoal;
        this.topSpace = topSpace;
    }

    @Override
    @NonNull
    public WheelProgressView getRoot() {
        return root;
    }

    @NonNull
    public static WheelProgressBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the error.
        int id;
        missingId: {
            // bottomSpace is camelCase while the other three ids use underscores; each must match
            // the layout exactly.
            id = R.id.bottomSpace;
            Space bottomSpace = rootView.findViewById(id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.progress_count;
            TextView progressCount = rootView.findViewById(id);
            if (progressCount == null) {
                break missingId;
            }

            id = R.id.progress_goal;
            TextView progressGoal = rootView.findViewById(id);
            if (progressGoal == null) {
                break missingId;
            }

            id = R.id.top_space;
            Space topSpace = rootView.findViewById(id);
            if (topSpace == null) {
                break missingId;
            }

            // The root cast comes after all child lookups; a root of another class fails here with
            // a ClassCastException.
            return new WheelProgressBinding((WheelProgressView) rootView, bottomSpace,
                    progressCount, progressGoal, topSpace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
