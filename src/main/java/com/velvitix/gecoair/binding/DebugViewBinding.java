/*
 * Holds references to the child views of a DebugView, each found by id under the root. bind is the
 * only way to get an instance, and it takes an already built view, so inflating and attaching it
 * are left to the caller. Lookups run in a fixed order, and the first absent id ends the search
 * with a NullPointerException that names that id.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.DebugView;

public final class DebugViewBinding implements ViewBinding {
    @NonNull
    private final DebugView rootView;

    @NonNull
    public final AppCompatButton resetTutorialButton;

    @NonNull
    public final TextView androidText;

    @NonNull
    public final TextView deviceText;

    @NonNull
    public final TextView screenText;

    @NonNull
    public final TextView version;

    private DebugViewBinding(@NonNull DebugView rootView,
                             @NonNull AppCompatButton resetTutorialButton, @NonNull TextView androidText,
                             @NonNull TextView deviceText, @NonNull TextView screenText,
                             @NonNull TextView version) {
        this.rootView = rootView;
        this.resetTutorialButton = resetTutorialButton;
        this.androidText = androidText;
        this.deviceText = deviceText;
        this.screenText = screenText;
        this.version = version;
    }

    @Override
    @NonNull
    public DebugView getRoot() {
        return rootView;
    }

    @NonNull
    public static DebugViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each search. After a break it identifies the failed lookup, and
        // the code after the block uses it to build the error text.
        int id;
        missingId:
        {
            id = R.id.bt_reset_update_tutorial;
            // The field name differs from the id bt_reset_update_tutorial, so a search by field
            // name will not find this id in the layout.
            AppCompatButton resetTutorialButton = rootView.findViewById(id);
            if (resetTutorialButton == null) {
                break missingId;
            }

            id = R.id.debug_android;
            TextView androidText = rootView.findViewById(id);
            if (androidText == null) {
                break missingId;
            }

            id = R.id.debug_device;
            TextView deviceText = rootView.findViewById(id);
            if (deviceText == null) {
                break missingId;
            }

            id = R.id.debug_screen;
            TextView screenText = rootView.findViewById(id);
            if (screenText == null) {
                break missingId;
            }

            id = R.id.version;
            TextView version = rootView.findViewById(id);
            if (version == null) {
                break missingId;
            }

            // The cast to DebugView happens only after all five children are found. Any other root
            // type then throws ClassCastException.
            return new DebugViewBinding((DebugView) rootView, resetTutorialButton, androidText,
                    deviceText, screenText, version);
        }
        // Example: if bt_reset_update_tutorial is found but debug_android is not, id is
        // R.id.debug_android. The exception message ends with its full resource name, and
        // debug_device, debug_screen and version are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
