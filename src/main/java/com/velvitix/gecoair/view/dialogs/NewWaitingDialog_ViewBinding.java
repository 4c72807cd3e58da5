/*
 * Binds the message and title text views of NewWaitingDialog from its inflated content, and serves
 * as the base of the yes and detail dialog binders. unbind clears both fields and the target, and
 * a second call throws IllegalStateException.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class NewWaitingDialog_ViewBinding implements Unbinder
{
  private NewWaitingDialog target;

  public NewWaitingDialog_ViewBinding(NewWaitingDialog target, View source)
  {
    this.target = target;

    target.messageTV = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'messageTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind()
  {
    NewWaitingDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The target is cleared first, so a repeated unbind reaches the exception branch.
      this.target = null;

      target.messageTV = null;
      target.titleTV = null;
    }
  }
}
