/*
 * Binds the item_widget_preview layout, whose root is an ItemWidgetPreview holding a description,
 * a name, a preview image and an add button. The add button is its own subtree, wrapped in an
 * ItemWidgetCheckboxBinding. inflate builds the tree and hands it to bind. bind checks ids in
 * order, delegates the button subtree, and throws naming the first missing id.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.fragment.boarding.ItemWidgetPreview;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class ItemWidgetPreviewBinding implements ViewBinding {
  @NonNull
  private final ItemWidgetPreview rootView;

  @NonNull
  public final ItemWidgetCheckboxBinding addWidgetButton;

  @NonNull
  public final MaterialTextView widgetDesc;

  @NonNull
  public final AutoFormatTextView widgetName;

  @NonNull
  public final ImageView widgetPreview;

  private ItemWidgetPreviewBinding(@NonNull ItemWidgetPreview rootView,
      @NonNull ItemWidgetCheckboxBinding addWidgetButton, @NonNull MaterialTextView widgetDesc,
      @NonNull AutoFormatTextView widgetName, @NonNull ImageView widgetPreview) {
    this.rootView = rootView;
    this.addWidgetButton = addWidgetButton;
    this.widgetDesc = widgetDesc;
    this.widgetName = widgetName;
    this.widgetPreview = widgetPreview;
  }

  @Override
  @NonNull
  public ItemWidgetPreview getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent supplying only layout params; a true
    // attachToParent attaches it through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_add_widget;
      // bt_add_widget is found as a plain View and passed to ItemWidgetCheckboxBinding.bind. That
      // call requires the view to be a ManageWidgetCheckbox and throws for its missing status
      // views before widget_desc is ever checked.
      View btAddWidget = rootView.findViewById(id);
      if (btAddWidget == null) {
        break missingId;
      }
      ItemWidgetCheckboxBinding binding_btAddWidget = ItemWidgetCheckboxBinding.bind(btAddWidget);

      id = R.id.widget_desc;
      MaterialTextView widgetDesc = rootView.findViewById(id);
      if (widgetDesc == null) {
        break missingId;
      }

      id = R.id.widget_name;
      AutoFormatTextView widgetName = rootView.findViewById(id);
      if (widgetName == null) {
        break missingId;
      }

      id = R.id.widget_preview;
      ImageView widgetPreview = rootView.findViewById(id);
      if (widgetPreview == null) {
        break missingId;
      }

      // The root must be an ItemWidgetPreview for this cast; another root type throws a
      // ClassCastException after all lookups have passed.
      return new ItemWidgetPreviewBinding((ItemWidgetPreview) rootView, binding_btAddWidget,
          widgetDesc, widgetName, widgetPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
