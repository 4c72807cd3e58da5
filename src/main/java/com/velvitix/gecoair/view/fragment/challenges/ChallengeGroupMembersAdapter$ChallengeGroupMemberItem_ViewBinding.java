/*
 * Binds a member row's rank, name, vehicle name, vehicle icon and score views to the holder's
 * fields, after the base holder binding has done its own lookups.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.adapter.SimpleBaseAdapter$BaseItemHolder_ViewBinding;

public class ChallengeGroupMembersAdapter$ChallengeGroupMemberItem_ViewBinding extends
    SimpleBaseAdapter$BaseItemHolder_ViewBinding {
  private ChallengeGroupMembersAdapter.ChallengeGroupMemberItem target;

  public ChallengeGroupMembersAdapter$ChallengeGroupMemberItem_ViewBinding(
      ChallengeGroupMembersAdapter.ChallengeGroupMemberItem target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another class.
    target.mRank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRank'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mVehicleName = Utils.findRequiredViewAsType(source, R.id.vehicle_name, "field 'mVehicleName'", TextView.class);
    target.mVehiclePicto = Utils.findRequiredViewAsType(source, R.id.vehicle_picto, "field 'mVehiclePicto'", ImageView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
  }
}
