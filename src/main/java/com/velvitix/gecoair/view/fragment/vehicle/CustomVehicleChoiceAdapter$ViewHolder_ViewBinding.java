/*
 * Connects a CustomVehicleChoiceAdapter.ViewHolder's title field to the view with id title,
 * failing if that view is missing, and clears the field again on unbind.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public final class CustomVehicleChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomVehicleChoiceAdapter.ViewHolder target;

  public CustomVehicleChoiceAdapter$ViewHolder_ViewBinding(CustomVehicleChoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomVehicleChoiceAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
