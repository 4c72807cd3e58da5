/*
 * Binds an already inflated tree, with a CoordinatorLayout root, to its single
 * SwipeMessageBarView. There is no inflate method, so a caller must create the view some other way
 * and pass it to bind, which throws naming R.id.message_bar if that child is absent.
 */
package com.velvitix.gecoair.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.SwipeMessageBarView;

public final class MessageBarBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeMessageBarView messageBar;

  private MessageBarBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeMessageBarView messageBar) {
    this.rootView = rootView;
    this.messageBar = messageBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBarBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.message_bar;
      SwipeMessageBarView messageBar = rootView.findViewById(id);
      if (messageBar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here after the child
      // lookup has succeeded.
      return new MessageBarBinding2((CoordinatorLayout) rootView, messageBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
