/*
 * Shows personal challenges as rows with a coloured progress bar, reusing PersonalChallengeAdapter
 * and supplying only its own view holder. The holder fills the title and description through the
 * base class. It then uses the challenge's progress to pick the bar colour and to decide whether
 * the footer shows points earned or days remaining.
 */
package com.velvitix.gecoair.view.fragment.personalchallenges;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ChallengeOngoingBinding;
import com.velvitix.gecoair.model.personalchallenge.PersonalChallenge;

import java.text.DecimalFormat;

public class ChallengeHistoryAdapter extends PersonalChallengeAdapter {

    public ChallengeHistoryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ChallengeHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChallengeHistoryViewHolder(ChallengeOngoingBinding.inflate(inflater, parent, false));
    }

    public static class ChallengeHistoryViewHolder extends ChallengeViewHolder {

        ChallengeOngoingBinding binding;

        ChallengeHistoryViewHolder(@NonNull ChallengeOngoingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The % is quoted so DecimalFormat prints it as a literal instead of multiplying the
            // value by 100; a value of 42 shows as 42%. It is set once here because it does not
            // depend on the bound challenge.
            binding.progress.setPercentFormat(new DecimalFormat("0'%'"));
            setClickView(binding.clickView);
        }

        @Override
        public void bind(PersonalChallenge challenge) {
            bindTexts(challenge, binding.title, binding.desc);

            int progress = challenge.getProgress();

            // Set progress bar color

            int color;
            // Below 50 is red, 50 to 74 is orange, and 75 and above is yellow-green; for example,
            // 60 picks orange.
            if(progress < 50) color = R.color.new_red;
            else if(progress < 75) color = R.color.new_bright_orange;
            else color = R.color.new_greeny_yellow;

            binding.progress.setProgressColor(ContextCompat.getColor(itemView.getContext(), color));

            // Set progress TextView depending if finished

            if(progress >= 100) {
                int skillStringId = 0;

                // A type with no case here, such as NONE, leaves the id at 0, which the next step
                // turns into an empty skill name.
                switch (challenge.getType()) {
                    case ECODRIVING:
                        skillStringId = R.string.personal_challenges_skill_ecodriving;
                        break;
                    case AUDACITY:
                        skillStringId = R.string.personal_challenges_skill_audacity;
                        break;
                    case MOBILITY:
                        skillStringId = R.string.personal_challenges_skill_mobility;
                        break;
                }

                String skillName = skillStringId == 0 ? "" : itemView.getContext().getString(skillStringId);

                // Fills the {point} and {skill} placeholders by plain text replacement; 20 points
                // on a MOBILITY challenge puts 20 and the mobility skill name into the message.
                binding.timeRemaining.setText(
                        itemView.getContext().getString(R.string.personal_challenge_point_earned)
                        .replace("{point}", String.valueOf(challenge.getPoints()))
                        .replace("{skill}", skillName)
                );
            } else {
                binding.timeRemaining.setText(itemView.getContext().getString(R.string.personal_challenges_days_remaning, challenge.getDayRemaining()));
            }

            // Runs last, after the colour has been applied to the bar.
            binding.progress.setProgressAnimated(progress, true);
        }
    }
}
