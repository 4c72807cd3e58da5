/*
 * Binding helper for AppUpdateRouteEditDialog. After the base close-button binding, it assigns the
 * required bt_validate view to mValidateButton.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class AppUpdateRouteEditDialog_ViewBinding extends BaseFullScreenDialog_ViewBinding {
  private AppUpdateRouteEditDialog target;

  public AppUpdateRouteEditDialog_ViewBinding(AppUpdateRouteEditDialog target, View source) {
    super(target, source);

    this.target = target;

    target.mValidateButton = Utils.findRequiredView(source, R.id.bt_validate, "field 'mValidateButton'");
  }
}
