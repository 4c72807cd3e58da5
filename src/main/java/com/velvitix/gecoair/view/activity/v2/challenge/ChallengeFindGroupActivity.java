/*
 * Lists challenge groups, filters them by a search text and joins the chosen one. onStart loads
 * the full list through ChallengeGroupListPresenter, and its callback handleChallengeGroups fills
 * the adapter. The search button, the keyboard search action and every text edit reload the list
 * filtered by the current text. A join click either opens a password dialog or asks
 * GroupsViewModel to join; both paths end in handleJoinSuccess, which closes with RESULT_OK.
 */
package com.velvitix.gecoair.view.activity.v2.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.presenter.ChallengeGroupListPresenter;
import com.velvitix.gecoair.presenter.ChallengeGroupsCallback;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.dialogs.GroupPasswordDialog;
import com.velvitix.gecoair.view.fragment.challenges.ChallengesJoinAdapter;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;
import com.velvitix.gecoair.viewmodels.GroupsViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.List;

public class ChallengeFindGroupActivity extends AppCompatActivity
        implements ChallengeGroupsCallback, NetworkErrorHandler {
    /**
     * For this request code, the result is passed straight back to this activity's caller.
     */
    protected final static int REQUEST_CONFIDENTIALITY = 1622;

    /* -- Fields -- */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.main_loader)
    View mLoader;
    @BindView(R.id.groupsList)
    RecyclerView mGroupsList;
    @BindView(R.id.bt_search)
    View mBtSearch;
    @BindView(R.id.et_search)
    EditText mSearch;

    ChallengeGroupListPresenter mGroupSearchPresenter;
    ChallengesJoinAdapter mAdapter;

    /**
     * Obtained anew on every onStart and used by onWantJoin.
     */
    GroupsViewModel mGroupsViewModel;

    public void handleChallengeGroups(List<ChallengeGroup> groups) {
        // Replaces the adapter's items with the result and ends the loader started by search or
        // onStart.
        mAdapter.setItems(groups);
        hideLoader();
    }

    public void updateToken() {
        NetworkErrors.updateToken(this);
    }

    public void handleNetworkError(NetworkError networkError, String function) {
    }

    public void handleNetworkError(Context context, NetworkError networkErrorCode, String function) {
        // Hides the loader without showing a message.
        hideLoader();
    }

    /* -- Methods -- */

    private String getSearchText() {
        return mSearch.getText().toString();
    }

    private void handleJoinSuccess() {
        hideLoader();
        setResult(RESULT_OK);
        finish();
    }

    private void hideLoader() {
        mLoader.setVisibility(View.GONE);
    }

    private void onWantJoin(ChallengeGroup group) {
        // Null groups and pro groups are ignored, so their join action does nothing. Password
        // groups go through the dialog with its own success callback, and no loader is shown on
        // that path.
        if (group != null && !group.isPro()) {
            if (group.hasPassword()) {
                GroupPasswordDialog.showPasswordDialog(getSupportFragmentManager(), group,
                        () -> handleJoinSuccess());
            } else {
                showLoader();
                // The last argument is this activity in its NetworkErrorHandler role.
                mGroupsViewModel.joinGroup(this, group, () -> handleJoinSuccess(), this);
            }
        }
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the search field's window token.
        imm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
    }

    private void search(String search, boolean hideKeyboard) {
        if (hideKeyboard)
            hideKeyboard();

        // Shows the loader before the request; handleChallengeGroups or a network error hides it.
        showLoader();
        mGroupSearchPresenter.loadGroupsFiltered(this, search);
    }

    private void showLoader() {
        mLoader.setVisibility(View.VISIBLE);
    }

    /* -- Lifecycle -- */

    protected int getLayoutRes() {
        return R.layout.activity_find_challenge_group;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For this request the result code, including a cancel, is forwarded and the activity
        // closes; other request codes are ignored.
        if (requestCode == REQUEST_CONFIDENTIALITY) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Vertical list with a divider between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mGroupsList.setLayoutManager(layoutManager);
        mGroupsList.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mAdapter = new ChallengesJoinAdapter(this);
        // Each row's join action goes through onWantJoin.
        mAdapter.setJoinListener((ChallengeGroup g) -> {
            onWantJoin(g);
        });
        mGroupsList.setAdapter(mAdapter);

        mBtSearch.setOnClickListener((View v) ->
        {
            search(getSearchText(), true);
        });

        mSearch.setOnEditorActionListener((v, actionId, event) ->
        {
            // Only the IME search action is consumed; for other actions, returning false leaves
            // them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(getSearchText(), true);
                return true;
            }
            return false;
        });

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change starts a new filtered load without hiding the keyboard, so typing
                // three characters issues three requests.
                search(getSearchText(), false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The unfiltered list is reloaded each time the activity becomes visible, whatever the
        // search field holds.
        showLoader();

        // The presenter is created once and kept across stops and starts.
        if (mGroupSearchPresenter == null) {
            mGroupSearchPresenter = new ChallengeGroupListPresenter(this);
        }
        mGroupSearchPresenter.loadGroups(this);
        mGroupsViewModel = ViewModelFactory.get(this, GroupsViewModel.class);
    }
}
