/*
 * Shows one group's overall ranking and lets the user leave it. onAttach takes the activity-scoped
 * GroupDetailsViewModel. onStart, once authenticated, reads the group name from the arguments,
 * wires the loader and quit button, and calls showRankingStats with null, which asks the view
 * model for the ranking. The result returns through onStatsLoaded, which stores it and calls
 * showRankingStats again, this time building the ranking handler and filling the participant
 * count. Leaving goes through the view model and ends in handleRankingLeft, which pops this
 * screen.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ChallengeOverallRankingBinding;
import com.velvitix.gecoair.model.group.GroupStats;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.activity.v2.challenge.ChallengeOverallRankingHandler;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.viewmodels.GroupDetailsViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

public class ChallengeOverallRankingFragment extends
		AuthenticatedFragment<ChallengeOverallRankingBinding> {

	private static final String GROUP_EXTRA_KEY = ChallengeOverallRankingFragment.class.getName() + ".EXTRA_CHALLENGE_GROUP";

	@Override
	public ChallengeOverallRankingBinding initView(
			LayoutInflater inflater, ViewGroup container) {
		return ChallengeOverallRankingBinding.inflate(inflater, container, false);
	}

	/**
	 * mStats is assigned only in onStatsLoaded, which happens before showRankingStats is called
	 * with non-null stats.
	 */
	GroupDetailsViewModel mViewModel;
	String mGroupName;
	GroupStats mStats;
	ChallengeOverallRankingHandler mRankingHandler;

	/**
	 * With null stats this requests a load; with stats it displays them. Both need a context,
	 * views and a group name, or nothing happens.
	 */
	private void showRankingStats(GroupStats stats) {
		Context context = getContext();
		if (context == null)
			return;
		if(getViews() == null)
			return;
		if(mGroupName == null)
			return;
		// A new handler is built on every call, including the call that only starts a load.
		mRankingHandler = new ChallengeOverallRankingHandler(
				context,
				getViews().pictoView,
				getViews().subtitle,
				getViews().members);
		if(stats != null) {
			// The stored stats are given the group name before display.
			mStats.setGroupName(mGroupName);
			mRankingHandler.displayGroup(context, mStats);
			// The string resource's {nb} placeholder is replaced by the number of driver entries;
			// for example, 12 driver stats give "12".
			getViews().participantsCount.setText(getString(R.string.challenge_overall_ranking_participants).
					replace("{nb}", String.valueOf(stats.getDriverStats().size())));

		} else if(mGroupName != null) {
			// onStatsLoaded receives the result and this fragment handles network errors.
			mViewModel.loadGroupRanking(getActivity(), mGroupName, this::onStatsLoaded, this);
		}
	}

	private void goBack() {
		popBack(this);
	}

	/**
	 * The loader is hidden whether or not stats arrived; a null result leaves the screen without a
	 * ranking.
	 */
	public void onStatsLoaded(GroupStats stats) {
		if(getViews() == null)
			return;
		getViews().mainLoader.setVisibility(View.GONE);
		if (stats != null) {
			mStats = stats;
			showRankingStats(stats);
		}
	}

	/**
	 * Called after leaving succeeds; it clears the loader and returns to the previous screen.
	 */
	public void handleRankingLeft() {
		if(getViews() == null)
			return;
		getViews().mainLoader.setVisibility(View.GONE);
		popBack(this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The view model is only obtained when the host is a FragmentActivity; otherwise it stays
		// null and the quit button ignores taps.
		if(context instanceof FragmentActivity) {
			mViewModel = ViewModelFactory.get((FragmentActivity)context, GroupDetailsViewModel.class);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if(getContext() == null)
			return;
		if(getViews() == null)
			return;
		// When checkAuth returns false, none of the wiring or loading below runs.
		if(!checkAuth())
			return;
		// Without arguments mGroupName stays null, and showRankingStats then returns at once.
		if(getArguments() != null) {
		    ChallengeDetailsProArgs args = ChallengeDetailsProArgs.fromBundle(getArguments());
			mGroupName = args.getGroup();
		}
		// Giving the loader a click listener makes it clickable, so it consumes taps while it is
		// visible.
		getViews().mainLoader.setOnClickListener(v -> {});// éviter de cliquer sur les boutons
		getViews().quitButton.setOnClickListener(v -> {
			if(mViewModel == null)
				return;
			// leaveRanking is given the group name and calls handleRankingLeft on success.
			mViewModel.leaveRanking(getActivity(), mGroupName, this::handleRankingLeft, this);
		});
		// Runs on every start, so returning to this screen reloads the ranking.
		showRankingStats(null);
	}

	@Override
	public void handleNetworkError(NetworkError error, String message) {
		if(getViews() != null)
			getViews().mainLoader.setVisibility(View.GONE);
		// The loader is hidden first, then the base class handles the error.
		super.handleNetworkError(error, message);
	}

	@Override
	public void onViewCreated(View view,
							  Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(getViews() == null)
			return;
		getViews().toolbarContainer.getRoot().setTitleRes(R.string.widget_groups_ranking_title, this);
		// The back press pops this screen through goBack.
		onBackPress(this, this::goBack);
	}

}
