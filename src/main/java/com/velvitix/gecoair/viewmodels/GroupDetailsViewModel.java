/*
 * Holds the state of one group's detail screen: the group details and ranking as LiveData, a
 * cached group logo, and the loading flag from BaseLoadingViewModel. Both load methods return
 * early when canRefresh() is false, create their LiveData and interactor lazily and raise the
 * loading flag. Their interactor callbacks then publish the result, lower the flag and notify an
 * optional callback. Network errors lower the flag and go to the NetworkErrorListener, except that
 * a missing group becomes an empty details object. Interactors are created once and reused by
 * later calls.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvitix.gecoair.api.group.GroupBalanceInteractor;
import com.velvitix.gecoair.api.group.GroupRankingInteractor;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.challenge.ChallengeGroupDetails;
import com.velvitix.gecoair.model.group.GroupRequest;
import com.velvitix.gecoair.model.group.GroupStats;
import com.velvitix.gecoair.networking.NetworkError;

public class GroupDetailsViewModel extends BaseLoadingViewModel {
    /**
     * Logo cache for a single group: mGroupLogo is valid only for the name held in
     * mGroupLogoGroupName, and setGroupPicture replaces both together.
     */
    private String mGroupLogo;
    private String mGroupLogoGroupName;

    /**
     * Created lazily by getGroupDetails or loadGroupDetail and then reused, so observers of the
     * instance returned by getGroupDetails see every later reload.
     */
    private MutableLiveData<ChallengeGroupDetails> mGroupDetails;
    /**
     * Filled by loadGroupRanking; the same result is also handed to RankingDataLoadedCallback.
     */
    private MutableLiveData<GroupStats> mGroupRanking;

    private GroupBalanceInteractor mGroupBalanceInteractor;
    private GroupRankingInteractor mGroupRankingInteractor;

    public interface LeftRankingCallback {
        void handleRankingLeft();

    }

    public interface ChallengeCallback {
        void handleSuccess(ChallengeGroupDetails groupDetails);

    }

    public interface RankingDataLoadedCallback {
        void handleGroupRankingDataLoaded(GroupStats stats);

    }

    /**
     * Returns the stored logo only when groupName matches the name it was stored with, otherwise
     * null. Also returns null before setGroupPicture has run, because mGroupLogoGroupName starts out null.
     */
    public String getGroupPicture(String groupName) {
        if (mGroupLogoGroupName != null && mGroupLogoGroupName.equals(groupName)) {
            return mGroupLogo;
        } else {
            return null;
        }
    }

    public void setGroupPicture(String groupName, String groupLogo) {
        mGroupLogoGroupName = groupName;
        mGroupLogo = groupLogo;
    }

    /**
     * Starts a load only on the first call, with no success callback; later calls return the same
     * LiveData without reloading, so refreshing goes through loadGroupDetail.
     */
    public LiveData<ChallengeGroupDetails> getGroupDetails(Context context, String groupName, final NetworkErrorListener errorProtocol) {
        if (mGroupDetails == null) {
            mGroupDetails = new MutableLiveData<>();
            setIsLoadingValue(false);
            loadGroupDetail(context, groupName, null, errorProtocol);
        }
        return mGroupDetails;
    }

    public void loadGroupDetail(Context context, String groupName, final ChallengeCallback callback, final NetworkErrorListener errorProtocol) {

        if (!canRefresh()) {
            return;
        }

        if (null == mGroupDetails) {
            mGroupDetails = new MutableLiveData<>();
        }

        if (mGroupBalanceInteractor == null) {
            mGroupBalanceInteractor = new GroupBalanceInteractor();
        }

        setIsLoadingValue(true);

        // The request is keyed by the stored user's mail plus the group name, so a driver must
        // already be stored under "user".
        Driver driver = PreferenceStore.loadDriver("user", context);
        GroupRequest gr = new GroupRequest(driver.getMail(), groupName);

        mGroupBalanceInteractor.loadGroupDetails(gr, context, new GroupBalanceInteractor.GroupBalanceCallback() {
            @Override
            public void handleGroupDetails(final ChallengeGroupDetails groupDetails) {
                // LiveData.setValue must run on the main thread, so this callback is expected to
                // arrive there.
                mGroupDetails.setValue(groupDetails);
                setIsLoadingValue(false);
                if (callback != null) {
                    callback.handleSuccess(groupDetails);
                }
            }

            @Override
            public void handleError(NetworkError error, String message) {
                setIsLoadingValue(false);

                // An unknown group is shown as an empty group instead of an error
                if ((error == NetworkError.SERVER_ERROR) && (message.contains("NOT_FOUND"))) {
                    ChallengeGroupDetails details = new ChallengeGroupDetails();
                    details.setGroupName(groupName);
                    // Routing the placeholder through handleGroupDetails publishes it to the
                    // LiveData and the optional callback exactly like real data; for example,
                    // SERVER_ERROR with a message containing NOT_FOUND for group "Team" yields
                    // details with only the name "Team" set.
                    handleGroupDetails(details);
                } else {
                    // Every other error, including SERVER_ERROR without NOT_FOUND, goes to
                    // errorProtocol, which is called without a null check.
                    errorProtocol.handleNetworkError(error, message);
                }

            }
        });
    }

    /**
     * Same flow as loadGroupDetail but for the ranking; the join and leave callbacks of the
     * interactor do nothing here.
     */
    public void loadGroupRanking(Context context, String groupName, final RankingDataLoadedCallback callback, final NetworkErrorListener errorProtocol) {

        if (!canRefresh()) {
            return;
        }

        if (mGroupRanking == null) {
            mGroupRanking = new MutableLiveData<>();
        }

        if (mGroupRankingInteractor == null) {
            mGroupRankingInteractor = new GroupRankingInteractor();
        }

        setIsLoadingValue(true);

        PreferenceStore.loadDriver("user", context);

        mGroupRankingInteractor.loadRanking(groupName, context, new GroupRankingInteractor.GroupRankingCallback() {
            @Override
            public void handleRankingJoined() {

            }

            @Override
            public void handleRankingLeft() {

            }

            @Override
            public void handleRankingData(final GroupStats groupRanking) {
                mGroupRanking.setValue(groupRanking);
                setIsLoadingValue(false);
                if (callback != null) {
                    callback.handleGroupRankingDataLoaded(groupRanking);
                }
            }

            @Override
            public void handleError(NetworkError error, String message) {
                setIsLoadingValue(false);
                errorProtocol.handleNetworkError(error, message);
            }
        });
    }

    /**
     * Unlike the load methods, this does not raise the loading flag; success only forwards to the
     * optional callback and leaves mGroupRanking unchanged.
     */
    public void leaveRanking(Context context, String groupName, final LeftRankingCallback callback, final NetworkErrorListener errorProtocol) {
        if (!canRefresh()) {
            return;
        }
        if (mGroupRankingInteractor == null) {
            mGroupRankingInteractor = new GroupRankingInteractor();
        }

        mGroupRankingInteractor.leaveRanking(groupName, context, new GroupRankingInteractor.GroupRankingCallback() {
            @Override
            public void handleRankingJoined() {

            }

            @Override
            public void handleRankingLeft() {
                if (callback != null) {
                    callback.handleRankingLeft();
                }
            }

            @Override
            public void handleRankingData(GroupStats stats) {

            }

            @Override
            public void handleError(NetworkError error, String message) {
                setIsLoadingValue(false);
                errorProtocol.handleNetworkError(error, message);
            }
        });
    }
}
