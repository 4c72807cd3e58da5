/*
 * Binds the three views of a row's action panel on top of the base holder binding, which fills
 * mContent first. Each lookup in the source view throws if bt_more, actions or bt_close is
 * missing.
 */
package com.velvitix.gecoair.view.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class BaseAdapter$ItemWithActionsHolder_ViewBinding extends SimpleBaseAdapter$BaseItemHolder_ViewBinding {
  private BaseAdapter.ItemWithActionsHolder target;

  public BaseAdapter$ItemWithActionsHolder_ViewBinding(BaseAdapter.ItemWithActionsHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.mActionOpenClickView = Utils.findRequiredView(source, R.id.bt_more, "field 'mActionOpenClickView'");
    target.mActionsView = Utils.findRequiredView(source, R.id.actions, "field 'mActionsView'");
    target.mActionsViewButton = Utils.findRequiredView(source, R.id.bt_close, "field 'mActionsViewButton'");
  }
}
