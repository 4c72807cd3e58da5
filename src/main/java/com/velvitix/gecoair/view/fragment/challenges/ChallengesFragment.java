/*
 * Lists the user's groups and offers ways to join or create one. onAttach takes two
 * activity-scoped view models. onFragmentReady wires the list and buttons. On its first run it
 * creates the adapter and observes the groups LiveData; later runs reattach the same adapter and
 * call refreshGroups. Loaded lists go through onGroupsLoaded, which shows either the list or the
 * empty state and hides the loader in both cases. Row actions open a group's details, open its
 * overview for joining, or quit it. Guest users get a demo warning instead of the join and create
 * screens.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ChallengesBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.activity.v2.challenge.ChallengeCreateGroupActivity;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.dialogs.DialogHelper;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;
import com.velvitix.gecoair.viewmodels.GroupDetailsViewModel;
import com.velvitix.gecoair.viewmodels.GroupsViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.List;

public class ChallengesFragment extends WidgetFragment<ChallengesBinding> implements
	NetworkErrorHandler {

  /**
   * Identifies the create-group request when its result comes back in onActivityResult.
   */
  private static final int REQUEST_CREATE_GROUP = 1030;

  //region Attributes
  //region VM
  GroupsViewModel mGroupsViewModel;
  /**
   * Activity-scoped, so a picture stored here can be read by other fragments of the same activity
   * that fetch this view model.
   */
  GroupDetailsViewModel mGroupDetailsViewModel;
  //endregion
  //region Adapter
  private ChallengeGroupListAdapter mGroupsAdapter;
  //endregion
  //region Actions
  private void showGroups(List<ChallengeGroup> groups) {
    // Returns before touching the adapter when the views are gone.
    if (getViews() == null)
      return;
    hideLoader();
    getViews().noChallengeView.setVisibility(View.GONE);
    //User is enrolled in a group
	  mGroupsAdapter.setItems(groups);
    // Asks the list to redraw all rows for the new items.
    mGroupsAdapter.notifyDataSetChanged();
  }

  private void onGroupsLoaded(List<ChallengeGroup> response) {
    // A null response and an empty list both show the empty state.
    if (response == null || response.isEmpty()) {
      showEmptyState();
    } else {
      showGroups(response);
    }
  }

  private void hideLoader() {
    if (getViews() == null)
      return;
    getViews().loader.setVisibility(View.GONE);
  }

  /**
   * Non-guests open the creation form; a group created there is shown by onActivityResult.
   */
  private void onCreateGroupClick() {
    Context context = getContext();
    if (context == null)
      return;
    // Guests see the demo warning and never reach the creation screen.
    if(isGuest())
      DialogHelper.showDemoWarning(context, this);
    else
      startActivityForResult(new Intent(context, ChallengeCreateGroupActivity.class), REQUEST_CREATE_GROUP);
  }

  /**
   * Only a RESULT_OK for the create-group request with an attached context triggers a reload; a
   * cancelled creation changes nothing.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The new group is one of the user's groups: the list reloads to show it.
    if (requestCode == REQUEST_CREATE_GROUP && resultCode == Activity.RESULT_OK && getContext() != null)
      mGroupsViewModel.refreshGroups(getContext(), this);
  }

  /**
   * The picture URL is stored in the shared details view model under the group name before
   * navigating, because the navigation action itself carries only the name.
   */
  private void openGroupDetails(ChallengeGroup mGroup, View[] sharedViews) {
    if (getActivity() == null)
      return;
    mGroupDetailsViewModel.setGroupPicture(mGroup.getName(), mGroup.getPictureUrl());
    NavHostFragment.findNavController(this).navigate(ChallengeFragmentDirections.toChallengeDetailsPro(mGroup.getName()));
  }

  /**
   * Join listener. The whole group is passed to the confidentiality screen, and join mode is not
   * set, unlike the find-group screen.
   */
  private void openGroupOverview(ChallengeGroup mGroup) {
    NavHostFragment.findNavController(this).navigate(ChallengeFragmentDirections.toConfidentiality(mGroup));
  }

  /**
   * The success callback does nothing itself, so the loader stays visible until a later groups
   * result or a network error hides it.
   */
  private void onQuitGroupClick(ChallengeGroup mGroup) {
    Context context = getContext();
    if (context == null)
      return;
    showLoader();
    mGroupsViewModel.quitGroup(context, mGroup.getName(),
	    () -> {},
	    this);
  }

  private void onFindGroupClick() {
    Context context = getContext();
    if (context == null)
      return;
    // The same guest check applies here: guests get the demo warning instead of the search screen.
    if(isGuest())
      DialogHelper.showDemoWarning(context, this);
    else
      NavHostFragment.findNavController(this).navigate(ChallengeFragmentDirections.toChallengeFindGroup());
  }

  //endregion
  private void showEmptyState() {
    // The loader is hidden before the empty-state view is shown.
    if (getViews() == null)
      return;
    hideLoader();
    getViews().noChallengeView.setVisibility(View.VISIBLE);
  }

  private void showLoader() {
    if (getViews() == null)
      return;
    getViews().loader.setVisibility(View.VISIBLE);
  }

  //region Inherits

  @Override
  public ChallengesBinding initView(LayoutInflater inflater, ViewGroup container) {
    return ChallengesBinding.inflate(inflater, container, false);
  }

  @Override
  protected WIDGET getRelatedWidget() {
    return WIDGET.GROUPS;
  }
  //endregion


  @Override
  public void handleNetworkError(NetworkError error, String message) {
    // The loader is hidden even when the activity is gone and the error itself cannot be shown.
    hideLoader();
    if (getActivity() != null)
      handleNetworkError(getActivity(), error, message);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both view models are only obtained when the host is a FragmentActivity; every later use
    // assumes they exist.
    if (context instanceof FragmentActivity) {
      mGroupsViewModel = ViewModelFactory.get((FragmentActivity) context, GroupsViewModel.class);
      mGroupDetailsViewModel = ViewModelFactory.get((FragmentActivity) context, GroupDetailsViewModel.class);
    }
  }

  @Override
  protected void onFragmentReady() {
    Context context = getContext();
    if (context == null)
      return;
    if (getViews() == null)
      return;
    //RecyclerView
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
	    RecyclerView.VERTICAL, false);
    // A fresh view needs its own layout manager and divider, so both are set on each ready call.
    getViews().groupsList.setLayoutManager(layoutManager);
    getViews().groupsList.addItemDecoration(new DividerItemDecoration(getContext(),
	    RecyclerView.VERTICAL));
    //Actions
    getViews().joinGroupButton.setOnClickListener(v -> onFindGroupClick());
    getViews().createGroupButton.setOnClickListener(v -> onCreateGroupClick());
    // The empty state stays hidden until a load result decides between the list and the empty
    // view.
    getViews().noChallengeView.setVisibility(View.GONE);

    //init groups adapter
    if (mGroupsAdapter == null) {
      mGroupsAdapter = new ChallengeGroupListAdapter(getContext());
      mGroupsAdapter.setOnClickTransitionListener(this::openGroupDetails);
      mGroupsAdapter.setRemoveListener(this::onQuitGroupClick);
      mGroupsAdapter.setJoinListener(this::openGroupOverview);
      getViews().groupsList.setAdapter(mGroupsAdapter);
      // Observed with the fragment as lifecycle owner, so each emitted list reaches onGroupsLoaded
      // only while the fragment is active.
      mGroupsViewModel.getGroups(context, this).observe(this,this::onGroupsLoaded);
    } else {
      getViews().groupsList.setAdapter(mGroupsAdapter);
      // On later runs the existing observer stays registered, and this call only asks the view
      // model to reload.
      mGroupsViewModel.refreshGroups(context, this);
    }
  }

  @Override
  public void onViewCreated(View view,
	  Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getViews() == null)
      return;
    getViews().toolbar.getRoot().setTitleRes(R.string.widget_groups_details_title, this);
    // Back press pops this screen.
    onBackPress(this, () -> popBack(this));
  }
  //endregion
  //endregion
}
