/*
 * Unbinder for InfoAdapter.InfoItemHolder: the constructor fills mLabel and mValue from the
 * required label and value TextViews, and unbind clears both.
 */
package com.velvitix.gecoair.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class InfoAdapter$InfoItemHolder_ViewBinding implements Unbinder {
  private InfoAdapter.InfoItemHolder target;

  public InfoAdapter$InfoItemHolder_ViewBinding(InfoAdapter.InfoItemHolder target, View source) {
    this.target = target;

    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoAdapter.InfoItemHolder target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mValue = null;
  }
}
