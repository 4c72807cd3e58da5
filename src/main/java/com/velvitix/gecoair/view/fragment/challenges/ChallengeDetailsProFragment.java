/*
 * Shows the details of one challenge group whose id comes from the navigation arguments. Once
 * authenticated, onStart reads the id and calls bindGroup with null, which observes the loading
 * flag, shows the id and picture, and asks the view model to load the details. The callback
 * onGroupDetailsLoaded stores the result in groupDetails and calls bindGroup again with it. That
 * second pass shows a no-data view or builds a two-tab pager of summary and challenge pages.
 * detailsLoaded, set on that second pass, picks which spinner later loads use.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentChallengeDetailsProBinding;
import com.velvitix.gecoair.model.challenge.ChallengeGroupDetails;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.view.widgets.DistantImageView;
import com.velvitix.gecoair.viewmodels.GroupDetailsViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

public class ChallengeDetailsProFragment extends AuthenticatedFragment<FragmentChallengeDetailsProBinding> {
    GroupDetailsViewModel viewModel;
    ChallengeGroupDetails groupDetails;
    String groupId;
    /**
     * Becomes true the first time non-null details are bound and is never reset, so later loads
     * show mainLoader over the content instead of startProgressbar.
     */
    boolean detailsLoaded = false;

    @Override
    public FragmentChallengeDetailsProBinding initView(LayoutInflater inflater, ViewGroup container) {
        return FragmentChallengeDetailsProBinding.inflate(inflater, container, false);
    }

    @Override
    public void handleNetworkError(NetworkError error, String request) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FragmentActivity) {
            // viewModel is assigned only when the host is a FragmentActivity; bindGroup and
            // loadGroupPicture call it directly.
            viewModel = ViewModelFactory.get((FragmentActivity)context, GroupDetailsViewModel.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final Context c = getContext();
        if (c == null) return;

        final FragmentChallengeDetailsProBinding v = getViews();
        if (v == null) return;

        // The group id is read and loading starts only when checkAuth passes.
        if (checkAuth()) {
            final Bundle args = getArguments();
            if (args != null) {
                groupId = ChallengeDetailsProArgs.fromBundle(args).getGroup();
            }

            // A clickable view consumes touches, so this empty listener keeps taps on the visible
            // loader from reaching the views beneath it.
            v.mainLoader.setOnClickListener(e -> {});
            // Passing null takes the loading branch of bindGroup.
            bindGroup(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentChallengeDetailsProBinding v = getViews();
        if (v == null) return;

        v.toolbar.getRoot().setTitleRes(R.string.group_details_title, this);
        onBackPress(this, () -> popBack(this));
    }

    /**
     * Runs in two modes: with null it requests the details, and with a non-null group it renders
     * them. It returns early without a context, views or a group id.
     */
    private void bindGroup(ChallengeGroupDetails group) {
        final Context c = getContext();
        if (c == null) return;

        final FragmentChallengeDetailsProBinding v = getViews();
        if (v == null) return;

        if (groupId == null) return;

        // bindGroup runs once with null and again with the details, and again on every onStart, so
        // the old observer is removed first to avoid stacking duplicates.
        viewModel.getIsLoading().removeObservers(this);
        viewModel.getIsLoading().observe(this, isLoading -> updateLoadingState(isLoading));

        v.subtitle.setText(groupId);

        // On the first pass groupDetails is usually still null, so the picture URL comes from the
        // view model; after loading, the group's logo URL is used.
        loadGroupPicture();

        if (group != null) {
            detailsLoaded = true;

            // A null goal list shows the no-data view, while an empty list still builds the pager.
            if (group.getOngoingGroupGoals() == null) {
                v.noData.setVisibility(View.VISIBLE);
            }
            else {
                v.noData.setVisibility(View.GONE);
                v.tabLayoutDivider.setVisibility(View.VISIBLE);

                ViewPager pager = v.pager;
                TabLayout tabs = v.tabLayout;

                // With only two pages, a limit of 3 keeps both pages alive while switching tabs.
                pager.setOffscreenPageLimit(3);
                tabs.setupWithViewPager(pager);

                // This passes the field groupDetails, which onGroupDetailsLoaded assigns before
                // calling bindGroup, so it holds the same object as group.
                GroupPagerAdapter adapter = new GroupPagerAdapter(getChildFragmentManager(), groupDetails);

                pager.setAdapter(adapter);
                // The pager does not save or restore its own state with the parent hierarchy, so
                // pages come from the new adapter.
                pager.setSaveFromParentEnabled(false);
                adapter.notifyDataSetChanged();
            }
        }
        else if (groupId != null) {
            // The result arrives in onGroupDetailsLoaded, which re-enters bindGroup with non-null
            // details.
            viewModel.loadGroupDetail(getActivity(),
                                      groupId,
                                      group_ -> onGroupDetailsLoaded(group_),
                                      this);
        }
    }

    private void loadGroupPicture() {
        final FragmentChallengeDetailsProBinding v = getViews();
        if (v == null) return;

        if (groupId == null) return;

        // For example, before the details arrive the view model's cached picture for groupId is
        // used; once they arrive, getGroupLogoUrl is used. A null URL leaves the image untouched.
        String url = groupDetails == null ? viewModel.getGroupPicture(groupId) : groupDetails.getGroupLogoUrl();
        if (url == null) return;

        v.picto.setName(groupId);
        v.picto.setOnImageLoadedListener(image -> onGroupImageLoaded(image));
        v.picto.loadImageUrl(url);
    }

    private void updateLoadingState(Boolean isLoading) {

        if (isLoading) {
            if (!detailsLoaded) {
                getViews().startProgressbar.setVisibility(View.VISIBLE);
            }
            else {
                getViews().mainLoader.setVisibility(View.VISIBLE);
            }
        }
        else {
            getViews().mainLoader.setVisibility(View.GONE);
            getViews().startProgressbar.setVisibility(View.GONE);
        }
    }

    private void onGroupImageLoaded(DistantImageView image) {
        // The image background is cleared only once the remote image has loaded.
        getViews().picto.setBackgroundColor(Color.TRANSPARENT);
    }

    public void onGroupDetailsLoaded(ChallengeGroupDetails details) {

        final FragmentChallengeDetailsProBinding v = getViews();
        if (v == null) return;

        // Both loaders are hidden even when details is null, in which case nothing else changes.
        v.mainLoader.setVisibility(View.GONE);
        v.startProgressbar.setVisibility(View.GONE);

        if (details != null) {
            groupDetails = details;
            bindGroup(details);
        }
    }

    // View pager adapter

    public class GroupPagerAdapter extends FragmentStatePagerAdapter {

        ChallengeGroupDetails groupDetails;

        public GroupPagerAdapter(FragmentManager fm, ChallengeGroupDetails groupDetails) {
            super(fm);
            this.groupDetails = groupDetails;
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 is the summary; 1 and any other index map to the challenges page.
            switch (i) {
                case 0:
                    return ChallengeDetailsSummaryFragment.newInstance(groupDetails);
                case 1:
                default:
                    return ChallengeDetailsChallengesFragment.newInstance(groupDetails);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.challenge_group_summary);
                case 1:
                    return getString(R.string.challenge_group_challenges);
            }

            // Positions outside the two tabs get an empty title.
            return "";
        }

        // Forces the pages to be rebuilt on every notifyDataSetChanged()
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
