/*
 * Binds the views of a news card: a remote picture, its progress bar and three formatted text
 * views. inflate creates the card layout without attaching it, optionally adds it to parent, and
 * passes the root to bind. bind checks five required ids in a fixed order against the root, throws
 * a NullPointerException naming the first absent one, and otherwise casts the root to CardView for
 * getRoot.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;
import com.velvitix.gecoair.view.widgets.DistantImageView;

public final class NewsItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final DistantImageView picture;

    @NonNull
    public final AutoFormatTextView preview;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AutoFormatTextView source;

    @NonNull
    public final AutoFormatTextView title;

    private NewsItemBinding(@NonNull CardView rootView, @NonNull DistantImageView picture,
                            @NonNull AutoFormatTextView preview, @NonNull ProgressBar progressBar,
                            @NonNull AutoFormatTextView source, @NonNull AutoFormatTextView title) {
        this.rootView = rootView;
        this.picture = picture;
        this.preview = preview;
        this.progressBar = progressBar;
        this.source = source;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the card root, not parent, and bind needs that
        // root. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id just before searching, so after a break id names the missing view.
        int id;
        missingId:
        {
            id = R.id.picture;
            DistantImageView picture = rootView.findViewById(id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.preview;
            AutoFormatTextView preview = rootView.findViewById(id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.progress;
            // The field is progressBar but the id is progress, so a search by field name will not
            // find it in the layout.
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.source;
            AutoFormatTextView source = rootView.findViewById(id);
            if (source == null) {
                break missingId;
            }

            id = R.id.title;
            AutoFormatTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a CardView throws ClassCastException here, after all five
            // children were found.
            return new NewsItemBinding((CardView) rootView, picture, preview, progressBar, source, title);
        }
        // Example: with picture and preview found but progress absent, id is R.id.progress. The
        // exception message ends with that name, and source and title are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
