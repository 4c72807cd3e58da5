/*
 * Binds the item_whats_new layout, whose root is itself a ScrollView holding a description, a
 * title and a DistantImageView. inflate creates the tree and calls bind. bind casts the root,
 * looks up the three children in a fixed order, and throws naming the first missing one. The
 * scrollView field and getRoot return the same object.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;
import com.velvitix.gecoair.view.widgets.DistantImageView;

public final class ItemWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the root view itself, not a child found by id, so it is always identical to the value
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AutoFormatTextView updateDesc;

  @NonNull
  public final DistantImageView updatePicto;

  @NonNull
  public final AutoFormatTextView updateTitle;

  private ItemWhatsNewBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull AutoFormatTextView updateDesc, @NonNull DistantImageView updatePicto,
      @NonNull AutoFormatTextView updateTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.updateDesc = updateDesc;
    this.updatePicto = updatePicto;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ScrollView throws a
      // ClassCastException at once, even if every child id is present.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.update_desc;
      AutoFormatTextView updateDesc = rootView.findViewById(id);
      if (updateDesc == null) {
        break missingId;
      }

      id = R.id.update_picto;
      DistantImageView updatePicto = rootView.findViewById(id);
      if (updatePicto == null) {
        break missingId;
      }

      id = R.id.update_title;
      AutoFormatTextView updateTitle = rootView.findViewById(id);
      if (updateTitle == null) {
        break missingId;
      }

      return new ItemWhatsNewBinding((ScrollView) rootView, scrollView, updateDesc, updatePicto,
          updateTitle);
    }
    // At this point id holds whichever of update_desc, update_picto or update_title came back null
    // first, and getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
