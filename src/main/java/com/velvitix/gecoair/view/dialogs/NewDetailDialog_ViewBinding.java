/*
 * Binds the confirm and detail buttons of NewDetailDialog after the parent binder binds the title
 * and message; both are required, so the detail layout must contain both ids.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class NewDetailDialog_ViewBinding extends NewWaitingDialog_ViewBinding
{
  private NewDetailDialog target;

  public NewDetailDialog_ViewBinding(NewDetailDialog target, View source)
  {
    super(target, source);
    this.target = target;

    target.dialogButtonYes = Utils.findRequiredViewAsType(source, R.id.dialog_button_yes, "field 'dialogButtonYes'", Button.class);
    target.mDetailButton = Utils.findRequiredViewAsType(source, R.id.bt_detail, "field 'mDetailButton'", Button.class);
  }
}
