/*
 * Displays a list of challenges, and each row shows a title, a description and a progress wheel
 * colored by how far the challenge is completed. setItems swaps in a new list and redraws every
 * row. The view holder binds its views once in its constructor and fills them on each bind. The
 * participant count and the join and quit buttons are hidden on every bind.
 * ChallengeActionListener is an empty interface that the fragment's join and quit listener classes
 * implement.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.challenge.Challenge;
import com.velvitix.gecoair.view.widgets.charts.WheelProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GroupChallengesAdapter extends RecyclerView.Adapter<GroupChallengesAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    List<Challenge> challenges = new ArrayList<>(0);
    LayoutInflater inflater;

    public GroupChallengesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindChallenge(challenges.get(position), joinListener, quitListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_challenge, parent, false);
        return new ViewHolder(itemView);
    }

    ChallengeActionListener quitListener;

    public void setQuitListener(ChallengeActionListener quitListener) {
        this.quitListener = quitListener;
    }

    ChallengeActionListener joinListener;

    public void setJoinListener(ChallengeActionListener joinListener) {
        this.joinListener = joinListener;
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    public void setItems(List<Challenge> challenges) {
        // The given list is stored as it is, and notifyDataSetChanged rebinds every row because no
        // per-item changes are computed.
        this.challenges = challenges;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.desc)
        TextView mDesc;

        @BindView(R.id.time_remaining)
        TextView mNbParticipants;

        @BindView(R.id.progress)
        WheelProgressView mProgressView;

        @BindView(R.id.bt_join)
        View mBtJoin;

        @BindView(R.id.bt_quit)
        View mBtQuit;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The pattern prints the whole number followed by a literal percent sign; for example,
            // 42 shows as 42%.
            mProgressView.setPercentFormat(new DecimalFormat("0'%'"));
        }

        public void bindChallenge(Challenge challenge, ChallengeActionListener joinListener, ChallengeActionListener quitListener) {
            mTitle.setText(challenge.getTitle());
            mDesc.setText(challenge.getDescription());
            // The cast truncates the fraction, so 74.9 becomes 74 and falls in the orange band.
            int percent = (int) challenge.getProgressPercent();
            mProgressView.setProgressPercent(percent);
            int color;
            // Color bands: below 50 is red, 50 to 74 is orange, and 75 or more is greeny yellow.
            if (percent < 50) {
                color = R.color.new_red;
            } else if (percent < 75) {
                color = R.color.new_bright_orange;
            } else {
                color = R.color.new_greeny_yellow;
            }
            mProgressView.setProgressColor(ContextCompat.getColor(itemView.getContext(), color));
            mNbParticipants.setText(itemView.getContext().getString(R.string.challenge_overall_ranking_participants).replace("{nb}", String.valueOf(challenge.getMemberCount())));
            // The participant text is filled in but its view is hidden, and both action buttons
            // are hidden too, on each bind.
            mNbParticipants.setVisibility(View.GONE);
            mBtJoin.setVisibility(View.GONE);
            mBtQuit.setVisibility(View.GONE);
        }
    }

    public interface ChallengeActionListener {

    }
}
