/*
 * Shows a list of challenge groups. Each row has a picture, a name, a member count, the user's
 * rank and a label saying whether the group is work or community. The adapter owns the item list
 * it inherits and hands each view holder two callbacks: one removes that row and then notifies the
 * remove listener, and the other is the join listener. The view holder resets the picture on every
 * bind and records when the remote image arrives, so shared-element transitions are offered only
 * for rows whose image has loaded.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ChallengeGroupItemBinding;
import com.velvitix.gecoair.view.adapter.BaseAdapter;
import com.velvitix.gecoair.view.adapter.SimpleBaseAdapter;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;
import com.velvitix.gecoair.view.widgets.DistantImageView;

public class ChallengeGroupListAdapter extends BaseAdapter<ChallengeGroup, ChallengeGroupListAdapter.ChallengeGroupViewHolder> {

    private SimpleBaseAdapter.OnItemClickListener<ChallengeGroup> joinListener;
    private SimpleBaseAdapter.OnItemClickListener<ChallengeGroup> removeListener;

    private final Context context;

    public ChallengeGroupListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The row is removed from the backing list before the RecyclerView is notified, so the list
     * and the adapter count agree when the removal animation runs. The remove listener is told
     * last and may be unset.
     */
    private void removeItem(int position, ChallengeGroup item) {
        mItems.remove(position);
        notifyItemRemoved(position);
        if (removeListener != null) removeListener.onItemClick(item);
    }

    @Override
    public void onBindViewHolder(ChallengeGroupViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The removal lambda goes into bindGroup's joinListener slot, so it is what the delete
        // button calls. The adapter's joinListener goes into the quitListener slot and is called
        // by the confidentiality button.
        holder.bindGroup(context, mItems.get(position), (group) -> {
            // The position is read again when the click happens instead of reusing the bound
            // position, because earlier removals shift the rows. NO_POSITION means the holder is
            // no longer attached to an item, so nothing is removed.
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION)
                removeItem(current, group);
        }, joinListener);
    }

    @Override
    public ChallengeGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ChallengeGroupViewHolder.create(mLayoutInflater, parent);
    }

    public void setJoinListener(SimpleBaseAdapter.OnItemClickListener<ChallengeGroup> joinListener) {
        this.joinListener = joinListener;
    }

    public void setRemoveListener(SimpleBaseAdapter.OnItemClickListener<ChallengeGroup> removeListener) {
        this.removeListener = removeListener;
    }

    public final static class ChallengeGroupViewHolder extends BaseAdapter.ItemWithActionsHolder<ChallengeGroup> {

        private final ChallengeGroupItemBinding binding;
        /**
         * True only after the current bind's picture has finished loading; bindGroup resets it to
         * false.
         */
        private boolean imageLoaded = false;

        public ChallengeGroupViewHolder(ChallengeGroupItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        static ChallengeGroupViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            return new ChallengeGroupViewHolder(ChallengeGroupItemBinding.inflate(inflater, parent, false));
        }

        private void onJoinClick(SimpleBaseAdapter.OnItemClickListener<ChallengeGroup> joinListener, ChallengeGroup item, View view) {
            joinListener.onItemClick(item);
            hideActions(true);
        }

        private void onQuitClick(SimpleBaseAdapter.OnItemClickListener<ChallengeGroup> joinListener, ChallengeGroup item, View view) {
            joinListener.onItemClick(item);
            hideActions(true);
        }

        private void onImageLoaded(DistantImageView view) {
            // Clears the placeholder round background once the real picture is in place.
            binding.pictoView.setBackgroundColor(0);
            imageLoaded = true;
        }

        // Shared-element views are only offered once the picture has loaded.
        @Override
        protected View[] getTransitionView() {
            View[] views = null;
            if (imageLoaded) {
                views = new View[]{
                        binding.pictoView,
                        binding.nameText
                };
            }
            return views;
        }

        protected void bindGroup(Context context, ChallengeGroup group, SimpleBaseAdapter.OnItemClickListener<ChallengeGroup> joinListener, SimpleBaseAdapter.OnItemClickListener<ChallengeGroup> quitListener) {
            if (context == null) return;
            binding.deleteButton.setOnClickListener((v) -> onJoinClick(joinListener, group, v));
            binding.confidentialityButton.setOnClickListener((v) -> onQuitClick(quitListener, group, v));
            // The placeholder drawable and round background are set before loading, so a recycled
            // row does not keep showing the previous group's picture while the new one loads.
            binding.pictoView.setImageResource(R.drawable.ic_big_camera);
            binding.pictoView.setBackgroundColor(ContextCompat.getColor(context, R.color.bgRound));
            // Reset before the load starts; onImageLoaded sets it back to true when this group's
            // picture arrives.
            imageLoaded = false;
            binding.pictoView.loadImageWithListener(group.getPictureUrl(), this::onImageLoaded);
            binding.pictoView.setName(group.getName());

            binding.nameText.setText(group.getName());

            String members = context.getString(R.string.challenge_nb_members, group.getNbMembers());
            binding.members.setText(members);

            String myRank = context.getString(R.string.challenge_my_rank);
            // The rank is put in by plain text replacement of the {rank} placeholder instead of
            // through format arguments; for example, rank 3 turns {rank} into 3.
            binding.myRank.setText(myRank.replace("{rank}", String.valueOf(group.getUserRank())));

            // Pro groups are labelled as work groups and all other groups as community groups.
            if (group.isPro()) {
                binding.groupRange.setText(R.string.challenge_range_work);
            } else {
                binding.groupRange.setText(R.string.challenge_range_community);
            }
        }
    }


}
