/*
 * Wraps an already inflated view whose root is a CoordinatorLayout, exposing its action button and
 * swipe message bar as fields. Only bind creates instances, since there is no inflate path.
 */
package com.velvitix.gecoair.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.SwipeMessageBarView;

public final class MessageBarBinding3 implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppCompatImageButton actionButton;

  public final SwipeMessageBarView messageBar;

  private MessageBarBinding3(CoordinatorLayout rootView, AppCompatImageButton actionButton,
      SwipeMessageBarView messageBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageBar = messageBar;
  }

  /**
   * Looks up bt_action, then message_bar, inside rootView; a null result breaks to the shared
   * failure path with id still set to the failed lookup.
   */
  public static MessageBarBinding3 bind(View rootView) {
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

      return new MessageBarBinding3((CoordinatorLayout) rootView, actionButton, messageBar);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
