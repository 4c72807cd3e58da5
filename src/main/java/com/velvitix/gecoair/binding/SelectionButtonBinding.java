/*
 * Binds item_selection_button, whose root is itself an AutoFormatButton with no child ids to
 * resolve. bind only checks for null and casts, so getRoot returns everything this binding holds.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatButton;

public final class SelectionButtonBinding implements ViewBinding {
  @NonNull
  private final AutoFormatButton rootView;

  private SelectionButtonBinding(@NonNull AutoFormatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoFormatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selection_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionButtonBinding bind(@NonNull View rootView) {
    // The parameter is annotated NonNull, but the annotation is not enforced at run time. Since
    // casting null succeeds, this check is what stops a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException unless the view is an AutoFormatButton.
    return new SelectionButtonBinding((AutoFormatButton) rootView);
  }
}
