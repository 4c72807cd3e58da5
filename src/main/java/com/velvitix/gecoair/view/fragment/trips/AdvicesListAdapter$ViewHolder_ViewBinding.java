/*
 * Wires the advice row views into a ViewHolder and later clears them: the constructor finds the
 * text and number views in the inflated row and stores them on the holder, and unbind drops them
 * again.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class AdvicesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdvicesListAdapter.ViewHolder target;

  public AdvicesListAdapter$ViewHolder_ViewBinding(AdvicesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.adviceText = Utils.findRequiredViewAsType(source, R.id.advice_text, "field 'adviceText'", TextView.class);
    target.adviceNumber = Utils.findRequiredViewAsType(source, R.id.advice_number, "field 'adviceNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvicesListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviceText = null;
    target.adviceNumber = null;
  }
}
