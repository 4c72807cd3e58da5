/*
 * Binding for YesDialog that looks up R.id.dialogButtonOK as a required Button but does not store
 * it in the target; unbind does nothing.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class YesDialog_ViewBinding implements Unbinder {

  public YesDialog_ViewBinding(YesDialog target, View source) {

    Button dialogButtonYes = Utils.findRequiredViewAsType(source, R.id.dialogButtonOK, "field 'dialogButtonYes'", Button.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
