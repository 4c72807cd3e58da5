/*
 * Looks up the fourteen child views of the dashboard menu by resource id and stores them in final
 * fields, so callers reach each view directly without searching again. The static bind is the only
 * entry point. It walks the ids in a fixed order inside a labeled block, and the first missing
 * view breaks out with the id variable still naming it, which becomes the exception message. There
 * is no inflate method here, so the menu view must already exist and be a DashboardMenu when it is
 * passed in.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.fragment.dashboard.DashboardMenu;

/**
 * A view binding for {@link com.velvitix.gecoair.view.fragment.dashboard.DashboardMenu}
 */
public final class DashboardMenuBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as DashboardMenu rather than as a plain View.
   */
  @NonNull
  private final DashboardMenu rootView;

  @NonNull
  public final Button aboutButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final Button deleteAccountButton;

  /**
   * Filled from the bt_i_already_have_an_account id. Like aboutButton (bt_about) and the other
   * buttons, the field name does not match its id, so search by id when editing the layout.
   */
  @NonNull
  public final Button alreadyHaveAccountButton;

  @NonNull
  public final Button legalsButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button manageWidgetsButton;

  @NonNull
  public final Button myAccountButton;

  @NonNull
  public final Button privacyButton;

  @NonNull
  public final Button whatsNewButton;

  @NonNull
  public final LinearLayout demoMessage;

  /**
   * Holds a binding for the included layout found under message_create_account, not the view
   * itself. Its own views are reached through this binding.
   */
  @NonNull
  public final MessageBarAltBinding messageCreateAccount;

  @NonNull
  public final TextView versionInfo;

  /**
   * Only bind calls this constructor, and only after every lookup has passed its null check, so
   * each field is non-null for the life of the binding.
   */
  private DashboardMenuBinding(@NonNull DashboardMenu rootView, @NonNull Button aboutButton,
      @NonNull ImageButton closeButton, @NonNull Button createAccountButton,
      @NonNull Button deleteAccountButton, @NonNull Button alreadyHaveAccountButton,
      @NonNull Button legalsButton, @NonNull Button logoutButton,
      @NonNull Button manageWidgetsButton, @NonNull Button myAccountButton,
      @NonNull Button privacyButton, @NonNull Button whatsNewButton,
      @NonNull LinearLayout demoMessage, @NonNull MessageBarAltBinding messageCreateAccount,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.closeButton = closeButton;
    this.createAccountButton = createAccountButton;
    this.deleteAccountButton = deleteAccountButton;
    this.alreadyHaveAccountButton = alreadyHaveAccountButton;
    this.legalsButton = legalsButton;
    this.logoutButton = logoutButton;
    this.manageWidgetsButton = manageWidgetsButton;
    this.myAccountButton = myAccountButton;
    this.privacyButton = privacyButton;
    this.whatsNewButton = whatsNewButton;
    this.demoMessage = demoMessage;
    this.messageCreateAccount = messageCreateAccount;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public DashboardMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardMenuBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a break leaves the block it still holds the id of the
    // view that was absent.
    int id;
    missingId: {
      id = R.id.bt_about;
      Button aboutButton = rootView.findViewById(id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bt_create_account;
      Button createAccountButton = rootView.findViewById(id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.bt_delete_account;
      Button deleteAccountButton = rootView.findViewById(id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.bt_i_already_have_an_account;
      Button alreadyHaveAccountButton = rootView.findViewById(id);
      if (alreadyHaveAccountButton == null) {
        break missingId;
      }

      id = R.id.bt_legals;
      Button legalsButton = rootView.findViewById(id);
      if (legalsButton == null) {
        break missingId;
      }

      id = R.id.bt_logout;
      Button logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.bt_manage_widgets;
      Button manageWidgetsButton = rootView.findViewById(id);
      if (manageWidgetsButton == null) {
        break missingId;
      }

      id = R.id.bt_my_account;
      Button myAccountButton = rootView.findViewById(id);
      if (myAccountButton == null) {
        break missingId;
      }

      id = R.id.bt_privacy;
      Button privacyButton = rootView.findViewById(id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.bt_whats_new;
      Button whatsNewButton = rootView.findViewById(id);
      if (whatsNewButton == null) {
        break missingId;
      }

      id = R.id.demo_message;
      LinearLayout demoMessage = rootView.findViewById(id);
      if (demoMessage == null) {
        break missingId;
      }

      id = R.id.message_create_account;
      // Typed as a plain View because MessageBarAltBinding.bind does the typing of its contents.
      // Any exception from that call passes straight out of this method and bypasses the message
      // below.
      View messageCreateAccount = rootView.findViewById(id);
      if (messageCreateAccount == null) {
        break missingId;
      }
      MessageBarAltBinding binding_messageCreateAccount = MessageBarAltBinding.bind(messageCreateAccount);

      id = R.id.version_info;
      TextView versionInfo = rootView.findViewById(id);
      if (versionInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a DashboardMenu. The null
      // checks above test presence only; the generic findViewById likewise throws
      // ClassCastException at the assignment when a view exists under an id but has another class.
      return new DashboardMenuBinding((DashboardMenu) rootView, aboutButton, closeButton,
          createAccountButton, deleteAccountButton, alreadyHaveAccountButton, legalsButton,
          logoutButton, manageWidgetsButton, myAccountButton, privacyButton, whatsNewButton,
          demoMessage, binding_messageCreateAccount, versionInfo);
    }
    // getResourceName returns a package:type/entry string, so a layout lacking bt_close yields a
    // message ending in id/bt_close. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
