/*
 * Observes a group's details through an activity-scoped GroupDetailsViewModel and forwards each
 * emitted value to the listener.
 */
package com.velvitix.gecoair.presenter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velvitix.gecoair.model.challenge.ChallengeGroupDetails;
import com.velvitix.gecoair.viewmodels.GroupDetailsViewModel;

public class GroupDetailsPresenter {
    private GroupDetailsViewModel viewModel;
    private GroupDetailsCallback listener;
    private Observer<ChallengeGroupDetails> observer;

    public GroupDetailsPresenter(AppCompatActivity activity, GroupDetailsCallback listener) {
        this.listener = listener;
        this.viewModel = ViewModelProviders.of(activity).get(GroupDetailsViewModel.class);
    }

    /**
     * Every emission, including later ones, reaches onGroupDetailsLoaded.
     */
    private void onGroupDetails(ChallengeGroupDetails details) {
        listener.onGroupDetailsLoaded(details);
    }

    public void loadGroupDetails(AppCompatActivity activity, ChallengeGroupDetails details) {
        // The view model is looked up again for the given activity, so the activity passed here,
        // not the constructor's, scopes the data.
        viewModel = ViewModelProviders.of(activity).get(GroupDetailsViewModel.class);
        // Each load replaces the previous observer, so repeated loads do not pile them up.
        LiveData<ChallengeGroupDetails> data = viewModel.getGroupDetails(activity, details.getGroupName(), listener);
        if (observer != null)
            data.removeObserver(observer);
        // The observer is bound to the activity's lifecycle, so updates stop when that activity is
        // destroyed.
        observer = groupDetails -> onGroupDetails(groupDetails);
        data.observe(activity, observer);
    }

}
