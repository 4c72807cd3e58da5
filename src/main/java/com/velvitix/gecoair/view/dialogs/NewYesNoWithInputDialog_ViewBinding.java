/*
 * Binds the required input field of NewYesNoWithInputDialog after the parent binders fill the
 * title, message and both buttons, so the input layout must hold all of those ids.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class NewYesNoWithInputDialog_ViewBinding extends NewYesNoDialog_ViewBinding
{
  private NewYesNoWithInputDialog target;

  public NewYesNoWithInputDialog_ViewBinding(NewYesNoWithInputDialog target, View source)
  {
    super(target, source);
    this.target = target;

    target.dialogInput = Utils.findRequiredViewAsType(source, R.id.dialog_input, "field 'dialogInput'", EditText.class);
  }
}
