/*
 * Binds the required no button of NewYesNoDialog on top of the title, message and confirm button
 * bound by its parent binders.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class NewYesNoDialog_ViewBinding extends NewYesDialog_ViewBinding
{
  private NewYesNoDialog target;

  public NewYesNoDialog_ViewBinding(NewYesNoDialog target, View source)
  {
    super(target, source);
    this.target = target;

    target.dialogButtonNo = Utils.findRequiredViewAsType(source, R.id.dialog_button_no, "field 'dialogButtonNo'", Button.class);
  }
}
