/*
 * Binds the pollutant scale help view, whose root NestedScrollView must contain a
 * LinearLayoutCompat with ID content. inflate builds the tree and calls bind, which either returns
 * a binding holding both views or throws naming the missing ID.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class ViewHelpPollutantScaleBinding implements ViewBinding { private final NestedScrollView rootView; public final LinearLayoutCompat content; private ViewHelpPollutantScaleBinding(NestedScrollView rootView, LinearLayoutCompat content) { this.rootView = rootView; this.content = content; }
/**
 * The tree is inflated unattached and added with addView only when attachParent is true, so parent
 * must then be non-null.
 */
public static ViewHelpPollutantScaleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) { View root = inflater.inflate(R.layout.view_help_pollutant_scale, parent, false); if (attachParent) parent.addView(root); return bind(root); }
@Override public NestedScrollView getRoot() { return rootView; }public static ViewHelpPollutantScaleBinding bind(View rootView) {
        int id;
 missingId: {
            // With a single lookup, a break can only mean content was absent, so the message
            // always carries content's resource name.
            id = R.id.content;
            LinearLayoutCompat content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a NestedScrollView.
            return new ViewHelpPollutantScaleBinding((NestedScrollView) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
