/*
 * Assigns the required bt_close view to BaseFullScreenDialog's close-button field, and clears that
 * field again on unbind.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class BaseFullScreenDialog_ViewBinding implements Unbinder {
  private BaseFullScreenDialog target;

  public BaseFullScreenDialog_ViewBinding(BaseFullScreenDialog target, View source) {
    this.target = target;

    target.mCloseButton = Utils.findRequiredView(source, R.id.bt_close, "field 'mCloseButton'");
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseFullScreenDialog target = this.target;
    // A second call to unbind throws, because the first call cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped before the field is cleared, which marks this binding as used.
    this.target = null;

    target.mCloseButton = null;
  }
}
