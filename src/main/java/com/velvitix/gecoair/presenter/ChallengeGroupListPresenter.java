/*
 * Loads the user's challenge groups once, caches them, and hands views a list filtered by a
 * case-insensitive substring of the group name. loadGroupsFiltered stores the filter, then either
 * starts a single fetch keyed on the saved driver's mail or, when the cache is filled, filters and
 * notifies at once. onGroupsLoaded fills the cache and notifies with whatever filter was last
 * stored. notifyGroups clears the filter after each use, so a filter applies to one delivery only.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;

import com.velvitix.gecoair.api.groups.GroupListInteractor;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.group.GroupShortRequest;
import com.velvitix.gecoair.model.group.GroupStats;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * This is an intermediate between the GroupListInteractor
 * and the ChallengeGroupsCallback interface,
 * in order to provide an interface adapted to the needs of views.
 */
public class ChallengeGroupListPresenter implements GroupListInteractor.GroupListCallback {
    /**
     * Full unfiltered list, null until the first successful fetch. Nothing in this class sets it
     * back to null, so later loads reuse it without a network call.
     */
    List<ChallengeGroup> groups;
    /**
     * Set while a fetch is in flight, so repeated loads send one request. onGroupsLoaded and
     * handleError clear it, so a load after a failed one fetches again.
     */
    Boolean isLoading = false;
    ChallengeGroupsCallback listener;
    String filter;
    GroupListInteractor groupsService;

    public ChallengeGroupListPresenter(ChallengeGroupsCallback listener) {
        this.listener = listener;
        groupsService = new GroupListInteractor();
        this.groups = null;
    }

    /**
     * A null or empty filter returns the input list itself. Otherwise both sides are lowercased,
     * so the filter "PAR" keeps "Paris Riders" and drops "Lyon".
     */
    private List<ChallengeGroup> filterGroups(List<ChallengeGroup> groups, String filter) {
        if (filter == null || filter.isEmpty()) {
            return groups;
        }

        List<ChallengeGroup> filteredGroups = new ArrayList<>(groups.size());
        for (ChallengeGroup group : groups) {
            String groupName = group.getName().toLowerCase();
            String filterStr = filter.toLowerCase();
            if (matchesFilter(groupName, filterStr)) {
                filteredGroups.add(group);
            }
        }

        return filteredGroups;
    }

    private boolean matchesFilter(String itemText, String filter) {
        return itemText.contains(filter);
    }

    /**
     * A null server array gives an empty list, so the cache is still filled and later loads make
     * no further fetch.
     */
    private List<ChallengeGroup> toChallengeGroups(GroupStats[] receivedGroups) {
        List<ChallengeGroup> items = new ArrayList<>();

        if (receivedGroups == null) return items;
        for (GroupStats group : receivedGroups) {
            items.add(new ChallengeGroup(group));
        }
        return items;
    }

    private void notifyGroups() {
        List<ChallengeGroup> filteredGroups = filterGroups(groups, filter);
        listener.handleChallengeGroups(filteredGroups);
        filter = null;
    }

    public void loadGroups(Context context) {
        loadGroupsFiltered(context, null);
    }

    /**
     * If a fetch is already running, only the filter is replaced, so the filter from the latest
     * call is the one applied when the results arrive.
     */
    public void loadGroupsFiltered(Context context, String filter) {
        this.filter = filter;

        if (groups == null) {
            if (!isLoading) {
                isLoading = true;
                Driver driver = PreferenceStore.loadDriver("user", context);
                GroupShortRequest req = new GroupShortRequest(driver.getMail());
                groupsService.fetchGroups(req, context, this);
            }
        } else {
            notifyGroups();
        }
    }

    @Override
    public void onGroupsLoaded(GroupStats[] groups) {
        isLoading = false;
        List<ChallengeGroup> groupsList = toChallengeGroups(groups);
        // Keep the full list cached; the filter is applied when notifying
        this.groups = groupsList;
        notifyGroups();
    }

    @Override
    public void handleError(NetworkError error, String message) {
        isLoading = false;
        listener.handleNetworkError(error, message);
    }
}
