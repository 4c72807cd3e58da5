/*
 * Wraps dialog_sign_in, a RelativeLayout root, in six typed references: a LinearLayout, two
 * AppCompat buttons, email and password TextInputLayouts, and a progress bar. inflate builds the
 * tree and hands it to bind, which resolves each id in sequence and tracks the current one, so a
 * missing child is reported by its resource name. The ids dummy and progressBar also appear in the
 * forgot-password dialog. Because findViewById searches only under the view it is called on, the
 * same id in both trees does not collide.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.velvitix.gecoair.R;

public final class SignInDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dummy;

  @NonNull
  public final AppCompatButton forgotPwButton;

  @NonNull
  public final TextInputLayout loginEmailEt;

  /**
   * As with the email field, this is the Material wrapper; the password text is read through
   * getEditText().
   */
  @NonNull
  public final TextInputLayout loginPasswordEt;

  @NonNull
  public final AppCompatButton loginTv;

  @NonNull
  public final ProgressBar progressBar;

  private SignInDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dummy,
      @NonNull AppCompatButton forgotPwButton, @NonNull TextInputLayout loginEmailEt,
      @NonNull TextInputLayout loginPasswordEt, @NonNull AppCompatButton loginTv,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.dummy = dummy;
    this.forgotPwButton = forgotPwButton;
    this.loginEmailEt = loginEmailEt;
    this.loginPasswordEt = loginPasswordEt;
    this.loginTv = loginTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is false, the returned tree is left
    // detached for the caller to place.
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dummy;
      LinearLayout dummy = rootView.findViewById(id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.forgot_pw_button;
      AppCompatButton forgotPwButton = rootView.findViewById(id);
      if (forgotPwButton == null) {
        break missingId;
      }

      id = R.id.login_email_et;
      TextInputLayout loginEmailEt = rootView.findViewById(id);
      if (loginEmailEt == null) {
        break missingId;
      }

      id = R.id.login_password_et;
      TextInputLayout loginPasswordEt = rootView.findViewById(id);
      if (loginPasswordEt == null) {
        break missingId;
      }

      id = R.id.login_tv;
      AppCompatButton loginTv = rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Worked case: a layout lacking login_password_et passes the first three lookups, breaks
      // with id set to that resource, and never reaches login_tv or progressBar.
      return new SignInDialogBinding((RelativeLayout) rootView, dummy, forgotPwButton, loginEmailEt,
          loginPasswordEt, loginTv, progressBar);
    }
    // Reached only by a break, so this always reports the first missing id and never runs after a
    // successful bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
