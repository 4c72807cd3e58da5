/*
 * Gives the sign-up dialog layout typed access to its register button, legal text, progress bar,
 * container and three text input layouts, so callers avoid repeated view lookups. inflate builds
 * the view tree and passes it to bind, which finds each required child in turn and throws on the
 * first one absent; otherwise it stores the references, and getRoot returns the top
 * RelativeLayout.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.velvitix.gecoair.R;

/**
 * The private constructor sets every field once, so bind is the only way to get an instance, and
 * each reference stays tied to the one tree it was built from.
 */
public final class DialogSignUpBinding implements ViewBinding { private final RelativeLayout rootView; public final AppCompatButton registerButton; public final LinearLayout dummyContainer; public final TextView legalsText; public final ProgressBar progressBar; public final TextInputLayout registerEmailInput; public final TextInputLayout registerPasswordInput; public final TextInputLayout registerUsernameInput; private DialogSignUpBinding(RelativeLayout rootView, AppCompatButton registerButton, LinearLayout dummyContainer, TextView legalsText, ProgressBar progressBar, TextInputLayout registerEmailInput, TextInputLayout registerPasswordInput, TextInputLayout registerUsernameInput) { this.rootView = rootView; this.registerButton = registerButton; this.dummyContainer = dummyContainer; this.legalsText = legalsText; this.progressBar = progressBar; this.registerEmailInput = registerEmailInput; this.registerPasswordInput = registerPasswordInput; this.registerUsernameInput = registerUsernameInput; }
/**
 * The inflater is always told not to attach, but it still gets parent so the root receives layout
 * params of the parent's type. Attaching happens afterwards with addView, so parent must be
 * non-null when attachParent is true.
 */
public static DialogSignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) { View root = inflater.inflate(R.layout.dialog_sign_up, parent, false); if (attachParent) parent.addView(root); return bind(root); }
@Override public RelativeLayout getRoot() { return rootView; }public static DialogSignUpBinding bind(View rootView) {
        int id;
 // Each lookup sets id before searching, so a break leaves id naming the first missing view. For
 // example, if bt_register is found but dummy is not, the block exits with id equal to R.id.dummy,
 // and the later IDs are never searched.
 missingId: {
            id = R.id.bt_register;
            AppCompatButton registerButton = rootView.findViewById(id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.dummy;
            LinearLayout dummyContainer = rootView.findViewById(id);
            if (dummyContainer == null) {
                break missingId;
            }

            id = R.id.legals_tv;
            TextView legalsText = rootView.findViewById(id);
            if (legalsText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.register_email_et;
            TextInputLayout registerEmailInput = rootView.findViewById(id);
            if (registerEmailInput == null) {
                break missingId;
            }

            id = R.id.register_password_et;
            TextInputLayout registerPasswordInput = rootView.findViewById(id);
            if (registerPasswordInput == null) {
                break missingId;
            }

            id = R.id.register_username_et;
            TextInputLayout registerUsernameInput = rootView.findViewById(id);
            if (registerUsernameInput == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
            return new DialogSignUpBinding((RelativeLayout) rootView, registerButton, dummyContainer,
                    legalsText, progressBar, registerEmailInput, registerPasswordInput,
                    registerUsernameInput);
        }
        // This is reached only through a break. getResourceName gives the package:type/entry form,
        // such as <package>:id/dummy, which makes the message readable instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
