/*
 * ButterKnife binding that finds the two buttons, the message, the title and the input field by id
 * and stores them in the YesNoDialog fields. Each lookup throws, naming the field, if its view is
 * missing or of another type. unbind does nothing, and the target reference is kept.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class YesNoDialog_ViewBinding implements Unbinder {
  private YesNoDialog target;

  public YesNoDialog_ViewBinding(YesNoDialog target, View source) {
    this.target = target;

    // These assignments are what make the fields usable right after ButterKnife.bind in the
    // YesNoDialog constructor.
    target.dialogButtonYes = Utils.findRequiredViewAsType(source, R.id.dialog_button_yes, "field 'dialogButtonYes'", Button.class);
    target.dialogButtonNo = Utils.findRequiredViewAsType(source, R.id.dialog_button_no, "field 'dialogButtonNo'", Button.class);
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'messageTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'titleTV'", TextView.class);
    target.inputET = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputET'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
