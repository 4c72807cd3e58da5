/*
 * Looks up every view of the daily trip row and assigns it to the matching holder field, after the
 * parent binding has done the same for the base holder's views. Each lookup is required, so a row
 * layout lacking any of these ids fails when the binding is built rather than later with a null
 * field. Typed lookups also check the view's class.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.adapter.BaseAdapter$ItemWithActionsHolder_ViewBinding;

public class DailyTripItemHolder_ViewBinding extends BaseAdapter$ItemWithActionsHolder_ViewBinding {
  private DailyTripItemHolder target;

  public DailyTripItemHolder_ViewBinding(DailyTripItemHolder target, View source) {
    // The parent constructor runs first and binds the base holder's views from the same row.
    super(target, source);

    this.target = target;

    // Views used only for elevation, position or clicks are looked up as plain View; text, image
    // and button views are looked up with their types.
    target.mMainContainer = Utils.findRequiredView(source, R.id.main_container, "field 'mMainContainer'");
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScoreTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescTv'", TextView.class);
    target.mInfosTv = Utils.findRequiredViewAsType(source, R.id.infos, "field 'mInfosTv'", TextView.class);
    target.mPictoIv = Utils.findRequiredViewAsType(source, R.id.picto, "field 'mPictoIv'", ImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TextView.class);
    target.mAnchorArrow = Utils.findRequiredView(source, R.id.anchor_arrow, "field 'mAnchorArrow'");
    target.mClickView = Utils.findRequiredView(source, R.id.clickView, "field 'mClickView'");
    target.mBtEdit = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'mBtEdit'", Button.class);
    target.mBtMerge = Utils.findRequiredViewAsType(source, R.id.bt_merge, "field 'mBtMerge'", Button.class);
    target.mMergeView = Utils.findRequiredView(source, R.id.merge_view, "field 'mMergeView'");
    target.mCancelMerge = Utils.findRequiredView(source, R.id.bt_cancel, "field 'mCancelMerge'");
  }
}
