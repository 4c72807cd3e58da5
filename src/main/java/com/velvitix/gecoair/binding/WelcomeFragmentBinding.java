/*
 * Maps the welcome screen layout onto typed fields for its two buttons, baseline text, logo,
 * progress bar, toolbar and the layouts around them. bind resolves each required child of a given
 * root and throws naming the first one absent; inflate builds fragment_welcome and passes its root
 * to bind.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;

public final class WelcomeFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton authButton;

  public final MaterialTextView baselineText;

  public final ConstraintLayout firstLayout;

  public final FrameLayout interactionBlocker;

  public final ImageView logo;

  public final AppCompatButton newUserButton;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  private WelcomeFragmentBinding(ConstraintLayout rootView, AppCompatButton authButton,
      MaterialTextView baselineText, ConstraintLayout firstLayout,
      FrameLayout interactionBlocker, ImageView logo, AppCompatButton newUserButton,
      ProgressBar progressBar, Toolbar toolbar) {
    this.rootView = rootView;
    this.authButton = authButton;
    this.baselineText = baselineText;
    this.firstLayout = firstLayout;
    this.interactionBlocker = interactionBlocker;
    this.logo = logo;
    this.newUserButton = newUserButton;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  /**
   * The lookup order here differs from the constructor's argument order, and the reported id
   * follows this lookup sequence: if both bt_auth and toolbar are missing, the message names
   * bt_auth.
   */
  public static WelcomeFragmentBinding bind(View rootView) {
    int id;
    // A failed check leaves this block with id still set to that lookup, and only a full pass
    // reaches the return.
    missingId: {
      id = R.id.baseline;
      MaterialTextView baselineText = rootView.findViewById(id);
      if (baselineText == null) {
        break missingId;
      }

      id = R.id.bt_auth;
      AppCompatButton authButton = rootView.findViewById(id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.bt_new_user;
      AppCompatButton newUserButton = rootView.findViewById(id);
      if (newUserButton == null) {
        break missingId;
      }

      id = R.id.first_layout;
      ConstraintLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.interactionBlocker;
      FrameLayout interactionBlocker = rootView.findViewById(id);
      if (interactionBlocker == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are reordered here to match the constructor, with authButton before
      // baselineText; the root must itself be a ConstraintLayout for the cast to succeed.
      return new WelcomeFragmentBinding((ConstraintLayout) rootView, authButton, baselineText,
          firstLayout, interactionBlocker, logo, newUserButton, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static WelcomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; the view is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, typed as ConstraintLayout.
    return rootView;
  }
}
