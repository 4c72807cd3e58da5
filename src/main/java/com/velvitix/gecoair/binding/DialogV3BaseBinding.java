/*
 * Gives typed access to the seven required children of dialog_v3_base: a FrameLayout for extra
 * content, cancel, negative and positive AppCompatButtons, an ImageButton for close, and two
 * AutoFormatTextView fields for message and title. inflate creates the tree detached, optionally
 * adds it to the parent, then delegates to bind. bind looks the children up in a fixed order and
 * builds the instance only when every one is found. Otherwise it throws with the resource name of
 * the first absent id.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

/**
 * This class is a binding of the view R.layout.dialog_v3_base
 */
public final class DialogV3BaseBinding implements ViewBinding {
    /**
     * rootView stays private and is reached only through getRoot, which returns it as a
     * ConstraintLayout rather than a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout additionalContent;
    @NonNull
    public final AppCompatButton btCancel;
    @NonNull
    public final ImageButton btClose;
    @NonNull
    public final AppCompatButton btNegative;
    @NonNull
    public final AppCompatButton btPositive;
    @NonNull
    public final AutoFormatTextView message;
    @NonNull
    public final AutoFormatTextView title;

    private DialogV3BaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout additionalContent, @NonNull AppCompatButton btCancel,
            @NonNull ImageButton btClose, @NonNull AppCompatButton btNegative,
            @NonNull AppCompatButton btPositive, @NonNull AutoFormatTextView message,
            @NonNull AutoFormatTextView title) {
        this.rootView = rootView;
        this.additionalContent = additionalContent;
        this.btCancel = btCancel;
        this.btClose = btClose;
        this.btNegative = btNegative;
        this.btPositive = btPositive;
        this.message = message;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogV3BaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent but does
        // not add it. The explicit addView below is the only attachment, and it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_v3_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogV3BaseBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each lookup overwrites id before searching, so when break leaves the labeled block, id
        // is the one that returned null. Example: if bt_negative is absent, additional_content,
        // bt_cancel and bt_close succeed, id is set to R.id.bt_negative, that lookup returns null,
        // and the exception names that id.
        missingId: {
            id = R.id.additional_content;
            FrameLayout additionalContent = rootView.findViewById(id);
            if (additionalContent == null) {
                break missingId;
            }

            id = R.id.bt_cancel;
            AppCompatButton btCancel = rootView.findViewById(id);
            if (btCancel == null) {
                break missingId;
            }

            // findViewById is generic, so the declared type ImageButton drives the cast. A view
            // with this id but of another type fails with ClassCastException rather than the
            // missing-view error.
            id = R.id.bt_close;
            ImageButton btClose = rootView.findViewById(id);
            if (btClose == null) {
                break missingId;
            }

            id = R.id.bt_negative;
            AppCompatButton btNegative = rootView.findViewById(id);
            if (btNegative == null) {
                break missingId;
            }

            id = R.id.bt_positive;
            AppCompatButton btPositive = rootView.findViewById(id);
            if (btPositive == null) {
                break missingId;
            }

            id = R.id.message;
            AutoFormatTextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.title;
            AutoFormatTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new DialogV3BaseBinding((ConstraintLayout) rootView, additionalContent, btCancel,
                    btClose, btNegative, btPositive, message, title);
        }
        // getResourceName gives the package:type/entry form of the id, so the message shows a
        // readable name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
