package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.velvitix.gecoair.R;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout R.layout.dialog_content_dont_ask_again.
 */
public final class DontAskAgainBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * A view in R.layout.dialog_content_dont_ask_again. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.btSwitch, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.bt_switch).
     */
    public final SwitchCompat btSwitch;

    private DontAskAgainBinding(FrameLayout rootView, SwitchCompat btSwitch) {
        this.rootView = rootView;
        this.btSwitch = btSwitch;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DontAskAgainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so root is the FrameLayout itself. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_content_dont_ask_again, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if R.id.bt_switch is missing, and ClassCastException if it is
     * not a SwitchCompat.
     */
    public static DontAskAgainBinding bind(View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bt_switch;
            SwitchCompat btSwitch = rootView.findViewById(id);
            if (btSwitch == null) {
                break missingId;
            }

            // The FrameLayout cast is checked only after the switch lookup has succeeded.
            return new DontAskAgainBinding((FrameLayout) rootView, btSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
