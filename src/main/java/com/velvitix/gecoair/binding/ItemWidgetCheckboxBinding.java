/*
 * Binds a ManageWidgetCheckbox root together with its status CheckBox and status ImageView. There
 * is no inflate method, so the view must already exist, for example as a subtree passed in by
 * ItemWidgetPreviewBinding. bind throws naming the first status view it cannot find.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.ManageWidgetCheckbox;

public final class ItemWidgetCheckboxBinding implements ViewBinding {
  @NonNull
  private final ManageWidgetCheckbox rootView;

  /**
   * The same instance as the root; it is exposed under its own name in addition to getRoot.
   */
  @NonNull
  public final ManageWidgetCheckbox checkbox;

  @NonNull
  public final CheckBox statusCheckbox;

  @NonNull
  public final ImageView statusImage;

  private ItemWidgetCheckboxBinding(@NonNull ManageWidgetCheckbox rootView,
      @NonNull ManageWidgetCheckbox checkbox, @NonNull CheckBox statusCheckbox,
      @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.statusCheckbox = statusCheckbox;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public ManageWidgetCheckbox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetCheckboxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a ManageWidgetCheckbox fails with a
      // ClassCastException before the status lookups begin.
      ManageWidgetCheckbox checkbox = (ManageWidgetCheckbox) rootView;

      id = R.id.widget_status_checkbox;
      CheckBox statusCheckbox = rootView.findViewById(id);
      if (statusCheckbox == null) {
        break missingId;
      }

      id = R.id.widget_status_image;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      return new ItemWidgetCheckboxBinding((ManageWidgetCheckbox) rootView, checkbox,
          statusCheckbox, statusImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
