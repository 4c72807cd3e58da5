/*
 * Binds the required confirm button of NewYesDialog after the parent binder fills the title and
 * message, so every layout using this binder needs that id.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class NewYesDialog_ViewBinding extends NewWaitingDialog_ViewBinding
{
  private NewYesDialog target;

  public NewYesDialog_ViewBinding(NewYesDialog target, View source)
  {
    super(target, source);
    this.target = target;

    target.dialogButtonYes = Utils.findRequiredViewAsType(source, R.id.dialog_button_yes, "field 'dialogButtonYes'", Button.class);
  }
}
