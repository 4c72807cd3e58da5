/*
 * Holds typed references to the activity_app layout: its LinearLayout root and a nested binding
 * for the view with id message_bad_network. inflate passes to inflateInternal, which inflates the
 * layout, adds it to the parent only on request, and hands the new root to bind, which throws if
 * that child view is absent.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvitix.gecoair.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAppBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final MessageBarBinding2 messageBadNetwork;

    private ActivityAppBinding(
            LinearLayout rootView,
            MessageBarBinding2 messageBadNetwork
    ) {
        this.rootView = rootView;
        this.messageBadNetwork = messageBadNetwork;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAppBinding inflate(
            LayoutInflater inflater
    ) {
        return inflateInternal(inflater, null, false);
    }
    public static ActivityAppBinding inflateInternal(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // Inflating with attachToRoot false returns the new root rather than the parent, which
        // bind needs; when attachToRoot is true, root must not be null.
        View rootView = inflater.inflate(R.layout.activity_app, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }
    public static ActivityAppBinding bind(
            View rootView
    ) {
        int id;
        missingId:
        {
            View messageBadNetwork = rootView.findViewById(R.id.message_bad_network);
            if (messageBadNetwork == null) {
                id = R.id.message_bad_network;
                break missingId;
            }
            MessageBarBinding2 binderMessageBadNetwork = MessageBarBinding2.bind(messageBadNetwork);

            return new ActivityAppBinding((LinearLayout) rootView, binderMessageBadNetwork);
        }
        // Reached only by the break, with id set to the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
