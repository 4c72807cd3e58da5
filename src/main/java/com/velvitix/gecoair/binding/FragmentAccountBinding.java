/*
 * Collects typed references to the views of the fragment_account layout, including a nested
 * ToolbarContainerBinding for the toolbar subtree. inflate creates the view tree and passes it to
 * bind. bind resolves each id in a fixed order and either builds the binding or throws an
 * exception that names the first missing id. The toolbar's own children are checked by
 * ToolbarContainerBinding.bind and not here, so a fault inside the toolbar surfaces from that
 * class's exception.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatButton;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final AutoFormatButton editButton;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final TextInputLayout currentPasswordLayout;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final AppCompatButton forgotPasswordButton;

  @NonNull
  public final FrameLayout mainLoader;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  @NonNull
  public final TextView username;

  /**
   * Arguments are positional and several share a type: three AppCompatButton, two TextInputLayout
   * and three TextView. The call in bind must keep this exact order, which differs from the field
   * order. A swap would still compile but would wire, for example, the new-password field into
   * currentPasswordLayout.
   */
  private FragmentAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull AppCompatButton deleteButton, @NonNull AutoFormatButton editButton,
      @NonNull AppCompatButton saveButton, @NonNull TextInputLayout currentPasswordLayout,
      @NonNull TextInputLayout newPasswordLayout, @NonNull TextView passwordTitle,
      @NonNull TextView email, @NonNull AppCompatButton forgotPasswordButton,
      @NonNull FrameLayout mainLoader, @NonNull ToolbarContainerBinding toolbarContainer,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.saveButton = saveButton;
    this.currentPasswordLayout = currentPasswordLayout;
    this.email = email;
    this.passwordTitle = passwordTitle;
    this.forgotPasswordButton = forgotPasswordButton;
    this.mainLoader = mainLoader;
    this.newPasswordLayout = newPasswordLayout;
    this.toolbarContainer = toolbarContainer;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent so its layout params apply, but it is not attached at
    // this point. addView below attaches it only when attachToParent is true, and that case
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in this fixed order and stop at the first null, so when several views are absent
    // only the earliest one in the sequence is reported. findViewById also matches the root itself
    // if the root carries the id.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      AppCompatButton deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.bt_edit;
      AutoFormatButton editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.bt_save;
      AppCompatButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.edit_current_password;
      TextInputLayout currentPasswordLayout = rootView.findViewById(id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      TextInputLayout newPasswordLayout = rootView.findViewById(id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.edit_password_title;
      TextView passwordTitle = rootView.findViewById(id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgot_pw_button;
      AppCompatButton forgotPasswordButton = rootView.findViewById(id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.main_loader;
      FrameLayout mainLoader = rootView.findViewById(id);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // The toolbar is fetched as a plain View and wrapped by ToolbarContainerBinding.bind. That
      // call can throw its own missing-view exception for a child of the toolbar before the
      // username lookup below ever runs.
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view exception.
      return new FragmentAccountBinding((LinearLayout) rootView, avatar, deleteButton, editButton,
          saveButton, currentPasswordLayout, newPasswordLayout, passwordTitle, email,
          forgotPasswordButton, mainLoader, binding_toolbarContainer, username);
    }
    // This point is reached only through a break, so id still holds the lookup that failed.
    // getResourceName turns it into a readable name; a missing username view, for example, yields
    // a message that ends in id/username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
