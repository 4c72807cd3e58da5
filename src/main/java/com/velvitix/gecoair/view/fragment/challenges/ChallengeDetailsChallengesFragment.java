/*
 * Shows a challenge group's ongoing and completed goals with its participant count. It offers a
 * button that opens or joins the overall ranking and one that quits the group. The group is passed
 * as a parcelable argument through newInstance. onStart builds the adapters and presenters,
 * onResume asks the details presenter to load, and onGroupDetailsLoaded fills the lists and caches
 * the details. Joining goes through GroupRankingPresenter, whose handleRankingJoined navigates to
 * the ranking. Quitting goes through the activity-wide GroupsViewModel, with the quitting flag
 * shared between onWantQuit, navigateBack and handleNetworkError.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.challenge.Challenge;
import com.velvitix.gecoair.model.challenge.ChallengeGroupDetails;
import com.velvitix.gecoair.model.group.GroupStats;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.GroupDetailsCallback;
import com.velvitix.gecoair.presenter.GroupDetailsPresenter;
import com.velvitix.gecoair.presenter.GroupRankingCallback;
import com.velvitix.gecoair.presenter.GroupRankingPresenter;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.viewmodels.GroupsViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class ChallengeDetailsChallengesFragment extends Fragment
        implements NetworkErrorHandler, GroupDetailsCallback, GroupRankingCallback, ChallengeActionListener {
    /**
     * Single key used by both newInstance and getDetailsArgument, so the two must stay in step.
     */
    private static String ARG_CHALLENGE_GROUP = "EXTRA_CHALLENGE_GROUP";
    private GroupChallengesAdapter ongoingAdapter;
    private GroupChallengesAdapter historyAdapter;
    /**
     * Set only by onGroupDetailsLoaded; before that, participate taps do nothing and quit falls
     * back to the argument.
     */
    private ChallengeGroupDetails details;
    private boolean quitting = false;

    GroupsViewModel viewModel;

    @BindView(R.id.list_history_challenges_title)
    View mHistoryTitle;

    @BindView(R.id.lists_separator)
    View mListsSeparator;

    @BindView(R.id.list_ongoing_challenges)
    RecyclerView mChallenges;

    @BindView(R.id.list_history_challenges)
    RecyclerView mHistory;

    @BindView(R.id.nb_objectives_achieved)
    TextView mNbObjectivesAchieved;

    @BindView(R.id.label_objectives_achieved)
    TextView mLabelObjectivesAchieved;

    @BindView(R.id.ranking_participants)
    TextView mNbParticipants;

    @BindView(R.id.bt_participate)
    TextView mBtParticipate;

    private GroupDetailsPresenter detailsPresenter;
    private GroupRankingPresenter joinPresenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The view model is shared with other fragments of the same activity, so they see the same
        // groups state.
        if (context instanceof FragmentActivity) {
            viewModel = ViewModelFactory.get((FragmentActivity) context, GroupsViewModel.class);
        }
    }

    public static ChallengeDetailsChallengesFragment newInstance(ChallengeGroupDetails group) {
        ChallengeDetailsChallengesFragment fragment = new ChallengeDetailsChallengesFragment();

        Bundle args = new Bundle(1);
        args.putParcelable(ARG_CHALLENGE_GROUP, group);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns null when the fragment has no arguments.
     */
    public static ChallengeGroupDetails getDetailsArgument(Bundle arguments) {
        if (arguments == null)
            return null;
        return arguments.getParcelable(ARG_CHALLENGE_GROUP);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge_details_challenges,  container, false);
        // Fills the @BindView fields and click handlers; the RecyclerViews are used right after,
        // so this must come first.
        ButterKnife.bind(this, view);

        mChallenges.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        mHistory.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
        );

        return view;
    }

    @OnClick(R.id.bt_participate)
    public void onParticipateClick() {
        if (details == null)
            return;

        final FragmentActivity activity = getActivity();

        if (activity == null)
            return;

        final ChallengeGroupDetails tmpDetails = details;

        if (tmpDetails == null)
            return;

        final String groupName = tmpDetails.getGroupName();
        if (groupName == null)
            return;

        // Already ranked users go straight to the ranking. Others are joined first, and the
        // navigation happens in handleRankingJoined.
        if (details.isInRanking()) {
            NavHostFragment.findNavController(this).navigate(ChallengeDetailsDirections.actionToChallengeOverallRanking(groupName));
        }
        else {
            joinPresenter.loadRanking((AppCompatActivity) getActivity(), groupName);
        }
    }

    /**
     * Loaded ranking data isn't used here; only the join result matters.
     */
    @Override
    public void handleRankingData(GroupStats rankingData) {}

    @Override
    public void handleRankingJoined() {
        // Reached only after a participate tap, which requires details to be loaded.
        final String groupName = details.getGroupName();
        if (groupName == null)
            return;

        NavHostFragment.findNavController(this)
                .navigate(ChallengeDetailsDirections.actionToChallengeOverallRanking(groupName));
    }

    @Override
    public void handleRankingLeft() {}

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null)
            return;

        // Reloads on every resume, so the lists refresh after returning from the ranking or
        // another screen.
        final ChallengeGroupDetails challengeGroup = getDetailsArgument(getArguments());

        if (challengeGroup != null) {
            detailsPresenter.loadGroupDetails((AppCompatActivity) getActivity(), challengeGroup);
        }
    }

    @Override
    public void updateToken() {
        NetworkErrors.updateToken(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() == null)
            return;

        // Adapters survive stop/start and are created once. The presenters are rebuilt on each
        // start, which runs before onResume uses detailsPresenter.
        if (ongoingAdapter == null) {
            ongoingAdapter = new GroupChallengesAdapter(getActivity());
            ongoingAdapter.setQuitListener(new ChallengeDetailsQuitListener(this));
            ongoingAdapter.setJoinListener(new ChallengeDetailsJoinListener(this));
        }

        if (historyAdapter == null) {
            historyAdapter = new GroupChallengesAdapter(getActivity());
            historyAdapter.setQuitListener(new ChallengeDetailsQuitListener(this));
            historyAdapter.setJoinListener(new ChallengeDetailsJoinListener(this));
        }

        mChallenges.setAdapter(ongoingAdapter);
        mHistory.setAdapter(historyAdapter);

        detailsPresenter = new GroupDetailsPresenter((AppCompatActivity) getActivity(), this);
        joinPresenter = new GroupRankingPresenter((AppCompatActivity) getActivity(), this);
    }

    @Override
    public void onGroupDetailsLoaded(ChallengeGroupDetails details) {
        if (getActivity() == null)
            return;

        this.details = details;

        List<Challenge> ongoingChallenges = details.getOngoingGroupGoals();
        if (ongoingChallenges == null)
            ongoingChallenges = new ArrayList<>(0);

        List<Challenge> completedChallenges = details.getCompletedGroupGoals();

        // With no completed goals the history section is hidden and the count reads "0" with the
        // singular label.
        if (completedChallenges == null || completedChallenges.size() == 0) {
            mHistoryTitle.setVisibility(View.GONE);
            mListsSeparator.setVisibility(View.GONE);
            mHistory.setVisibility(View.GONE);
            historyAdapter.setItems(new ArrayList<>(0));
            mNbObjectivesAchieved.setText("0");
            mLabelObjectivesAchieved.setText(R.string.challenge_nb_goals_reached_one);
        } else {
            mHistoryTitle.setVisibility(View.VISIBLE);
            mListsSeparator.setVisibility(View.VISIBLE);
            mHistory.setVisibility(View.VISIBLE);
            // History lists at most three goals. Example: 5 completed shows the first three, while
            // the count reads "5" with the plural label.
            historyAdapter.setItems(completedChallenges.subList(0, Math.min(completedChallenges.size(), 3)));
            mNbObjectivesAchieved.setText(String.valueOf(completedChallenges.size()));
            // Plural only above one; zero and one both use the singular label.
            mLabelObjectivesAchieved.setText(completedChallenges.size() > 1 ? R.string.challenge_nb_goals_reached : R.string.challenge_nb_goals_reached_one);
        }

        ongoingAdapter.setItems(ongoingChallenges);

        // The participant count replaces the {nb} placeholder in the localized string.
        mNbParticipants.setText(getActivity().getString(R.string.challenge_overall_ranking_participants)
                .replace("{nb}", String.valueOf(details.getRankingNbParticipants())));

        if (details.isInRanking())
            mBtParticipate.setText(R.string.ranking);
        else
            mBtParticipate.setText(R.string.challenge_overall_ranking_participate);
    }

    @OnClick(R.id.bt_quit)
    public void onWantQuit() {
        // Taps are ignored while a quit is pending. navigateBack clears the flag on success, and
        // handleNetworkError clears it on failure. Until the details load, the group passed in the
        // arguments gives the name.
        final ChallengeGroupDetails group = details != null ? details : getDetailsArgument(getArguments());
        if (getActivity() == null || quitting || group == null)
            return;
        quitting = true;
        //Blocks repeated quit requests
        ChallengeDetailsChallengesFragment fragment = this;
        // navigateBack is the success callback, and this fragment receives failures through
        // handleNetworkError.
        viewModel.quitGroup(getContext(), group.getGroupName(), fragment::navigateBack, this);
    }

    private void navigateBack() {
        quitting = false;
        NavHostFragment.findNavController(this).popBackStack();
    }

    @Override
    public void handleNetworkError(Context context, NetworkError error, String message) {
        NetworkErrors.handleNetworkError(this, context, error, message);
    }

    @Override
    public void handleNetworkError(NetworkError error, String message) {
        handleNetworkError(getActivity(), error, message);
        // After a failed quit, the pending flag is released and the details are refreshed.
        if (quitting && getActivity() != null) {
            quitting = false;
            onActionRequested();
        }
    }

    @Override
    public void onActionRequested() {
        // Reloads from the argument group rather than the cached details.
        detailsPresenter.loadGroupDetails((AppCompatActivity) getActivity(), getDetailsArgument(getArguments()));
    }
}
