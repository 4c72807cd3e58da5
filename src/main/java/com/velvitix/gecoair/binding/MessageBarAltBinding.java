/*
 * Binds an existing message-bar layout, rooted in a CoordinatorLayout, to its action button and
 * swipeable bar. No inflate method exists here, so callers pass an already inflated view to bind.
 */
package com.velvitix.gecoair.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.SwipeMessageBarView;

public final class MessageBarAltBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppCompatImageButton actionButton;

  public final SwipeMessageBarView messageBar;

  private MessageBarAltBinding(CoordinatorLayout rootView, AppCompatImageButton actionButton,
      SwipeMessageBarView messageBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageBar = messageBar;
  }

  /**
   * bt_action is checked before message_bar, and the first id found missing is named in the
   * NullPointerException.
   */
  public static MessageBarAltBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bt_action;
      AppCompatImageButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      SwipeMessageBarView messageBar = rootView.findViewById(id);
      if (messageBar == null) {
        break missingId;
      }

      // Needs the root itself to be a CoordinatorLayout; any other root type fails this cast.
      return new MessageBarAltBinding((CoordinatorLayout) rootView, actionButton, messageBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
