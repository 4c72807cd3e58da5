/*
 * Lists finished challenges and opens the details screen for a tapped one. The view model comes
 * from ViewModelFactory with the host activity in onAttach. On the first authenticated start it
 * creates a history-style adapter and observes the view model's finished-challenges data. Later
 * starts only ask for a refresh. The list view is reattached to the adapter on every start.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentPersonalChallengesHistoryBinding;
import com.velvitix.gecoair.model.personalchallenge.PersonalChallenge;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.viewmodels.PersonalChallengesViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.List;

public class PersonalChallengesHistoryFragment extends AuthenticatedFragment<FragmentPersonalChallengesHistoryBinding> {
    /**
     * Null until the first authenticated onStart; once it is set, later starts skip registering
     * the observer again.
     */
    PersonalChallengeAdapter adapter;

    PersonalChallengesViewModel viewModel;

    private void showChallenges(List<PersonalChallenge> challenges) {
        adapter.setItems(challenges);
    }

    private void openChallengeDetails(PersonalChallenge personalChallenge) {
        // The challenge goes along as a navigation argument, so the details screen draws it
        // without a load by id.
        HistoryFragmentDirections.ActionFromHistoryToDetails directions = HistoryFragmentDirections.actionToChallengeDetails().setChallenge(personalChallenge);
        safeNavigateTo(directions, this);
    }

    @Override
    public FragmentPersonalChallengesHistoryBinding initView(LayoutInflater inflater, ViewGroup container) {
        return FragmentPersonalChallengesHistoryBinding.inflate(inflater, container, false);
    }

    @Override
    public void handleNetworkError(NetworkError error, String tag) {
        // Errors that arrive while the fragment is detached from an activity are dropped.
        if (getActivity() != null) {
            handleNetworkError(getActivity(), error, tag);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            viewModel = ViewModelFactory.get((FragmentActivity)context, PersonalChallengesViewModel.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final Context context = getContext();
        if (context == null) return;

        final FragmentPersonalChallengesHistoryBinding views = getViews();

        if (views == null) return;

        // When checkAuth returns false, nothing is built or bound on this start.
        if (this.checkAuth()) {
            if (adapter == null) {
                adapter = new ChallengeHistoryAdapter(getActivity());
                adapter.setOnChallengeClickListener(this::openChallengeDetails);

                // Each delivered list replaces the adapter's rows through showChallenges.
                viewModel.getFinishedChallenges(context, this)
                        .observe(this, this::showChallenges);
            } else {
                viewModel.refreshData(context, this);
            }

            // Reattached on every start, because the adapter is kept while the binding's list may
            // be a new view.
            views.finishedChallengesList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            views.finishedChallengesList.setAdapter(adapter);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentPersonalChallengesHistoryBinding views = getViews();

        if (views == null) return;

        // Sets the toolbar title and routes back presses to popBack.
        views.toolbarContainer.getRoot().setTitleRes(R.string.widget_challenges_history_title, this);
        onBackPress(this, () -> popBack(this));

    }
}
