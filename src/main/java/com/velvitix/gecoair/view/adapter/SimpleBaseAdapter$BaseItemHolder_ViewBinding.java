/*
 * Unbinder for SimpleBaseAdapter.BaseItemHolder: the constructor sets mContent from the required
 * content view, throwing if it is absent, and unbind clears it.
 */
package com.velvitix.gecoair.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class SimpleBaseAdapter$BaseItemHolder_ViewBinding implements Unbinder {
  private SimpleBaseAdapter.BaseItemHolder target;

  public SimpleBaseAdapter$BaseItemHolder_ViewBinding(SimpleBaseAdapter.BaseItemHolder target,
      View source) {
    this.target = target;

    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
  }

  @Override
  public void unbind() {
    SimpleBaseAdapter.BaseItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw the IllegalStateException above.
    this.target = null;

    target.mContent = null;
  }
}
