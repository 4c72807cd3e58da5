/*
 * Binds the layout item_dashboard_grid_widget, a ConstraintLayout root with one required child,
 * sort_view, which is kept as a plain View. inflate creates and optionally attaches the tree. bind
 * then checks that the child exists before wrapping it.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class GridWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept untyped here, with no nested binding built over it, so callers get only View methods on
   * sort_view.
   */
  @NonNull
  public final View sortView;

  private GridWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull View sortView) {
    this.rootView = rootView;
    this.sortView = sortView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_grid_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure can only ever name sort_view in the message.
      id = R.id.sort_view;
      View sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, matching what getRoot
      // promises.
      return new GridWidgetBinding((ConstraintLayout) rootView, sortView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
