/*
 * Wraps an existing header view whose root is a ConstraintLayout and exposes its arrow icon and
 * two texts. bind searches three ids, and it also exposes the root a second time as container
 * without any lookup.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class HeaderInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    /**
     * Holds the same object as rootView, so changes made through container act on the root itself.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView headerInfo;

    @NonNull
    public final TextView headerTitle;

    private HeaderInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
                              @NonNull ConstraintLayout container, @NonNull TextView headerInfo,
                              @NonNull TextView headerTitle) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.container = container;
        this.headerInfo = headerInfo;
        this.headerTitle = headerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.arrow;
            ImageView arrow = rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }

            // No lookup is made for container, so id is left unchanged. The cast runs before
            // header_info is searched, so a root of another type throws ClassCastException even
            // when header_info or header_title are missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.header_info;
            TextView headerInfo = rootView.findViewById(id);
            if (headerInfo == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView headerTitle = rootView.findViewById(id);
            if (headerTitle == null) {
                break missingId;
            }

            return new HeaderInfoBinding((ConstraintLayout) rootView, arrow, container, headerInfo,
                    headerTitle);
        }
        // Example: if arrow is found but header_info is not, id is R.id.header_info, and the
        // message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
