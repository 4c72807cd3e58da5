/*
 * Binding for YesNoWithInputDialog that looks up R.id.dialog_button_yes as a required Button but
 * does not store it in the target; unbind does nothing.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class YesNoWithInputDialog_ViewBinding implements Unbinder {


  public YesNoWithInputDialog_ViewBinding(YesNoWithInputDialog target, View source) {
    Button dialogButtonYes = Utils.findRequiredViewAsType(source, R.id.dialog_button_yes, "field 'dialogButtonYes'", Button.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
