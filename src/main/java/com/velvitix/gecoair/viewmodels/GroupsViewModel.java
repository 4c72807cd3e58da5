/*
 * Builds the list of groups the stored user belongs to and exposes it as LiveData for a groups
 * screen. getGroups creates the LiveData and starts the first load. Join and quit requests go
 * through the same GroupsInteractor and, on success, notify the caller and reload the list.
 * Loading turns each server GroupStats into a ChallengeGroup whose members have blank usernames
 * replaced by a localized anonymous label and the current user flagged.
 * GroupsInteractor.GroupsCallback bundles every response kind, so each request implements the ones
 * it ignores as empty methods. getGroups must run before a join or quit succeeds, because the
 * reload writes into mGroups.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.group.GroupsInteractor;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.group.GroupDriverStat;
import com.velvitix.gecoair.model.group.GroupNew;
import com.velvitix.gecoair.model.group.GroupRequest;
import com.velvitix.gecoair.model.group.GroupStats;
import com.velvitix.gecoair.model.group.UserGroupsStats;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;
import com.velvitix.gecoair.view.modelviews.ChallengeGroupList;
import com.velvitix.gecoair.view.modelviews.ChallengeGroupMember;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GroupsViewModel extends ViewModel {
    /**
     * One interactor for the whole ViewModel lifetime, shared by joins, quits and loads.
     */
    final private GroupsInteractor mInteractor = new GroupsInteractor();

    /**
     * Stays null until getGroups runs; loadGroups calls setValue on it directly.
     */
    MutableLiveData<List<ChallengeGroup>> mGroups;

    /**
     * Guards quitGroup against overlapping leave requests; it is set before the request and
     * cleared by both its success and error callbacks.
     */
    boolean mQuitPending = false;

    /**
     * Groups are converted in the set's iteration order, so the LinkedHashSet keeps the server
     * order.
     */
    private List<ChallengeGroup> convertGroups(Driver driver, LinkedHashSet<GroupStats> stats, String anonymousDriver) {
        List<ChallengeGroup> groups = new ArrayList<>();
        for (GroupStats gs : stats) {
            List<ChallengeGroupMember> members = convertMembers(gs.getDriverStats(), anonymousDriver);
            int nbMembers = members.size();
            // getUserRank is 1-based and must lie between 1 and the member count, or get throws
            // IndexOutOfBoundsException; an empty member set throws for any rank.
            int rank = gs.getUserRank();
            ChallengeGroupMember member = members.get(rank - 1);
            // Example: with five members and user rank 2, index 1 is checked; if its username
            // equals the driver's, that member is flagged and rank stays 2, otherwise rank becomes
            // 5, the last place.
            if (member.getUsername().equals(driver.getUserName())) {
                member.setIsUser(true);
            } else {
                rank = nbMembers;
            }

            boolean pro = gs.isPro();

            groups.add(new ChallengeGroup(gs.getGroupName(), gs.getGroupLogoUrl(),
                    nbMembers, rank, pro, members, gs.isNeedPassword(), gs.isContestAvailable()));
        }

        return groups;
    }

    /**
     * Members keep the iteration order of driverStats, which convertGroups relies on when it
     * indexes by rank. Every member starts with isUser false, and convertGroups flags at most one.
     */
    private List<ChallengeGroupMember> convertMembers(Set<GroupDriverStat> driverStats, String anonymousDriver) {
        List<ChallengeGroupMember> members = new ArrayList<>();
        for (GroupDriverStat ds : driverStats) {
            String username = ds.getUsername();
            if ((username == null) || (username.isEmpty())) {
                // The replacement happens before convertGroups compares names, so an anonymous
                // member matches only a driver whose username equals the anonymous label.
                username = anonymousDriver;
            }
            members.add(new ChallengeGroupMember(username, ds.getImpactNoteOver100(), ds.getMostUsedTransport(), false));
        }
        return members;
    }

    /**
     * Joins a group without a password; on success the caller's callback fires first and then the
     * list is reloaded into mGroups. callback is required, while errorProtocol may be null.
     */
    public void joinGroup(Context context, ChallengeGroup group, final GroupsProtocol callback, final NetworkErrorListener errorProtocol) {
        Driver driver = PreferenceStore.loadDriver("user", context);
        GroupRequest gr = new GroupRequest(driver.getMail(), group.getName());
        mInteractor.joinGroup(gr, context, new GroupsInteractor.GroupsCallback() {
            @Override
            public void handleUserGroupStats(UserGroupsStats userGroupStats) {

            }

            @Override
            public void handleGroupJoined(String[] groupNames) {
                callback.handleSuccess();
                refreshGroups(context, errorProtocol);
            }

            @Override
            public void handleError(NetworkError error, String message) {
                if (errorProtocol != null) {
                    errorProtocol.handleNetworkError(error, message);
                }
            }

            public void handleGroupList(String[] groupNames) {

            }

            @Override
            public void handleGroupLeft(String[] groupNames) {

            }

            @Override
            public void handleFriendGroupAdded(GroupNew friendGroup) {

            }

            @Override
            public void handleProGroupAdded(GroupNew proGroup) {

            }

            public void handleFriendGroupLogoUpdated(GroupNew friendGroup) {

            }
        });
    }

    /**
     * Same as the password-less joinGroup, except that the request carries password.
     */
    public void joinGroup(Context context, ChallengeGroup group, String password, final GroupsProtocol callback, final NetworkErrorListener errorProtocol) {
        Driver driver = PreferenceStore.loadDriver("user", context);
        GroupRequest gr = new GroupRequest(driver.getMail(), group.getName());
        gr.setGroupPassword(password);
        mInteractor.joinGroup(gr, context, new GroupsInteractor.GroupsCallback() {
            @Override
            public void handleUserGroupStats(UserGroupsStats userGroupStats) {

            }

            @Override
            public void handleGroupJoined(String[] groupNames) {
                callback.handleSuccess();
                refreshGroups(context, errorProtocol);
            }

            @Override
            public void handleError(NetworkError error, String message) {
                if (errorProtocol != null) {
                    errorProtocol.handleNetworkError(error, message);
                }
            }

            public void handleGroupList(String[] groupNames) {

            }

            @Override
            public void handleGroupLeft(String[] groupNames) {

            }

            @Override
            public void handleFriendGroupAdded(GroupNew friendGroup) {

            }

            @Override
            public void handleProGroupAdded(GroupNew proGroup) {

            }

            public void handleFriendGroupLogoUpdated(GroupNew friendGroup) {

            }
        });
    }

    /**
     * A null context makes the call a no-op, and so does a call while an earlier leave is still
     * pending; the caller gets no signal in either case.
     */
    public void quitGroup(final Context ctx, String groupName, final GroupsProtocol callback, final NetworkErrorListener errorProtocol) {
        if (ctx == null) {
            return;
        }
        // Ignore new requests while a leave request is still running
        if (mQuitPending) {
            return;
        }
        mQuitPending = true;

        Driver driver = PreferenceStore.loadDriver("user", ctx);
        GroupRequest gr = new GroupRequest(driver.getMail(), groupName);
        mInteractor.leaveGroup(gr, ctx, new GroupsInteractor.GroupsCallback() {
            @Override
            public void handleUserGroupStats(UserGroupsStats userGroupStats) {

            }

            @Override
            public void handleGroupJoined(String[] groupNames) {

            }

            @Override
            public void handleError(NetworkError error, String message) {
                mQuitPending = false;
                if (errorProtocol != null) {
                    errorProtocol.handleNetworkError(error, message);
                }
            }

            @Override
            public void handleGroupLeft(String[] groupNames) {
                // Cleared before notifying, so a quitGroup started from callback.handleSuccess is
                // not dropped by the pending check.
                mQuitPending = false;
                callback.handleSuccess();
                // Reloads through loadGroups, the same path that refreshGroups takes.
                GroupsViewModel.this.loadGroups(ctx, errorProtocol);
            }

            public void handleGroupList(String[] groupNames) {

            }

            @Override
            public void handleFriendGroupAdded(GroupNew friendGroup) {

            }

            @Override
            public void handleProGroupAdded(GroupNew proGroup) {

            }

            public void handleFriendGroupLogoUpdated(GroupNew friendGroup) {

            }
        });
    }

    /**
     * Fetches stats for every group of the stored user, identified by mail only, and replaces the
     * whole list in mGroups on success.
     */
    private void loadGroups(final Context context, final NetworkErrorListener errorProtocol) {
        Driver driver = PreferenceStore.loadDriver("user", context);
        // Read from resources here and captured for the callback, where convertMembers substitutes
        // it for blank usernames.
        final String anonymousDriver = context.getString(R.string.anonymous);
        GroupRequest gr = new GroupRequest(driver.getMail());
        mInteractor.loadUserGroupStats(gr, context, new GroupsInteractor.GroupsCallback() {
            @Override
            public void handleUserGroupStats(UserGroupsStats userGroupsStats) {
                ChallengeGroupList groupList = new ChallengeGroupList(convertGroups(driver,
                        userGroupsStats.getGroupStats(), anonymousDriver));
                mGroups.setValue(groupList.getChallengeGroupList());
            }

            @Override
            public void handleError(NetworkError error, String message) {
                if (errorProtocol != null) {
                    errorProtocol.handleNetworkError(error, message);
                }
            }

            @Override
            public void handleGroupJoined(String[] groupNames) {

            }

            public void handleGroupList(String[] groupNames) {

            }

            @Override
            public void handleGroupLeft(String[] groupNames) {

            }

            @Override
            public void handleFriendGroupAdded(GroupNew friendGroup) {

            }

            @Override
            public void handleProGroupAdded(GroupNew proGroup) {

            }

            public void handleFriendGroupLogoUpdated(GroupNew friendGroup) {

            }
        });
    }

    public void refreshGroups(Context context, NetworkErrorListener errorProtocol) {
        loadGroups(context, errorProtocol);
    }

    /**
     * Only the first call creates the LiveData and loads; later calls return it as is, and
     * refreshGroups forces a reload.
     */
    public LiveData<List<ChallengeGroup>> getGroups(Context context, NetworkErrorListener errorProtocol) {
        if (mGroups == null) {
            mGroups = new MutableLiveData<>();
            refreshGroups(context, errorProtocol);
        }
        return mGroups;
    }

    public interface GroupsProtocol {
        void handleSuccess();
    }
}
