/*
 * Lists challenge groups the user can join, and each row shows the group picture, name and member
 * count along with a join button. The adapter creates rows from the join layout and passes each
 * holder its group and the join listener. The holder wires the button, resets the picture and
 * starts loading the remote image. The joined flag is set when that image arrives, and it decides
 * whether the row offers views for a shared-element transition.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.adapter.SimpleBaseAdapter;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;
import com.velvitix.gecoair.view.widgets.DistantImageView;

public class ChallengesJoinAdapter extends SimpleBaseAdapter<ChallengeGroup, ChallengesJoinAdapter.ItemHolder> {

    private SimpleBaseAdapter.OnItemClickListener<ChallengeGroup> joinListener;
    private Context context;

    public ChallengesJoinAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The base adapter's binding runs first, and then bindGroup fills the row-specific views.
        super.onBindViewHolder(holder, position);
        holder.bindGroup(context, mItems.get(position), joinListener);

    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_challenge_join_group, parent, false);
        return new ItemHolder(view);
    }

    public void setJoinListener(OnItemClickListener<ChallengeGroup> joinListener) {
        this.joinListener = joinListener;
    }


    public final static class ItemHolder extends SimpleBaseAdapter.BaseItemHolder<ChallengeGroup> {

        @BindView(R.id.picto)
        DistantImageView mPicto;

        @BindView(R.id.name)
        TextView mName;

        @BindView(R.id.members)
        TextView mMembers;

        @BindView(R.id.bt_join)
        View mBtJoin;

        /**
         * Tracks whether the current bind's picture has loaded: bindGroup clears it and
         * onImageLoaded sets it.
         */
        private boolean joined = false;

        public ItemHolder(View view) {
            super(view);
        }

        private void onImageLoaded(DistantImageView view) {
            mPicto.setBackgroundColor(0);
            joined = true;
        }

        protected void bindGroup(Context context, ChallengeGroup group, OnItemClickListener<ChallengeGroup> joinListener) {
            // Without a context no colors or strings can be resolved, so the row is left unbound.
            if (context == null) return;
            // Passes the group and the join listener to the base holder's bind, with null for the
            // third argument.
            bind(group, joinListener, null);
            mBtJoin.setOnClickListener((v) -> joinListener.onItemClick(group));
            // The placeholder and background are set before the load, so a recycled row does not
            // keep the previous group's picture.
            mPicto.setImageResource(R.drawable.ic_big_camera);
            mPicto.setBackgroundColor(ContextCompat.getColor(context, R.color.bgRound));
            joined = false;
            mPicto.loadImageWithListener(group.getPictureUrl(), this::onImageLoaded);

            mName.setText(group.getName());
            // The member count is passed as a format argument of the challenge_nb_members string.
            String members = context.getString(R.string.challenge_nb_members, group.getNbMembers());
            mMembers.setText(members);
        }

        // Shared-element views are only offered once the picture has loaded.
        @Override
        protected View[] getTransitionView() {
            View[] views = null;
            if (joined) {
                views = new View[]{
                    mPicto,
                    mName
                };
            }
            return views;
        }
    }
}
