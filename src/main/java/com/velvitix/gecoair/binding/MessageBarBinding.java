/*
 * Wraps an already inflated message bar whose root is a CoordinatorLayout, exposing its action
 * button and SwipeMessageBarView. It has no inflate method, so callers pass an existing view to
 * bind.
 */
package com.velvitix.gecoair.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.SwipeMessageBarView;

import androidx.viewbinding.ViewBinding;

public final class MessageBarBinding implements ViewBinding {

    private final CoordinatorLayout rootView;

    public final AppCompatImageButton actionButton;
    public final SwipeMessageBarView messageBar;

    private MessageBarBinding(
            CoordinatorLayout rootView,
            AppCompatImageButton actionButton,
            SwipeMessageBarView messageBar
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.messageBar = messageBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MessageBarBinding bind(
            View rootView
    ) {
        int id;
        missingId:
        {
            // The actionButton field is read from the id bt_action; the checks run in this order,
            // so a missing bt_action is reported before message_bar.
            AppCompatImageButton actionButton = rootView.findViewById(R.id.bt_action);
            if (actionButton == null) {
                id = R.id.bt_action;
                break missingId;
            }

            SwipeMessageBarView messageBar = rootView.findViewById(R.id.message_bar);
            if (messageBar == null) {
                id = R.id.message_bar;
                break missingId;
            }

            // rootView must be the CoordinatorLayout itself, since it is cast directly; a parent
            // or other type fails with ClassCastException.
            return new MessageBarBinding((CoordinatorLayout) rootView, actionButton, messageBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only reached by a break from a failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
