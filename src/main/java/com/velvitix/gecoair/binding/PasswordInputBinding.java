/*
 * Wraps an existing password entry view: an input field, its surrounding text-input layout and a
 * validate button. There is no inflate method, so the caller supplies a view whose root is a
 * ConstraintLayout. bind checks three ids in order and throws on the first one that is missing.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvitix.gecoair.R;

public final class PasswordInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button validateButton;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    private PasswordInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button validateButton,
                                 @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout) {
        this.rootView = rootView;
        this.validateButton = validateButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordInputBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so the code after the labelled block reports exactly
        // the id that was not found.
        int id;
        missingId:
        {
            id = R.id.bt_validate;
            Button validateButton = rootView.findViewById(id);
            if (validateButton == null) {
                break missingId;
            }

            id = R.id.et_password;
            // A view with the et_password id that is not a TextInputEditText throws
            // ClassCastException here instead of taking the missing-id path.
            TextInputEditText passwordInput = rootView.findViewById(id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.layout_password;
            TextInputLayout passwordLayout = rootView.findViewById(id);
            if (passwordLayout == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout last. A root of another type throws
            // ClassCastException only once all three children exist.
            return new PasswordInputBinding((ConstraintLayout) rootView, validateButton, passwordInput,
                    passwordLayout);
        }
        // Example: if bt_validate and et_password are found but layout_password is not, id is
        // R.id.layout_password, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
