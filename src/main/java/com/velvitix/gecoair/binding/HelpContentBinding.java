/*
 * Binds the help dialog content layout: a ScrollView root whose single required child is an
 * AutoFormatTextView with id content. inflate builds dialog_help_content and calls bind, which
 * throws a NullPointerException naming the id if that child is not found.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class HelpContentBinding implements ViewBinding {

    private final ScrollView root;

    public final AutoFormatTextView contentView;

    private HelpContentBinding(ScrollView root, AutoFormatTextView contentView) {
        this.root = root;
        this.contentView = contentView;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    public static HelpContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_help_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HelpContentBinding bind(View rootView) {
        // The missing view's id is kept so it can be named in the error.
        int id;
        missingId: {
            // With only one lookup, id is set only in the failure branch, which is enough for the
            // error below.
            AutoFormatTextView contentView = rootView.findViewById(R.id.content);
            if (contentView == null) {
                id = R.id.content;
                break missingId;
            }
            // A root that is not a ScrollView fails this cast with a ClassCastException.
            return new HelpContentBinding((ScrollView) rootView, contentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
