/*
 * Binds the toolbar subtree, an AppToolbar root with a toolbar layout, an actions layout, a home
 * ImageButton and a title view. Other bindings in this package call bind with the
 * toolbar_container view they find. bind checks each child id and throws on the first one that is
 * missing. There is no inflate method.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AppToolbar;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class ToolbarContainerBinding implements ViewBinding {
  @NonNull
  private final AppToolbar rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageButton homeButton;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final AutoFormatTextView titleView;

  private ToolbarContainerBinding(@NonNull AppToolbar rootView,
      @NonNull LinearLayout actionsLayout, @NonNull ImageButton homeButton,
      @NonNull LinearLayout toolbarLayout, @NonNull AutoFormatTextView titleView) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.homeButton = homeButton;
    this.toolbarLayout = toolbarLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public AppToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run toolbar, toolbar_actions, toolbar_home_button, toolbar_title, which is not the
    // constructor's argument order. The first missing id in this sequence is the one reported.
    missingId: {
      id = R.id.toolbar;
      LinearLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_actions;
      LinearLayout actionsLayout = rootView.findViewById(id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_home_button;
      ImageButton homeButton = rootView.findViewById(id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AutoFormatTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to AppToolbar only after all four children are found. The two
      // LinearLayout arguments are positional and of the same type, so actionsLayout and
      // toolbarLayout must not be swapped.
      return new ToolbarContainerBinding((AppToolbar) rootView, actionsLayout, homeButton,
          toolbarLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
