/*
 * Shows one personal challenge and lets the user take it up or quit it. onStart reads the
 * navigation arguments and calls showChallenge, which draws the held challenge or, when none is
 * held, loads it by id through the view model. Loading, subscribing and unsubscribing each show
 * the loader and hand a callback to the view model. Each callback hides the loader, stores the
 * returned challenge and redraws through refresh. The network error handler also hides the loader,
 * so a request that ends in either success or error removes it.
 */
package com.velvitix.gecoair.view.fragment.personalchallenges;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.PersonalChallengeDetailsBinding;
import com.velvitix.gecoair.model.personalchallenge.PersonalChallenge;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.TextHelper;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.viewmodels.PersonalChallengesViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class PersonalChallengeDetailsFragment extends AuthenticatedFragment<PersonalChallengeDetailsBinding> {
    PersonalChallengesViewModel viewModel;

    /**
     * The challenge on screen. It is set from the arguments, or replaced by whatever the view
     * model returns after a load, a subscribe or an unsubscribe.
     */
    PersonalChallenge challenge;

    /**
     * Passes no id, so it only redraws the held challenge and never starts a load.
     */
    private void refresh() {
        this.showChallenge(null);
    }

    /**
     * A held challenge takes precedence over id; when neither is present the method does nothing.
     */
    private void showChallenge(String id) {
        final Context context = getContext();
        if (context == null) return;

        final PersonalChallengeDetailsBinding views = getViews();
        if (views == null ) return;

        if (challenge != null) {
            views.title.setText(challenge.getName());
            views.desc.setText(challenge.getDescription());
            views.pointsValue.setText("+" + challenge.getPoints());

            PersonalChallenge.Type type = challenge.getType();
            // Start at 0 and are filled in by the switch for each of the three handled types.
            int skillIcon = 0;
            int skillName = 0;
            int skillDesc = 0;

            switch (type) {
                case ECODRIVING:
                    skillIcon = R.drawable.skill_ecodriving;
                    skillName = R.string.personal_challenges_skill_ecodriving;
                    skillDesc = R.string.personal_challenges_skill_ecodriving_desc;
                    break;
                case MOBILITY:
                    skillIcon = R.drawable.skill_mobility;
                    skillName = R.string.personal_challenges_skill_mobility;
                    skillDesc = R.string.personal_challenges_skill_mobility_desc;
                    break;
                case AUDACITY:
                    skillIcon = R.drawable.skill_audacity;
                    skillName = R.string.personal_challenges_skill_audacity;
                    skillDesc = R.string.personal_challenges_skill_audacity_desc;
                    break;
            }

            views.skillIcon.setImageResource(skillIcon);
            views.skillName.setText(skillName);
            views.skillDesc.setText(skillDesc);

            // Progress and both buttons are hidden first so that only the branch for the current
            // status shows its own. Without this, a redraw after quitting would keep the quit
            // button visible.
            views.progress.setVisibility(View.GONE);

            views.btTakeUp.setVisibility(View.GONE);
            views.btQuit.setVisibility(View.GONE);

            if (challenge.getStatus() == PersonalChallenge.Status.ONGOING) {
                int progress = challenge.getProgress();
                views.progress.setProgressPercent(progress);
                // Below 50 is red, 50 to 74 is orange, and 75 and above is greeny yellow; for
                // example, 60 gives orange and 75 gives greeny yellow.
                int progressColorId = progress < 50 ? R.color.new_red : progress < 75 ? R.color.new_bright_orange : R.color.new_greeny_yellow;
                views.progress.setProgressColor(ContextCompat.getColor(context, progressColorId));
                views.progress.setVisibility(View.VISIBLE);
                views.durationInfo.setText(getDaysRemainingText());
                views.btQuit.setVisibility(View.VISIBLE);
                views.btQuit.setOnClickListener(this::onUnsubscribeClicked);
            } else if (challenge.getStatus() == PersonalChallenge.Status.PROPOSED) {
                views.btTakeUp.setVisibility(View.VISIBLE);
                views.durationInfo.setText(getDurationText());
                views.btTakeUp.setOnClickListener(this::onSubscribeClicked);
            } else if (challenge.getStatus() == PersonalChallenge.Status.FINISHED) {
                views.durationInfo.setText(getFinishedText());
            }
        } else if (id != null) {
            views.mainLoader.setVisibility(View.VISIBLE);
            viewModel.loadPersonalChallenge(context, id, this::onChallengeLoaded, this);
        }
    }

    private String getFinishedText() {
        return "";
    }

    /**
     * Fills a template string by plain text replacement. A challenge that starts and ends in the
     * same month uses one template; otherwise a template that also carries the start month is
     * used. For a challenge from the 3rd to the 17th of one month, the placeholders become 3, 17,
     * that month's name and getDurationInDays. A placeholder missing from the template is left
     * alone, because replace then changes nothing.
     */
    private String getDurationText() {
        Calendar startDate = Calendar.getInstance();
        // Calendar.getInstance uses the device's default time zone and locale, so the day numbers
        // shown follow them.
        startDate.setTimeInMillis(challenge.getStartDate());

        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(challenge.getEndDate());

        int dayOfMonthStart = startDate.get(Calendar.DAY_OF_MONTH);
        int monthStart = startDate.get(Calendar.MONTH);

        int dayOfMonthEnd = endDate.get(Calendar.DAY_OF_MONTH);
        int monthEnd = endDate.get(Calendar.MONTH);

        String monthYearFormatDifferent = getString(R.string.personal_challenge_duration_different_month);
        String monthYearFormatSame = getString(R.string.personal_challenge_duration_same_month);
        // Only the month field is compared, not the year, so a January start and a January end a
        // year apart count as the same month.
        boolean sameMonth = monthStart == monthEnd;


        if (sameMonth)
            return monthYearFormatSame
                    .replace("{startDate}", String.valueOf(dayOfMonthStart))
                    .replace("{endDate}", String.valueOf(dayOfMonthEnd))
                    .replace("{endDateMonth}", getMonthName(monthEnd))
                    .replace("{duration}", String.valueOf(challenge.getDurationInDays()));
        else
            return monthYearFormatDifferent
                    .replace("{startDate}", String.valueOf(dayOfMonthStart))
                    .replace("{startDateMonth}", getMonthName(monthStart))
                    .replace("{endDate}", String.valueOf(dayOfMonthEnd))
                    .replace("{endDateMonth}", getMonthName(monthEnd))
                    .replace("{duration}", String.valueOf(challenge.getDurationInDays()));
    }

    /**
     * month is a Calendar.MONTH value (0 for January) that indexes getMonths directly. The names
     * come from the default locale and get their first letter capitalized.
     */
    private String getMonthName(int month) {
        DateFormatSymbols symbols = new DateFormatSymbols();

        return TextHelper.capitalizeFirst(symbols.getMonths()[month]);
    }

    /**
     * Uses the same template filling as getDurationText, with its own template strings and
     * getDayRemaining as {duration}.
     */
    private String getDaysRemainingText() {
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(challenge.getStartDate());

        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(challenge.getEndDate());

        int dayOfMonthStart = startDate.get(Calendar.DAY_OF_MONTH);
        int monthStart = startDate.get(Calendar.MONTH);

        int dayOfMonthEnd = endDate.get(Calendar.DAY_OF_MONTH);
        int monthEnd = endDate.get(Calendar.MONTH);

        String monthYearFormatDifferent = getString(R.string.personal_challenge_days_remaining_different_month);
        String monthYearFormatSame = getString(R.string.personal_challenge_days_remaining_same_month);
        boolean sameMonth = monthStart == monthEnd;


        if (sameMonth)
            return monthYearFormatSame
                    .replace("{startDate}", String.valueOf(dayOfMonthStart))
                    .replace("{endDate}", String.valueOf(dayOfMonthEnd))
                    .replace("{endDateMonth}", getMonthName(monthEnd))
                    .replace("{duration}", String.valueOf(challenge.getDayRemaining()));
        else
            return monthYearFormatDifferent
                    .replace("{startDate}", String.valueOf(dayOfMonthStart))
                    .replace("{startDateMonth}", getMonthName(monthStart))
                    .replace("{endDate}", String.valueOf(dayOfMonthEnd))
                    .replace("{endDateMonth}", getMonthName(monthEnd))
                    .replace("{duration}", String.valueOf(challenge.getDayRemaining()));
    }

    private void onUnsubscribeClicked(View v) {
        unsubscribe();
    }

    private void onSubscribeClicked(View v) {
        subscribe();
    }

    /**
     * Shows the loader, then hands the held challenge to the view model; onSubscribed or
     * handleNetworkError hides the loader again.
     */
    private void subscribe() {
        final Context context = getContext();
        if (context == null) return;

        final PersonalChallengeDetailsBinding views = getViews();
        if (views == null ) return;

        views.mainLoader.setVisibility(View.VISIBLE);

        viewModel.subscribe(context, challenge, this::onSubscribed, this);
    }

    /**
     * Mirrors subscribe, with onUnsubscribed as the callback.
     */
    private void unsubscribe() {
        final Context context = getContext();
        if (context == null) return;

        final PersonalChallengeDetailsBinding views = getViews();
        if (views == null ) return;

        views.mainLoader.setVisibility(View.VISIBLE);

        viewModel.unsubscribe(context, challenge, this::onUnsubscribed, this);
    }

    /**
     * When the views are gone the method returns before reporting, so errors that arrive after the
     * view is destroyed are not shown.
     */
    @Override
    public void handleNetworkError(NetworkError error, String tag) {
        final PersonalChallengeDetailsBinding views = getViews();
        if (views == null ) return;
        views.mainLoader.setVisibility(View.GONE);

        handleNetworkError(getActivity(), error, tag);
    }

    /**
     * A null result only hides the loader and leaves the screen as it was.
     */
    public void onChallengeLoaded(PersonalChallenge personalChallenge) {
        final PersonalChallengeDetailsBinding views = getViews();
        if (views == null ) return;
        views.mainLoader.setVisibility(View.GONE);

        if (personalChallenge != null) {
            this.challenge = personalChallenge;
            this.refresh();
        }
    }

    /**
     * The returned challenge replaces the held one, so its new status decides which buttons and
     * texts refresh draws.
     */
    public void onSubscribed(PersonalChallenge personalChallenge) {
        final PersonalChallengeDetailsBinding views = getViews();
        if (views == null ) return;
        views.mainLoader.setVisibility(View.GONE);
        if (personalChallenge != null) {
            this.challenge = personalChallenge;
            this.refresh();
        }
    }

    /**
     * Handled the same way as onSubscribed.
     */
    public void onUnsubscribed(PersonalChallenge personalChallenge) {
        final PersonalChallengeDetailsBinding views = getViews();
        if (views == null ) return;
        views.mainLoader.setVisibility(View.GONE);
        if (personalChallenge != null) {
            this.challenge = personalChallenge;
            this.refresh();
        }
    }

    @Override
    public PersonalChallengeDetailsBinding initView(LayoutInflater inflater, ViewGroup container) {
        return PersonalChallengeDetailsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            // viewModel is set only when the host is a FragmentActivity.
            viewModel = ViewModelFactory.get((FragmentActivity)context, PersonalChallengesViewModel.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getContext() == null) return;

        final PersonalChallengeDetailsBinding views = getViews();

        if (views == null) return;

        // When checkAuth returns false, nothing is read or drawn on this start.
        if (this.checkAuth()) {
            String challengeId = null;
            // The arguments are read on every start, but the argument challenge is only taken
            // while no challenge is held yet. With no argument challenge it is null and is loaded by id.
            if (getArguments() != null) {
                PersonalChallengeDetailsFragmentArgs args = PersonalChallengeDetailsFragmentArgs.fromBundle(getArguments());
                if (challenge == null) challenge = args.getChallenge();
                challengeId = args.getChallengeId();
            }

            // Swallow clicks while the loader overlay is shown
            views.mainLoader.setOnClickListener(v -> {
            });

            // Because a held challenge wins, a later start redraws it from memory instead of
            // loading it by id again.
            showChallenge(challengeId);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final PersonalChallengeDetailsBinding views = getViews();

        if (views == null) return;

        // Sets the toolbar title and routes back presses to popBack.
        views.toolbarContainer.getRoot().setTitleRes(R.string.personal_challenge_details_title, this);
        onBackPress(this, () -> popBack(this));

    }
}
