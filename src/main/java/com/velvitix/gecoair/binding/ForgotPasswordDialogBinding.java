/*
 * Wraps the layout dialog_sign_in_forgot_password, rooted at a RelativeLayout, in six typed
 * references: a LinearLayout, a progress bar, an email TextInputLayout, a send button and two text
 * views. inflate builds the tree and passes it to bind. bind can also be called on a tree built
 * elsewhere, as long as its root is a RelativeLayout that holds all six ids. A missing id ends
 * bind with a NullPointerException that carries that id's resource name.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.velvitix.gecoair.R;

public final class ForgotPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dummy;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * TextInputLayout is the Material wrapper around an edit field, not the field itself; the
   * entered text is reached through its getEditText().
   */
  @NonNull
  public final TextInputLayout pwEmailEt;

  @NonNull
  public final AppCompatButton pwSend;

  @NonNull
  public final TextView pwSubtitle;

  @NonNull
  public final TextView pwTitle;

  private ForgotPasswordDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dummy,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout pwEmailEt,
      @NonNull AppCompatButton pwSend, @NonNull TextView pwSubtitle, @NonNull TextView pwTitle) {
    this.rootView = rootView;
    this.dummy = dummy;
    this.progressBar = progressBar;
    this.pwEmailEt = pwEmailEt;
    this.pwSend = pwSend;
    this.pwSubtitle = pwSubtitle;
    this.pwTitle = pwTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachment, if asked for, is done by
    // addView, so root is always the inflated RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_sign_in_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordDialogBinding bind(@NonNull View rootView) {
    // Records the id under test at each step, so the exception names the first missing child in
    // the order dummy, progressBar, pw_email_et, pw_send, pw_subtitle, pw_title.
    int id;
    missingId: {
      id = R.id.dummy;
      LinearLayout dummy = rootView.findViewById(id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pw_email_et;
      TextInputLayout pwEmailEt = rootView.findViewById(id);
      if (pwEmailEt == null) {
        break missingId;
      }

      id = R.id.pw_send;
      AppCompatButton pwSend = rootView.findViewById(id);
      if (pwSend == null) {
        break missingId;
      }

      id = R.id.pw_subtitle;
      TextView pwSubtitle = rootView.findViewById(id);
      if (pwSubtitle == null) {
        break missingId;
      }

      id = R.id.pw_title;
      TextView pwTitle = rootView.findViewById(id);
      if (pwTitle == null) {
        break missingId;
      }

      // Casting the root comes last, after all six lookups succeed; a root of another type throws
      // a ClassCastException instead of the missing-id error.
      return new ForgotPasswordDialogBinding((RelativeLayout) rootView, dummy, progressBar,
          pwEmailEt, pwSend, pwSubtitle, pwTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
