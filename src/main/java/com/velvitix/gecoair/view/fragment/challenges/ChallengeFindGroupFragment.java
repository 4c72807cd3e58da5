/*
 * Screen for searching groups to join. onFragmentReady creates the adapter and presenter once and
 * wires the search button, the keyboard search action and a text watcher to searchGroups. It then
 * starts an unfiltered load. Results come back through handleChallengeGroups, and errors through
 * handleNetworkError; both hide the loader. Tapping join on a row goes through onGroupResult to
 * openGroup, which navigates to the confidentiality screen in join mode. The loader, keyboard and
 * search-text helpers return early once the view binding is gone, so late presenter callbacks
 * leave no stale views.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.android.toolkit.ui.view.KeyboardHelper;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FindChallengeGroupBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.ChallengeGroupListPresenter;
import com.velvitix.gecoair.presenter.ChallengeGroupsCallback;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;

import java.util.List;

public class ChallengeFindGroupFragment extends WidgetFragment<FindChallengeGroupBinding> implements
	Navigator, ChallengeGroupsCallback, NetworkErrorHandler {

  //region Attributes
  // region VM
  private ChallengesJoinAdapter mAdapter;
  /**
   * Created on the first onFragmentReady with this fragment as its callback and reused afterwards,
   * so results always arrive in handleChallengeGroups or handleNetworkError.
   */
  private ChallengeGroupListPresenter groupSearchPresenter;
  // endregion
  //region Actions
  private String getSearchText() {
    // Falls back to an empty string when the views are gone, so a search then runs with an empty
    // filter rather than failing.
    return getViews() == null ? "" : getViews().etSearch.getText().toString();
  }

  private void hideKeyboard() {
    if (getViews() == null)
      return;
    KeyboardHelper.hideKeyboard(getViews().etSearch);
  }

  private void hideLoader() {
    if (getViews() == null)
      return;
    getViews().mainLoader.setVisibility(View.GONE);
  }

  /**
   * Consumes only the keyboard's search action by returning true; any other action returns false
   * and keeps the default behaviour.
   */
  private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      searchGroups(getSearchText(), true);
      return true;
    }
    return false;
  }

  private void showLoader() {
    if (getViews() == null)
      return;
    getViews().mainLoader.setVisibility(View.VISIBLE);
  }

  /**
   * Join listener given to the adapter. A null group is ignored here, so this path never reaches
   * openGroup's pop-back branch.
   */
  private void onGroupResult(ChallengeGroup group) {
    if (getContext() == null)
      return;
	  if(group != null)
	  openGroup(group);
  }

  /**
   * Each call shows the loader and issues a new filtered load; the text watcher passes false so
   * typing does not close the keyboard after every character.
   */
  private void searchGroups(String search, boolean hideKeyboard) {
    if (getContext() == null)
      return;
    if(hideKeyboard) {
      hideKeyboard();
    }
    showLoader();
    groupSearchPresenter.loadGroupsFiltered(getContext(), search);
  }
  //endregion

  //region Inherits

  @Override
  public FindChallengeGroupBinding initView(LayoutInflater inflater,
	  ViewGroup container) {
    return FindChallengeGroupBinding.inflate(inflater, container, false);
  }

  @Override
  protected WIDGET getRelatedWidget() {
    return WIDGET.GROUPS;
  }

  /**
   * The new list replaces the adapter's items before the loader is hidden.
   */
  @Override
  public void handleChallengeGroups(List<ChallengeGroup> groups) {
    mAdapter.setItems(groups);
    hideLoader();
  }

  @Override
  public void handleNetworkError(NetworkError error, String message) {
    hideLoader();
    handleNetworkError(getContext(), error, message);
  }

  /**
   * A non-null group opens the confidentiality screen with join mode set; a null group just pops
   * this screen.
   */
  void openGroup(ChallengeGroup group) {
    hideLoader();
    if (group != null) {
      safeNavigateTo(ChallengeFragmentDirections.toConfidentiality(group).setGroupJoin(true), this);
    } else {
	    popBack(this);
    }
  }

  @Override
  protected void onFragmentReady() {
    if (getContext() == null || getViews() == null)
      return;
    //region Recycler View
	  if(mAdapter == null) {
		  // The adapter outlives the view, so items from an earlier search are shown again when
		  // the view is recreated.
		  mAdapter = new ChallengesJoinAdapter(getContext());
		  mAdapter.setJoinListener(this::onGroupResult);
	  }
	  RecyclerView rv = getViews().groupsList;
	  // The layout manager and divider are added only when the RecyclerView has none, which keeps
	  // dividers from stacking if this runs again on the same list.
	  if(rv.getLayoutManager() == null) {
		  rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		  rv.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
	  }
	  // The adapter is reattached on every call because a recreated view starts with no adapter.
	  rv.setAdapter(mAdapter);
    //endregion
    //region Actions
    getViews().btSearch.setOnClickListener(v -> searchGroups(getSearchText(), true));
    getViews().etSearch.setOnEditorActionListener(this::onSearchEditorAction);
    // Every text change, including clearing the field, triggers a fresh search without hiding the
    // keyboard.
    getViews().etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        searchGroups(getSearchText(), false);
      }
    });
    //endregion
	  if (groupSearchPresenter == null) {
		  groupSearchPresenter = new ChallengeGroupListPresenter(this);
	  }
    // The first load on each ready call is unfiltered and goes through loadGroups, not
    // loadGroupsFiltered.
    showLoader();
    groupSearchPresenter.loadGroups(getContext());
  }

  @Override
  public void onViewCreated(View view,
	  Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getViews() == null)
      return;
    getViews().toolbar.setTitle(R.string.join_group);
    // Toolbar back navigates up rather than popping back.
    getViews().toolbar.setNavigationOnClickListener(v -> navigateUp(this));
  }
  //endregion
  //endregion
}
