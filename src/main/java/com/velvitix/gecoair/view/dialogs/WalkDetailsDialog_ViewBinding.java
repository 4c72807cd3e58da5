/*
 * ButterKnife binding for WalkDetailsDialog that lets its parent bind the shared views, then finds
 * R.id.infoList as a RecyclerView and stores it in mInfoList; the lookup throws if the view is
 * missing or of another type.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class WalkDetailsDialog_ViewBinding extends FullScreenDialog_ViewBinding {
  private WalkDetailsDialog target11;

  public WalkDetailsDialog_ViewBinding(WalkDetailsDialog target11, View source) {
    super(target11, source);

    this.target11 = target11;

    target11.mInfoList = Utils.findRequiredViewAsType(source, R.id.infoList, "field 'mInfoList'", RecyclerView.class);
  }
}
