/*
 * Drives the challenges home widget: family stats with a transport icon and three skill values,
 * the ongoing challenges, and the first three available ones. On the first onFragmentReady it
 * builds both adapters, shows the loader and observes three view model data sources; later calls
 * only ask the view model to refresh. Each data callback hides the shared loader, so the first
 * source to answer removes it. Taps open the details screen with the challenge as an argument, and
 * two buttons lead to the full list and the history.
 */
package com.velvitix.gecoair.view.fragment.personalchallenges;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentPersonalChallengesHomeBinding;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.personalchallenge.FamilyStats;
import com.velvitix.gecoair.model.personalchallenge.PersonalChallenge;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.viewmodels.PersonalChallengesViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * For 'Challenges' widget
 */
public class PersonalChallengesFragment extends WidgetFragment<FragmentPersonalChallengesHomeBinding> implements NetworkErrorHandler {

    /**
     * Both are created together on the first onFragmentReady; while either is null, the next call
     * builds them and registers the observers.
     */
    private PersonalChallengeAdapter ongoingAdapter;
    private PersonalChallengeAdapter availableAdapter;

    PersonalChallengesViewModel viewModel;

    /**
     * Null stats keep the loader and leave the stats as they are; only real stats hide the loader
     * and reveal the content.
     */
    private void onFamilyStatsLoaded(FamilyStats familyStats) {
        if (familyStats != null) {
            hideLoading();
            showFamilyStats(familyStats);
        }
    }

    private void onOngoingLoaded(List<PersonalChallenge> personalChallenges) {
        hideLoading();
        showOngoing(personalChallenges);
    }

    private void onAvailableLoaded(List<PersonalChallenge> personalChallenges) {
        hideLoading();
        // Shows at most three items: a list of 5 becomes items 0 to 2, a list of 2 stays whole,
        // and an empty list stays empty. subList returns a view backed by the delivered list.
        showAvailable(personalChallenges.subList(0, Math.min(3, personalChallenges.size())));
    }

    private void onAllClicked(View v) {
        navigateToAll();
    }

    private void onHistoryClicked(View v) {
        navigateToHistory();
    }


    /**
     * Builds a drawable name from the user's default vehicle type and the level, then looks it up
     * by name. For a bicycle at level 15 the name is challenges_transport_bike_2. getIdentifier
     * returns 0 when no such drawable exists. That case, a missing user and a missing context all
     * fall back to the level-1 car drawable.
     */
    int getTransportDrawable(int level) {
        final Context context = getContext();
        final Driver user = this.mUser;
        if (user != null && context != null) {
            VehicleType defaultVehicle = user.getDefaultVehicleType();

            String resourceId= "challenges_transport_";

            switch (defaultVehicle) {
                case KICKSCOOTER:
                    resourceId += "kickscooter";
                    break;
                case BICYCLE:
                    resourceId += "bike";
                    break;
                case PUBLIC_TRANSPORT:
                    resourceId += "commons";
                    break;
                case MOTO:
                    resourceId += "moto";
                    break;
                case WALKING:
                    resourceId += "walk";
                    break;
                // Cars and any vehicle type not listed above use the car set.
                default:
                    resourceId += "car";
                    break;
            }
            resourceId += "_";
            // Levels up to 10, including 0 and below, map to 1; levels 11 to 20 map to 2; anything
            // above 20 maps to 3.
            if (level <= 10)
                resourceId += "1";
            else if (level <= 20)
                resourceId += "2";
            else
                resourceId += "3";

            int drawable = context.getResources().getIdentifier(resourceId, "drawable", context.getPackageName());
            if (drawable > 0)
                return drawable;
        }

        return R.drawable.challenges_transport_car_1;
    }

    public void showAvailable(List<PersonalChallenge> personalChallenges) {
        final FragmentPersonalChallengesHomeBinding views = getViews();
        if (views == null) return;

        availableAdapter.setItems(personalChallenges);
    }

    /**
     * Also makes the scroll container visible, so the main content appears once stats arrive.
     */
    public void showFamilyStats(FamilyStats familyStats) {
        final FragmentPersonalChallengesHomeBinding views = getViews();
        if (views == null) return;

        views.scrollContainer.setVisibility(View.VISIBLE);

        views.familyIcon.setImageResource(this.getTransportDrawable(familyStats.getLevel()));
        // The format string receives the level number first and the level name second.
        views.familyLevel.setText(getString(R.string.personal_challenges_family_level, familyStats.getLevel(), familyStats.getLevelName()));

        views.skillEcodrivingValue.setText(String.valueOf(familyStats.getEcodrivingSkill()));
        views.skillMobilityValue.setText(String.valueOf(familyStats.getMobilitySkill()));
        views.skillAudacityValue.setText(String.valueOf(familyStats.getAudacitySkill()));
    }

    public void hideLoading() {
        final FragmentPersonalChallengesHomeBinding views = getViews();
        if (views == null) return;

        views.mainLoader.setVisibility(View.GONE);
    }

    public void showLoading() {
        final FragmentPersonalChallengesHomeBinding views = getViews();
        if (views == null) return;

        views.mainLoader.setVisibility(View.VISIBLE);
    }

    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.CHALLENGE;
    }

    /**
     * A non-empty list fills the adapter and shows the list, its title and the separator. Null or
     * empty clears the adapter and hides all three, so no empty section is shown.
     */
    public void showOngoing(List<PersonalChallenge> personalChallenges) {
        final FragmentPersonalChallengesHomeBinding views = getViews();
        if (views == null) return;

        if (personalChallenges != null && personalChallenges.size() > 0) {
            ongoingAdapter.setItems(personalChallenges);
            views.listOngoingChallenges.setVisibility(View.VISIBLE);
            views.listOngoingChallengesTitle.setVisibility(View.VISIBLE);
            views.listsSeparator.setVisibility(View.VISIBLE);

            // Asks for a new layout pass so the list's size follows the new rows.
            views.listOngoingChallenges.requestLayout();
        } else {
            ongoingAdapter.setItems(new ArrayList<>(0));
            views.listOngoingChallenges.setVisibility(View.GONE);
            views.listOngoingChallengesTitle.setVisibility(View.GONE);
            views.listsSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loader first so a failed request does not leave it showing.
     */
    @Override
    public void handleNetworkError(Context context, NetworkError error, String tag) {
        this.hideLoading();
        NetworkErrors.handleNetworkError(this, context, error, tag);
    }

    @Override
    public FragmentPersonalChallengesHomeBinding initView(LayoutInflater inflater, ViewGroup container) {
        return FragmentPersonalChallengesHomeBinding.inflate(inflater, container, false);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            viewModel = ViewModelFactory.get((FragmentActivity)context, PersonalChallengesViewModel.class);
        }
    }

    /**
     * Runs each time it is called; the adapter check chooses between first setup and a refresh.
     */
    @Override
    protected void onFragmentReady() {
        final Context context = getContext();
        if (context == null) return;

        final FragmentPersonalChallengesHomeBinding views = getViews();

        if (views == null) return;

        if (ongoingAdapter == null || availableAdapter == null) {
            // Ongoing challenges use the history-style adapter, and available ones use the
            // list-style adapter.
            ongoingAdapter = new ChallengeHistoryAdapter(getActivity());
            ongoingAdapter.setOnChallengeClickListener(this::openOngoingChallenge);

            availableAdapter = new ChallengeListAdapter(getActivity());
            availableAdapter.setOnChallengeClickListener(this::openAvailableChallenge);

            this.showLoading();

            viewModel.getFamilyStats(context, this)
                    .observe(this, this::onFamilyStatsLoaded);

            viewModel.getOngoingChallenges(context, this)
                    .observe(this, this::onOngoingLoaded);

            viewModel.getAvailableChallenges(context, this)
                    .observe(this, this::onAvailableLoaded);
        } else {
            this.viewModel.refreshData(context, this);
        }

        // Layout managers and adapters are attached on every call, because the adapters are kept
        // while the binding's lists may be new views.
        views.listOngoingChallenges.setLayoutManager(
                new LinearLayoutManager(
                        getActivity(),
                        RecyclerView.VERTICAL,
                        false));

        views.listOngoingChallenges.setAdapter(ongoingAdapter);

        views.listAvailableChallenges.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        views.listAvailableChallenges.setAdapter(availableAdapter);

        views.btMoreChallengesBottom.setOnClickListener(this::onAllClicked);
        views.btChallengesHistory.setOnClickListener(this::onHistoryClicked);

        // Hides the ongoing section and empties its adapter on every call. The section returns
        // only when onOngoingLoaded next receives a non-empty list.
        showOngoing(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (this.getViews() == null) return;

        this.getViews().toolbarContainer.getRoot().setTitleRes(R.string.widget_challenges_details_title, this);
        onBackPress(this, () -> popBack(this));

    }

    /**
     * Ongoing and available challenges both lead to the same details action, with the challenge as
     * its argument.
     */
    void openAvailableChallenge(PersonalChallenge personalChallenge) {
        PersonalChallengeFragmentDirections.ActionToChallengeDetails directions = PersonalChallengeFragmentDirections.actionToChallengeDetails().setChallenge(personalChallenge);
        safeNavigateTo(directions, this);
    }

    void navigateToHistory() {
        NavDirections directions = PersonalChallengeFragmentDirections.actionToHistoryFragment();

        safeNavigateTo(directions, this);
    }

    void navigateToAll() {
        NavDirections directions = PersonalChallengeFragmentDirections.actionToAllFragment();

        safeNavigateTo(directions, this);
    }

    void openOngoingChallenge(PersonalChallenge personalChallenge) {
        PersonalChallengeFragmentDirections.ActionToChallengeDetails directions = PersonalChallengeFragmentDirections.actionToChallengeDetails().setChallenge(personalChallenge);
        safeNavigateTo(directions, this);
    }

    /**
     * Forwards to the variant that takes a context, but only while the fragment is attached to an
     * activity.
     */
    @Override
    public void handleNetworkError(NetworkError error, String tag) {
        if (getActivity() != null) {
            handleNetworkError(getActivity(), error, tag);
        }
    }
}
