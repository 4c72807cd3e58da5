/*
 * Shows a group's members as a ranked list. onCreateViewHolder inflates the member row layout.
 * onBindViewHolder gives the holder the member at that position plus a one-based rank, so the rank
 * comes only from list order. The holder then fills the name, the most-used vehicle and the
 * truncated score, tints the score badge by score band and marks the row selected for the current
 * user.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.adapter.SimpleBaseAdapter;
import com.velvitix.gecoair.view.modelviews.ChallengeGroupMember;
import com.velvitix.gecoair.view.modelviews.Score;
import com.velvitix.gecoair.view.modelviews.VehicleType;

public class ChallengeGroupMembersAdapter extends
    SimpleBaseAdapter<ChallengeGroupMember,
        ChallengeGroupMembersAdapter.ChallengeGroupMemberItem> {

  //region Properties
  private Context mContext;
  //endregion

  //region Constructors
  public ChallengeGroupMembersAdapter(Context context) {
    super(context);
    mContext = context;
  }
  //endregion

  //region Methods
  @Override
  public void onBindViewHolder(ChallengeGroupMemberItem holder, int position) {
    super.onBindViewHolder(holder, position);
    // The rank is the position plus one; for example, the item at position 0 shows "1", so the
    // list must already be in ranking order.
    holder.bindMember(mContext, mItems.get(position), position + 1);
  }

  @Override
  public ChallengeGroupMemberItem onCreateViewHolder(ViewGroup parent,
      int viewType) {
    return new ChallengeGroupMemberItem(
        mLayoutInflater.inflate(R.layout.item_challenge_member, parent, false));
  }
  //endregion

  //region Holder

  public class ChallengeGroupMemberItem extends
      SimpleBaseAdapter.BaseItemHolder<ChallengeGroupMember> {

    //region Properties
    @BindView(R.id.rank)
    TextView mRank;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.vehicle_name)
    TextView mVehicleName;
    @BindView(R.id.vehicle_picto)
    ImageView mVehiclePicto;
    @BindView(R.id.score)
    TextView mScore;
    //endregion
    //region Constructors
    public ChallengeGroupMemberItem(View itemView) {
      super(itemView);
    }
    //endregion

    protected void bindMember(Context context, ChallengeGroupMember model, int position) {
      mRank.setText(String.valueOf(position));
      mName.setText(model.getUsername());

      VehicleType vehicleType = VehicleType.getEnumBy(model.getMostUsedVehicle());
      // The cast truncates toward zero, so an impact score of 72.9 becomes 72; the same integer is
      // shown at the score text below, so colour band and number always agree.
      Score score = Score.from((int)model.getImpactScore());
      mVehicleName.setText(vehicleType.getNameRes());
      mVehiclePicto.setImageResource(vehicleType.getLargeIconRes());

      mScore.setText(String.valueOf((int)model.getImpactScore()));
      // SRC_ATOP paints the band colour over the background's existing pixels, keeping the badge
      // shape and recolouring it.
      mScore.getBackground().setColorFilter(ContextCompat.getColor(context, score.getColorRes()),
	      PorterDuff.Mode.SRC_ATOP);

      // Only the row whose model reports isUser is put in the selected state, so selected-state
      // styling marks the user's own entry.
      itemView.setSelected(model.isUser());
    }
  }
  //endregion
}
