/*
 * Shows available personal challenges as cards with their reward points and skill, plus a button
 * that reports the chosen challenge to the adapter's click listener. onCreateViewHolder only ever
 * creates ChallengeListViewHolder, which is what lets onBindViewHolder cast the holder. After the
 * base adapter's binding step, the button listener is set again for the item at that position.
 */
package com.velvitix.gecoair.view.fragment.personalchallenges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.PersonalChallengeItemBinding;
import com.velvitix.gecoair.model.personalchallenge.PersonalChallenge;

public class ChallengeListAdapter extends PersonalChallengeAdapter {

    public ChallengeListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ChallengeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PersonalChallenge challenge = items.get(position);
        // The cast holds because onCreateViewHolder in this adapter creates no other holder type.
        ChallengeListViewHolder castedHolder = (ChallengeListViewHolder) holder;
        // Setting the listener on every bind replaces the one left on a recycled holder, so the
        // button does not report the challenge it showed before.
        castedHolder.bindClickListener(challenge, clickListener);
    }

    @NonNull
    @Override
    public ChallengeListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChallengeListViewHolder(PersonalChallengeItemBinding.inflate(inflater, parent, false));
    }

    public static class ChallengeListViewHolder extends ChallengeViewHolder {

        PersonalChallengeItemBinding binding;

        ChallengeListViewHolder(@NonNull PersonalChallengeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            setClickView(binding.clickView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(PersonalChallenge challenge) {
            bindTexts(challenge, binding.title, binding.desc);

            // Points are prefixed with a plus sign, so 15 becomes +15.
            binding.points.setText("+" + challenge.getPoints());

            switch (challenge.getType()) {
                case ECODRIVING:
                // NONE falls through to the eco-driving icon and name.
                case NONE:
                    binding.skillIcon.setImageResource(R.drawable.skill_ecodriving);
                    binding.skillName.setText(R.string.personal_challenges_skill_ecodriving);
                    break;
                case MOBILITY:
                    binding.skillIcon.setImageResource(R.drawable.skill_mobility);
                    binding.skillName.setText(R.string.personal_challenges_skill_mobility);
                    break;
                case AUDACITY:
                    binding.skillIcon.setImageResource(R.drawable.skill_audacity);
                    binding.skillName.setText(R.string.personal_challenges_skill_audacity);
                    break;
            }
        }

        public void bindClickListener(PersonalChallenge challenge, OnChallengeClickListener clickListener) {
            // The lambda captures this challenge, so a click reports the item bound at that time.
            binding.discoverButton.setOnClickListener(v -> clickListener.onChallengeClick(challenge));
        }
    }
}
